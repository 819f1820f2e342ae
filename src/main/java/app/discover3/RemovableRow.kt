package app.discover3

import android.content.Context
import com.app.tgtg.R
import discover.rows.BucketRow
import discover.rows.DiscoverRow

/** The header shown when the chosen filters leave no result: its bucket's texts and a button that clears them. */
class RemovableRow(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    private var onRemoveBtnClicked: (() -> Any?)? = null

    fun setOnRemoveBtnClicked(action: (() -> Any?)?) {
        onRemoveBtnClicked = action
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is BucketRow) return
        texts.show(v.bucket)
        texts.onButton(v.bucket.button, R.string.discover_row_clear_filters) { onRemoveBtnClicked?.invoke() }
    }
}
