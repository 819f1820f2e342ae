/*
 * Routes one untyped callback argument to one of DiscoverAdapter's handlers, chosen by the kind
 * fixed at construction.
 */
package app.discover3

import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import discover.rows.DiscoverRow
import tracking.Impression

class CallbackAdapter(private val owner: DiscoverAdapter, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Kinds 0 and 1 pick fixed handlers, and any other value takes the rows branch; owner's
        // handler is read on each call, and a mistyped arg throws at its cast.
        when (kind) {
            0 -> {
                val loyaltyCardDetails = arg as LoyaltyCardDetails
                owner.onLoyaltyCardClicked.invoke(loyaltyCardDetails)
                return
            }
            1 -> {
                val impression = arg as Impression
                owner.impressionConsumer?.invoke(impression)
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rows = arg as List<DiscoverRow>
                owner.onBucketsLoaded.invoke(rows)
            }
        }
    }
}
