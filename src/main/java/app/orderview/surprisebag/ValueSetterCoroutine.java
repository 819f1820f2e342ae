package app.orderview.surprisebag;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Sets the given Compose state to true when run; all four variants do the same.
public final class ValueSetterCoroutine extends Di.i_2 implements Function2 {
    public final int label;
    public final MutableState result;

    public ValueSetterCoroutine(MutableState mutableState, Bi.c_2 continuation, int index) {
        super(2, continuation);
        this.label = index;
        this.result = mutableState;
    }

    @Override
    public final Bi.c_2 create(Object obj, Bi.c_2 continuation) {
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
                return ((ValueSetterCoroutine) create((Wi.x_2) obj, (Bi.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ValueSetterCoroutine) create((Wi.x_2) obj, (Bi.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ValueSetterCoroutine) create((Wi.x_2) obj, (Bi.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ValueSetterCoroutine) create((Wi.x_2) obj, (Bi.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                Ci.a_2 coroutineSuspended = Ci.a_2.COROUTINE_SUSPENDED;
                Cj.g_2.b0(obj);
                this.result.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
        Ci.a_2 coroutineSuspended2 = Ci.a_2.COROUTINE_SUSPENDED;
        Cj.g_2.b0(obj);
        this.result.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
