/*
 * Discover row for a bucket that sets the inherited isLoyaltyCardPromo flag to true as soon as it
 * is built.
 */
package discover.rows

import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class LoyaltyPromoRow(
    val bucket: DiscoverBucket,
) : DiscoverRow() {

    override fun getLayoutFile(): Int = 2131558571

    init {
        isLoyaltyCardPromo = true
    }
}
