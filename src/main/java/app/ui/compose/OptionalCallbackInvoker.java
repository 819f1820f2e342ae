/*
 * Runs whatever callback its CallbackHolder holds when invoke is called, not one captured at
 * construction, so invoke sees the field's current value. If that callback is null nothing
 * happens. Every kind takes the same path and returns Unit.
 */
package app.ui.compose;

import callbacks.Callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallbackInvoker implements Function0 {
    public final int kind;
    /**
     * Read on every call, so one invoker can be reused while the holder's callback changes.
     */
    public final CallbackHolder owner;

    public OptionalCallbackInvoker(CallbackHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Callback callback;
        switch (kind) {
            case 0:
                callback = owner.callback;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 1:
                callback = owner.callback;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                callback = owner.callback;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
