/*
 * Zero-argument action that passes the captured SeltaRiaItem to a one-argument callback and
 * returns Unit; the kind only decides whether a null callback is tolerated.
 */
package app.seltaria;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final SeltaRiaItem item;
    
    public ClickLambda(Function1 callback, SeltaRiaItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 calls the callback without a check, so a null callback throws
                // NullPointerException.
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                Function1 handler = this.callback;
                // All other kinds skip the call when no callback is set.
                if (handler != null) {
                    handler.invoke(this.item);
                }
                return Unit.INSTANCE;
        }
    }
}
