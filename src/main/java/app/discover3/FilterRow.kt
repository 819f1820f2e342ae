package app.discover3

import android.content.Context
import discover.rows.DiscoverRow
import discover.rows.GridBucketRow

/** The quick filters' row: its bucket's texts; a choice of filters goes to [setOnFilterClicked]'s callback. */
class FilterRow(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    private var onFilterClicked: ((Any?) -> Unit)? = null

    fun setOnFilterClicked(callback: ((Any?) -> Unit)?) {
        onFilterClicked = callback
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v is GridBucketRow) texts.show(v.bucket)
    }
}
