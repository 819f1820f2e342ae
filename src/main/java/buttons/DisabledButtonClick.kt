package buttons

import android.view.View

/**
 * The click of an item page's action button while the item can't be ordered: it does nothing. [kind] 27 serves the
 * catering page, 29 the parcel page; each expects a View.
 */
class DisabledButtonClick(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {}
}
