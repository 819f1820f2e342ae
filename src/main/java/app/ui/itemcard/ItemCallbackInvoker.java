/*
 * Zero-argument callback that passes its stored item to a one-argument callback and returns Unit.
 * Kind 0 calls the callback unconditionally, so the callback must be non-null; any other kind
 * skips the call when the callback is null.
 */
package app.ui.itemcard;

import com.app.tgtg.model.remote.item.response.BasicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallbackInvoker implements Function0 {
    public final Function1 callback;
    public final BasicItem item;
    /**
     * Selects null handling in invoke: 0 requires a callback, and any other value allows null.
     */
    public final int kind;

    public ItemCallbackInvoker(Function1 function1, BasicItem basicItem, int i) {
        this.kind = i;
        this.callback = function1;
        this.item = basicItem;
    }

    @Override
    public final Object invoke() {
        BasicItem basicItem = this.item;
        switch (this.kind) {
            case 0:
                this.callback.invoke(basicItem);
                break;
            default:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(basicItem);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
