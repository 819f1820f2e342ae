package common

import android.view.animation.Animation
import app.itemview.bottomNav
import app.ui.binding.ItemViewBinding

/**
 * A step of a screen's layout that runs later on the main thread; [kind] 13 slides the legacy item page's bottom
 * bar in with [animation] (GlobalLayoutDispatcher kind 1 posts it once the bar has its height).
 */
class DelayedTask(
    private val screen: Any?,
    private val binding: ItemViewBinding,
    private val animation: Animation,
    private val kind: Int,
    private val repeat: Boolean,
) : Runnable {
    override fun run() {
        binding.bottomNav.startAnimation(animation)
    }
}
