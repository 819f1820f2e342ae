/*
 * Applies one impression-tracking side effect to a ParcelFeedImpressionTracker, chosen by action
 * id. Id 0 forwards the value as an impression, and the other ids set a sent flag.
 */
package app.basket.ui

import tracking.Impression

class BannerStateAction(
    private val controller: ParcelFeedImpressionTracker,
    private val actionId: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (actionId) {
            0 -> {
                // Id 0 requires an Impression, because any other value makes this cast throw
                // ClassCastException.
                controller.viewModel.eventRepository.trackImpression(value as Impression)
            }
            1 -> {
                controller.parcelStorySent = true
            }
            2 -> {
                controller.npsViewSent = true
            }
            3 -> {
                controller.basketIntroSent = true
            }
            else -> {
                // Any id other than 0 to 3 behaves like id 3.
                controller.basketIntroSent = true
            }
        }
    }
}
