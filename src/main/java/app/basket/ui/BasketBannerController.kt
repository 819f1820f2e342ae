/*
 * Drives the basket banner in the delivery feed. It holds basket and price state, picks the title
 * text, slides the banner panel in and out, and animates a progress bar toward a price threshold.
 * updateBanner is the refresh entry point: if the panel is showing, it refreshes it through
 * updateProgressText and animateProgress, and otherwise it slides the panel in through
 * updatePanel. The animation listeners (BannerAnimationAction, ProgressAnimationAction,
 * ProgressAnimatorListener) call back into this controller's public members. The fields here are
 * therefore mutable state shared with those callbacks and read at the moment each callback runs.
 */
package app.basket.ui

import android.os.Handler
import android.os.Looper
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.j_2
import animation.AnimationListenerAdapter
import app.catering.listeners.RunnableDispatcher
import app.delivery.feed.ManufacturerItemsViewModel
import app.selection.SlideOutEndAction
import app.ui.binding.DeliveryFeedBinding
import app.ui.wrappers.AnimateScaleAction
import app.ui5.SwitchFunction1
import com.app.tgtg.R
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.request.BasketRequest
import com.app.tgtg.model.remote.payment.Price
import app.experiment.formatPrice
import java.util.Arrays
import androidx.core.content.ContextCompat as ColorResources
import app.util.DimensionUtils as Dimensions

/**
 * binding and viewModel are public so that the listener classes can reach the views through
 * controller.binding.
 */
class BasketBannerController(
    @JvmField val binding: DeliveryFeedBinding,
    val viewModel: ManufacturerItemsViewModel
) {
    var basketCount: Int? = null
    /**
     * This is captured from the first restoreBasket that yields a manager. If the restore returns
     * no manager, it stays null and is tried again on the next call.
     */
    var initialBasketCount: Int? = null
    var basketPrice: Price? = null

    /**
     * discountedPrice is the threshold when the banner is expanded, and alternatePrice is the
     * threshold when it is collapsed. Each is compared with basketPrice and regularPrice in
     * animateProgress and updateProgressText.
     */
    var discountedPrice: Price? = null
    var regularPrice: Price? = null
    var alternatePrice: Price? = null

    /**
     * This is read by updateBanner and by ProgressAnimatorListener. Only an explicit true counts
     * as pending, so null behaves like false.
     */
    var isPaymentPending: Boolean? = null
    var isAlternateReached: Boolean? = null

    /** isAlternateReached under the name that BasketBannerHandler sets it by. */
    var pendingConfirmation: Boolean?
        get() = isAlternateReached
        set(value) {
            isAlternateReached = value
        }
    var isLoading: Boolean = false

    var basketItems: List<*>? = null
    var basketManager: BasketManager? = null
    /**
     * This is true while the panel is shown. BannerAnimationAction id 2 sets it, its fallback id
     * clears it, and restoreBasket's reset clears it. updatePadding adds 36 dp when it is set.
     */
    var isExpanded: Boolean = false

    fun animateScale(shrink: Boolean) {
        // Shrinking scales from 1.2 down to 1.0, and growing scales from 1.0 up to 1.2. In both
        // cases the pivot is the view centre, and the animation lasts 500 ms.
        val scale = if (shrink) 1.2f else 1.0f

        val endScale = if (shrink) 1.0f else 1.2f

        binding.emptyLayout.clearAnimation()
        val scaleAnimation =
            ScaleAnimation(scale, endScale, scale, endScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 500L
        scaleAnimation.setAnimationListener(
            AnimationListenerAdapter(
                SwitchFunction1(23),
                AnimateScaleAction(shrink, this, 2)
            )
        )
        // A shrink starts at once on subtitleView. A grow is handed to a RunnableDispatcher with
        // id 25, posted 200 ms later on the main looper.
        if (shrink) {
            binding.subtitleView.startAnimation(scaleAnimation)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                RunnableDispatcher(
                    25,
                    this,
                    scaleAnimation
                ),
                200L
            )
        }
    }

    fun updatePanel(isExpanded: Boolean) {
        // When collapsed and no alternatePrice exists, there is no threshold to show, so nothing
        // slides in.
        val hiddenBanner = alternatePrice == null && !isExpanded
        if (hiddenBanner) return

        // Update text before animation starts or while it animates

        val duration = updateProgressText(isExpanded).toLong()

        // The panel moves up from 36 dp below its place to its place over 300 ms.
        val slideIn =
            TranslateAnimation(0f, 0f, Dimensions.dp(36).toFloat(), 0f)

        slideIn.setDuration(300)
        // The returned text delay (0 or 2000 ms) goes to ProgressAnimationAction, which waits that
        // long before progress animates. BannerAnimationAction id 2 marks the panel expanded and
        // shows the progress layout.
        slideIn.setAnimationListener(
            AnimationListenerAdapter(
                BannerAnimationAction(this, 2),
                ProgressAnimationAction(duration.toInt(), this, isExpanded)
            )
        )

        Handler(Looper.getMainLooper()).post(AnimationStartRunnable(this, slideIn, 2))
    }

    fun slideBannerOut(isPendingPayment: Boolean, isExpanded: Boolean) {
        // This mirrors the slide-in: the panel moves from its place down 36 dp over 300 ms. The
        // animation is posted 500 ms later, and its listener carries SlideOutEndAction with id 1
        // and both flags.
        val slideOut =
            TranslateAnimation(
                0f,
                0f,
                0f,
                Dimensions.dp(36).toFloat()
            )
        slideOut.setDuration(300)
        slideOut.setAnimationListener(
            AnimationListenerAdapter(
                SwitchFunction1(22),
                SlideOutEndAction(
                    1,
                    this,
                    isExpanded,
                    isPendingPayment
                )
            )
        )
        Handler(Looper.getMainLooper()).postDelayed(
            AnimationStartRunnable(
                this,
                slideOut,
                1
            ),
            500L
        )
    }

    fun animateProgress(isExpanded: Boolean) {
        // A missing basketPrice or regularPrice counts as 0.0.
        val currentPrice = basketPrice?.value ?: 0.0
        val regularPrice = regularPrice?.value ?: 0.0

        val targetPrice = if (isExpanded)
            discountedPrice?.value ?: 0.0
        else
            alternatePrice?.value ?: 0.0

        // Both values are percentages of the threshold, capped at 100, and a missing or zero
        // threshold makes both 100. Example: basketPrice 6.0, regularPrice 4.0 and discountedPrice
        // 8.0 while expanded give progress 75 and regularProgress 50.
        var progress = if (targetPrice == 0.0) 100
        else (currentPrice / targetPrice * 100).toInt()

        if (progress > 100) progress = 100

        var regularProgress = if (targetPrice == 0.0) 100
        else (regularPrice / targetPrice * 100).toInt()

        if (regularProgress > 100) regularProgress = 100

        val values = Pair(progress, regularProgress)

        binding.progressBar.clearAnimation()

        val progressBar = binding.progressBar
        progressBar.visibility = View.VISIBLE
        // The bar runs from progress to regularProgress, so in that example it moves from 75 down
        // to 50. ProgressAnimatorListener acts on the end value.
        val animator = ObjectAnimator.ofInt(progressBar, "progress", *intArrayOf(values.first.toInt(), values.second.toInt()))
        animator.duration = 300
        animator.addListener(ProgressAnimatorListener(isExpanded, this, values))
        Handler(Looper.getMainLooper()).post(j_2(animator, 18))
    }

    fun updateBanner() {
        // The local flag is false only while loading with a pending payment and a known
        // alternatePrice. In every other case the expanded texts and threshold are used.
        val isExpanded = !(isLoading && isPaymentPending == true && alternatePrice != null)

        // This branches on the field, meaning whether the panel is already showing, not on the
        // local flag computed above.
        if (this.isExpanded) {
            // If expanded, just update text and progress
            updateProgressText(isExpanded)
            // The delay returned by updateProgressText is ignored on this path, so progress
            // animates immediately.
            animateProgress(isExpanded)
        } else {
            // If collapsed, animate in (panel not visible)
            this.updatePanel(isExpanded)
        }
    }

    fun restoreBasket(basketId: Int, userCountryId: String) {
        val basketManager = BasketManager().restoreBasketManager(userCountryId, basketId)
        this.basketManager = basketManager

        if (initialBasketCount == null) {
            initialBasketCount = basketManager?.totalBasketItems
        }

        // A non-empty basket with a non-empty country id is sent to the view model, and all
        // current state is kept. Anything else falls through to the reset below.
        if (basketManager != null && basketManager.totalBasketItems != 0) {
            val basketCountryId = basketManager.countryId
            if (basketCountryId != null && basketCountryId.isNotEmpty()) {
                viewModel.sendBasket(
                    BasketRequest(basketManager.countryId ?: "", basketManager.basketItems ?: emptyList()))
                return
            }
        }

        // Reset state if basket is empty or invalid
        basketCount = null
        // The reset clears the basket state and hides both banner layouts. Because isExpanded is
        // false by then, the padding drops to 4 dp.
        basketPrice = null
        isPaymentPending = null
        basketItems = null
        isExpanded = false
        binding.bannerBasketLayout.visibility = View.GONE
        binding.bannerProgressLayout.visibility = View.GONE
        updatePadding(false)
    }

    /**
     * Sets titleView in one of four cases and returns the delay in ms that should pass before
     * progress animates. A null text clears the title.
     */
    fun updateProgressText(isExpanded: Boolean): Int {
        val text: String?
        val duration: Int
        val view = binding.titleView
        val view2 = binding.root
        if (isExpanded) {
            if (!this.isLoading) {
                binding.progressBar.visibility = View.VISIBLE

                val discountedPrice = discountedPrice
                val regularPrice = regularPrice
                // The remaining amount is discountedPrice minus regularPrice in minor units,
                // keeping discountedPrice's currency and decimals. For example, 1500 − 1000 gives
                // a Price of 500 minor units.
                if (discountedPrice != null && regularPrice != null) {
                    val string = ColorResources.getString(view2.context, R.string.title_complete)
                    val string2 = String.format(
                        string,
                        *Arrays.copyOf(
                            arrayOf<Any?>(
                                formatPrice(
                                    Price(
                                        discountedPrice.currency,
                                        discountedPrice.decimals,
                                        discountedPrice.minorUnits - regularPrice.minorUnits
                                    )
                                )
                            ),
                            1
                        )
                    )
                    text = string2
                    duration = 0
                } else {
                    // Without both prices the title is cleared and no delay is asked for.
                    text = null
                    duration = 0
                }
            } else {
                binding.progressBar.visibility = View.GONE
                // While loading, the open-basket title holds for 2000 ms before progress runs,
                // unless an alternatePrice exists.
                duration = if (this.alternatePrice != null) 0 else 2000
                text = ColorResources.getString(view2.context, R.string.title_open_basket)
            }
        } else {
            // When collapsed, the close-basket amount shows until an alternatePrice exists and
            // isAlternateReached is exactly true. That flag is also set through
            // pendingConfirmation.
            if (this.alternatePrice == null || this.isAlternateReached != true) {
                binding.progressBar.visibility = View.VISIBLE

                val alternatePrice = this.alternatePrice
                val regularPrice2 = this.regularPrice
                if (alternatePrice != null && regularPrice2 != null) {
                    val price = Price(
                        alternatePrice.currency,
                        alternatePrice.decimals,
                        alternatePrice.minorUnits - regularPrice2.minorUnits
                    )
                    val string3 = ColorResources.getString(view2.context, R.string.text_close_basket)
                    val format = String.format(
                        string3, *Arrays.copyOf(arrayOf<Any?>(
                            formatPrice(price)), 1
                        )
                    )
                    text = format
                } else {
                    text = null
                }
                duration = 0
            } else {
                // Once the threshold is reached, the bar hides and the confirmation text holds for
                // 2000 ms.
                binding.progressBar.visibility = View.GONE

                val string4 = ColorResources.getString(view2.context, R.string.remaining_payment_confirmation)
                val confirmationText = string4
                duration = 2000
                text = confirmationText
            }
        }
        view.text = text
        return duration
    }

    /**
     * Sets recyclerView's bottom padding to its current right padding plus a dp total. The total
     * is 52 if the argument is true, plus 4, plus 36 if the isExpanded field is true, so it is 4,
     * 40, 56 or 92 dp. Since the base is the right padding, repeated calls do not stack.
     */
    fun updatePadding(isExpanded: Boolean) {
        val root = binding.recyclerView

        var baseTop = root.paddingRight
        val expandedExtra = if (this.isExpanded) 36 else 0
        val totalDp = (if (isExpanded) 52 else 0) + 4 + expandedExtra

        root.setPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            baseTop + Dimensions.dp(totalDp)
        )
    }
}
