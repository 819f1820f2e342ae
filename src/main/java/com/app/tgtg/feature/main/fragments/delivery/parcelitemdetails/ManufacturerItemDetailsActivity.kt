/*
 * Shows one manufacturer (parcel) item with its basket button, and routes both data and clicks
 * through ManufacturerBasketViewModel. Dependencies are injected once by a context listener
 * registered at construction. That listener runs before onCreate builds the binding and its helper
 * binders. onCreate then observes the view model's item, error, loading and added state, and sends
 * every change and click to ItemDetailsCallback with a fixed kind per source. It also starts the
 * item load, resumes any pending payment and collects screen events. Later, onResume reloads the
 * item unless checkout has paused refreshing, and onNewIntent either restarts the page for another
 * item or hands a payment redirect to the checkout fragment.
 */
package com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails

import app.charity.item.DispatchingAction
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutine.lambda.TokenManager
import app.notificationsettings.BackPressedHandler
import app.activity.ActivityCallbacks
import app.activity.BaseActivity
import app.viewcallbacks.DispatchLambda
import app.checkout.ui.PaymentFragment as CheckoutFragment
import app.checkout.ui.resumePayment
import events.Event
import events.EventStateHolder
import kotlinx.coroutines.flow.Flow
import theme.AppColors
import com.app.tgtg.R
import com.app.tgtg.model.local.payment.ResumePaymentData
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.experiment.formatPrice
import coroutines.CoroutineLauncher
import app.ui.binding.BasketBinding
import app.di.ActivityComponentImpl
import tracking.TrackingEvent
import app.feature.activityhooks.ActivityContextListener
import app.item.ui.getOrCreateStoreInformation
import kotlin.coroutines.EmptyCoroutineContext
import app.manufacturer.BasketButtonBinder
import app.manufacturer.ItemDetailsCallback
import app.manufacturer.ItemDetailsComponent
import app.manufacturer.ItemListController
import app.manufacturer.ManufacturerBasketViewModel
import app.manufacturer.ParcelItemHolder
import app.manufacturer.ViewModelFactoryLambda
import observers.ValueObserver
import app.share.ShareHelper
import app.catering.listeners.SwitchedSuspendLambda
import app.window.SystemUiCompat
import app.coroutine3.MultiStepCoroutine
import app.experiment.TransitionAnimations
import app.ui4.UiHelpers

class ManufacturerItemDetailsActivity : BaseActivity(), ActivityCallbacks {

    /**
     * Assigned in injectDependencies from the activity component's createActivityHelper, so it is
     * unset until injection has run.
     */
    lateinit var analytics: ShareHelper

    /**
     * Built in onCreate from the binding; trackFaqActions reads its three lists to decide which
     * events to send.
     */
    lateinit var detailsFaq: ItemListController

    lateinit var bottomButtons: BasketButtonBinder

    lateinit var detailsPanel: ParcelItemHolder

    /**
     * Inflated in onCreate before any helper is constructed, because each helper receives it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BasketBinding

    /**
     * Registered in the constructor because ComponentActivity dispatches context-available
     * listeners at the start of its onCreate, so injection is done before this class's onCreate
     * body uses the injected fields.
     */
    init {
        addOnContextAvailableListener(ActivityContextListener(this, 10))
    }

    /**
     * Created on first access, in onCreate after super.onCreate, so the factory lambda can rely on
     * injected dependencies; the lambdas with kinds 1, 0 and 2 supply the store, factory and
     * creation extras, in ViewModelLazy's parameter order.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ManufacturerBasketViewModel by ViewModelLazy(
        ManufacturerBasketViewModel::class,
        ViewModelFactoryLambda(this, 1) as () -> ViewModelStore,
        ViewModelFactoryLambda(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelFactoryLambda(this, 2) as () -> CreationExtras
    )

    /**
     * Computed once, on first read, and shared through headerHeight, which only casts it.
     */
    val lazyInit: Lazy<Any?> = lazy(DispatchingAction(this, 1))

    /** The height of the system navigation bar (DispatchingAction kind 1), read once. */
    @Suppress("UNCHECKED_CAST")
    val headerHeight: Lazy<Int> get() = lazyInit as Lazy<Int>

    /** The item's details, where its tags are drawn. */
    val tagHandler: ParcelItemHolder get() = detailsPanel

    /** Makes the item's share intent. */
    val sharingService: ShareHelper.Companion get() = ShareHelper

    /** The one-off events that the app's view models send to the screen shown. */
    lateinit var screenEvents: Flow<Event>
    /**
     * Added to the back dispatcher in onCreate and removed again in onDestroy.
     */
    val backPressedCallback = BackPressedHandler(this, 4)

    /**
     * Sends up to three events, one for each non-empty list. For example, with titles present,
     * prices empty and images present, the SEEN and CLICKED events go out and UNFOLDED does not.
     * Item and store ids are read from the current item and become null values when no item has
     * loaded. The CLICKED event carries no store id.
     */
    fun trackFaqActions() {
        detailsFaq.itemTitles.let {
            if (it.isNotEmpty()) {
                viewModel.trackEvent(TrackingEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                    mapOf(
                        Pair(TrackingKey.SEEN, AnalyticsValue(it)),
                        Pair(TrackingKey.ITEM_ID, AnalyticsValue((viewModel.manufacturerItem.value as ManufacturerItem?)?.information?.itemId)),
                        Pair(TrackingKey.STORE_ID, AnalyticsValue((viewModel.manufacturerItem.value as ManufacturerItem?)?.getOrCreateStoreInformation()?.storeId)),
                    )
                )
            }
        }
        detailsFaq.itemPrices.let {
            if (it.isNotEmpty()) {
                viewModel.trackEvent(TrackingEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                    mapOf(
                        Pair(TrackingKey.UNFOLDED, AnalyticsValue(it)),
                        Pair(TrackingKey.ITEM_ID, AnalyticsValue((viewModel.manufacturerItem.value as ManufacturerItem?)?.information?.itemId)),
                        Pair(TrackingKey.STORE_ID, AnalyticsValue((viewModel.manufacturerItem.value as ManufacturerItem?)?.getOrCreateStoreInformation()?.storeId)),
                    )
                )
            }
        }
        detailsFaq.itemImages.let {
            if (it.isNotEmpty()) {
                viewModel.trackEvent(TrackingEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                    mapOf(
                        Pair(TrackingKey.CLICKED, AnalyticsValue(it)),
                        Pair(TrackingKey.ITEM_ID, AnalyticsValue((viewModel.manufacturerItem.value as ManufacturerItem?)?.information?.itemId)),
                    )
                )
            }
        }
    }

    /**
     * Passes the arguments unchanged to the view model, which owns the basket logic.
     */
    fun dispatchAction(action: Int, coroutineScope: Int?, id: Int) {
        viewModel.addItemToBasket(action, coroutineScope, id)
    }

    /** Checkout opens over the page: the item isn't loaded again on resume while it is under way. */
    fun onCheckoutStarted() {
        viewModel.shouldRefresh = false
    }

    /**
     * Re-enables the positive button, whose clicks are routed through DispatchLambda in onCreate.
     */
    override fun enableButton() {
        binding.btnPositiveMnu.isEnabled = true
    }

    /**
     * A bottle deposit takes priority over free delivery, and animated only chooses which text
     * view shows the deposit. For example, a deposit with animated false fills
     * priceBottleThirdLine. If there is neither a deposit nor free delivery and animated is false,
     * the third line is hidden. With neither and animated true, nothing changes. Apart from
     * thirdLineLayout, this method only makes views visible and never hides them.
     */
    fun bindItemPrices(item: ManufacturerItem, animated: Boolean) {
        binding.includedBinding.run {
            if (item.information.manufacturerInformation?.bottleDeposit != null) {
                bottleDepositIv.isVisible = true
                bottleDepositTv.isVisible = true
                if (animated) {
                    priceBottleDeposit.isVisible = true
                    priceBottleDeposit.text = String.format(
                        resources.getString(R.string.deposit),
                        formatPrice(item.information.manufacturerInformation!!.bottleDeposit)
                    )
                } else {
                    priceBottleThirdLine.isVisible = true
                    priceBottleThirdLine.text = String.format(
                        resources.getString(R.string.deposit),
                        formatPrice(item.information.manufacturerInformation!!.bottleDeposit)
                    )
                }
            } else if (item.information.manufacturerInformation?.isFreeDelivery == true) {
                parcelIv.isVisible = true
                freeDeliveryTv.isVisible = true
            } else if (!animated) {
                thirdLineLayout.isVisible = false
            }
        }
    }

    /**
     * Order matters: super.onCreate runs the injection listener first, the binding must exist
     * before the helpers and setContentView, and the observers are attached before the load is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiCompat.setStatusBarColor(this, AppColors.STATUS_BAR)
        currentActivity = this
        // The flag is set only on API 26 and above.
        if (Build.VERSION.SDK_INT > 25) {
            // Hardware acceleration
            window.setFlags(16777216, 16777216)
        }
        binding = BasketBinding.inflate(layoutInflater)
        detailsFaq = ItemListController(binding)
        // Takes the view model, so it is the first access that creates it.
        bottomButtons = BasketButtonBinder(binding, viewModel, this)
        detailsPanel = ParcelItemHolder(binding, this)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)
        // LiveData delivers to these observers only while the activity is started and drops them
        // when it is destroyed; each source gets its own callback kind, 0 to 3.
        viewModel.run {
            manufacturerItem.observe(this@ManufacturerItemDetailsActivity, ValueObserver(10,
            ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 0)
            ))
            error.observe(this@ManufacturerItemDetailsActivity, ValueObserver(10,
            ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 1)
            ))
            loading.observe(this@ManufacturerItemDetailsActivity, ValueObserver(10,
            ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 2)
            ))
            addedState.observe(this@ManufacturerItemDetailsActivity, ValueObserver(10,
            ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 3)
            ))
        }
        binding.run {
            UiHelpers.setOnClickCallback(ibBackMnu, ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 4))
            UiHelpers.setOnClickCallback(ibShareMnu, ItemDetailsCallback(this@ManufacturerItemDetailsActivity, 5))
            UiHelpers.setOnClickCallback(btnPositiveMnu, DispatchLambda(19, this, this@ManufacturerItemDetailsActivity))
        }
        viewModel.run {
            // The loading flag is raised when pendingItemId is null or empty, because null
            // compares as not equal to false. For example, null or "" sets loading, while "42"
            // leaves it unchanged.
            if (pendingItemId?.isEmpty() != false) mutableLoading.value = true
            mutableError.value = true
            // Launched in viewModelScope, so the load outlives a configuration change of this
            // activity.
            CoroutineLauncher.launch(viewModelScope, null, null, MultiStepCoroutine(this, null, 11), 3)
            // runBlocking holds the main thread until the suspend lambda returns; its result,
            // possibly null, is what resumePayment receives.
            resumePayment(CoroutineLauncher.runBlocking(EmptyCoroutineContext, SwitchedSuspendLambda(this, null, 19)) as ResumePaymentData?)
        }
        // Runs in lifecycleScope, so this collection is cancelled when the activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, SwitchedSuspendLambda(this, null, 18), 3)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
        // The reference is cleared only if it still points here, so a newer page created before
        // this one is destroyed stays registered.
        if (currentActivity === this) currentActivity = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading view once the window is detached, so it is not left showing.
        binding.loadingView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent for another item replaces this page: the current one finishes, and the same
        // intent is started with custom enter and exit animations.
        if (intent.hasExtra("ITEM_ID")) {
            finish()
            startActivity(
                intent,
                TransitionAnimations.makeCustomAnimation(this, 2130772026, 2130772032)
            )
        } else {
            // Any other intent is treated as a payment redirect. Its data string is tracked, then
            // it is handed to the fragment tagged "PaymentFragment". If no such fragment exists,
            // only the event is sent.
            viewModel.trackEvent(TrackingEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
                mapOf(
                    Pair(TrackingKey.TYPE, AnalyticsValue(intent.dataString))
                )
            )
            (supportFragmentManager.findFragmentByTag("PaymentFragment") as? CheckoutFragment)?.handleNewIntent(
                intent
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared by onCheckoutStarted, so returning from checkout skips the reload.
        // The current item, which may be null, is passed with both flags false.
        if (viewModel.shouldRefresh) viewModel.refreshItem(
            viewModel.manufacturerItem.value as BasicItem?,
            false,
            false
        )
    }

    fun injectDependencies() {
        // The guard makes repeated calls harmless, so the dependencies are assigned only once per
        // instance.
        if (!injected) {
            injected = true
            // Throws ClassCastException if the activity's component is not an
            // ActivityComponentImpl.
            val component = (component as ItemDetailsComponent) as ActivityComponentImpl
            tokenManager = component.appComponent.tokenManagerProvider.get() as TokenManager
            analytics = component.createActivityHelper()
            screenEvents = (component.appComponent.eventStateHolderProvider.get() as EventStateHolder).events
        }
    }

    /** BaseActivity's context listener injects the screen itself, as Hilt's inject() reaches the most derived screen's. */
    override fun injectTokenManager() = injectDependencies()

    companion object {
        const val DEFAULT_STATE = 0

        /** The parcel item page shown last. */
        var currentActivity: ManufacturerItemDetailsActivity? = null
    }
}
