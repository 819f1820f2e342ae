package app.coroutine3

import address.AddressEntry
import address.AddressesRequest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import api.ApiException
import bundles.Bundles
import charity.CharityViewModel
import app.charity.item.CharityItemViewModel
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.QuickFilter
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.response.Address
import com.app.tgtg.model.remote.user.response.EmailAuthenticateState
import com.app.tgtg.model.remote.user.response.charity.CharityGeneralSchedule
import dialog.DialogEvent
import dialog.LoginProvider
import discover.DiscoverRoute
import discover.DiscoverViewModel
import dragging.DragState
import event.Event
import events.EventViewModel
import fetch.SourceResult
import frames.Frames
import geometry.PackedOffset
import gestures.AnimationKeys
import gestures.RequestAnimator
import gestures.ScrollRequest
import gestures.ScrollableValue
import gestures.SettleAnimation
import interaction.InteractionSource
import interaction.StartInteraction
import interaction.StopInteraction
import java.net.UnknownHostException
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layout.Coordinates
import location.LocationViewModel
import app.onboarding.LocationType
import login.LoginStartViewModel
import loginflow.LoginViewModel
import manufacturer.ManufacturerItemViewModel
import navigation.RouteListener
import network.NetworkFetcher
import network.NetworkResponse
import notifications.NotificationSettingsState
import app.notifications.settings2.NotificationSettingsViewModel
import pager.PageState
import payment.PaymentMethodsViewModel
import platform.AndroidClipboard
import platform.AnimationPolicy
import platform.Clipboard
import preferences.NotificationPreferences
import prefs.AppPreferences
import priority.InputPriority
import routing.ActivityRequest
import androidx.compose.runtime.MutableState as MutableValue
import runtime.RuntimeHelpers
import search.LocationSearchViewModel
import sheet.SheetController
import signin.SignInCancelled
import signin.SignInFailure
import signin.SignInSuccess
import source.DataOrigin
import storage.PreferenceEditing
import units.Dimensions

/**
 * MultiStepCoroutine's blocks that the tree does not start: copies of libraries' own coroutines (Compose's gesture
 * and pointer handling, coil's network fetch) over classes that no file declares, and blocks of screens not yet
 * written. Left out of the build (build/excluded.txt): MultiStepCoroutine holds the blocks that the tree starts.
 */
internal object MultiStepCoroutineKinds {
    // Re-reads the view's position on screen every frame and reports any change
    suspend fun pollLocationOnScreen(scope: CoroutineScope, layout: LocationTrackingLayout) {
        while (scope.isActive) {
            if (coroutineContext[AnimationPolicy.Key] != null) {
                throw ClassCastException()
            }
            // Suspends until the next frame, so the check runs at most once per frame and
            // cancellation of the scope is seen between checks.
            RuntimeHelpers.frameClock(coroutineContext).withFrame { }
            // The array is reused: the old position is read out before getLocationOnScreen
            // overwrites it in place. Reading it afterwards would compare the new position with
            // itself, and no change would ever be reported.
            val location = layout.locationOnScreen
            val oldX = location[0]
            val oldY = location[1]
            layout.view.getLocationOnScreen(location)
            if (oldX != location[0] || oldY != location[1]) {
                layout.onLocationChanged()
            }
        }
    }

    // Turns a network response into a fetch result
    suspend fun fetchFromNetwork(fetcher: NetworkFetcher, response: NetworkResponse): SourceResult {
        val body = response.body ?: throw IllegalStateException("body == null")
        val source = fetcher.readBody(body)
        val mimeType = NetworkFetcher.mimeTypeFor(fetcher.url, response.headers.contentType())
        return SourceResult(source, mimeType, DataOrigin.NETWORK)
    }

    // Runs the callback for every event of the view model
    suspend fun collectFlowValue(state: EventViewModel, onResult: () -> Unit): Nothing {
        // collect on this stream does not return normally, hence the Nothing return type.
        state.events.collect { onResult() }
    }

    // Passes the activity's latest event to the listener
    suspend fun observeMainState(activity: MainActivity, listener: RouteListener) {
        // collectLatest cancels the listener call still running for an older event when a new one
        // arrives.
        activity.events.collectLatest { event -> listener.onEvent(activity, event) }
    }


    // Handles the result of the sign-in client
    suspend fun handleLocationResult(model: LoginViewModel, context: Context) {
        when (val result = model.signInClient.signIn(context)) {
            is SignInSuccess -> {
                val provider = LoginProvider.EXTERNAL
                val token = result.token
                // Launched in viewModelScope, so the login completes independently of the calling
                // coroutine, and this function returns without waiting for it.
                model.viewModelScope.launch { model.completeLogin(provider, token) }
            }
            is SignInCancelled -> model.dialogs.i(Event(DialogEvent(4, null)))
            is SignInFailure -> model.showError(2132018208)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Loads the flag and hands it to the view model
    suspend fun updateBooleanState(splash: LoginStartViewModel) {
        splash.onFlagLoaded(splash.settingsRepository.fetchFlag())
    }

    // Closed today: marked unavailable, or not a usual day and not added as an available day
    private fun loadScheduleDays(schedule: CharityGeneralSchedule): Boolean {
        val today = LocalDate.now()
        val isUsualAvailableDay = schedule.usualSchedule.contains(today.dayOfWeek)
        // Divergence dates are matched as ISO yyyy-MM-dd strings against today in the system
        // default zone.
        val isDivergenceDay = schedule.divergenceDays.any { !it.isAvailable && it.date == today.toString() }
        val isAvailableDay = schedule.divergenceDays.any { it.isAvailable && it.date == today.toString() }
        // An "unavailable" entry for today closes it, even on a usual day. On any other day, only an
        // "available" entry for today keeps it open.
        return isDivergenceDay || (!isUsualAvailableDay && !isAvailableDay)
    }

    // Copies the address text to the clipboard
    suspend fun copyAddressLabel(clipboard: Clipboard, text: String) {
        // The clipboard must be an AndroidClipboard, otherwise the cast throws ClassCastException.
        // The label names the clip; it is not part of the copied text.
        val data = ClipData.newPlainText("AddressLabel", text)
        (clipboard as AndroidClipboard).platformClipboard.clipboardManager.setPrimaryClip(data)
    }

    // After a frame, stores the element's x position and its bottom edge less 4
    suspend fun observeLocationEnabled(activity: Coordinates, target: MutableValue) {
        Frames.awaitFrame()
        // When the element is detached, the target keeps its previous value.
        if (activity.isAttached()) {
            val center = activity.toWindow(0L)
            // The packed window offset holds x as float bits in the high 32 bits and y in the low
            // 32 bits. Both are truncated toward zero, so 10.7 becomes 10.
            val x = Float.fromBits((center shr 32).toInt()).toInt()
            val y = Float.fromBits((center and 0xffffffffL).toInt()).toInt()
            // The low half of the packed size is read as a plain int. For y = 100, a size low half
            // of 50 and 4 dp = 8 px, the bottom is 142.
            val bottom = y + (activity.packedSize() and 0xffffffffL).toInt() - Dimensions.dpToPx(4)
            // Repacks x and bottom as ints, not float bits. The mask keeps a negative bottom from
            // spilling its sign bits into x.
            target.value = PackedOffset((x.toLong() shl 32) or (bottom.toLong() and 0xffffffffL))
        }
    }

    // Shows every event of the view model in the activity
    suspend fun collectCharitySchedule(viewModel: CharityViewModel, activity: Activity): Nothing {
        viewModel.events.collect { event -> event.show(activity) }
    }

    // Loads the charity schedule; a failure is reported as an error event
    suspend fun fetchCharitySchedule(viewModel: CharityViewModel) {
        val result = viewModel.accountRepository.getCharitySchedule()
        result.onSuccess { schedule ->
            viewModel.isClosedToday.value = loadScheduleDays(schedule)
        }
        result.onFailure {
            viewModel.scheduleErrors.emit(true)
        }
    }

    // Writes the id to the preference store
    suspend fun loadCharityStores(viewModel: CharityViewModel, fallbackId: String) {
        PreferenceEditing.edit(viewModel.store) { preferences -> preferences.save(fallbackId) }
    }

    // An id of "-1" moves the pager back to the first page
    suspend fun toggleFavorite(viewModel: PageState, id: String) {
        if (id == "-1") {
            viewModel.scrollTo(0)
        }
    }

    // Loads the charity item in the background; on failure the error state tells whether a cached item exists
    suspend fun loadCharityItem(viewModel: CharityItemViewModel) {
        try {
            val repository = viewModel.repository
            val id = ItemId(viewModel.itemId())
            // The fetch runs on the IO dispatcher; the view model state is updated back on the
            // caller's dispatcher.
            val result1 = withContext(Dispatchers.IO) { repository.fetchCharityItem(id) }
            result1.onSuccess { result ->
                viewModel.isLoading.value = false
                viewModel.repository.cacheItem(result)
                viewModel.item.value = result
                viewModel.isLoaded = true
                viewModel.showItem(result, false, false)
            }
            // Cancellation is rethrown so the coroutine really stops. The loading flag is cleared
            // first so the UI does not stay in the loading state.
            result1.onFailure { error ->
                if (error is CancellationException) {
                    viewModel.isLoading.value = false
                    throw error
                }
                viewModel.isLoading.value = false
                // True means a cached item exists to fall back on.
                viewModel.errorState.value = viewModel.cachedItem() != null
            }
        } catch (e: Throwable) {
            viewModel.isLoading.value = false
            if (e is CancellationException) {
                throw e
            }
            viewModel.errorState.value = viewModel.cachedItem() != null
        }
    }

    // Refreshes the item; the callback runs on success and on failure
    suspend fun refreshOrders(onComplete: () -> Unit, item: CharityItemViewModel) {
        item.isLoading.value = true
        val result = item.repository.refreshItem(ItemId(item.itemId()))

        // A Result is either success or failure, so onComplete runs exactly once.
        if (result.isSuccess) {
            onComplete()
            item.isLoading.value = false
        }

        if (result.exceptionOrNull() != null) {
            onComplete()
            item.isLoading.value = false
        }
    }

    // Loads the manufacturer item in the background and shows it after half a second
    suspend fun fetchManufacturerItem(viewModel: ManufacturerItemViewModel) {
        try {
            // A null id returns before any loading or error state is touched.
            val id = viewModel.itemId() ?: return
            val repository = viewModel.repository
            val result = withContext(Dispatchers.IO) { repository.fetchManufacturerItem(id) }
            result.onSuccess { item ->
                viewModel.isLoading.k(false)
                viewModel.repository.cacheItem(item)
                viewModel.item.k(item)
                viewModel.isLoaded = true
                // Posted to the main looper. It still runs after 500 ms even if this coroutine is
                // cancelled in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({ viewModel.showItem(item) }, 500L)
            }
            result.onFailure { error ->
                if (error is CancellationException) {
                    viewModel.isLoading.k(false)
                    throw error
                }
                viewModel.isLoading.k(false)
                viewModel.errorState.k(viewModel.cachedItem() != null)
            }
        } catch (e: Throwable) {
            viewModel.isLoading.k(false)
            if (e is CancellationException) {
                throw e
            }
            viewModel.errorState.k(viewModel.cachedItem() != null)
        }
    }

    suspend fun markNotesSaved(repo: InteractionSource, item: StartInteraction) {
        repo.emit(item)
    }

    suspend fun markNotesSavedAlt(repo: InteractionSource, item: StopInteraction) {
        repo.emit(item)
    }

    // On failure every preference is shown as off
    suspend fun loadNotificationSettings(viewModel: NotificationSettingsViewModel) {
        viewModel.setLoading(true)
        val result = viewModel.accountRepository.getNotificationSettings()

        // The third flag is true only for a non-empty phone number.
        result.onSuccess { response ->
            val prefs = NotificationPreferences(
                response.emailOptIn,
                response.pushOptIn,
                response.phoneNumber.length > 0,
                response.smsOptIn
            )
            viewModel.uiState.emit(NotificationSettingsState(prefs, false))
        }

        result.exceptionOrNull()?.let {
            viewModel.uiState.emit(NotificationSettingsState(NotificationPreferences(false, false, false, false), false))
        }
    }

    // After the delay, makes the selected filters match the list and reloads
    suspend fun updateSelectedDays(viewModel: DiscoverViewModel, list: List<QuickFilter>) {
        // Cancelling during the delay leaves the selected filters unchanged.
        delay(viewModel.filterDelay)
        if (list.q0() != viewModel.selectedFilters()) {
            // Updated in place: with selected [A, B] and list [B, C], the result is [B, C].
            // Existing entries keep their order and new ones follow in list order.
            viewModel.selectedFilters().removeAll { it !in list }
            viewModel.selectedFilters().addAll(list.filter { !viewModel.selectedFilters().contains(it) })
            viewModel.refresh(true, true)
        }
    }

    // Failures are only logged
    suspend fun refreshProfile(viewModel: DiscoverViewModel) {
        try {
            viewModel.profile.k(viewModel.userRepository.fetchProfile())
        } catch (e: Throwable) {
            logging.Logger.log("Exception Ignored: ${e.message}")
        }
    }

    suspend fun resolveActivity(activity: MainActivity?, route: DiscoverRoute) {
        // A null activity returns at once without collecting.
        val state = activity?.events ?: return
        state.collectLatest { event -> route.onEvent(event) }
    }

    // Loads the saved payment methods; on failure the list is empty
    suspend fun loadBiometrics(viewModel: PaymentMethodsViewModel) {
        viewModel.isLoading.emit(true)
        val result = viewModel.paymentRepository.getSavedPaymentMethods()

        result.onSuccess { response ->
            viewModel.savedMethods.emit(response.savedPaymentMethods)
        }

        if (result.exceptionOrNull() != null) {
            viewModel.savedMethods.emit(emptyList())
        }

        // The loading flag is cleared after both success and failure.
        viewModel.isLoading.emit(false)
    }

    // Saves the stored address as the "OTHER" location and refreshes the user
    suspend fun pickDefaultLocation(viewModel: LocationViewModel) {
        // A missing address line is saved as an empty string.
        val addressLine = AppPreferences.getAddressLine() ?: ""
        val latLngInfo = AppPreferences.getLatLngInfo()
        // The location type is set locally before the server save, and a failed save does not
        // revert it.
        viewModel.locationStore.setLocationType(LocationType.OTHER)
        AppPreferences.setLocationType(LocationType.OTHER)
        val address = Address(addressLine, latLngInfo)
        viewModel.locationStore.setAddress(address)
        val result = viewModel.addressRepository.saveAddresses(AddressesRequest(listOf(AddressEntry("OTHER", address))))

        // The user is refreshed only after the addresses were saved.
        if (result.isSuccess) {
            viewModel.userRepository.refreshUser()
        }
    }

    // Waits for the next request while a helper job runs; the job is cancelled afterwards
    suspend fun runPlatformTask(scope: CoroutineScope, requests: Channel<ScrollRequest>): ScrollRequest {
        // The helper job only suspends until cancelled. The finally block cancels it whether
        // receive returns, fails or is cancelled.
        val task = scope.launch { awaitCancellation() }
        try {
            return requests.receive()
        } finally {
            task.cancel()
        }
    }

    // Animates each received request while the scope is active
    suspend fun animateLayout(scope: CoroutineScope, model: RequestAnimator) {
        try {
            // Checks the given scope's activity, not the calling coroutine's.
            while (scope.coroutineContext.isActive) {
                val request = model.requests.receive()
                val start = model.config.valueOf(AnimationKeys.START_KEY)
                val end = model.config.valueOf(AnimationKeys.END_KEY)
                model.animate(model.scrollableValue, request, start, end)
            }
        } finally {
            // Cleared on every exit, including cancellation while waiting in receive or during an
            // animation.
            model.currentRequest = null
        }
    }

    suspend fun sendUserInput(model: ScrollableValue, function: suspend Any.() -> Unit) {
        // Scrolls with user-input priority.
        model.scroll(InputPriority.UserInput, function)
    }

    // Waits for the job, then lets the animation settle
    suspend fun closeSession(model: Job, closer: SettleAnimation) {
        // join returns normally whether the job completed, failed or was cancelled. It throws only
        // if this coroutine is cancelled.
        model.join()
        closer.settle()
    }

    // Passes every change of the drag state to the controller
    suspend fun loadSavedPaymentMethods(state: DragState, controller: SheetController) {
        // Collection does not end on its own; it stops only when the calling coroutine is
        // cancelled.
        RuntimeHelpers.snapshotFlow { state.currentOffset() }
            .collect { offset -> controller.onOffsetChanged(offset) }
    }
}
