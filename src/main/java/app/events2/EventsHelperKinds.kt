/*
 * Routes app events and implements several listener interfaces. The companion reads the flush
 * behaviour and the stored install referrer, starts a daily job on a one-thread scheduler, adds
 * in-app-purchase parameters to a bundle, and sends each logged event to the event queue and then
 * to the on-device, attribution and PACA processors that their features turn on. The instance side
 * removes location callbacks locally and remotely, parses crash-report settings JSON, trims
 * repeated blocks from stack traces, turns a profile response into the current user profile, and
 * creates the shared token manager on first use. Most reads and writes of AppEventsState and the
 * processors go through CrashShield: a step is skipped while CrashShield reports its class
 * disabled, and any Throwable is passed to CrashShield.handle instead of reaching the caller.
 */
package app.events2

import android.content.SharedPreferences
import android.media.CamcorderProfile
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.util.Log
import androidx.core.widget.NestedScrollView
import animation.KeyframeSource
import appevents.AppEvent
import appevents.AppEventQueue
import appevents.AppEventsState
import appevents.AppIdPair
import appevents.FlushBehavior
import appevents.ParameterData
import appevents.ParameterType
import attribution.AttributionTriggers
import attribution.EventUpload
import basket.BasketCheckoutData
import broadcast.BroadcastManager
import cache.TokenCache
import callbacks.TaggedCallback
import camera.CamcorderProfileSource
import checkout.CheckoutCloseListener
import checkout.CheckoutDialog
import com.android.installreferrer.api.InstallReferrerClient
import com.app.tgtg.model.remote.item.response.BasicItem
import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.tasks.Task
import config.Configuration
import core.AppSettingsStore
import core.ErrorPolicy
import core.Feature
import core.FeatureManager
import core.Logger
import core.TokenRefreshRequest
import crashsettings.CrashSettings
import crashsettings.SettingsParser
import crashshield.CrashShield
import features.ApiFeature
import flags.FeatureFlags
import iap.PurchaseLogging
import jobs.TaggedJob
import keyframes.Keyframe
import listeners.ListenerKey
import location.CallbackHolder
import location.CallbackUpdate
import location.LocationClient
import location.LocationService
import location.LocationUpdate
import location.ParcelWriter
import location.ResultCallback
import location.StatusCallback
import ondevice.OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import paca.PacaManager
import scroll.ScrollViewBinder
import sdk.LoggingBehavior
import sdk.MeRequestCallback
import sdk.ProfileManager
import sdk.Sdk
import sdk.TokenManager
import sdk.UserProfile
import sdk.UserSettings
import settings.SessionSettings
import state.StateSource
import support.ActionCallback
import taskflow.ResultSink
import taskflow.TaskContinuation
import time.Clock
import trimming.StackTraceTrimmer
import app.item.ui2.ConfigHolder
import app.item.ui2.ParameterUtils
import work.TaggedWork
import java.util.HashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * EventsHelper's members that the tree does not call: copies of libraries' own merged classes (the Facebook SDK's
 * app events, access token and install referrer, Google location callbacks, the camera's profiles) over classes
 * that no file declares. Left out of the build (build/excluded.txt): EventsHelper keeps the checkout sheet's
 * builders that the tree calls.
 */
internal open class EventsHelperKinds : CheckoutCloseListener, ActionCallback, SettingsParser, StackTraceTrimmer, TaskContinuation,
    CamcorderProfileSource, KeyframeSource, MeRequestCallback, TokenRefreshRequest, StateSource
        , ScrollViewBinder {

    companion object {

        @JvmField
        var sharedInstance: EventsHelper? = null

        /**
         * Both this instance and fallbackInstance are created eagerly, when the companion is first
         * loaded, and they are two separate objects.
         */
        @JvmField
        val defaultInstance = EventsHelper()

        @JvmField
        val fallbackInstance = EventsHelper()

        /**
         * Reads AppEventsState.flushBehavior while holding the state's lock. It returns null when
         * CrashShield has disabled AppEventsState or the read throws.
         */
        @JvmStatic
        val currentAccessToken: FlushBehavior?
            get() {
                var accessToken: FlushBehavior? = null
                synchronized(AppEventsState.lock()) {
                    if (!CrashShield.isDisabled(AppEventsState::class.java)) {
                        try {
                            accessToken = AppEventsState.flushBehavior
                        } catch (e: Throwable) {
                            CrashShield.handle(e, AppEventsState::class.java)
                        }

                    }
                }

                return accessToken
            }

        /**
         * Starts a connection to the install referrer service only while the preference
         * is_referrer_updated is false or missing. The connection is asynchronous, so the value
         * returned is whatever install_referrer holds at call time, or null when nothing is
         * stored.
         */
        @JvmStatic
        val installReferrer: String?
            get() {
                val referrerClient = SurpriseBagReloader()

                val preferences: SharedPreferences = Sdk.applicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                if (!preferences.getBoolean("is_referrer_updated", false)) {
                    val iStartReferrerResponse = Sdk.applicationContext()
                    val service =
                        InstallReferrerClient.newBuilder(iStartReferrerResponse).build()
                    // The callback receives both the service and referrerClient, so it can act on
                    // the connection's result.
                    val callback = TaggedCallback(21, service, referrerClient)

                    try {
                        service.startConnection(callback)
                    } catch (e: Exception) {
                    }
                }

                return Sdk.applicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getString("install_referrer", null)
            }

        /**
         * Creates the executor at most once, under the state lock. Any later call returns at the
         * early return without scheduling the task a second time.
         */
        @JvmStatic
        fun scheduleDailyTask() {
            synchronized(AppEventsState.lock()) {
                if (AppEventsState.currentExecutor() != null) {
                    return
                }
                val scheduledThreadPoolExecutor = ScheduledThreadPoolExecutor(1)
                // If CrashShield has disabled AppEventsState, no executor is stored. The check
                // after the lock then finds null and throws IllegalStateException.
                if (!CrashShield.isDisabled(AppEventsState::class.java)) {
                    try {
                        AppEventsState.executor = scheduledThreadPoolExecutor
                    } catch (e: Throwable) {
                        CrashShield.handle(e, AppEventsState::class.java)
                    }

                }
            }

            val task = TaggedJob(18)
            val executor = AppEventsState.currentExecutor()
            if (executor == null) {
                throw IllegalStateException("Required value was null.")
            } else {
                // The task runs at once (delay 0) and then every 86400 seconds, which is every 24
                // hours.
                executor.scheduleAtFixedRate(task, 0L, 86400L, TimeUnit.SECONDS)
            }
        }

        /**
         * Each ParameterUtils.addParameter call returns a new pair of bundle and ParameterData.
         * Each call takes the previous result as its input, so every added parameter builds on the
         * ones before it. The flag parameters hold "1" or "0".
         */
        @JvmStatic
        fun augmentPurchaseParameters(
            parameters: Bundle?,
            loggingManager: ParameterData?,
            shouldLogAsAutoPay: Boolean
        ): Pair<Bundle?, ParameterData?> {
            val parameterName = "is_implicit_purchase_logging_enabled"
            val enabled = PurchaseLogging.isEnabled()
            val enabledFlag = if (enabled) "1" else "0"
            var pairParameters =
                ParameterUtils.addParameter(ParameterType.IAPParameters, parameterName, enabledFlag, parameters, loggingManager)
            val supplyFrameworkName = "fb_iap_product_id"
            val iapProductId =
                ParameterUtils.getParameter(ParameterType.IAPParameters, supplyFrameworkName, parameters, loggingManager) as? String
            // The content-id fields are added only when all three hold: the purchase is not logged
            // as auto-pay, the incoming bundle has no fb_content_id, and fb_iap_product_id was
            // found. For example, with auto-pay false and a bundle holding fb_iap_product_id
            // "sku1" and no fb_content_id, the result gains fb_content_id "sku1" and
            // android_dynamic_ads_content_id "client_manual".
            if (!shouldLogAsAutoPay && (parameters == null || parameters.getString("fb_content_id") == null) && iapProductId != null) {
                var contentIdName = "fb_content_id"
                val contentIdParameters = ParameterUtils.addParameter(
                    ParameterType.IAPParameters,
                    contentIdName,
                    iapProductId,
                    pairParameters.first,
                    pairParameters.second
                )
                contentIdName = "android_dynamic_ads_content_id"
                val contentIdValue = "client_manual"
                pairParameters = ParameterUtils.addParameter(
                    ParameterType.IAPParameters,
                    contentIdName,
                    contentIdValue,
                    contentIdParameters.first,
                    contentIdParameters.second
                )
            }

            // Added on every path, after the content-id fields when those were added.
            pairParameters = ParameterUtils.addParameter(
                ParameterType.IAPParameters,
                "is_autolog_app_events_enabled",
                if (UserSettings.isAutoLogAppEventsEnabled()) "1" else "0",
                pairParameters.first,
                pairParameters.second
            )
            return Pair(pairParameters.first, pairParameters.second)
        }

        /**
         * Handles each event in a fixed order. The event is queued first, then sent to on-device
         * processing, attribution triggers and PACA when each one's feature is on, and last it
         * goes through the activate-app check. A failure in one guarded step is handled by
         * CrashShield and does not stop the steps after it.
         */
        @JvmStatic
        fun processAppEvent(
            event: AppEvent,
            appEventCollection: AppIdPair
        ) {
            val eventName = event.name
            val isImplicit = event.isImplicit

            if (!CrashShield.isDisabled(AppEventQueue::class.java)) {
                try {
                    // The queue's single-thread executor runs these jobs one at a time, in the
                    // order they were submitted.
                    AppEventQueue.singleThreadExecutor.execute(TaggedWork(15, appEventCollection, event))
                } catch (e: Throwable) {
                    CrashShield.handle(e, AppEventQueue::class.java)
                }
            }

            // Both the feature flag and OnDeviceProcessing.isEnabled() must be true before
            // anything is uploaded.
            if (FeatureManager.isEnabled(Feature.OnDevicePostInstallEventProcessing) &&
                OnDeviceProcessing.isEnabled()
            ) {
                val applicationId = appEventCollection.applicationId
                if (!CrashShield.isDisabled(OnDeviceProcessing::class.java)) {
                    try {
                        val processing = OnDeviceProcessing
                        if (!CrashShield.isDisabled(processing)) {
                            // implicit events are only sent when they are in the allowed set
                            val shouldSend = if (isImplicit) {
                                try {
                                    // If the allowed-set lookup throws, the event counts as not
                                    // allowed and is not sent.
                                    OnDeviceProcessing.allowedEvents.contains(eventName)
                                } catch (e: Throwable) {
                                    CrashShield.handle(e, processing)
                                    false
                                }
                            } else {
                                true
                            }

                            if (shouldSend) {
                                Sdk.executor().execute(EventUpload(applicationId, event, 1))
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handle(e, OnDeviceProcessing::class.java)
                    }
                }
            }

            if (FeatureManager.isEnabled(Feature.GPSARATriggers)) {
                AttributionTriggers.processEvent(appEventCollection.applicationId, event)
            }

            if (FeatureManager.isEnabled(Feature.GPSPACAProcessing)) {
                val aca = PacaManager
                val anonymousAppId = appEventCollection.applicationId
                if (!CrashShield.isDisabled(aca)) {
                    try {
                        // PACA is set up on the first event that reaches it while the feature is
                        // on, and not again after that.
                        if (!PacaManager.isInitialized) {
                            PacaManager.initialize()
                        }

                        if (PacaManager.isEnabled) {
                            var pacaEventName: String? = null

                            try {
                                val json: JSONObject? = event.json
                                if (json != null) {
                                    // getString throws JSONException when the key is missing. That
                                    // exception is caught below and logged, and processEvent still
                                    // runs with a null name, as it does when the event has no
                                    // JSON.
                                    pacaEventName = json.getString("_eventName")
                                }
                            } catch (e: JSONException) {
                                Log.w(
                                    PacaManager.TAG,
                                    "Failed to get event name from event."
                                )
                            }

                            aca.processEvent(anonymousAppId, pacaEventName)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handle(e, aca)
                    }
                }
            }

            // Only explicit events take part in the activate-app check.
            if (!isImplicit) {
                var isActivateAppEventBefore = false
                if (!CrashShield.isDisabled(AppEventsState::class.java)) {
                    try {
                        // If this read fails, the flag stays false and the check below runs as if
                        // activate-app had never been requested.
                        isActivateAppEventBefore = AppEventsState.isActivateAppEventRequested
                    } catch (e: Throwable) {
                        CrashShield.handle(e, AppEventsState::class.java)
                    }
                }

                // Until an explicit fb_mobile_activate_app event has been seen, every other
                // explicit event logs the warning. Once that event sets the flag, the warning
                // stops.
                if (!isActivateAppEventBefore) {
                    if (eventName == "fb_mobile_activate_app") {
                        if (!CrashShield.isDisabled(AppEventsState::class.java)) {
                            try {
                                AppEventsState.isActivateAppEventRequested = true
                            } catch (e: Throwable) {
                                CrashShield.handle(e, AppEventsState::class.java)
                            }
                        }
                    } else {
                        Logger.log(LoggingBehavior.APP_EVENTS, "AppEvents", "Warning: Please call AppEventsLogger.activateApp(...)from the long-lived activity's onResume() methodbefore logging other app events.")
                    }
                }
            }
        }

    }

    // Works under the lock on client.callbacks. If no holder is registered for the key, the result
    // is set to false. Otherwise the holder's listener and key are cleared before any remote step.
    // When removeRemotely is false, the result is set to true at once. When it is true, the result
    // is passed into callback objects that carry it to the remote call, and this method does not
    // set it. The remote calls may throw DeadObjectException, which @Throws declares for Java
    // callers.
    @Throws(DeadObjectException::class)
    fun removeLocationCallback(client: LocationClient, key: ListenerKey, removeRemotely: Boolean, result: ResultSink) {
        synchronized(client.callbacks) {
            val holder = client.callbacks.remove(key) as CallbackHolder?
            if (holder != null) {
                val handle = holder.listenerHolder.handle()
                var feature: ApiFeature? = null
                handle.listener = null
                handle.key = null
                if (removeRemotely) {
                    val features = client.availableFeatures()
                    if (features != null) {
                        // Takes the first feature named location_updates_with_callback. It is null
                        // when the client lists none with that name.
                        for (i in features.indices) {
                            val candidate = features[i]
                            if ("location_updates_with_callback" == candidate.name) {
                                feature = candidate
                                break
                            }
                        }
                        // A feature at version 1 or later uses the tagged update with a status
                        // callback, and the method returns right after sending it. In every other
                        // case, including when the client lists no features, the older update with
                        // a ResultCallback is sent.
                        if (feature != null && feature.version() >= 1L) {
                            val service: y_2 = client.service() as LocationService
                            val identityHashCode = System.identityHashCode(holder)
                            // The added 18 is the length of "ILocationCallback@", so the builder
                            // fits the tag exactly. For example, an identity hash of 12345 gives a
                            // capacity of 23 and the tag "ILocationCallback@12345".
                            val capacity = identityHashCode.toString().length + 18
                            val tag = StringBuilder(capacity).append("ILocationCallback@").append(identityHashCode)
                                .toString()
                            val update = CallbackUpdate(2, null, holder, null, tag)
                            val statusCallback = StatusCallback(true, result)
                            val parcel = service.V()
                            ParcelWriter.write(parcel, update)
                            parcel.writeStrongBinder(statusCallback)
                            service.W(parcel, 89)
                            return
                        }
                    }
                    val service: y_2 = client.service() as LocationService
                    val resultCallback = ResultCallback(result)
                    val update = LocationUpdate(2, null, null, holder, null, resultCallback, null)
                    val parcel = service.V()
                    ParcelWriter.write(parcel, update)
                    service.W(parcel, 59)
                } else {
                    result.setResult(true)
                }
                return
            }
            result.setResult(false)
        }
    }

    // Synchronized on this instance. It uses the stored settings for the current application id,
    // and returns ErrorPolicy.defaultPolicy() while none are stored.
    @Synchronized
    fun errorPolicy(): ErrorPolicy {
        val settings = AppSettingsStore.getSettings(Sdk.applicationId())
        if (settings == null) {
            return ErrorPolicy.defaultPolicy()
        }
        return settings.errorPolicy
    }

    override fun startProgress(): Float {
        return 0.0f
    }

    override fun endProgress(): Float {
        return 1.0f
    }

    // Collapses recursion-like repeats. Each element's last index is remembered. When an element
    // comes back at distance d from its last index, and the d elements starting there match the d
    // elements before it, that block is a repeat. A run keeps the first block plus at most 9
    // repeated copies, so at most 10 blocks in all. For example, AB repeated 12 times (24
    // elements) trims to 20 elements.
    override fun trim(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement> {
        val numberOfDuplicatesAllowed = 10
        // A map of stack trace element to its most recent appearance, defined as its index in the stack trace.
        val elementToLastPosition: MutableMap<StackTraceElement, Int> = HashMap()

        val dedupedStackTrace: Array<StackTraceElement?> = arrayOfNulls(stackTraceElements.size)

        var numUniqueStackTraceElements = 0

        var numSequentialDuplicatesOfElement = 1

        var i = 0

        while (i < stackTraceElements.size) {
            val stackTraceElement = stackTraceElements[i]
            val lastAppearance = elementToLastPosition[stackTraceElement]
            var lastHandledIndex = i
            var foundDuplicate = false
            if (lastAppearance != null) {
                val distanceApart = i - lastAppearance

                // The bound keeps i + checkIndex inside the array, because the largest index read
                // is i + d - 1.
                if (i + distanceApart <= stackTraceElements.size) {
                    var checkIndex = 0
                    // Check if we have a duplicated "block". The duplicate must be the same "width",
                    // from lastAppearance to i and from i to i + distanceApart. The entire sequence of duplicates
                    // must be "in order" and also cannot be an empty block (i.e. 0 width).
                    while (checkIndex < distanceApart) {
                        if (stackTraceElements[lastAppearance + checkIndex] != stackTraceElements[i + checkIndex]) {
                            foundDuplicate = false
                            break
                        }
                        foundDuplicate = true
                        checkIndex++
                    }
                    if (foundDuplicate) {
                        val distanceFromNow: Int = i - lastAppearance
                        // The counter starts at 1 for the first block, so copies are made at
                        // counts 1 to 9. Once it reaches 10, further repeats are skipped and not
                        // copied.
                        if (numSequentialDuplicatesOfElement < numberOfDuplicatesAllowed) {
                            // only copy over duplicates a certain number of times
                            System.arraycopy(
                                stackTraceElements,
                                i,
                                dedupedStackTrace,
                                numUniqueStackTraceElements,
                                distanceFromNow
                            )
                            numUniqueStackTraceElements += distanceFromNow
                            numSequentialDuplicatesOfElement++
                        }
                        // Jumps past the whole repeated block, whether or not it was copied, so
                        // the rest of the block is never checked one element at a time.
                        lastHandledIndex = i + distanceFromNow - 1
                    }
                }
            }
            if (!foundDuplicate) {
                // Any element that is not part of a repeated block ends the run, so the next
                // repeat starts counting from 1 again.
                numSequentialDuplicatesOfElement = 1
                dedupedStackTrace[numUniqueStackTraceElements++] = stackTraceElements[i]
            }
            // Only the element at the start of each step is recorded here. Elements inside a
            // skipped block keep their older positions.
            elementToLastPosition[stackTraceElement] = i
            i = lastHandledIndex + 1
        }

        val result = Array(numUniqueStackTraceElements) {
            dedupedStackTrace[it]
        }

        @Suppress("UNCHECKED_CAST")
        return if (numUniqueStackTraceElements < stackTraceElements.size) {
            result as Array<StackTraceElement>
        } else {
            stackTraceElements
        }
    }

    override fun then(task: Task<*>?): Any? {
        return null
    }

    override fun hasProfile(facing: Int, profile: Int): Boolean {
        return CamcorderProfile.hasProfile(facing, profile)
    }

    override fun bind(view: NestedScrollView?) {
    }

    override fun get(facing: Int, profile: Int): CamcorderProfile {
        return CamcorderProfile.get(facing, profile)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun currentKeyframe(): Keyframe {
        throw IllegalStateException("not implemented")
    }

    override fun isCachedAt(romSize: Float): Boolean {
        return false
    }

    override fun hasValueChangedAt(romSize: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun grantType(): String {
        return "ig_refresh_token"
    }

    override fun graphPath(): String {
        return "refresh_access_token"
    }

    // settingsJSON must not be null, and it must hold a features object, because getJSONObject
    // throws JSONException when that key is missing. The defaults are a cache of 3600 seconds,
    // 10.0 uploads per minute, a backoff base of 1.2, a step of 60 seconds, 8 custom exception
    // events, reports collected, and ANRs and build ids not collected.
    override fun parse(appContext: Clock?, settingsJSON: JSONObject?): CrashSettings {
        val settingsVersion = settingsJSON!!.optInt("settings_version", 0)
        val cacheDuration = settingsJSON.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = settingsJSON.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = settingsJSON.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = settingsJSON.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionData = if (settingsJSON.has("session")) {
            val sessionJson = settingsJSON.getJSONObject("session")
            val maxCustomExceptionEvents = sessionJson.optInt("max_custom_exception_events", 8)
            SessionSettings(maxCustomExceptionEvents)
        } else {
            // With no session object, the default of 8 custom exception events is used.
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        }
        val featuresJSON = settingsJSON.getJSONObject("features")
        val collectReportsEnabled = featuresJSON.optBoolean("collect_reports", true)
        val collectANREnabled = featuresJSON.optBoolean("collect_anrs", false)
        val collectBuildIDEnabled = featuresJSON.optBoolean("collect_build_ids", false)
        val featureFlagData = FeatureFlags(collectReportsEnabled, collectANREnabled, collectBuildIDEnabled)
        // An explicit expires_at is used as given. Otherwise the expiry is the current time plus
        // the cache duration in milliseconds: with the 3600-second default, that is 3,600,000 ms
        // from now. The 1000L keeps the multiplication in Long.
        val expiresAt = if (settingsJSON.has("expires_at")) {
            settingsJSON.optLong("expires_at")
        } else {
            cacheDuration * 1000L + System.currentTimeMillis()
        }
        return CrashSettings(
            expiresAt,
            sessionData,
            featureFlagData,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun onClose() {
    }

    // Returns early with a warning when data is null, and then no profile is set.
    override fun onSuccess(data: JSONObject?) {
        val userID = data?.optString("id")
        if (data == null || userID == null) {
            Log.w("D", "No user ID returned on Me request")
            return
        }
        // The link and profile_picture values become Uris, and a missing picture stays null
        // because of the null fallback.
        val userName = data.optString("link")
        val userPictureURI = data.optString("profile_picture", null)
        val userProfile = UserProfile(
            userID,
            data.optString("first_name"),
            data.optString("middle_name"),
            data.optString("last_name"),
            data.optString("name"),
            userName?.let { Uri.parse(it) },
            userPictureURI?.let { Uri.parse(it) }
        )
        ProfileManager.getInstance().setCurrentProfile(userProfile, true)
    }

    override fun onFailure(error: FacebookException?) {
        Log.e("D", "Got unexpected exception: $error")
    }


    // The first check reads the shared instance without locking. The second check, under this
    // object's lock, stops two threads that both saw null from each creating a manager. The one
    // that gets the lock first creates the manager and stores it, and the other then finds it.
    fun tokenManager(): TokenManager {
        val e: TokenManager? = TokenManager.instance
        return if (e == null) {
            synchronized(this) {
                var created: TokenManager? = TokenManager.instance
                if (created == null) {
                    val context = Sdk.applicationContext()
                    val b: BroadcastManager = BroadcastManager.getInstance(context)
                    created = TokenManager(b, TokenCache())
                    TokenManager.instance = created
                }
                created
            }
        } else {
            e
        }
    }

    fun createConfigHolder(configuration: Configuration): ConfigHolder {
        return ConfigHolder(configuration)
    }

    fun interpolation(fraction: Float): Float {
        return 1.0f
    }
}
