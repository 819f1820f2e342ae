package discover

import android.content.Context
import android.util.AttributeSet
import app.discover3.DiscoverRowView
import discover.rows.DiscoverRow
import discovermodel.DiscoverItem

/** A feed row whose view shows the row that it is given ([item]); the feed hands it on through setDiscoverRow. */
abstract class DiscoverItemBase(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : DiscoverRowView(context, attrs, defStyleAttr) {
    open var item: DiscoverItem? = null

    override fun setDiscoverRow(v: DiscoverRow) {
        item = v
    }
}
