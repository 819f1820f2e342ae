/*
 * Suspending block that emits one captured double, narrowed to float, into a MutableSharedFlow.
 * invoke builds a fresh copy through create with the given continuation and runs it, so each
 * launch starts at label 0 and emits once.
 */
package app.itemview.listeners;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.encoding.ValueEncoder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final
public class SetFloatValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double amount;
    public final MutableSharedFlow target;
    private int label;

    public SetFloatValueCoroutine(double d, MutableSharedFlow mutableSharedFlow, Continuation continuation) {
        super(2, continuation);
        this.amount = d;
        this.target = mutableSharedFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFloatValueCoroutine(this.amount, this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFloatValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueEncoder.throwIfFailure(obj);
        if (this.label == 0) {
            // label is set to 1 before emit, so when emit suspends and this method is later
            // resumed, the label-1 path returns Unit without emitting a second time.
            this.label = 1;
            // The cast narrows the value, so 0.1 becomes the nearest float, about 0.100000001,
            // which is then boxed as a Float for emit.
            if (this.target.emit((float) this.amount, this) == coroutineSingletons) return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
