/*
 * An Android activity that shows one item's page, or hands over at once to the newer item view
 * when the view model's experiment manager enables it. onCreate inflates the binding and registers
 * the back-press callback. It then observes the view model's item, blocked, loading, reservation,
 * error, translation and basket states, wires the click handlers and launches a load coroutine.
 * The lazily created view model holds the screen state that these methods set and read, such as
 * hasPendingUpdate, refreshOnResume and isCollapsed. Any method that touches views needs binding,
 * which is assigned only in onCreate after the hand-over check.
 */
package com.app.tgtg.feature.itemview.legacy

import events.Event
import events.EventStateHolder
import kotlinx.coroutines.flow.Flow
import app.checkout.ui.resumePayment
import app.share.ShareHelper
import app.encoding.ValueEncoder
import app.ui.compose3.ComposeLambda
import D5.HelpDeskConstants
import app.account.BackPressCallback
import theme.AppColors
import app.experiment.ConnectivityUtils
import app.experiment.DateFormatter
import app.experiment.ItemViewTracker
import app.experiment.MotionLayoutListener
import app.experiment.TransitionAnimations
import app.window.SystemUiCompat
import app.coroutine.lambda.SettingsSyncCoroutine
import J.UiHelpers
import app.compose.snapshot.Controller as ActionLambda
import app.compose.snapshot.ComposeUtils
import Qf.SettingsViewModel
import app.item.ui.getItemTypeName
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import app.ui4.setOnClickCallback
import coroutines.CoroutineLauncher
import app.feature.activityhooks.ActivityContextListener
import androidx.lifecycle.ViewModelLazy
import observers.ValueObserver
import app.adapters.DispatchingFunction0
import app.seltaria.StateToggleLambda
import app.catering.listeners.SwitchedSuspendLambda
import Ze.ClickHandler
import app.di.ActivityComponentImpl
import app.ui.binding.ItemViewBinding
import app.itemview.ItemViewActionHandler
import app.itemview.ItemViewActivityLegacyInjector
import app.itemview.ItemViewClickListener
import app.itemview.ItemViewLayoutCallback
import app.itemview.ItemViewLoadCoroutine
import app.itemview.ItemViewModel
import app.itemview.ItemViewPopupRunnable
import app.itemview.LegacyViewModelSource
import app.itemview.listeners.ItemInfoClickedCallback
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import app.events2.EventsHelper
import app.activity.ActivityFinisherB
import app.activity.ActivityCallbacks
import app.checkout.ui.PaymentFragment as CheckoutFragment
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import androidx.activity.j_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import javax.inject.Inject
import app.coroutine.lambda.TokenManager
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Implements ItemInfoClickedCallback so that opening the need-to-know details from the description
 * is tracked through trackScreenNeedToKnow.
 */
class ItemViewActivityLegacy : ActivityFinisherB(), ActivityCallbacks, ItemInfoClickedCallback {
    /**
     * The store, factory and creation extras come from three LegacyViewModelSource instances, told
     * apart by their second argument. The view model is only created on the first read of
     * viewModel.
     */
    @Suppress("UNCHECKED_CAST")
    val itemViewModelLazy =
        ViewModelLazy(
            ItemViewModel::class,
            LegacyViewModelSource(this, 1) as () -> ViewModelStore,
            LegacyViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
            LegacyViewModelSource(this, 2) as () -> CreationExtras
        )

    /**
     * Every read goes through the lazy, so after the first access the same ItemViewModel instance
     * is returned.
     */
    val viewModel: ItemViewModel get() = itemViewModelLazy.value
    fun viewModel(): ItemViewModel = viewModel
    /**
     * Left unset when onCreate forwards to the new item view and returns early. Any access in that
     * case throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBinding

    @Inject
    lateinit var dataRepository: ItemViewTracker

    @Inject
    lateinit var analytics: ShareHelper

    @Inject
    lateinit var sessionStore: HelpDeskConstants

    /**
     * Added to the back-press dispatcher in onCreate and removed again in onDestroy.
     */
    val backPressedCallback = BackPressCallback(this, 28)

    /** The one-off events that the app's view models send to the screen shown; set by injectDependencies. */
    lateinit var eventFlow: Flow<Event>

    /**
     * Registered in the initializer so the listener is in place before the context becomes
     * available, which happens before onCreate runs.
     */
    init {
        addOnContextAvailableListener(
            ActivityContextListener(
                this,
                2
            )
        )
    }

    /**
     * Animates from 0 up to titleText's current height when showing, and back down when hiding,
     * over 250 ms. For example, a 120 px title gives 0→120 on show. The height is read at call
     * time, so an unmeasured title gives a 0→0 animation. The show flag is also stored in
     * viewModel.hasPendingUpdate.
     */
    fun animateBannerHeight(show: Boolean) {
        val animation =
            if (show) {
                ValueAnimator.ofFloat(
                    0f,
                    binding.titleText.height.toFloat()
                )
            } else {
                ValueAnimator.ofFloat(
                    binding.titleText.height.toFloat(),
                    0f
                )
            }

        animation.addUpdateListener(SettingsViewModel(1, this, animation))
        animation.duration = 250L
        animation.start()
        viewModel.hasPendingUpdate = show
    }

    /**
     * durationHalf is 500 / 2 = 250 ms. The translation targets are absolute: -height when shown
     * and +height when hidden. A 200 px frame therefore ends at -200 or 200, not at an offset from
     * its current position.
     */
    fun animateHeaderVisibility(show: Boolean) {
        val duration = 500
        val durationHalf = duration / 2L

        binding.bottomFrame.apply {
            if (show) {
                animate().alpha(1.0f).setStartDelay(durationHalf).setDuration(durationHalf)
                animate()
                    .translationY(-(height.toFloat()))
                    .setDuration(duration.toLong())
            } else {
                animate().alpha(0.0f).setDuration(durationHalf)
                animate()
                    .translationY(height.toFloat())
                    .setDuration(duration.toLong())
            }
        }
    }

    /**
     * Relabels the positive button from the current item, then disables it and drops its click
     * listener. item.value must be non-null here, or the !! throws a NullPointerException.
     */
    fun updateActionButton() {
        binding.btnPositive.apply {
            text =
                ConnectivityUtils.getActionButtonText(
                    this@ItemViewActivityLegacy,
                    viewModel.item.value!!
                )
            isEnabled = false
            setOnClickListener(null)
        }
    }

    @Composable
    fun renderCompose() {
        // The flag is remembered across recompositions. The bar is composed only while it holds
        // true, and both remembered callbacks receive this state holder.
        val showDialog = remember { ComposeUtils.mutableStateOf(true) }
        if (showDialog.value) {
            UiHelpers.ActionButtonBar(
                null,
                2132019024,
                null,
                null,
                2132019026,
                0L,
                remember(this) {
                    DispatchingFunction0(27, this, showDialog)
                },
                2132019025,
                remember {
                    StateToggleLambda(showDialog, 7)
                },
                0L, 0L, null, null, null
            )
        }
    }

    /*
     * CALLBACKS
     */
    override fun onContentReady() {
        // Runs the popup runnable on the main thread 500 ms after content is reported ready.
        Handler(Looper.getMainLooper()).postDelayed(
            ItemViewPopupRunnable(this, 1),
            500
        )
    }

    /*
     * ACTIVITY CALLBACK
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before any view or window work, as the activity lifecycle requires.
        super.onCreate(savedInstanceState)
        SystemUiCompat.setStatusBarColor(this, AppColors.STATUS_BAR)

        // Hand over to the new item view when it is enabled
        if (viewModel.experimentManager.isNewItemViewEnabled()) {
            // The view model's bundle becomes the new activity's extras. finish and return follow
            // so that none of the setup below runs for the forwarded screen.
            val bundle = viewModel.createBundle()
            val intent = Intent(this, ItemViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(
                intent,
                TransitionAnimations.customAnimationOptions(this, 2130772026, 2130772032)
            )
            finish()
            return
        }

        activity = this

        // Hardware acceleration is requested on the window only for API levels above N_MR1 (25).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }

        binding = ItemViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Each view model state is observed with this activity as owner. The handler classes are
        // told apart by their numeric arguments.
        viewModel.item.observe(this, ValueObserver(6, ItemViewActionHandler(this, 11)))
        // Unlike the other observers, the blocked-state handler is also given the view model.
        viewModel.blockedState.observe(this, ValueObserver(6, ActionLambda(19, this, viewModel)))
        viewModel.loadingState.observe(this, ValueObserver(6, ItemViewActionHandler(this, 13)))
        viewModel.reservationState.observe(this, ValueObserver(6, ItemViewActionHandler(this, 12)))
        viewModel.errorState.observe(this, ValueObserver(6, ItemViewActionHandler(this, 0)))
        viewModel.translationState.observe(this, ValueObserver(6, ItemViewActionHandler(this, 1)))
        viewModel.basketState.observe(this, ValueObserver(6, ItemViewActionHandler(this, 2)))

        binding.backButton.setOnClickListener(ItemViewClickListener(this, 0))
        binding.favoriteIcon.setOnClickListener(ItemViewClickListener(this, 1))
        binding.favoriteButton.setOnClickListener(ItemViewClickListener(this, 3))
        binding.shareButton.setOnClickListener(ItemViewClickListener(this, 4))
        // The positive button uses setOnClickCallback. updateActionButton later clears it with
        // setOnClickListener(null).
        binding.btnPositive.setOnClickCallback(ItemViewActionHandler(this, 10))
        binding.itemInfoView.binding.infoButton.setOnClickListener(
            ItemViewClickListener(this, 5)
        )

        viewModel.showTranslationPrompt()
        // The suspend lambda runs to completion on the calling thread before resumePayment
        // receives its result, so onCreate waits for it.
        resumePayment(
            CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                SwitchedSuspendLambda(viewModel, null, 10)
            )
        )

        // Launched in lifecycleScope, so the load coroutine is cancelled when the activity is
        // destroyed.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            ItemViewLoadCoroutine(this, null, 0),
            3
        )

        // The header's motion transitions report to both the layout callback and the compose
        // lambda.
        binding.motionContent.setTransitionListener(
            MotionLayoutListener(
                ItemViewLayoutCallback(this, 0, 0.toByte()),
                ComposeLambda(this, 13)
            )
        )
    }

    override fun onDestroy() {
        // The back-press callback is detached before the superclass finishes destruction.
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the loading overlay whenever the window is detached, whatever loading state was
        // last observed.
        binding.loadingView.visibility = View.GONE
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent carrying ITEM_ID opens a different item. This screen finishes and the intent
        // starts a fresh activity with the same transition animations as the hand-over in
        // onCreate.
        if (intent.hasExtra("ITEM_ID")) {
            finish()
            startActivity(
                intent,
                TransitionAnimations.customAnimationOptions(this, 2130772026, 2130772032)
            )
            return
        }

        // Any other intent is treated as a payment redirect. Its data string is tracked first.
        viewModel.trackEvent(
            TrackingEvent.DEBUG_ADYEN_REDIRECT_HANDLE_INTENT,
            mapOf(
                TrackingKey.TYPE to AnalyticsValue(
                    intent.dataString
                )
            )
        )

        val paymentFragment =
            supportFragmentManager.findFragmentByTag("PaymentFragment") as? CheckoutFragment
        paymentFragment?.handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs only while refreshOnResume is set, and startCheckout clears it.
        // item.value is passed as is, even when null.
        if (viewModel.refreshOnResume) {
            with(viewModel) {
                val basicItem = item.value
                updateItemState(
                    basicItem,
                    favoritesRepository.isFavorite(basicItem),
                    notificationRepository.notificationsEnabled()
                )
            }
        }
    }

    override fun injectDependencies() {
        // The injected flag makes repeated calls no-ops, so fields are assigned once per activity.
        if (injected) return

        injected = true

        val component = componentManager().generatedComponent() as ItemViewActivityLegacyInjector
        (component as ActivityComponentImpl).apply {
            val appComponent = component.appComponent
            tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
            dataRepository = appComponent.itemViewTrackerProvider.get() as ItemViewTracker
            analytics = createActivityHelper()
            appComponent.eventTrackingManagerProvider.get()
            sessionStore = createFragmentHelper()
            // eventFlow is taken from the shared EventStateHolder, so this screen reads the same
            // event stream that holder exposes.
            eventFlow = (appComponent.eventStateHolderProvider.get() as EventStateHolder).events
        }
    }

    fun startCheckout() {
        // The button is disabled and resume refreshes are stopped before the dialog opens. If the
        // current value is null or is not an Item, no dialog is shown.
        binding.btnPositive.isEnabled = false
        viewModel.refreshOnResume = false
        (viewModel.item.value as Item?)?.let { item ->
            EventsHelper.createFillerCheckoutDialog(
                item = item,
                returnUrl = "adyencheckout://com.app.tgtg.itemview",
                fillerType = viewModel.sourceName(), defaults = 0,
                onCloseCheckout =
                    ClickHandler(
                        this,
                        5
                    )
            ).show(supportFragmentManager, "CHECKOUT")
        }
    }

    fun toggleReminder(
        basicItem: BasicItem,
        newState: Boolean,
        triggeredFrom: TrackingScreen?
    ) {
        // The reminder sync runs in viewModelScope, not lifecycleScope. The icon below is swapped
        // at once without waiting for the coroutine.
        CoroutineLauncher.launch(
            viewModel.viewModelScope, null, null,
            SettingsSyncCoroutine(viewModel, newState, basicItem.information.itemId, null, 4), 3
        )
        binding.shareButton.setImageDrawable(
            ValueEncoder.getDrawable(
                applicationContext,
                if (newState) 2131231465 else 2131231464
            )
        )
        // The delayed runnable is posted only when the reminder is switched on, 250 ms after the
        // icon change.
        if (newState) {
            Handler(Looper.getMainLooper()).postDelayed(
                j_2(binding, 6),
                250
            )
        }

        // Nothing is tracked when triggeredFrom is null. CURRENT_STATE records the state before
        // the toggle: turning the reminder on logs OFF, and turning it off logs ON.
        triggeredFrom?.let {
            viewModel.trackEvent(
                TrackingEvent.ACTION_CLICK_REMINDER,
                mapOf(
                    TrackingKey.CLICK_FROM to AnalyticsValue(triggeredFrom.value),
                    TrackingKey.ITEM_ID to AnalyticsValue(basicItem.information.itemId.value),
                    TrackingKey.CURRENT_STATE to AnalyticsValue(
                        (if (newState) TrackingScreen.OFF else TrackingScreen.ON)?.value
                    )
                )
            )
        }
    }

    /** The item's "need to know" details were opened from its description. */
    override fun onItemInfoClicked(item: BasicItem) = trackScreenNeedToKnow()

    /**
     * Builds the list of need-to-know types for tracking. A weCare of true adds "Allergens", false
     * adds "Surprise", and null adds nothing. Three packaging options add a bag-fee or container
     * entry, and a pickup start in the future adds "Future_Item". For example, weCare false,
     * MUST_BRING_PACKAGING and a future start give ["Surprise", "Container_Required",
     * "Future_Item"]. A null item gives an empty list and a null item type.
     */
    fun trackScreenNeedToKnow() {
        val item = viewModel.item.value as Item?
        val knowTypes = ArrayList<String>()

        if (item?.getOrCreateStoreInformation()?.weCare != null) {
            knowTypes.add(
                if (item.getOrCreateStoreInformation()!!.weCare!!) "Allergens" else "Surprise"
            )
        }

        item?.information?.packagingOption?.let {
            when (it) {
                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                    knowTypes.add("Bag_Fee_Mandated")
                }

                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                    knowTypes.add("Bag_Fee")
                }

                PackagingOptions.MUST_BRING_PACKAGING -> {
                    knowTypes.add("Container_Required")
                }

                else -> {}
            }
        }

        if (item?.getOrCreatePickupInterval() != null &&
            DateFormatter.isInFuture(item.getOrCreatePickupInterval()!!.intervalStart)
        ) {
            knowTypes.add("Future_Item")
        }

        viewModel.trackEvent(
            TrackingEvent.SCREEN_NEED_TO_KNOW,
            mapOf(
                TrackingKey.SOURCE to AnalyticsValue("Item_View"),
                TrackingKey.KNOW_TYPE to AnalyticsValue(knowTypes),
                TrackingKey.ITEM_TYPE to AnalyticsValue(
                    (viewModel.item.value as Item?)?.getItemTypeName()
                )
            )
        )
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** Collapses the page's header (its motion content to its end) or expands it (to its start). */
    fun setCollapsed(collapsed: Boolean) {
        // isCollapsed is updated before the transition starts, so it reflects the request even
        // while the animation is still running.
        viewModel.isCollapsed = collapsed
        if (collapsed) binding.motionContent.transitionToEnd() else binding.motionContent.transitionToStart()
    }
}
