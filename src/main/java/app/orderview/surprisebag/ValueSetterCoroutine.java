/*
 * Coroutine body that sets a MutableState to true and completes without suspending. The index only
 * travels through copying. create rebuilds an instance for a new continuation, invoke casts its
 * arguments to a CoroutineScope and a Continuation, builds that copy and runs it with Unit, and
 * invokeSuspend performs the write.
 */
package app.orderview.surprisebag;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Sets the given Compose state to true when run; all four variants do the same.
public final class ValueSetterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Variant index fixed at construction, not a resume point; no branch of invokeSuspend changes
     * or depends on it for its effect.
     */
    public final int label;
    public final MutableState result;

    public ValueSetterCoroutine(MutableState mutableState, kotlin.coroutines.Continuation continuation, int index) {
        // Arity 2 matches the scope and continuation that invoke passes to create.
        super(2, continuation);
        this.label = index;
        this.result = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Any index above 2, and any negative one, falls to the default and becomes 3 in the copy,
        // which invokeSuspend treats like 0–2.
        switch (this.label) {
            case 0:
                return new ValueSetterCoroutine(this.result, continuation, 0);
            case 1:
                return new ValueSetterCoroutine(this.result, continuation, 1);
            case 2:
                return new ValueSetterCoroutine(this.result, continuation, 2);
            default:
                return new ValueSetterCoroutine(this.result, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                // Every branch builds a fresh instance through create and runs that one, so the
                // receiver is never executed itself and can be invoked many times.
                return ((ValueSetterCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ValueSetterCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ValueSetterCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ValueSetterCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Cases 0–2 break to the shared write below, and the default repeats the same steps
        // inline.
        switch (this.label) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when obj carries a failed Result, so the state becomes true only when
                // the coroutine starts normally.
                kotlin.ResultKt.throwOnFailure(obj);
                this.result.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The write happens on the calling thread inside this step, and the returned Unit tells
        // the caller the body finished without suspending.
        this.result.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
