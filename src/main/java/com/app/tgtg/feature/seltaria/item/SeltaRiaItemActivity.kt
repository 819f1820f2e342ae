/*
 * Hosts a Compose item sheet and the checkout and payment flows that the CheckoutCallbacks and
 * PaymentCallbacks methods drive. onCreate first checks an experiment. When it is on, it hands the
 * view model's bundle to ItemViewActivity and finishes before any state or content is set.
 * Otherwise it sets view model flags, starts listening in the view model's scope, sets the Compose
 * content and styles the status bar. Checkout dialogs are shown under the tag "CHECKOUT", while
 * payment actions and dismissal go to a fragment looked up under the tag "PaymentFragment".
 */
package com.app.tgtg.feature.seltaria.item

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.activity.BaseActivity
import app.checkout.ui.CheckoutBottomSheet
import app.checkout.ui.CheckoutCallbacks
import app.checkout.ui.PaymentFragment as CheckoutFragment
import app.events2.EventsHelper
import app.experiment.TransitionAnimations
import app.ui.widgets.CameraOptions
import app.ui.widgets.PaymentCallbacks
import com.adyen.checkout.components.core.action.Action
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.SatispayPayload
import dagger.hilt.android.AndroidEntryPoint
import seltaria.item.BackPressedCallback
import seltaria.item.SeltaRiaItemViewModel
import kotlinx.coroutines.launch
import app.basket.model.Basket

@AndroidEntryPoint
class SeltaRiaItemActivity : BaseActivity(), CheckoutCallbacks , CameraOptions , PaymentCallbacks{

    /**
     * Registered in onCreate and removed in onDestroy, so it lives as long as the activity.
     */
    protected val backPressedCallback = BackPressedCallback(this)

    internal val viewModel : SeltaRiaItemViewModel by viewModels()

    override fun showCheckoutSheet(
        isMultiItem: Boolean,
        item: BasicItem?,
        basketCheckoutData: Basket?,
        isSplitPayment: Boolean,
        returnUrl: String
    ) {
        // isSplitPayment is passed on as shouldCancel. The trailing empty lambda adds no work when
        // the dialog closes.
        EventsHelper.createCheckoutDialog(
            item = item,
            checkoutData = basketCheckoutData,
            returnUrl = returnUrl,
            shouldCancel = isSplitPayment,
            isMultiItem = isMultiItem
        ) {}.show(supportFragmentManager, "CHECKOUT")
    }

    override fun showCheckoutDialog(
        isMultiItem: Boolean,
        item: BasicItem?,
        basketCheckoutData: Basket?,
        returnUrl: String,
    ) {
        EventsHelper.createAbortedCheckoutDialog(
            item = item,
            checkoutData = basketCheckoutData,
            returnUrl = returnUrl,
            isMultiItem = isMultiItem,
            onCloseCheckout = {}
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showNoProviderCheckout(
        isMultiItem: Boolean,
        item: BasicItem?,
        basketCheckoutData: Basket?,
        returnUrl: String
    ) {
        CheckoutBottomSheet().apply {
            // The sheet gets its inputs as a Bundle under fixed keys, with NO_PROVIDER_INSTALLED
            // always true on this path.
            val arguments = Bundle().apply {
                putParcelable("ITEM", item)
                putString("RETURN_URL", returnUrl)
                putBoolean("NO_PROVIDER_INSTALLED", true)
                putBoolean("IS_MULTI_ITEM", isMultiItem)
                putParcelable("BASKET_CHECKOUT_DATA", basketCheckoutData)
            }
            this.arguments = arguments
            // Not cancelable, so back presses and outside taps do not dismiss the sheet.
            setCancelable(false)
            onCloseCheckout = {}
        }.show(supportFragmentManager, "CHECKOUT")
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the base configuration so that forcing fontScale below leaves the base context's
        // own configuration object unchanged.
        var configuration =  newBase?.resources?.configuration?.let { Configuration(it) }
        if (newBase ==null || configuration ==null){
             configuration = Configuration(newBase?.resources?.configuration)
        }
       configuration.apply {
           // Pins font scale at 1.0 so the system font-size setting does not enlarge text on this
           // screen.
           fontScale = 1.0f
       }
        // Called before super.attachBaseContext because the override must be in place before
        // resources are first read.
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added before the experiment check, so the callback is also registered on the redirect
        // path, and onDestroy removes it in both cases.
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // if the experiment is enabled, redirect to the item view
        if (viewModel.experimentManager.isEnabled()) {
            val intent = Intent(this, ItemViewActivity::class.java)
            val bundle = viewModel.createBundle()
            intent.putExtras(bundle)

            val options = TransitionAnimations.makeCustomAnimation(
                this,
                R.anim.anim_slide_up,
                R.anim.anim_hold
            )
            // finish followed by return stops the rest of onCreate, so this activity never builds
            // its own content when it redirects.
            startActivity(intent, options)
            finish()
            return
        }
        // A missing or empty locationId sets detailState to true before the content is composed.
        if (viewModel.locationId == null || viewModel.locationId!!.isEmpty()) {
            viewModel.detailState.value = true
        }
        viewModel.isVisibleState.value = true

        // Launched in the view model's scope, so the work follows the view model's lifetime and
        // continues through configuration changes of this activity.
        viewModel.viewModelScope.launch {
            viewModel.updateListening()
        }

        setContentView(ComposeView(this).apply {
            setContent {
                SeltaRiaItemSheet()
            }
        })

        window.addFlags(Int.MIN_VALUE)
        window.clearFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.state0Green, null)
        // Asks for dark status bar icons over the state0Green background set just above.
        WindowInsetsControllerCompat(window,window.decorView).isAppearanceLightStatusBars = true

    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun handlePaymentAction(provider: PaymentProvider, action: Action?, satispayPayload: SatispayPayload?) {
        // If no fragment with that tag is of the checkout type, the action is dropped.
        findPaymentFragment()?.handlePayment(provider, action, satispayPayload)
    }

    override fun dismissPaymentFragment() {
        // A finishing or destroyed activity skips the dismissal, and isAdded keeps dismiss from
        // running on a fragment that is no longer attached.
        if (isFinishing || isDestroyed) return
        findPaymentFragment()?.apply {
            if (isAdded) dismiss()
        }
    }

    private fun findPaymentFragment(): CheckoutFragment? {
        val paymentFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("PaymentFragment")
        // as? yields null both when the tag is absent and when it belongs to another fragment
        // type.
        return paymentFragment as? CheckoutFragment
    }

}
