/*
 * Turns values from BasketFragment's LiveData sources into fragment actions, by switchId. Id 0
 * stores and shows the item feed, 1 shows or hides the loading indicator, 2 refreshes the basket
 * banner from a priced basket, 3 scrolls the feed to a group header by key, and any other id
 * handles an error. Each branch casts the untyped value to the type its id expects, so each
 * instance must observe a source that emits that type. The banner branch keeps state in the
 * controller between calls. It compares the stored basketCount with the new total to choose
 * between a delayed slide-in and a scale animation.
 */
package app.delivery.feed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager

import app.basket.ui.BannerAnimationAction
import app.basket.ui.AnimationStartRunnable
import app.catering.listeners.RunnableDispatcher
import app.viewcallbacks.DispatchLambda
import animation.AnimationListenerAdapter as SimpleAnimationListener
import androidx.core.content.ContextCompat as ColorResources
import app.util.DimensionUtils
import app.ui4.UiHelpers

import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.GroupHeaderMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import app.experiment.formatPrice

import kotlin.Function1

// Observer callbacks of BasketFragment, selected by switchId.
class BasketBannerHandler(
    val fragment: BasketFragment,
    val switchId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (switchId) {
            0 -> {
                // The response is stored on the fragment before showItems, so code that later
                // reads itemsResponse sees the data being shown.
                val response = o as ManufacturerItemsV2Response
                fragment.itemsResponse = response
                fragment.showItems(response)
            }
            1 -> {
                // The indicator shows only when the value is true, the fragment is visible and its
                // activity is not finishing; false, or any failing condition, hides it.
                if (o as Boolean && fragment.isVisible && !fragment.requireActivity().isFinishing) {
                    fragment.loadingIndicator.show(fragment.view)
                } else {
                    fragment.loadingIndicator.hide()
                }
            }
            2 -> {
                val response = o as BasketResponse
                val basketManager = fragment.basketBannerController
                // With no banner controller the response is dropped and basketCount is left
                // unchanged.
                if (basketManager != null) {
                    val activity = fragment.requireActivity()
                    // These two lines must run before the fields below are overwritten: they keep
                    // the previous regularPrice and isLoading, so pendingConfirmation holds the
                    // previous response's canCheckout.
                    basketManager.basketPrice = basketManager.regularPrice
                    basketManager.pendingConfirmation = basketManager.isLoading
                    basketManager.basketItems = response.basketItems

                    basketManager.regularPrice = response.basketSubtotalPrice
                    val basketValue = response.basketValue
                    basketManager.isLoading = response.canCheckout
                    basketManager.discountedPrice = response.requiredAmountToCheckout
                    basketManager.isPaymentPending = response.freeDelivery
                    basketManager.alternatePrice = response.requiredAmountToFreeDelivery
                    val view = basketManager.binding
                    val emptyCardView = view.bannerLayout
                    val root = view.bannerContainer
                    val countTextView = view.countView
                    val toolbarLayout = view.bannerBasketLayout
                    emptyCardView.setClipToOutline(true)
                    view.priceView.setText(formatPrice(basketManager.regularPrice))
                    val textView = view.subtitleView
                    textView.setText((basketManager.basketManager?.totalBasketItems ?: 0).toString())
                    var _isChecked = false
                    // Example: canCheckout true in both the previous and the current response
                    // picks the first colour and text; true then false, or false then true, picks
                    // the second.
                    if (basketManager.pendingConfirmation == true && basketManager.isLoading) {
                        toolbarLayout.setBackgroundColor(ColorResources.getColor(root.context, 2131100704))
                        countTextView.setText(ColorResources.getString(root.context, 2132018724))
                    } else {
                        toolbarLayout.setBackgroundColor(ColorResources.getColor(root.context, 2131100676))
                        countTextView.setText(ColorResources.getString(root.context, 2132018723))
                    }
                    basketManager.updatePadding(true)
                    // The click callback is set again on every basket response, bound to this
                    // controller and the current activity.
                    UiHelpers.setOnClickCallback(
                        emptyCardView,
                        DispatchLambda(
                            14,
                            basketManager,
                            activity,
                        ),
                    )
                    // Slide the banner in when items arrive in a basket that had none before.
                    val count = basketManager.basketCount
                    // A null basketCount means no earlier response has stored one; with null or 0,
                    // the slide runs only when the new total is above zero.
                    if (count == null || count == 0) {
                        if ((basketManager.basketManager?.totalBasketItems ?: 0) > 0) {
                            _isChecked = true
                        }
                    }
                    if (_isChecked) {
                        // Any running banner animation is cleared and toolbarLayout is hidden
                        // before the slide is scheduled.
                        emptyCardView.clearAnimation()
                        toolbarLayout.setVisibility(View.INVISIBLE)
                        // Moves the banner from 52 dp below its place up to its resting position.
                        val slideAnimation = TranslateAnimation(
                            0.0f,
                            0.0f,
                            DimensionUtils.dpToPx(52).toFloat(),
                            0.0f,
                        )
                        slideAnimation.setDuration(300L)
                        slideAnimation.setAnimationListener(
                            SimpleAnimationListener(
                                BannerAnimationAction(
                                    basketManager,
                                    0,
                                ),
                                BannerAnimationAction(
                                    basketManager,
                                    1,
                                ),
                                4,
                            ),
                        )
                        // The start is posted to the main looper 500 ms later rather than run at
                        // once.
                        val handler = Handler(Looper.getMainLooper())
                        val startAnimationRunnable = AnimationStartRunnable(
                            basketManager,
                            slideAnimation,
                            0,
                        )
                        handler.postDelayed(startAnimationRunnable, 500L)
                    } else {
                        // Example: a basketCount of 2 and a new total of 3 differ, so
                        // animateScale(false) runs before updateBanner; a null basketCount skips
                        // the scale.
                        toolbarLayout.setVisibility(View.VISIBLE)
                        val count2 = basketManager.basketCount
                        if (count2 != null && count2 != basketManager.basketManager?.totalBasketItems) {
                            basketManager.animateScale(false)
                        }
                        basketManager.updateBanner()
                    }
                    // Stored last so the next response compares against this total; a missing
                    // basketManager counts as 0.
                    basketManager.basketCount = basketManager.basketManager?.totalBasketItems ?: 0
                }
            }
            3 -> {
                val sectionKey = o as String
                val adapter = fragment.feedAdapter
                // index stays null when the adapter or its items are missing and becomes -1 when
                // no group header has the key; either way there is no scroll.
                var index: Int? = null
                val arrayList = adapter?.items
                val elements = arrayList
                if (arrayList != null) {
                    val iterator = elements!!.iterator()
                    var _index = 0
                    while (true) {
                        if (iterator.hasNext()) {
                            val element = iterator.next()
                            // Only GROUP_HEADER elements are compared, but _index counts every
                            // element, so the match is a real adapter position.
                            if (element.item.elementType == AdapterItemType.GROUP_HEADER) {
                                val findSectionItem = element.item as GroupHeaderMnuV2
                                if (findSectionItem.navigationKey == sectionKey) {
                                    index = _index
                                    break
                                }
                            }
                            _index++
                        } else {
                            index = -1
                            break
                        }
                    }
                }
                val position = index
                if (position != null && position >= 0) {
                    // Offset 0 places the matching header at the top of the list.
                    val recyclerView = fragment.binding!!.feedList
                    val layoutManager = recyclerView.layoutManager
                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
                }
            }
            else -> {
                // A null error is ignored.
                val errorType = o as GenericErrors?
                if (errorType != null) {
                    if (errorType is GenericErrors.LocationNotAvailable) {
                        // Each location error maps to a LocationErrorRunnable id run on the UI
                        // thread: 0 here, 1 for LocationServiceNotAvailable and 2 for
                        // NoLocationSelected.
                        val id = 0
                        fragment.requireActivity().runOnUiThread(
                            LocationErrorRunnable(
                                fragment,
                                id,
                            ),
                        )
                    } else if (errorType is GenericErrors.LocationServiceNotAvailable) {
                        val locationErrorRunnable = LocationErrorRunnable(
                            fragment,
                            1,
                        )
                        fragment.requireActivity().runOnUiThread(locationErrorRunnable)
                    } else if (errorType is GenericErrors.NoLocationSelected) {
                        fragment.requireActivity().runOnUiThread(
                            LocationErrorRunnable(
                                fragment,
                                2,
                            ),
                        )
                    } else {
                        val basketFragment = fragment
                        // The flag is cleared before the retry, so a second failure reaches the
                        // dispatcher instead of searching again.
                        if (basketFragment.shouldRetrySearch) {
                            basketFragment.shouldRetrySearch = false
                            basketFragment.performSearch("")
                        } else {
                            basketFragment.requireActivity().runOnUiThread(
                                RunnableDispatcher(
                                    21,
                                    basketFragment,
                                    errorType,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
