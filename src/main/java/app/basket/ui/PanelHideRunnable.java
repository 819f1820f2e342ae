/*
 * Deferred action that slides the basket banner out, with the kind code choosing the flags passed
 * to slideBannerOut.
 */
package app.basket.ui;

public final class PanelHideRunnable implements Runnable {
    public final int kind;
    public final BasketBannerController panel;

    public PanelHideRunnable(BasketBannerController basketBannerController, int i) {
        this.kind = i;
        this.panel = basketBannerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 and any unlisted value always call slideBannerOut(false, true); only kind 1
        // decides at run time.
        switch (this.kind) {
            case 0:
                this.panel.slideBannerOut(false, true);
                return;
            case 1:
                BasketBannerController basketBannerController = this.panel;
                // Kind 1 passes (true, false) only while the controller has a non-null alternate
                // price, and otherwise falls back to the same (false, true) as the other kinds.
                if (basketBannerController.getAlternatePrice() != null) {
                    basketBannerController.slideBannerOut(true, false);
                } else {
                    basketBannerController.slideBannerOut(false, true);
                }
                return;
            default:
                this.panel.slideBannerOut(false, true);
                return;
        }
    }
}
