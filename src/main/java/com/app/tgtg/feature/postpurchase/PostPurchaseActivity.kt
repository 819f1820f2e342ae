/*
 * Runs the post-purchase flow: it hosts a navigation graph and turns each step that the view model
 * emits into either a prompt screen or a skip. handleNextStep opens a prompt fragment from the
 * celebration screen when that prompt applies; otherwise it calls launchStepCollectors again, so
 * prompts that don't apply pass straight on to the next step. The END step leaves the flow for
 * item details, an order screen or an alert that points to Discover. navController must be
 * assigned before the step collector runs, because handleNextStep navigates with it. On a
 * recreated activity the first step is not requested again.
 */
package com.app.tgtg.feature.postpurchase

import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.activity.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.OrderType
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import common.ExperimentFlags
import app.experiment.PurchaseFlowEvent
import common.TextChecks
import dagger.hilt.android.AndroidEntryPoint
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.PreferenceStore
import events.DiscoverOrigin
import kotlinx.coroutines.launch
import app.di.DetailsDataMule
import app.di.Navigator
import app.order.data.OrderDataMule
import order.OrderScreenLauncher
import postpurchase.PostPurchaseStep
import app.postpurchase.PostPurchaseViewModel

@AndroidEntryPoint
class PostPurchaseActivity : BaseActivity() {

    /**
     * The prompt fragments get this same activity-scoped instance through activityViewModels, so
     * the steps they finish come back to the collector below.
     */
    internal val viewModel: PostPurchaseViewModel by viewModels()
    /**
     * Assigned in onCreate before any step is collected; handleNextStep would throw if it ran
     * before this assignment.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.post_purchase_activity)

        launchContentTask()
        // The cast throws if the container in post_purchase_activity is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.post_purchase_navigation)
        lifecycleScope.launch {
            navController.graph = navGraph
        }
        lifecycleScope.launch {
            // Collection lasts until lifecycleScope is cancelled when the activity is destroyed,
            // and steps are handled one at a time in the order they are emitted.
            viewModel.stepEventsFlow.collect { step ->
                handleNextStep(step)
            }
        }
        // The flow's first step; each prompt then asks for the next one.
        if (savedInstanceState == null) PostPurchaseViewModel.launchStepCollectors(viewModel)
    }

    /**
     * Each branch either navigates to a prompt, which later reports back to the view model, or
     * asks for the next step right away; END is the only branch that does neither.
     */
    internal fun handleNextStep(step: PostPurchaseStep) {
        when (step) {
            PostPurchaseStep.ADD_EMAIL -> {
                // For example, a user with no email sees the email screen, while a user who has an
                // email goes straight on to the next step.
                if (TextChecks.isMissing(viewModel.userData.email)) {
                    navController.navigate(R.id.action_postPurchaseCelebrationFragment_to_addEmailFragment, null)
                } else {
                    PostPurchaseViewModel.launchStepCollectors(viewModel)
                }
            }
            PostPurchaseStep.ADD_PHONE_NUMBER -> {
                // Both conditions must hold: a user with no phone number who already has
                // notifications enabled skips this prompt.
                if (TextChecks.isMissing(viewModel.userData.phoneNumber) && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    navController.navigate(R.id.action_postPurchaseCelebrationFragment_to_addPhoneNumberFragment, null)
                } else {
                    PostPurchaseViewModel.launchStepCollectors(viewModel)
                }
            }
            PostPurchaseStep.ADD_REMINDER -> {
                // Defaults to true, so the prompt stays eligible until that preference is written
                // as false.
                val shouldShowReminderPrompt = PreferenceStore.appDataStorage.getBoolean("shouldShowReminderPrompt", true)
                // On Android 13+ the prompt is shown while notification or exact alarm access is still missing
                if (shouldShowReminderPrompt && (
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                && !NotificationManagerCompat.from(this).areNotificationsEnabled() && !Analytics.hasDeclinedNotifications())
                                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                && !ExperimentFlags.isExactAlarmAllowed(this) && !Analytics.hasDeclinedExactAlarms())
                        )
                ) {
                    navController.navigate(R.id.action_postPurchaseCelebrationFragment_to_addReminderFragment, null)
                } else {
                    PostPurchaseViewModel.launchStepCollectors(viewModel)
                }
            }
            PostPurchaseStep.END -> {
                // On first launch the last order id is opened as item details; if lastOrderId is
                // null, nothing opens here.
                if (viewModel.isFirstLaunch) {
                    viewModel.lastOrderId?.let { orderId ->
                        Navigator.openItemView(
                            ManufacturerItemDetailsActivity::class.java,
                            ItemId(orderId),
                            DetailsDataMule(
                                hostActivity = this,
                                origin = DiscoverOrigin.CELEBRATION_SCREEN,
                            )
                        )
                    }
                } else {
                    // Manufacturer and catering items get the manufacturer completion alert
                    // instead of the order screen.
                    if (viewModel.itemType in listOf(ItemType.MANUFACTURER, ItemType.CATERING)) {
                        val action = PurchaseFlowEvent.MNU_PURCHASE_COMPLETE
                        AlertBuilder(this).apply {
                            setAction(action)
                            setDestination(BottomNavItem.DISCOVER)
                            show()
                        }
                    } else {
                        if (viewModel.orderId != null) {
                            // The order id is wrapped as an OrderId and always sent as a MAGICBAG
                            // order from the post-purchase origin.
                            OrderScreenLauncher.open(
                                context = this,
                                orderData = OrderDataMule(
                                    orderId = viewModel.orderId?.let { OrderId(it) },
                                    origin = DiscoverOrigin.POST_PURCHASE,
                                    orderType = OrderType.MAGICBAG
                                ),
                                bundle = null,
                            )
                            // Closing the flow here means that going back from the order screen
                            // does not return to the prompts.
                            finish()
                        } else {
                            // With no order id to open, the generic completion alert is shown,
                            // also pointing to Discover.
                            val action = PurchaseFlowEvent.PURCHASE_COMPLETE
                            AlertBuilder(this).apply {
                                setAction(action)
                                setDestination(BottomNavItem.DISCOVER)
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val STATE_INITIAL = 0
    }
}
