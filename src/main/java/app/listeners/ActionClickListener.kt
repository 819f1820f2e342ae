/*
 * Handles clicks by switching on an integer action code and casting the stored target and argument
 * to the types that code expects. Code 5 closes a popup and opens the help center on a FAQ answer
 * with custom animations. Code 7 passes an item to a sold-out module's favorite callback. Code 17
 * adds a menu item to the basket through the feed holder's delegate.
 */
package app.listeners

import D5.defaultQuestion
import android.content.Intent
import android.view.View
import android.widget.PopupWindow

import com.app.tgtg.R
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import adapters.FeedItemHolder
import app.delivery.feed.BasketFragment

import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpTopic
import app.experiment.TransitionAnimations
import D5.defaultQuestion

class ActionClickListener : View.OnClickListener {
    /**
     * Picks the branch in onClick. The constructor accepts any value, so an unsupported code only
     * throws on the first click.
     */
    val actionType: Int
    val target: Any?
    val argument: Any?

    constructor(actionType: Int, target: Any?, argument: Any?) {
        this.actionType = actionType
        this.target = target
        this.argument = argument
    }

    override fun onClick(clickedView: View) {
        when (actionType) {
            5 -> {
                // For code 5 the target must be a PopupWindow and the argument the item view
                // activity, or these casts throw.
                val popup = target as PopupWindow
                val activity = argument as ItemViewActivityLegacy
                popup.dismiss()
                val topic = HelpTopic.FAQ
                val helpDeskConstant = activity.sessionStore
                // The FAQ list holds exactly one entry: the default question taken from the
                // activity's session store.
                val defaultFAQs = arrayListOf(helpDeskConstant.defaultQuestion())
                val content = HelpDeskObject(
                    2132018270,
                    topic,
                    defaultFAQs,
                    null,
                )
                val helpCenterIntent = Intent(activity, HelpCenterActivity::class.java)
                helpCenterIntent.putExtra("redirectToAnswer", content)
                // Enters with a bump-up animation and leaves with a fade-out.
                activity.startActivity(
                    helpCenterIntent,
                    TransitionAnimations.makeOptions(
                        activity,
                        R.anim.animation_big_bump_up_in,
                        R.anim.animation_medium_fade_out,
                    ),
                )
            }

            7 -> {
                val moduleView = target as SoldOutStateModuleView
                val item = argument as BasicItem?
                val onFavoriteClick = moduleView.onFavoriteClick
                // Nothing happens if no callback is set. If one is set, a null item fails at the
                // non-null assertion.
                onFavoriteClick?.invoke(item!!)
            }

            17 -> {
                val viewModel = target as FeedItemHolder
                val anyItem = argument as BaseItemMnuV2
                val delegate = viewModel.feedDelegate
                // A holder with no delegate ignores the click. A non-null delegate must be a
                // BasketFragment, or the cast throws.
                if (delegate != null) {
                    (delegate as BasketFragment).addItem(anyItem)
                }
            }

            else -> throw IllegalArgumentException("ActionClickListener has no kind $actionType")
        }
    }
}
