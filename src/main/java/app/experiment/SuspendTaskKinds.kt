/*
 * Runs one of several coroutine tasks behind a single suspend function type. Each constructor
 * fixes the variant and packs its arguments into the generic slots owner, subject, extra, handler,
 * lookup and position, and invoke's switch casts them back, so the slots mean different things per
 * variant and each task's casts must match the constructor that stored them. The view check hands
 * its result to a callback, and the card task waits and then records or drops a position. The
 * notification and invitation tasks call a repository through their view model and emit new state,
 * and the last task retries a load until its result is settled or the retry callback declines.
 */
package app.experiment

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsMaps
import app.api.ApiException
import app.charity.home.CharityHomeViewModel
import tracking.TrackingEvent
import app.fetch.ItemFetchTask
import app.itemview.ItemViewModel
import app.layout.isOnScreen
import app.model2.CharityNotificationsSettings
import app.model2.CharityNotificationsUpdate
import app.notifications.settings.NotificationsSettingsState
import app.notifications.settings.NotificationsSettingsViewModel
import app.orderview.surprisebag.AcceptInvitationFinished
import app.orderview.surprisebag.AcceptInvitationStarted
import app.orderview.surprisebag.InvitationOrderTask
import app.orderview.surprisebag.InvitationViewModel
import events.DiscoverOrigin
import app.runnables.ItemRunnable
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.tasks.ItemTask
import app.util.isNullOrEmptyCollection
import vouchers.VoucherViewModel
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import com.app.tgtg.model.remote.order.UpdateNotificationType
import com.app.tgtg.model.remote.voucher.VoucherState
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Coroutine body shared by several screens; [variant] selects which task runs.
 *
 * SuspendTask's tasks that the tree does not start: copies of libraries' own coroutines (a view's visibility
 * check, a composition's loading) over classes that no file declares, and tasks of screens not yet written. Left
 * out of the build (build/excluded.txt): SuspendTask holds the tasks that the tree starts.
 */
internal class SuspendTaskKinds private constructor(
    private val variant: Int,
    private val owner: Any?,
    private val subject: Any?,
    private val extra: Any?,
    private val handler: Any?,
    private val lookup: Any?,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Variant 0 puts the checker in owner, the config in subject, the view in extra and the
     * callback in handler.
     */
    constructor(
        view: View?,
        checker: ViewChecker,
        config: ViewCheckConfig,
        position: Int,
        onResult: (Boolean) -> Unit
    ) : this(0, checker, config, view, onResult, null, position)

    /**
     * Puts the view model in subject and leaves owner null; the tasks here that read a view model
     * cast owner, so they take the three-argument form.
     */
    constructor(viewModel: ViewModel, variant: Int) :
        this(variant, null, viewModel, null, null, null, 0)

    /**
     * Puts the view model in owner and the argument in subject: variant 5 casts it to a
     * CharityNotificationsUpdate, variant 1 to an Invitation.
     */
    constructor(viewModel: ViewModel, argument: Any?, variant: Int) :
        this(variant, viewModel, argument, null, null, null, 0)

    /**
     * Variant 4 puts the card in owner, the pending list in subject, the callback in extra, the
     * tracked list in handler and the visible map in lookup.
     */
    constructor(
        visibleItems: Map<Int, B1.z_2>,
        position: Int,
        trackedPositions: List<Int>,
        onCardVisible: (Int, String) -> Unit,
        card: CategoryNavigationCard,
        pendingPositions: MutableList<Int>
    ) : this(4, card, pendingPositions, onCardVisible, trackedPositions, visibleItems, position)

    /**
     * Variant 8 puts the spec in owner, the state in subject, the context in extra and the retry
     * callback in handler.
     */
    constructor(
        onRetry: l0.b0_2,
        context: Context,
        spec: w5.r_2,
        resultState: androidx.compose.runtime.MutableState
    ) : this(8, spec, resultState, context, onRetry, null, 0)

    /**
     * Any variant outside 0..7 falls to loadComposition, not only 8; variants 2, 3 and 6 stand in SuspendTask.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> checkView()
            4 -> trackCardVisibility()
            5 -> updateNotificationSettings()
            1 -> acceptInvitation()
            else -> loadComposition()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun checkView() {
        // A null view ends the task without calling the callback.
        val view = extra as View? ?: return
        val result = (owner as ViewChecker).check(view, subject as ViewCheckConfig, position)
        (handler as (Boolean) -> Unit).invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun trackCardVisibility() {
        // The on-screen check runs only after this 300 ms pause, so it sees where the card is
        // after the wait.
        delay(300L)
        // The !! throws when the map has no entry for this position.
        val itemInfo = (lookup as Map<Int, B1.z_2>)[position]!!
        // When on screen, the position joins the tracked list and the callback gets the position
        // and card id; otherwise it leaves the pending list.
        if (isOnScreen(itemInfo)) {
            (handler as MutableList<Int>).add(position)
            (extra as (Int, String) -> Unit).invoke(position, (owner as CategoryNavigationCard).id)
        } else {
            (subject as MutableList<Int>).remove(position)
        }
    }

    private suspend fun updateNotificationSettings() {
        val viewModel = owner as NotificationsSettingsViewModel
        // Loading is set to false again only on failure; on success the emitted state instead
        // carries false as its second argument.
        viewModel.setLoading(true)
        val update = subject as CharityNotificationsUpdate
        val result = viewModel.charityRepository.updateNotificationSettings(
            update.pushEnabled,
            update.emailEnabled,
            update.email,
            update.phone,
            update.smsEnabled
        )
        if (result.isSuccess) {
            // The third flag comes from whether the phone text is non-empty: "" gives false, "123"
            // gives true.
            viewModel.state.emit(
                NotificationsSettingsState(
                    CharityNotificationsSettings(
                        update.pushEnabled,
                        update.emailEnabled,
                        update.phone.length > 0,
                        update.smsEnabled
                    ),
                    false
                )
            )
        }
        if (result.exceptionOrNull() != null) {
            viewModel.setLoading(false)
        }
    }

    private suspend fun acceptInvitation() {
        val viewModel = owner as InvitationViewModel
        // Because the success path falls through to the early return below,
        // AcceptInvitationFinished and setLoading(false) are reached only when the request fails.
        viewModel.acceptState.emit(AcceptInvitationStarted)
        val result = viewModel.invitationRepository.acceptInvitation((subject as Invitation).externalId)
        result.onSuccess { invitation ->
            viewModel.originStore.put(DiscoverOrigin.INVITATION_ACCEPTED, "ORIGIN")
            viewModel.pendingInvitation = false
            viewModel.acceptedInvitation.emit(invitation)
            val id = invitation.id
            // Launches an InvitationOrderTask for the accepted invitation's id in the view model's
            // own scope; it runs on after this coroutine returns.
            viewModel.viewModelScope.launch(block = InvitationOrderTask(viewModel, id, true))
            viewModel.trackEvent(
                TrackingEvent.ACTION_INVITATION_ACCEPTED,
                mapOf(TrackingKey.ORDER_ID to AnalyticsValue(invitation.relatedEntityId))
            )
            viewModel.trackEvent(TrackingEvent.BRAZE_ACTION_DELEGATION_COLLECTOR_ACCEPTED, null)
        }
        // Only a failed request resets the screen state.
        val error = result.exceptionOrNull() ?: return
        // Only an ApiException with code ENTITY_NOT_FOUND sets invitationNotFound; any other error
        // goes to handleError.
        if (error is ApiException && error.errorCode == "ENTITY_NOT_FOUND") {
            viewModel.invitationNotFound.emit(true)
        } else {
            viewModel.handleError(error)
        }
        viewModel.setLoading(false)
        viewModel.acceptState.emit(AcceptInvitationFinished)
    }

    private suspend fun loadComposition() {
        val onRetry = handler as l0.b0_2
        val resultState = subject as androidx.compose.runtime.MutableState
        var exception: Throwable? = null
        var failedAttempts = 0
        // The first pass always runs; later passes run only while e stays false and
        // onRetry(failedAttempts, exception) returns true, and exception is set by then because
        // failedAttempts only grows in the catch.
        while (!(resultState.value as w5.o_2).e.value
            && (failedAttempts == 0 || onRetry(failedAttempts, exception!!))
        ) {
            try {
                val context = extra as Context
                val spec = owner as w5.r_2
                var fontAssetsFolder: String? = "fonts/"
                // With these constants the folder stays "fonts/" and the extension ".ttf".
                if ("fonts/".isBlank()) {
                    fontAssetsFolder = null
                } else if (!"fonts/".endsWith('/')) {
                    fontAssetsFolder = "fonts/" + "/"
                }
                var fontFileExtension = ".ttf"
                if (!".ttf".isBlank() && !".ttf".startsWith(".")) {
                    fontFileExtension = "." + ".ttf"
                }
                val composition = Lj.a_2.v(
                    context,
                    spec,
                    null,
                    fontAssetsFolder,
                    fontFileExtension,
                    "__LottieInternalDefaultCacheKey__"
                )
                val result = resultState.value as w5.o_2
                // The write to b and the call to a.K happen under the result's lock and only while
                // d is false.
                synchronized(result) {
                    if (!result.d.value) {
                        result.b.value = composition
                        result.a.K(composition)
                    }
                }
            } catch (e: Throwable) {
                exception = e
                // Two failures in a row lead to onRetry(2, second throwable).
                failedAttempts++
            }
        }
        // After the loop, the last caught exception is handed to the result's a only if d is still
        // false and some attempt failed.
        if (!(resultState.value as w5.o_2).d.value && exception != null) {
            (resultState.value as w5.o_2).a(exception)
        }
    }
}
