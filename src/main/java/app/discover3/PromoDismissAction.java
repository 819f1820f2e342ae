/*
 * Wraps a promo host as a no-argument callback. Variant 0 calls the host's optional onDismiss
 * handler and skips it when it is null, and any other variant delegates to PromoHost.dismiss and
 * returns its result.
 */
package app.discover3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PromoDismissAction implements Function0 {
    public final int variant;
    public final PromoHost promoHost;

    public PromoDismissAction(PromoHost promoHost, int i) {
        this.variant = i;
        this.promoHost = promoHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.promoHost.onDismiss;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                return PromoHost.dismiss(this.promoHost);
        }
    }
}
