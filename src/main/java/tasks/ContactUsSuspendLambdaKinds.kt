/*
 * Picks one coroutine body by caseIndex and runs it on two captured values, capturedA and
 * capturedB, plus the receiver passed to invoke. Each secondary constructor fixes how its
 * arguments fill those slots, and some also fix the case index. Bodies that return a value (5, 14,
 * 15, 26, 27) pass on the callee's result. Every other body, and any index with no branch such as
 * 13, 23 or 25, ends in the shared return of Unit. The continuation argument of each constructor
 * is never stored.
 */
package tasks

import activityevents.ActivityEventType
import analytics.AnalyticsEvent
import analyticsparams.AnalyticsParam
import analyticsparams.ParamValue
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AccessibilityManager
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatedOffsetHolder
import appstart.AppStartViewModel
import bindings.CollectionConfirmedBinding
import callbacks.CallbackAdapter
import collectors.FlowValueCollector
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel
import com.app.tgtg.model.local.DeeplinkC2CReferralData
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.manufacturer.request.GetRecommendedManufacturerItemRequest
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.RefundState
import datastoreutils.DataStoreActions
import dbblocks.ConnectionBlock
import dbblocks.TransactionBlock
import app.selection.ItemFavoriteCallback
import dbcore.RoomDatabaseHolder
import emailsettings.EmailChangeAction
import emailsettings.EmailSettingsViewModel
import emailstatus.EmailStatusOrigin
import emailstatus.EmailStatusState
import emailstatus.VerificationAction
import emailverification.VerifyEmailViewModel
import util.once.OneShotValue as Event
import activitytracking.LifecycleEventReplayer
import seltaria.SeltaRiaViewModel
import insets.WindowInsetsValues
import itemdetails.ItemFavoriteViewModel
import itemutils.ItemExtensions
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.AnimatorEndListener
import logging.ErrorLog
import mainui.StateUpdater
import orderanimation.AnimationEndAction
import app.orderview.surprisebag.InvitationViewModel
import app.orderview.surprisebag.OrderUpdateLambda
import refund.RefundResult
import refundflow.RefundViewModel
import refundflow.SaveBriefOrderTask
import app.discover.ActivityRefresher
import requests.VerificationRequest
import routes.RouteArgs
import screens.InsetsAwareFragment
import settings.PreferencesTransform
import U9.ShareViewModel
import storage.AppStorage
import storage.EmailVerificationTracker
import storage.FetchPushTokenTask
import subscriptions.ScopedSubscriber
import tooltip.TooltipTrigger
import uitasks.CateringItemRunnable
import uitasks.CateringViewModel
import uitasks.ContactUsListRenderer
import uitasks.FetchCateringItemTask
import app.ui.compose4.VerifyEmailScreen

/**
 * Runs one of several coroutine bodies, chosen by [caseIndex], on the captured values.
 *
 * ContactUsSuspendLambda's bodies that the tree does not start: copies of libraries' own coroutines (Compose
 * animations, Room's transaction) and bodies over classes that no file declares or of screens not yet written.
 * Left out of the build (build/excluded.txt): ContactUsSuspendLambda holds the bodies that the tree starts.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
internal class ContactUsSuspendLambdaKinds private constructor(
    private val caseIndex: Int,
    private val capturedA: Any?,
    private val capturedB: Any?,
    private val extraBottomPadding: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes case 24: the screen goes to capturedB, capturedA stays null, and the padding is kept
     * for the insets body.
     */
    constructor(extraBottomPadding: Int, completion: Continuation<*>?, screen: InsetsAwareFragment) :
        this(24, null, screen, extraBottomPadding)

    /**
     * Fixes case 15, with the database in capturedA and the suspend block in capturedB;
     * extraBottomPadding is 0.
     */
    constructor(database: RoomDatabaseHolder, block: suspend () -> Any?, completion: Continuation<*>?) :
        this(15, database, block, 0)

    /**
     * Single-value form: the value goes to capturedB, not capturedA, so bodies that read capturedA
     * must be built with the two-value constructor.
     */
    constructor(captured: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, captured, 0)

    /**
     * Two-value form: first fills capturedA and second fills capturedB, in that order, for any
     * case index.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, first, second, 0)

    override suspend fun invoke(receiver: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val host = capturedB as FlowHost
                // collect suspends for as long as the flow emits, so this body ends only when the
                // event source's flow completes or the scope is cancelled.
                host.eventSource.asFlow().collect(FlowValueCollector(5, host, receiver as CoroutineScope))
            }
            1 -> {
                // Animates the held offset back to 0 with the captured spec; the call suspends
                // until the animation ends or is interrupted.
                val holder = capturedA as AnimatedOffsetHolder
                (holder.animatable as Animatable<Float, AnimationVector1D>)
                    .animateTo(0f, capturedB as AnimationSpec<Float>)
            }
            2 -> {
                val item = capturedB as Item
                val viewModel = capturedA as ItemFavoriteViewModel
                // Nothing changes locally unless the repository call succeeds; on failure the
                // item's flag stays as it was.
                viewModel.discoverRepository.toggleFavorite(item).onSuccess {
                    // Flips the item's own flag after the server toggle, so the check below sees
                    // the new value: an item that was not a favorite is now one.
                    ItemExtensions.setFavorite(item, !item.favorite)
                    if (item.favorite) {
                        // Only additions are tracked; removing a favorite sends no analytics
                        // event.
                        viewModel.analytics.trackEvent(
                            AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                            mapOf(
                                AnalyticsParam.SOURCE to ParamValue("Item"),
                                AnalyticsParam.ITEM_TYPE to ParamValue(ItemExtensions.itemTypeName(item)),
                            ),
                        )
                    }
                    // Runs on every successful toggle, adding or removing.
                    viewModel.favoritesNotifier.notifyChanged()
                }
            }
            3 -> {
                val viewModel = capturedA as VerifyEmailViewModel
                // The preferences edit finishes before the route is read and the verification
                // stream is observed.
                DataStoreActions.edit(viewModel.preferencesStore, PreferencesTransform(2, null, 7))
                val screen = RouteArgs.toRoute(
                    viewModel.savedStateHandle,
                    VerifyEmailScreen::class,
                    emptyMap(),
                ) as VerifyEmailScreen
                // The source is recorded before collection starts, because the collect below does
                // not return while the stream is open.
                EmailVerificationTracker.setSource(screen.source)
                viewModel.emailRepository
                    .observeVerification((capturedB as VerificationRequest).id)
                    .collect(ActivityRefresher(viewModel, 9))
            }
            4 -> {
                // With no snackbar shown this body does nothing.
                val snackbarData = capturedA as SnackbarData?
                if (snackbarData != null) {
                    val accessibilityManager = capturedB as AccessibilityManager?
                    val duration = when (snackbarData.visuals.duration) {
                        // An indefinite snackbar waits the largest Long, which in practice means
                        // it is never dismissed here.
                        SnackbarDuration.Indefinite -> Long.MAX_VALUE
                        SnackbarDuration.Long -> 10000L
                        SnackbarDuration.Short -> 4000L
                    }
                    // The accessibility manager may give a longer recommended time; with no
                    // manager the plain duration is used. For example, a Short snackbar without
                    // one waits 4000 ms, then is dismissed.
                    val timeout = accessibilityManager?.calculateRecommendedTimeoutMillis(
                        duration,
                        containsIcons = true,
                        containsText = true,
                    ) ?: duration
                    delay(timeout)
                    snackbarData.dismiss()
                }
            }
            // Hands the subscriber to the captured suspend function and returns whatever it
            // returns.
            5 -> return (capturedA as suspend (ScopedSubscriber) -> Any?).invoke(capturedB as ScopedSubscriber)
            6 -> {
                // After 4000 ms the flag turns false, and after another 1500 ms (5500 ms from the
                // start) the order update is launched.
                delay(4000L)
                (capturedA as MutableState<Boolean>).value = false
                delay(1500L)
                val viewModel = (capturedB as SurpriseBagOrderActivity).orderViewModel
                // The update runs as a separate coroutine, so this body returns without waiting
                // for it.
                k0_2.f(viewModel).launch(block = OrderUpdateLambda(viewModel, null, 3))
            }
            7 -> {
                (capturedA as InvitationViewModel).briefOrderConverters.updateBriefOrder(capturedB as BriefOrder)
            }
            8 -> {
                val trigger = capturedA as TooltipTrigger
                val tooltipState = capturedB as TooltipState
                if (trigger.isActive()) {
                    // show suspends, so the check below runs only after it returns.
                    tooltipState.show(MutatePriority.PreventUserInput)
                }
                // If the trigger went inactive while the tooltip was up, it is taken down here.
                if (tooltipState.isVisible && !trigger.isActive()) {
                    tooltipState.dismiss()
                }
            }
            9 -> {
                val binding = capturedB as CollectionConfirmedBinding
                val container = capturedA as LinearLayout
                // The container is made transparent before it becomes visible, so it fades in from
                // nothing over 250 ms.
                container.alpha = 0f
                container.visibility = View.VISIBLE
                container.animate().alpha(1f).setDuration(250L).start()
                // Waiting 300 ms lets the 250 ms fade finish before the animation starts.
                delay(300L)
                val animationView = binding.animationView
                val animationEnd = AnimationEndAction(binding, 11)
                animationView.setAnimation("order_collection_confirmed.json")
                // Only the first 60% of the animation file plays.
                animationView.setMinAndMaxProgress(0f, 0.6f)
                // The end listener is added before playAnimation, so the end action is in place
                // when playback stops.
                animationView.addAnimatorListener(AnimatorEndListener(null, CallbackAdapter(animationEnd, 1), 13))
                animationView.playAnimation()
            }
            10 -> {
                val viewModel = capturedA as EmailSettingsViewModel
                val result = viewModel.userRepository.getEmailStatus()
                val origin = capturedB as EmailStatusOrigin
                // A success with a null response emits no state.
                result.onSuccess { response ->
                    if (response != null) {
                        viewModel.emailStatusEvent.i(EmailStatusState(response, origin))
                    }
                }
                // Failures are only logged; no state is emitted.
                result.onFailure { error ->
                    ErrorLog.instance.log(error)
                }
            }
            11 -> {
                val viewModel = capturedA as EmailSettingsViewModel
                val emailStatus = viewModel.emailStatus
                try {
                    // Only two status strings lead to an action; any other status, or a missing
                    // state, does nothing.
                    val status = (emailStatus.d() as EmailStatusState?)?.response?.status
                    if (status == "VERIFY_EMAIL_CHANGE") {
                        viewModel.sendVerification(
                            (emailStatus.d() as EmailStatusState?)?.response?.pendingEmail.toString(),
                            VerificationAction.RESEND_LINK,
                        )
                    } else if (status == "VERIFY_CURRENT_EMAIL") {
                        // For an unverified current email, the view model's step runs first and
                        // then the captured change action.
                        EmailSettingsViewModel.verifyCurrentEmail(viewModel)
                        (capturedB as EmailChangeAction).invoke()
                    }
                } catch (e: Exception) {
                    // Any exception from either branch goes to viewModel.errors instead of
                    // propagating.
                    viewModel.errors.k(e)
                }
            }
            12 -> {
                val viewModel = capturedA as EmailSettingsViewModel
                try {
                    // Order matters here: the user is stored, then the email status is refreshed,
                    // and only then is userUpdated set to true.
                    val data = viewModel.userRepository.getUserData()
                    EmailSettingsViewModel.updateUser(viewModel, data)
                    EmailSettingsViewModel.refreshEmailStatus(viewModel)
                    viewModel.userUpdated.k(true)
                } catch (e: Throwable) {
                    // On any failure the error is passed on and the captured Runnable runs, so the
                    // caller always gets a callback.
                    viewModel.errors.k(e)
                    (capturedB as Runnable).run()
                }
            }
            14 -> {
                val database = capturedA as RoomDatabaseHolder
                // A transaction is asked for when the database is closed or has no active
                // connection. With an open database that already holds a connection the flag is
                // false.
                val useTransaction = !database.isOpen() || !database.hasActiveConnection()
                // Returns the result of the connection block.
                return database.useConnection(
                    false,
                    ConnectionBlock(useTransaction, database, null, capturedB as ItemFavoriteCallback),
                )
            }
            15 -> {
                val database = capturedA as RoomDatabaseHolder
                // Runs the captured suspend block through the database's connection inside a
                // transaction block and returns its result.
                return database.useConnection(
                    false,
                    TransactionBlock(database, null, capturedB as suspend () -> Any?, 1),
                )
            }
            16 -> {
                val replayer = capturedB as LifecycleEventReplayer
                // The loop takes events until the channel is closed, replaying each one in the
                // order it arrived.
                for (event in replayer.pendingEvents.channel) {
                    val activity = event.activityRef.get()
                    // Events whose activity reference is already cleared are skipped.
                    if (activity != null) {
                        when (event.type) {
                            // A replayed creation passes the activity's intent extras, or null
                            // when there is no intent.
                            ActivityEventType.Created -> replayer.onActivityCreated(activity, activity.intent?.extras)
                            ActivityEventType.Started -> replayer.onActivityStarted(activity)
                            ActivityEventType.Resumed -> replayer.onActivityResumed(activity)
                            ActivityEventType.Paused -> replayer.onActivityPaused(activity)
                            ActivityEventType.Stopped -> replayer.onActivityStopped(activity)
                            ActivityEventType.Destroyed -> replayer.onActivityDestroyed(activity)
                            else -> Unit
                        }
                    }
                }
            }
            17 -> {
                val animatable = capturedA as Animatable<Float, AnimationVector1D>
                // While the flag is true the value animates to 180, otherwise back to 0.
                val target = if ((capturedB as MutableState<Boolean>).value) 180f else 0f
                animatable.animateTo(target)
            }
            18 -> {
                (capturedA as MainActivity).mainViewModel.uiState
                    .collectLatest(StateUpdater(capturedB as MutableState<*>, null, 7))
            }
            19 -> {
                val briefOrders = (capturedA as AppStartViewModel).orderRepository.briefOrders
                // The list is copied so the current value is not changed in place.
                val orders = briefOrders.value.content.toMutableList()
                // Only the first equal order is removed; if none matches, the list is unchanged.
                orders.remove(capturedB as BriefOrder)
                // Wrapping the copy in a new Event gives the holder a new value.
                briefOrders.value = Event(orders)
            }
            20 -> {
                try {
                    // The token is fetched on the IO dispatcher; a null token ends this body
                    // silently.
                    val token = withContext(Dispatchers.IO, FetchPushTokenTask(2, null, 9)) as String?
                    if (token != null) {
                        val viewModel = capturedB as AppStartViewModel
                        if (token.isBlank()) {
                            // A blank token is never registered.
                            return Unit
                        }
                        val cache = AppStorage.cache
                        // The cached token is filled from storage only once, while the cache is
                        // still empty.
                        if (cache.pushToken == null) {
                            cache.pushToken = AppStorage.appDataStorage.getString("pushToken", "")!!
                        }
                        val storedToken = AppStorage.cache.pushToken ?: ""
                        // Registers when the token differs from the stored one or nothing is
                        // stored. For example, stored "abc" and fetched "abc" skips the call,
                        // while fetched "xyz" registers it.
                        if (storedToken != token || storedToken.isEmpty()) {
                            viewModel.pushRepository.registerPushToken(token)
                        }
                    }
                } catch (e: Exception) {
                    // Push token registration is best effort; failures are ignored.
                }
            }
            21 -> {
                val data = capturedA as DeeplinkC2CReferralData
                val viewModel = capturedB as AppStartViewModel
                val code = data.code
                // Without a code nothing is redeemed.
                if (code != null) {
                    viewModel.userRepository.redeemReferral(
                        code,
                        data.type ?: "PERSON_A_INCENTIVIZED",
                        data.deviceIdPersonA ?: "",
                    )
                }
            }
            22 -> {
                val viewModel = capturedA as AppStartViewModel
                val emailVerified = viewModel.emailVerified
                val result = viewModel.userRepository.verifyEmail(capturedB as String)
                // On success a true event is emitted and the stored verification token is cleared.
                result.onSuccess {
                    emailVerified.i(Event(true))
                    viewModel.store.put(null, "EMAIL_VERIFICATION_TOKEN")
                }
                // Any failure emits a false event and keeps the stored token.
                if (result.exceptionOrNull() != null) {
                    emailVerified.i(Event(false))
                }
            }
            24 -> {
                // Unlike most bodies, this one reads the invoke receiver, which holds the window
                // insets.
                val insets = receiver as WindowInsetsValues
                val screen = capturedB as InsetsAwareFragment
                // When the screen has no binding, for example before its view exists, padding is
                // left alone.
                if (screen.binding != null) {
                    val container = screen.binding!!.container as RelativeLayout
                    // Left and right padding are kept; top takes the inset and bottom adds the
                    // extra padding. For example, a bottom inset of 48 with 16 extra gives 64.
                    container.setPadding(
                        (screen.binding!!.container as RelativeLayout).paddingLeft,
                        insets.top,
                        (screen.binding!!.container as RelativeLayout).paddingRight,
                        insets.bottom + extraBottomPadding,
                    )
                }
            }
            // Suspends while the contact items are collected; the result is always Unit.
            26 -> return collectContactUsFeed()
            // Submits the refund choice and returns Unit when done.
            27 -> return submitRefundChoice()
        }
        // Shared return for every body that does not return early.
        return Unit
    }

    /**
     * Renders each new list of contact items into the RecyclerView; collectLatest drops rendering
     * of a list that is replaced before it finishes.
     */
    private suspend fun collectContactUsFeed(): Any? {
        (capturedA as ContactUsActivity).contactItems
            .collectLatest(ContactUsListRenderer(capturedB as RecyclerView, null, 1))
        // Reached only when the items flow completes.
        return Unit
    }

    /**
     * Sends the captured refund choice through the view model's API and reports the outcome on its
     * state holders.
     */
    private suspend fun submitRefundChoice(): Any? {
        val viewModel = capturedA as ContactUsViewModel
        // The API result is examined twice below, once for success and once for failure.
        val result = viewModel.authApi.submitRefundChoice(capturedB as ConsumerRefundChoiceRequest)
        result.onSuccess {
            // Loading is cleared before the confirmed status is set.
            viewModel.loading.k(false)
            viewModel.refundStatus.k(RefundResult.EMAIL_CONFIRMED)
        }
        result.onFailure { error ->
            viewModel.loading.k(false)
            // The failure is passed to the view model's errors holder.
            viewModel.errors.k(error)
        }
        // The result of the submission is not returned, only Unit.
        return Unit
    }
}
