package app.discover3

import android.content.Context
import discover.rows.BucketCarouselRow
import discover.rows.DiscoverRow

/** The header shown when nothing is near the user: its bucket's title and text. */
class SpacerView(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v is BucketCarouselRow) texts.show(v.bucket)
    }
}
