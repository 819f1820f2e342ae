package loyalty

import android.content.Context
import app.discover3.BucketTexts
import app.discover3.DiscoverRowView
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import discover.rows.DiscoverRow
import discover.rows.LoyaltyPromoRow

/**
 * The loyalty card banner: its bucket's texts and a button that dismisses it (the adapter takes the row away).
 * [setOnLoyaltyCardPromoClicked]'s callback takes a card's details, which the bucket does not carry: it is kept.
 */
class LoyaltyPromoCard(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    private var onClicked: ((LoyaltyCardDetails) -> Any?)? = null
    private var onDismissed: (() -> Any?)? = null

    fun setOnLoyaltyCardPromoClicked(callback: ((LoyaltyCardDetails) -> Any?)?) {
        onClicked = callback
    }

    fun setOnLoyaltyCardPromoDismissed(action: (() -> Any?)?) {
        onDismissed = action
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is LoyaltyPromoRow) return
        texts.show(v.bucket)
        texts.onButton(null, R.string.discover_row_dismiss) { onDismissed?.invoke() }
    }
}
