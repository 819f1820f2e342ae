package clicks

import android.view.View

/** A click listener that hands the clicked view to [action]. */
class ClickHandler(private val action: (View) -> Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
