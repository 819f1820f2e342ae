package app.basket.ui

/**
 * A basket banner step that runs after a delay: kind 0 updates the shown banner's text and progress once the
 * slide-in has waited; kinds 1 (the price was reached, expanded banner) and 2 (collapsed banner) slide the banner
 * out once its full progress bar has been seen.
 */
class BannerDelayRunnable(
    private val controller: BasketBannerController,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> controller.updateBanner()
            1 -> controller.slideBannerOut(controller.isPaymentPending == true, true)
            else -> controller.slideBannerOut(controller.isPaymentPending == true, false)
        }
    }
}
