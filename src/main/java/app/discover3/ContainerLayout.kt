package app.discover3

import android.content.Context
import android.view.View
import com.app.tgtg.R
import discover.rows.DiscoverRow
import discover.rows.PlainBucketRow

/** The header shown where the service is not live: its bucket's texts and a button to pick another location. */
class ContainerLayout(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    private var onChangeLocationClicked: (() -> Any?)? = null

    fun setOnChangeLocationClicked(action: (() -> Any?)?) {
        onChangeLocationClicked = action
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is PlainBucketRow) return
        texts.show(v.bucket)
        val action = onChangeLocationClicked
        if (action != null) {
            texts.onButton(v.bucket.button, R.string.discover_row_change_location) { action() }
        } else {
            texts.button.visibility = View.GONE
        }
    }
}
