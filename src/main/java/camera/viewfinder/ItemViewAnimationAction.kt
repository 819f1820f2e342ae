package camera.viewfinder

import android.animation.Animator
import android.view.View
import androidx.core.util.Consumer
import app.itemview.fomoLayout
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/** The legacy item view's animation ends by kind. 5: the "selling fast" banner, slid away once its countdown ended, is hidden. */
class ItemViewAnimationAction(private val activity: ItemViewActivityLegacy, private val kind: Int) : Consumer<Animator> {
    override fun accept(value: Animator) {
        when (kind) {
            5 -> activity.binding.fomoLayout.visibility = View.GONE
            else -> throw IllegalArgumentException("ItemViewAnimationAction has no kind $kind")
        }
    }
}
