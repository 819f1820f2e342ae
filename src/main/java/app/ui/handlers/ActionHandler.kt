/*
 * Dispatches one-argument UI callbacks by an integer kind: each instance pairs a target object
 * with a caseId, and invoke casts the target and the argument to the types that kind expects, then
 * acts on them. The kinds open the manufacturer about screen from a story card, confirm unhiding
 * hidden stores, turn an alternating key/value list into a map for a MultiLambda, sync favorite
 * icons on an item view, open checkout for a parcel basket, and open a store view from an address
 * module. No state is kept between calls. A mismatched target or argument type fails with
 * ClassCastException, and an unknown caseId throws IllegalArgumentException.
 */
package app.ui.handlers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ui.widgets.AlertDialogBuilder
import app.basket.BasketViewModel as ParcelBasketViewModel
import app.basket.model.Basket as BasketCheckoutData
import app.checkout.ui.CheckoutBottomSheet as CheckoutDialogFragment
import app.stock.MissingStockHandler
import app.ui.internal.DelegatingHolder
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import app.dialogactions.NoResultsMessage
import app.ui.binding.ItemViewBinding
import app.dispatch3.SwitchFunction0
import app.ui.compose6.MultiLambda
import app.di.Navigator
import app.itemview.listeners.SoldOutStateRunnable
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.feature.itemview.legacy.modules.ItemAddressModuleView
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import android.content.Intent
import app.delivery.feed.BasketFragment
import app.delivery.feed.FeedAction
import app.delivery.feed.ItemEventType
import app.delivery.feed.ItemWithCallbackViewHolder
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity

/**
 * The target must be the type that the chosen caseId casts to. Both values are fixed at
 * construction, so one instance always runs the same branch.
 */
class ActionHandler(@JvmField val target: Any?, @JvmField val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Returns Unit for every kind except 15, which returns whatever the MultiLambda produces for
     * the built map.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            25 -> {
                val adapterDelegate: ItemWithCallbackViewHolder =
                    this.target as ItemWithCallbackViewHolder
                val it: View = o as View
                // The holder's callback is cast twice, first to ItemEventType and then to
                // BasketFragment, so it must be a BasketFragment for this kind to run.
                val itemEventType = adapterDelegate.itemChangedCallback as ItemEventType?
                val listener: FeedAction? = FeedAction.MANUFACTURER_STORY_CARD_CLICK
                val fixedContentHandler: BasketFragment = itemEventType as BasketFragment
                if (listener != null) {
                    when (listener) {
                        FeedAction.MANUFACTURER_STORY_CARD_CLICK -> {
                            // The story is hidden before the about screen starts. The screen is
                            // launched from the fragment's host activity with default transition
                            // options built from that same activity, and requireActivity throws if
                            // the fragment is detached.
                            fixedContentHandler.setStoryVisible(false)
                            val requireActivity6: Activity = fixedContentHandler.requireActivity()
                            requireActivity6.startActivity(
                                Intent(
                                    requireActivity6,
                                    ManufacturerAboutActivity::class.java
                                ),
                                TransitionAnimations.defaultOptions(
                                    requireActivity6
                                )
                            )
                        }

                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                Unit
            }

            14 -> {
                val hiddenStoresActivity: HiddenStoresActivity = this.target as HiddenStoresActivity
                val success: Boolean = o as Boolean
                // Here o is a success flag. When it is true, a dialog asks for confirmation, with
                // NoResultsMessage(2) as its positive action and SwitchFunction0 kind 18 on the
                // activity as its dismiss listener. When it is false, the error state is shown
                // instead.
                if (success) {
                    val builder: AlertDialogBuilder = AlertDialogBuilder(
                        hiddenStoresActivity
                    )
                    builder.setTitle(R.string.dialog_profile_unhide_all_hidden_stores_title_str)
                    builder.setMessage(R.string.dialog_profile_unhide_all_hidden_stores_content_str)
                    builder.positiveBtnAction = NoResultsMessage(2)
                    builder.dismissListener = SwitchFunction0(hiddenStoresActivity, 18)
                    builder.show()
                } else {
                    hiddenStoresActivity.showErrorState()
                }
                Unit
            }

            15 -> {
                val `$handler`: MultiLambda = this.target as MultiLambda
                // Here o must be a List, and every even index must hold a String or the cast on
                // that entry throws.
                val arguments = o as List<Any?>
                val map = LinkedHashMap<String, Any?>()
                // the list holds alternating keys and values
                if (arguments.size % 2 != 0) {
                    throw IllegalStateException("non-zero remainder")
                }
                var index = 0
                while (index < arguments.size) {
                    // Example: ["a", 1, "b", 2] yields {a=1, b=2}. If a key repeats, the later
                    // value replaces the earlier one, but the key keeps its first position. An odd
                    // size such as 3 is rejected before this loop, so index + 1 never overruns.
                    map.put(arguments[index] as String, arguments[index + 1])
                    index += 2
                }
                `$handler`.invoke(map)
            }

            19 -> {
                val `$this$doNotWrapFavorited`: ItemViewBinding = this.target as ItemViewBinding
                val isFavorite: Boolean = o as Boolean
                val soldOutStateView: SoldOutStateModuleView = `$this$doNotWrapFavorited`.soldOutView
                // Visibility 0 is View.VISIBLE, so the sold-out module's info button is updated
                // only while that module is shown.
                if (soldOutStateView.getVisibility() == 0) {
                    val favoriteIcon = soldOutStateView.binding.infoButton
                    favoriteIcon.setIsFavorite(isFavorite, true)
                    // When favoriting, the runnable runs after 2000 ms. When unfavoriting, it is
                    // posted with 0 ms, so it still runs on a later main-loop pass rather than at
                    // once.
                    Handler(Looper.getMainLooper()).postDelayed(
                        SoldOutStateRunnable(soldOutStateView, isFavorite, 0),
                        (if (isFavorite) 2000 else 0).toLong()
                    )
                }
                val favoriteIconView: FavoriteIconView = `$this$doNotWrapFavorited`.favoriteIcon
                // The main favorite icon is updated whether or not the sold-out module is visible.
                favoriteIconView.setIsFavorite(isFavorite, true, true)
                Unit
            }

            20 -> {
                val parcelBasketActivity: ParcelBasketActivity = this.target as ParcelBasketActivity
                val showBasket: Boolean = o as Boolean
                // Checkout opens only when o is true and the basket manager yields items, a
                // country id and a basket id. If the manager or any of those values is null, the
                // call does nothing.
                if (showBasket) {
                    val parcelBasketViewModel: ParcelBasketViewModel = parcelBasketActivity.basketViewModel()
                    val basketManager: BasketManager? = parcelBasketViewModel.basketManager
                    var basketItems: List<BasketBriefItem>? = null
                    if (basketManager != null) {
                        basketItems = basketManager.basketItems
                    }
                    var countryId: String? = null
                    if (basketManager != null) {
                        countryId = basketManager.countryId
                    }
                    var basketId: String? = null
                    if (basketManager != null) {
                        // The basket id is looked up for the current user taken from the view
                        // model's user manager.
                        basketId = basketManager.getBasketId(parcelBasketViewModel.userManager.currentUser().userId)
                    }
                    val basketCheckoutData: BasketCheckoutData? =
                        if (countryId == null || basketItems == null || basketId == null) null else BasketCheckoutData(
                            basketItems,
                            countryId,
                            basketId
                        )
                    if (basketCheckoutData != null) {
                        val fillerType: String = parcelBasketActivity.basketViewModel().fillerType()
                        val shouldCheckoutBasket: DelegatingHolder = DelegatingHolder(
                            parcelBasketActivity,
                            6
                        )
                        val handleBasketErrorResponse: MissingStockHandler = MissingStockHandler(
                            parcelBasketActivity
                        )
                        // The last basket response held in the view model's error state is passed
                        // along, and it may be null.
                        val value = parcelBasketActivity.basketViewModel().error.state.value as BasketResponse?
                        val checkoutDialog = CheckoutDialogFragment()
                        checkoutDialog.onCloseCheckout = shouldCheckoutBasket
                        checkoutDialog.onBasketMissingStock = handleBasketErrorResponse
                        // setCancelable(false) blocks dismissal by back press or outside touch.
                        // The two callbacks set above are a DelegatingHolder of kind 6 and a
                        // MissingStockHandler, both bound to the activity.
                        checkoutDialog.setCancelable(false)
                        val bundle = Bundle()
                        // The arguments are attached before show. IS_MULTI_ITEM is always true on
                        // this path, and FILLER_TYPE comes from the view model.
                        bundle.putParcelable("BASKET_CHECKOUT_DATA", basketCheckoutData)
                        bundle.putString("RETURN_URL", "adyencheckout://parcelbasket.example")
                        bundle.putString("FILLER_TYPE", fillerType)
                        bundle.putBoolean("IS_MULTI_ITEM", true)
                        bundle.putParcelable("BASKET_RESPONSE", value)
                        checkoutDialog.setArguments(bundle)
                        checkoutDialog.show(
                            parcelBasketActivity.getSupportFragmentManager(),
                            "CHECKOUT"
                        )
                    }
                }
                Unit
            }

            21 -> {
                val addressView: ItemAddressModuleView = this.target as ItemAddressModuleView
                // The clicked view is not used; only the address module's own context and item
                // matter.
                val aVoid: View = o as View
                val context: Context = addressView.getContext()
                // The module's context must be an Activity or this cast throws. getItem() must
                // also be non-null, or the !! throws NullPointerException.
                val appCompatActivity: Activity = context as Activity
                val item: BasicItem = addressView.getItem()!!
                Navigator.openStoreView(
                    appCompatActivity,
                    storeInformation = item.getOrCreateStoreInformation(),
                )
                Unit
            }
            // The other kinds are in ActionHandlerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ActionHandler has no kind $caseId")
        }
    }
}
