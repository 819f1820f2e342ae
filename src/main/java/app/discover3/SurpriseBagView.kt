package app.discover3

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.app.tgtg.R
import discover.rows.DiscoverRow
import discover.rows.WebBucketRow

/** The store referral banner: its bucket's texts, and a button that opens the referral page. */
class SurpriseBagView(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is WebBucketRow) return
        texts.show(v.bucket)
        texts.onButton(v.bucket.button, R.string.discover_row_open) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(v.url)))
        }
    }
}
