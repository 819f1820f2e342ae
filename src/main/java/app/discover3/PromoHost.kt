package app.discover3

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * A promotion card's host in the discover feed, as PromoDismissAction reads it: its variant 0 calls the optional
 * [onDismiss], its other variant [dismiss], which takes the card away. Nothing creates it yet.
 */
class PromoHost(context: Context, @JvmField val onDismiss: (() -> Unit)?) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun dismiss(host: PromoHost): Any {
            host.visibility = View.GONE
            return Unit
        }
    }
}
