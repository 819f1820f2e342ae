/*
 * Sets the view's background to the filled or the gray favorite drawable, chosen by the selected
 * flag fixed at construction, each time it receives an animator; the animator itself is ignored.
 */
package app.ui.widgets

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import com.app.tgtg.R

class BackgroundResourceConsumer(private val view: View, private val selected: Boolean) : Consumer<Animator> {

    override fun accept(t: Animator) {
        // Set the background according to the selected state
        val resId: Int = if (selected) R.drawable.com_app_tgtg_activitydetails_favorite else R.drawable.com_app_tgtg_activitydetails_favorite_gray
        view.setBackgroundResource(resId)
    }
}
