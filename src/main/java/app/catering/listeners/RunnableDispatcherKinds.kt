/*
 * Runs RunnableDispatcher's bodies by kind. Each body casts the dispatcher's target and payload to
 * the pair that kind expects and then acts on them. The bodies show items in view models, start
 * animations, complete futures and task results, run work under a thread priority and StrictMode
 * policy, and request notification permission. They also handle library routines: writing a
 * non-fatal error event logged under the FirebaseCrashlytics tag, storing a user id, CameraX
 * camera-user and surface bookkeeping, and opening a Braze in-app message view. Kinds 4, 11, 12
 * and 16 delegate to private extensions below that read the same two fields. Kind 5 posts a new
 * dispatcher of kind 6 to the UI thread, and any kind not listed falls into the
 * callback-plus-runnable branch.
 */
package app.catering.listeners

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.j_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.E_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.keyframes.ViewModelLazy
import app.itemview.ItemViewModel
import app.launchers.BackDispatcherObserver
import app.locationpicker.MapPaddingUpdateListener
import app.locationpicker.SheetHost
import app.manufacturer.ManufacturerBasketViewModel
import app.notificationsettings.NotificationSettingsViewModel
import app.ui.binding.AvatarBinding
import app.ui.binding.BasketBinding
import callbacks.ItemChangedCallback
import channels.ChannelBase
import channels.ChannelEntry
import channels.ChannelImpl
import com.app.tgtg.feature.locationpicker.LocationPickerOverlay
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.facebook.login.widget.LoginButton
import com.google.firebase.messaging.p_2
import common.IntentHandler
import compat.SparseResponseCompat
import concurrency.CancellableContinuation
import crash.CrashReportController
import crash.PromoHost
import dispatchers.TaskDispatcher
import futures.FutureCompleter
import holders.AnimationHolder
import inject.ContactUsItem
import inject.ProviderHandler
import logging.AppLog
import maps.MapAdapter
import notifications.NotificationPreferencesViewModel
import providers.DeferredProvider
import providers.LazyProviderSet
import records.AboutQuizCallback
import records.CrashEvent
import results.TaskResultSource
import settings.ListItemType
import settings.ZoomSessionConfig
import shield.CrashShield
import targets.ResponseTarget
import tasks.TaskFutureHolder
import threading.PriorityThreadFactory
import threading.SettableTaskFuture
import tracking.CaptureState
import workers.WorkerPool
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * RunnableDispatcher's kinds that no file of the tree starts: copies of libraries' own runnables (Firebase
 * Crashlytics' non-fatal event, Braze's in-app message view, Firebase messaging's task, CameraX's surface and
 * camera user checks, a channel's delivery), which call the libraries' private, renamed members, and kinds over
 * classes that no file declares or builds yet. Left out of the build (build/excluded.txt): RunnableDispatcher
 * holds the kinds that the tree starts.
 */
internal fun RunnableDispatcher.runnableDispatcherKind() {
        when (kind) {
            0 -> {
                // Shows the catering item with both alert flags false. Kind 28 does the same for
                // manufacturer items.
                val cateringViewModel = target as CateringDetailsViewModel
                val catering = payload as CateringItem
                cateringViewModel.showItem(
                    catering,
                    showFavoriteAlertType = false,
                    showNotificationAlert = false,
                )
            }

            1 -> {
                val animationHolder = target as AnimationHolder
                val scaleUp = payload as ScaleAnimation
                val imageViewToAnimate = (animationHolder.binding as AvatarBinding).imageView
                imageViewToAnimate.startAnimation(scaleUp)
            }

            2 -> {
                val onLoginComplete = target as CaptureState
                val finishBundle = payload as Bundle

                // The body runs only while CrashShield does not report CaptureState as crashing.
                // Any throwable from logging goes back to CrashShield instead of propagating.
                if (!CrashShield.isCrashing(CaptureState::class.java)) {
                    try {
                        onLoginComplete.eventLogger.logEvent(finishBundle, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, CaptureState::class.java)
                    }
                }
            }

            3 -> {
                val provider = target as DeferredProvider
                val delegate = payload as ContactUsItem
                val result: ProviderHandler?
                check(provider.delegate === DeferredProvider.EMPTY) { "provide() can be called only once." }
                // The handler is read and cleared, and the delegate stored, under the provider's
                // own lock, so only this call takes the registered handler.
                synchronized(provider) {
                    result = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                }
                // The handler is notified outside the lock. The !! requires that a handler was
                // registered before this runs.
                result!!.onProvided(delegate)
            }

            4 -> addToProviderSet()

            5 -> {
                val appId = target as String
                val loginButton = payload as LoginButton
                // Settings are queried on the current thread. Only the tooltip step moves to the
                // UI thread, through kind 6 with the same button.
                val appSettings = ListItemType.querySettings(appId, false)
                loginButton.activity.runOnUiThread(
                    RunnableDispatcher(
                        6,
                        loginButton,
                        appSettings
                    )
                )
            }

            6 -> {
                val loginButton = target as LoginButton
                val appSettings = payload as ZoomSessionConfig?

                if (!CrashShield.isCrashing(loginButton)) {
                    try {
                        // The tooltip text is shown only when settings exist, the tooltip is
                        // enabled and the button is visible (0 is View.VISIBLE). A null config
                        // does nothing.
                        if ((appSettings != null && appSettings.isTooltipEnabled) && loginButton.visibility == 0) {
                            loginButton.h(appSettings.tooltipText)
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(th, loginButton)
                    }
                }
            }

            7 -> {
                val threadFactory = target as PriorityThreadFactory
                val wrapped = payload as Runnable
                // The priority and the optional StrictMode policy are applied to the current
                // thread before the wrapped runnable runs, so it runs under both.
                android.os.Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                wrapped.run()
            }

            8 -> {
                val callable = target as Callable<*>
                val future = (payload as TaskFutureHolder).future as SettableTaskFuture

                try {
                    // The future receives the callable's value, or the exception if call throws.
                    // Only Exception subclasses are caught here.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            9 -> {
                val continuation = target as CancellableContinuation<Unit>
                val dispatcher = payload as TaskDispatcher
                continuation.resumeUndispatched(dispatcher, Unit)
            }

            10 -> {
                val activity = target as ComponentActivity
                val listener = payload as OnBackPressedDispatcher
                activity.lifecycle.a(BackDispatcherObserver(2, listener, activity))
            }

            11 -> removeCameraUser()

            12 -> checkSurfaceTermination()

            13 -> {
                val itemRequest = target as ItemViewModel
                val item = payload as Item
                // Favourite and push state are read from the repositories at run time and passed
                // to showItem, unlike kinds 0 and 28, which pass fixed false flags.
                val favoriteItem = itemRequest.favoritesRepository.isFavorite(item)
                val isPushEnabed = itemRequest.notificationRepository.notificationsEnabled()
                itemRequest.showItem(item, favoriteItem, isPushEnabed)
            }

            14 -> {
                val notificationSettingsViewModel = target as NotificationSettingsViewModel
                val notificationSettingsActivityOld =
                    payload as NotificationSettingsActivityOld

                // Permission is requested only when the user has not opted in to push. Kind 24
                // applies the same rule to NotificationSettingsActivity.
                if (!notificationSettingsViewModel.isPushOptedIn()) {
                    notificationSettingsActivityOld.requestNotificationPermission()
                }
            }

            15 -> {
                val flowDataManager = target as CrashReportController
                val appLaunchId = payload as String

                // Ends the session of that launch id with isError false.
                flowDataManager.finishSession(appLaunchId, isError = false)
            }

            16 -> setUserId()

            17 -> {
                // Records a non-fatal exception for the open session unless an uncaught one is being handled
                val core = target as PromoHost
                val rawError = payload as Throwable
                val map = Collections.emptyMap<String, String>()
                val controller = core.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val exceptionHandler = controller.exceptionHandler
                // The event is written only when there is no exception handler, or the handler is
                // not busy with an uncaught exception. Otherwise the non-fatal is dropped.
                if (exceptionHandler == null || !exceptionHandler.isHandlingException.get()) {
                    // Integer division truncates: 12345 ms becomes 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session there is nowhere to write, so only a warning is logged.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.", null
                        )
                    } else {
                        // The event holds the session id, the time in whole seconds and an empty
                        // string map.
                        val event = CrashEvent(sessionId, timestampSeconds, map)
                        val reportingWorker = controller.reportingWorker
                        val message = "Persisting non-fatal event for session " + sessionId
                        // 2 is Log.VERBOSE. The message is built every time but printed only when
                        // verbose logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // Persists the throwable with the current thread, the type "error" and the
                        // event.
                        reportingWorker.persistEvent(rawError, thread, "error", event, false)
                    }
                }
            }

            18 -> {
                val wrapper = target as DefaultInAppMessageViewWrapper
                val parent = payload as ViewGroup
                `DefaultInAppMessageViewWrapper$open$2`.b(wrapper, parent)
            }

            19 -> {
                val gftFlowDataManager = target as IntentHandler
                val intent = payload as Intent?
                gftFlowDataManager.handle(intent)
            }

            20 -> {
                val messagingTask = target as p_2
                val resultSource = payload as TaskResultSource
                try {
                    // The task's result, or its exception, completes the result source, in the
                    // same way as kind 8.
                    resultSource.setResult(messagingTask.f())
                } catch (e2: Exception) {
                    resultSource.setException(e2)
                }
            }

            22 -> {
                val channel = target as ChannelBase
                val entry = payload as ChannelEntry
                val bl = Unit
                (channel as ChannelImpl).deliver(entry, bl)
            }

            23 -> {
                SparseResponseCompat.dispatch(
                    target as ResponseTarget,
                    payload as LongSparseArray<*>
                )
            }

            24 -> {
                val notificationSettingsViewModel = target as NotificationPreferencesViewModel
                val notificationSettingsActivity = payload as NotificationSettingsActivity
                if (!notificationSettingsViewModel.isPushEnabled()) {
                    notificationSettingsActivity.requestNotificationPermission()
                }
            }

            26 -> {
                val sheetHost = target as SheetHost
                val mapManager = payload as MapAdapter

                // The sheet must already have a behavior; the !! throws if it is null.
                val behavior = sheetHost.bottomSheetBehavior!!
                // peekHeight is -1 when behavior.f is true, otherwise behavior.e. Example: 400
                // with an 80 px search field gives a target padding of 320.
                val peekHeight =
                    if (behavior.f) -1 else behavior.e
                val targetPadding = IntArray(2)
                targetPadding[0] = 0
                val binding = sheetHost.binding
                targetPadding[1] =
                    peekHeight - (binding.searchField as RelativeLayout).height
                val newPadding = targetPadding[1]

                val listPanelParams =
                    (binding.listPanel as ImageView).layoutParams as ConstraintLayout.LayoutParams
                // Animates the list panel from 0 to the sheet's peek height minus the search field
                ValueAnimator.ofInt(*targetPadding).apply {
                    // Each animated value from 0 to the target padding goes to
                    // MapPaddingUpdateListener, together with the list panel's layout params.
                    addUpdateListener(
                        MapPaddingUpdateListener(
                            sheetHost,
                            this,
                            listPanelParams
                        )
                    )
                    duration = 200L
                    start()
                }

                val overlay =
                    binding.overlayView as LocationPickerOverlay
                // The overlay gets the final offset at once, while the list panel is still
                // animating toward it.
                overlay.setOffset(newPadding)
                overlay.setMap(mapManager)
            }

            27 -> {
                val basketBinding = target as BasketBinding
                val transitionAnimation = payload as TranslateAnimation
                basketBinding.bottomNavMnu.startAnimation(transitionAnimation)
            }

            28 -> {
                val manufacturerViewModel = target as ManufacturerBasketViewModel
                val manufacturerItem = payload as ManufacturerItem
                manufacturerViewModel.showItem(
                    manufacturerItem,
                    showFavoriteAlertType = false,
                    showNotificationAlert = false,
                )
            }

            else -> {
                // Fallback for every kind not listed above, such as 21, 25, any kind over 28, or a
                // negative kind. The runnable runs, and onFinished is called even if it throws.
                val dataSetChangeListener = target as ItemChangedCallback
                val publisherController = payload as Runnable
                try {
                    publisherController.run()
                } finally {
                    dataSetChangeListener.onFinished()
                }
            }
        }
}

/** Shortcut for kind 17, which records error as a non-fatal event for core (RunnableDispatcher's other constructor). */
internal fun RunnableDispatcher(core: PromoHost, error: Throwable) = RunnableDispatcher(17, core, error)

/**
 * Adds a provider to the set under the set's lock. While values is null the provider waits in
 * pendingProviders. Once values exists, get() resolves the provider at once and its result is
 * added. Holding the lock keeps an add from interleaving with values being filled in.
 */
private fun RunnableDispatcher.addToProviderSet() {
    val providerSet = target as LazyProviderSet
    val provider = payload as ContactUsItem
    synchronized(providerSet) {
        if (providerSet.values == null) {
            providerSet.pendingProviders.add(provider)
        } else {
            providerSet.values!!.add(provider.get())
        }
    }
}

/**
 * Removes the camera from the registry's active users under registry.lock. When the last user
 * leaves, the release completer is set to null and both release fields are cleared. Example: with
 * users {A, B}, removing A leaves B and nothing is released.
 */
private fun RunnableDispatcher.removeCameraUser() {
    val registry = target as ViewModelLazy
    val camera = payload as E_2
    synchronized(registry.lock) {
        (registry.activeUsers as HashSet<*>).remove(camera)
        if ((registry.activeUsers as HashSet<*>).isEmpty()) {
            (registry.releaseCompleter as FutureCompleter).set(null)
            registry.releaseCompleter = null
            registry.releaseFuture = null
        }
    }
}

/**
 * Calls surface.e.get() and then surface.e with the decremented and current counters. If anything
 * throws, the stack trace string from payload is logged, and an IllegalArgumentException naming
 * the surface, its c and b values is thrown while holding surface.a_3.
 */
private fun RunnableDispatcher.checkSurfaceTermination() {
    val surface = target as DeferrableSurface
    val stacktraceMessage = payload as String

    try {
        surface.e.get()
        surface.e(
            DeferrableSurface.n.decrementAndGet(),
            DeferrableSurface.m.get(),
            "Surface terminated"
        )
    } catch (e: Exception) {
        AppLog.log(
            "DeferrableSurface",
            "Unexpected surface termination for " +
                    surface + "\nStack Trace:\n" + stacktraceMessage
        )
        synchronized(surface.a_3) {
            throw IllegalArgumentException(
                String.format(
                    "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                    surface, surface.c,
                    surface.b
                ), e
            )
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun RunnableDispatcher.setUserId() {
    val core = target as PromoHost
    val userId = payload as String

    val userMetadata = core.controller.userMetadata
    val normalizeString = AboutQuizCallback.sanitize(1024, userId)
    val userIdReference = userMetadata.userIdReference as AtomicMarkableReference<String?>
    synchronized(userIdReference) {
        val currentValue = userIdReference.reference
        // When the value is unchanged, the early return skips both the store and the worker
        // submit.
        if (normalizeString == currentValue) {
            return
        }
        userIdReference.set(normalizeString, true)
    }
    (userMetadata.workers as WorkerPool).worker.submit(j_2(userMetadata, 14))
}
