package app.discover3

import android.content.Context
import discover.rows.DiscoverRow
import discover.rows.FlaggedBucketRow

/** The header of a feed whose bags are (almost) sold out: its bucket's title and text. */
class HeaderView(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v is FlaggedBucketRow) texts.show(v.bucket)
    }
}
