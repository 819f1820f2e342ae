package app.delivery.feed

import com.app.tgtg.model.local.GenericErrors

/**
 * Shows the parcel feed's location errors (BasketBannerHandler): 0 no location to be had, 1 the location service
 * is off, 2 no location chosen. The error's button searches again.
 */
class LocationErrorRunnable(private val fragment: BasketFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.showError(
            when (kind) {
                0 -> GenericErrors.LocationNotAvailable { fragment.performSearch("") }
                1 -> GenericErrors.LocationServiceNotAvailable
                else -> GenericErrors.NoLocationSelected { fragment.performSearch("") }
            },
        )
    }
}
