/*
 * Adapts a stored Function0 so it can be passed wherever a Kotlin Function0 is expected; invoke
 * runs it and returns Unit. The kind number, fixed at construction, picks a switch branch. Only
 * kind 3 tolerates a null callback. Every other value, including those above 27 that fall through
 * to default, calls the callback directly.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    /**
     * Branch selector: 0 to 27 each have their own case and any other value uses default, which
     * acts like every numbered case except 3.
     */
    public final int kind;
    /**
     * The wrapped function. It may be null only when kind is 3, because every other branch
     * dereferences it unchecked and would throw NullPointerException.
     */
    public final Function0 callback;

    public CallbackInvoker(int kind, Function0 function0) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke();
                break;
            case 1:
                this.callback.invoke();
                break;
            case 2:
                this.callback.invoke();
                break;
            case 3:
                // Kind 3 reads the field into a local once and skips the call when it is null, so
                // invoke still returns Unit with no side effect.
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 4:
                this.callback.invoke();
                break;
            case 5:
                this.callback.invoke();
                break;
            case 6:
                this.callback.invoke();
                break;
            case 7:
                this.callback.invoke();
                break;
            case 8:
                this.callback.invoke();
                break;
            case 9:
                this.callback.invoke();
                break;
            case 10:
                this.callback.invoke();
                break;
            case 11:
                this.callback.invoke();
                break;
            case 12:
                this.callback.invoke();
                break;
            case 13:
                this.callback.invoke();
                break;
            case 14:
                this.callback.invoke();
                break;
            case 15:
                this.callback.invoke();
                break;
            case 16:
                this.callback.invoke();
                break;
            case 17:
                this.callback.invoke();
                break;
            case 18:
                this.callback.invoke();
                break;
            case 19:
                this.callback.invoke();
                break;
            case 20:
                this.callback.invoke();
                break;
            case 21:
                this.callback.invoke();
                break;
            case 22:
                this.callback.invoke();
                break;
            case 23:
                this.callback.invoke();
                break;
            case 24:
                this.callback.invoke();
                break;
            case 25:
                this.callback.invoke();
                break;
            case 26:
                this.callback.invoke();
                break;
            case 27:
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
        // Unit is returned on every path and the callback's own result is discarded, so callers
        // never see what the wrapped function returned.
        return Unit.INSTANCE;
    }
}
