/*
 * Runs layout-dependent work once a view has been measured, chosen by type: mark bottom buttons
 * laid out, pad a scroll view by its bottom bar's height, slide the basket bar in, or hide an
 * overlay image when scroll content overflows. Every branch except 2 unregisters the listener, so
 * each branch runs on a single layout pass. target is cast to the type its branch needs, so a
 * wrong pairing of type and target throws ClassCastException.
 */
package app.catering.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import anim.InitialStates
import app.compose.widgets.AppUiHelpers
import app.manufacturer.BasketButtonBinder
import app.ui.binding.BasketBinding
import app.ui.binding.ItemViewBinding
import app.ui.binding.ListBinding
import app.ui5.SwitchFunction1
import app.viewcallbacks.DispatchLambda
import com.app.tgtg.customview.BottomFadingScrollView
import bottombar.BottomButtons

class LayoutListener(
    val type: Int,
    val view: View,
    val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                // Unregistering first keeps this branch to one run even if further layouts occur.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomButtons = target as BottomButtons
                bottomButtons.isLaidOut = true
                bottomButtons.update()
            }

            1 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val listBinding = target as ListBinding
                // The bottom nav height is only known after layout, which is why the padding is
                // set in this callback.
                AppUiHelpers.setVerticalPadding(
                    listBinding.itemViewScrollViewMnu,
                    0,
                    listBinding.bottomNavMnu.height,
                    7
                )
            }

            // Kind 2 is in LayoutListenerKinds.kt, which is not built.
            2 -> throw IllegalArgumentException("LayoutListener has no kind $type")

            // Same padding rule for the item view, using the bottom container height.
            3 -> {
                (view as LinearLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val itemViewBinding = target as ItemViewBinding
                AppUiHelpers.setVerticalPadding(
                    itemViewBinding.itemViewScrollView,
                    0,
                    itemViewBinding.bottomContainer.height,
                    7
                )
            }

            4 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val basketButtonBinder = target as BasketButtonBinder
                basketButtonBinder.isLaidOut = true
                val motionBasketBinding = basketButtonBinder.binding
                val bottomContainer = motionBasketBinding.bottomNavMnu
                AppUiHelpers.setVerticalPadding(
                    motionBasketBinding.itemViewScrollViewMnu,
                    0,
                    bottomContainer.height,
                    7
                )
                // The bar starts 1.5 times its height below its final place and slides up over 500
                // ms; a 100 px bar starts 150 px down.
                val animation = TranslateAnimation(0f, 0f, (bottomContainer.height * 1.5).toFloat(), 0f)
                animation.duration = 500L
                animation.setAnimationListener(
                    InitialStates(
                        DispatchLambda(18, motionBasketBinding, basketButtonBinder),
                        SwitchFunction1(28),
                        4
                    )
                )
                // The animation is handed to AnimationStarter on the main looper after 200 ms.
                Handler(Looper.getMainLooper()).postDelayed(
                    AnimationStarter(27, motionBasketBinding, animation),
                    200L
                )
            }

            5 -> {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val motionBasketBinding = target as BasketBinding
                AppUiHelpers.setVerticalPadding(
                    motionBasketBinding.itemViewScrollViewMnu,
                    0,
                    motionBasketBinding.bottomNavMnu.height,
                    7
                )
            }

            else -> {
                // Content overflows when the first child's height plus top and bottom padding
                // exceeds the view height: a child of 900 with padding 40 and 40 in a 950 view
                // gives 980 > 950, so the ImageView is hidden. With no child the check is null and
                // the image is left as it is.
                val fadingScrollView = view as BottomFadingScrollView
                if (fadingScrollView.getChildAt(0)?.height
                        ?.let { it + fadingScrollView.paddingTop + fadingScrollView.paddingBottom > fadingScrollView.height } == true) {
                    (target as ImageView).visibility = View.GONE
                }
                // Unregistered only after the check, whatever its outcome.
                fadingScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
