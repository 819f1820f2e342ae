/*
 * Shows a catering item's details through a data-binding layout and carries the checkout payment
 * flow for it. onCreate inflates the binding and builds the FAQ tracker, bottom buttons and
 * details holder from it. It then wires LiveData observers and click callbacks, flags a missing
 * item when there is no id, starts loading, resumes any pending payment synchronously and launches
 * a lifecycle coroutine. onNewIntent either restarts the activity for a new item or forwards a
 * payment redirect to the payment fragment. trackFaqActions turns the tracker's recorded FAQ
 * interactions into analytics events.
 */
package com.app.tgtg.feature.catering.ui

import app.favorites.ui.DeferredAction
import app.activity.ActivityFinisherB
import activities.PositiveButtonHost
import tracking.TrackingEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.binding.ListBinding
import bottombar.BottomButtons
import app.catering.listeners.CateringDetailsCallback
import catering.CateringItemDetailsActivityInjector
import app.catering.listeners.CateringItemDetailsHolder
import catering.CateringViewModelProducer
import app.catering.listeners.ItemViewModel
import app.catering.listeners.ItemVisibilityTracker
import app.catering.listeners.SwitchedSuspendLambda
import app.checkout.ui.PaymentFragment as CheckoutFragment
import app.checkout.ui.resumePayment
import events.Event
import events.EventStateHolder
import kotlinx.coroutines.flow.Flow
import app.ui4.UiHelpers
import com.app.tgtg.R
import com.app.tgtg.model.local.payment.ResumePaymentData
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CateringItem
import app.account.ActivityContextInjector
import app.account.BackPressCallback
import app.coroutine.lambda.TokenManager
import coroutines.CoroutineLauncher
import androidx.databinding.DataBindingUtil
import app.di.ActivityComponentImpl
import app.item.ui.getOrCreateStoreInformation
import kotlin.coroutines.EmptyCoroutineContext
import app.compose.snapshot.ActionLambda
import screen.ScreenType
import app.share.ShareHelper
import tasks.ContactUsSuspendLambda
import app.window.SystemUiCompat
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.experiment.TransitionAnimations
import androidx.lifecycle.ViewModelLazy

class CateringItemDetailsActivity : ActivityFinisherB(), PositiveButtonHost {
    /**
     * Set once by inject from the activity component; it is not built from the binding like the
     * fields below.
     */
    lateinit var sharingService: ShareHelper
    /**
     * Built from the binding in onCreate; trackFaqActions reads its trackedEventIds, pending and
     * visibleItems.
     */
    lateinit var detailsFaq: ItemVisibilityTracker
    lateinit var bottomButtons: BottomButtons
    lateinit var allergensPresenter: CateringItemDetailsHolder
    lateinit var binding: ListBinding
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 25))
    }
    
    val viewModel: ItemViewModel by ViewModelLazy(
        ItemViewModel::class,
        CateringViewModelProducer(this, 1),
        CateringViewModelProducer(this, 0),
        CateringViewModelProducer(this, 2)
    )
    /**
     * Kotlin's lazy runs the DeferredAction once on the first read of headerHeight and caches it;
     * the cast to Int happens at each read.
     */
    private val uiStateDelegate = lazy(DeferredAction(this, 20))

    /** The height of the system decorations (DeferredAction kind 20), read once. */
    val headerHeight: Int
        get() = uiStateDelegate.value as Int
    private val backPressedCallback: BackPressCallback = BackPressCallback(this, 20)

    /** The item's details, where its tags are drawn. */
    val tagHandler: CateringItemDetailsHolder get() = allergensPresenter

    /** The one-off events that the app's view models send to the screen shown. */
    lateinit var screenEvents: Flow<Event>
    
    companion object {
        const val constantZero: Int = 0
    }
    
    /**
     * Runs three independent checks, and each sends its event only when its tracker value is
     * non-null and non-empty. Item and store ids come from the current item and are sent as null
     * values if the item has not loaded. For example, if only pending is non-empty, only the
     * unfold event is sent.
     */
    fun trackFaqActions() {
        val faqName = detailsFaq.trackedEventIds
        if (!faqName.isNullOrEmpty()) {
            val item = viewModel.item.value as CateringItem?
            val itemId = item?.information?.itemId
            // The store id is resolved through getOrCreateStoreInformation on the item; the third
            // event below carries no store id.
            val storeItem = viewModel.item.value as CateringItem?
            val storeId = storeItem?.let { it.getOrCreateStoreInformation() }?.storeId
            viewModel.trackEvent(
                TrackingEvent.TEMP_ACTION_SEE_ITEM_FAQ,
                mapOf(
                    Pair(TrackingKey.SEEN, AnalyticsValue(faqName)),
                    Pair(TrackingKey.ITEM_ID, AnalyticsValue(itemId)),
                    Pair(TrackingKey.STORE_ID, AnalyticsValue(storeId))
                )
            )
        }
        val faqName1 = detailsFaq.pending
        if (!faqName1.isNullOrEmpty()) {
            val item = viewModel.item.value as CateringItem?
            val itemId1 = item?.information?.itemId
            val storeItem = viewModel.item.value as CateringItem?
            val storeId1 = storeItem?.let { it.getOrCreateStoreInformation() }?.storeId
            viewModel.trackEvent(
                TrackingEvent.TEMP_ACTION_UNFOLD_ITEM_FAQ,
                mapOf(
                    Pair(TrackingKey.UNFOLDED, AnalyticsValue(faqName1)),
                    Pair(TrackingKey.ITEM_ID, AnalyticsValue(itemId1)),
                    Pair(TrackingKey.STORE_ID, AnalyticsValue(storeId1))
                )
            )
        }
        val faqName2 = detailsFaq.visibleItems
        if (!faqName2.isNullOrEmpty()) {
            val item = viewModel.item.value as CateringItem?
            val itemId2 = item?.information?.itemId
            viewModel.trackEvent(
                TrackingEvent.TEMP_ACTION_CLICK_FAQ_LINK,
                mapOf(
                    Pair(TrackingKey.CLICKED, AnalyticsValue(faqName2)),
                    Pair(TrackingKey.ITEM_ID, AnalyticsValue(itemId2))
                )
            )
        }
        
    }
    /**
     * Reads binding, so it relies on onCreate having inflated it before any caller asks for the
     * button.
     */
    override fun enablePositiveButton() {
        binding.btnPositiveMnu.setEnabled(true)
    }
    public override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        SystemUiCompat.applyScreen(this, ScreenType.CATERING_ITEM_DETAILS)
        // Registered before the binding is inflated below, so enablePositiveButton must not be
        // called until onCreate has passed that point.
        positiveButtonHost = this
        // Applies on API 26 and up only; the value and the mask are equal, so the flag is set
        // rather than cleared.
        if (Build.VERSION.SDK_INT > 25) {
            // FLAG_HARDWARE_ACCELERATED
            getWindow().setFlags(16777216, 16777216)
        }
        val layoutInflater = getLayoutInflater()
        // Inflated with no parent and not attached; setContentView attaches the root below.
        binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            layoutInflater,
            R.layout.activity_catering_item_details,
            null,
            false,
            null
        ) as ListBinding
        // These helpers all take the binding, so they must be built after the inflate and before
        // the observers and clicks that use them.
        detailsFaq = ItemVisibilityTracker(binding)
        bottomButtons = BottomButtons(binding)
        allergensPresenter = CateringItemDetailsHolder(binding, this)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        val vswitch = viewModel
        // The observers are bound to this activity's lifecycle, so LiveData delivers to them only
        // while it is started and removes them on destroy.
        vswitch.item.observe(this, Observer(CateringDetailsCallback(this, 3)))
        vswitch.showLoading.observe(this, Observer(CateringDetailsCallback(this, 4)))
        vswitch.showMissingItem.observe(this, Observer(CateringDetailsCallback(this, 5)))
        vswitch.priceSpecification.observe(this, Observer(CateringDetailsCallback(this, 6)))
        UiHelpers.setOnClickCallback(binding.ibBackMnu, CateringDetailsCallback(this, 0))
        UiHelpers.setOnClickCallback(binding.ibShareMnu, CateringDetailsCallback(this, 1))
        UiHelpers.setOnClickCallback(binding.allergensLayout.allergensBtn, CateringDetailsCallback(this, 2))
        UiHelpers.setOnClickCallback(binding.btnPositiveMnu, ActionLambda(7, binding, this))
        val viewModel = viewModel
        // A null id and an empty id both mark the item missing; for example, itemId "" sets
        // showMissingItem to true. Loading is still switched on and the load job is still launched
        // in every case.
        if (viewModel.itemId() != null) {
            val itemId = viewModel.itemId()
            if (itemId!!.length == 0) {
                viewModel.showMissingItem.value = true
            }
        } else {
            viewModel.showMissingItem.value = true
        }
        viewModel.showLoading.value = true
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ContactUsSuspendLambda(viewModel, null, 23), 3)
        val viewModel1 = this.viewModel
        val surface = SwitchedSuspendLambda(viewModel1, null, 1)
        // runBlocking holds the calling thread until the suspend lambda returns. resumePayment
        // therefore gets the stored payment data, or null, before the rest of onCreate runs.
        resumePayment(CoroutineLauncher.runBlocking(EmptyCoroutineContext, surface) as ResumePaymentData?)
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            SwitchedSuspendLambda(this, null, 0),
            3
        )
    }
    public override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 8 is View.GONE, so the loading overlay is hidden once the window is detached.
        binding.loadingOverlay.setVisibility(8)
    }
    override fun onNewIntent(intent : Intent) {
        super.onNewIntent(intent)
        // An intent carrying ITEM_ID replaces this screen: it finishes and restarts with the same
        // intent and custom transition animations. Any other intent is treated as a payment
        // redirect.
        if (intent.hasExtra("ITEM_ID")) {
            finish()
            startActivity(intent, TransitionAnimations.customAnimation(this, 0x7f01003a, 0x7f010040))
            return
        }
        viewModel.trackEvent(
            TrackingEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
            mapOf(Pair(TrackingKey.TYPE, AnalyticsValue(intent.getDataString())))
        )
        // If no fragment has that tag, or it is not the payment fragment, the redirect is only
        // logged above and goes no further.
        val fragment = getSupportFragmentManager().findFragmentByTag("PaymentFragment")
        val checkoutFragment = if (fragment is CheckoutFragment) fragment else null
        checkoutFragment?.handleRedirectIntent(intent)
        
    }
    public override fun onResume() {
        super.onResume()
        // Reloads only when the view model asks for it, passing the current item (possibly null)
        // with both flags false.
        if (viewModel.shouldRefresh) {
            viewModel.loadItem(viewModel.item.value as BasicItem?, false, false)
        }
    }
    override fun inject() {
        // Guarded by the injected flag, so the token manager, share helper and event flow are each
        // assigned once.
        if (injected == false) {
            injected = true
            val componentImpl = (component as CateringItemDetailsActivityInjector) as ActivityComponentImpl
            tokenManager = componentImpl.appComponent.tokenManagerProvider.get() as TokenManager
            sharingService = componentImpl.createActivityHelper()
            screenEvents = (componentImpl.appComponent.eventStateHolderProvider.get() as EventStateHolder).events
        }
    }
}
