package app.discover3

import android.content.Context
import app.coroutine.lambda.PreferenceStore
import com.app.tgtg.R
import discover.rows.BannerBucketRow
import discover.rows.DiscoverRow

/**
 * The banner that asks the user to rate an order: its bucket's texts and a button that dismisses it. The dismissed
 * order is kept (DiscoverRepository leaves its banner out from then on) and [selfRemovalRunnable] takes the row away.
 */
class SelfRemovingCard(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    var selfRemovalRunnable: Runnable? = null
    var row: DiscoverRow? = null

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is BannerBucketRow) return
        row = v
        texts.show(v.bucket)
        texts.onButton(null, R.string.discover_row_dismiss) {
            v.bucket.ratingOrder?.let {
                PreferenceStore.appDataStorage.edit().putString("_orderratingdismissed", it.orderId.value).apply()
            }
            selfRemovalRunnable?.run()
        }
    }
}
