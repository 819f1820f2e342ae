/*
 * Wraps the start of a translate animation on one of the basket banner's views, so it can be
 * posted and run later; the kind code picks which view.
 */
package app.basket.ui;

import android.view.animation.TranslateAnimation;

public final class AnimationStartRunnable implements Runnable {
    public final int kind;
    public final TranslateAnimation animation;
    /**
     * The controller whose binding provides both target views. It is read at run time, not when
     * the runnable is built.
     */
    public final BasketBannerController panel;

    public AnimationStartRunnable(BasketBannerController basketBannerController, TranslateAnimation translateAnimation, int i) {
        this.kind = i;
        this.panel = basketBannerController;
        this.animation = translateAnimation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 1 and 2 animate bannerContent; kind 0 and any other value animate bannerLayout.
        // For example, kind 2 starts the animation on bannerContent.
        switch (this.kind) {
            case 0:
                this.panel.binding.bannerLayout.startAnimation(this.animation);
                break;
            case 1:
                this.panel.binding.bannerContent.startAnimation(this.animation);
                break;
            case 2:
                this.panel.binding.bannerContent.startAnimation(this.animation);
                break;
            default:
                this.panel.binding.bannerLayout.startAnimation(this.animation);
                break;
        }
    }
}
