package app.itemview

import android.content.Intent
import android.net.Uri
import android.view.animation.TranslateAnimation
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/**
 * ItemViewActionHandler's kinds that the tree does not start (no ItemViewActionHandler(activity, 3), 6 or 9 is
 * created): the checkout click, the bottom bar's slide-in and the link opener. Left out of the build
 * (build/excluded.txt): ItemViewActionHandler holds the kinds that the tree starts.
 */
internal fun itemViewActionHandlerKind(activity: ItemViewActivityLegacy, kind: Int, p1: Any?) {
        when (kind) {
            3 -> {
                activity.startCheckout()
            }
            6 -> {
                activity.updateActionButton()
                activity.viewModel.showAnimationHint()
                // The bar starts 1.5 times its height below its resting place and slides up to it
                // over 1000 ms; a 120 px bar starts 180 px down. fillAfter keeps it at the end
                // position.
                val animate = TranslateAnimation(0f, 0f, (activity.binding.bottomNav.height * 1.5).toFloat(), 0f).apply {
                    duration = 1000
                    fillAfter = true
                }
                activity.binding.bottomNav.startAnimation(animate)
                activity.viewModel.showTranslationPrompt()
                activity.binding.button.text = activity.getText(R.string.checkout_short_button_checkout)
            }
            9 -> {
                val stringExtra = p1 as String
                val parse = Uri.parse(stringExtra)
                activity.startActivity(Intent("android.intent.action.VIEW", parse))
            }
        }
}
