/*
 * Drives the consent screen: observeEvents turns incoming events into the state flow, and the two
 * accept methods store the user's choice and report it. Both accept methods run the same steps.
 * They make the tracking-settings calls, register consent with the user repository only when the
 * screen opened at app start, then run saveConsent and track an opt-in event. saveConsent
 * refreshes tracking, identifies the user only when logged in, and persists the manager's current
 * settings. state stays NoAction until a ConsentEvent arrives.
 */
package app.consent

import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import app.checkout.TrackingSettingsUpdater
import app.coroutine.lambda.TrackingSettingsManager
import app.coroutine.lambda.TrackingSettingsReader
import app.discover.UserRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

class ConsentPresenter(
    private val userRepository: UserRepository,
    private val eventTrackingManager: EventTrackingManager,
    private val trackingSettingsManager: TrackingSettingsManager,
    val router: ConsentRouter,
    val trackingScreenUUID: String,
    private val deviceCountry: String,
) {
    /**
     * Starts as NoAction; only observeEvents replaces it, with a MainContentState built from each
     * ConsentEvent.
     */
    val state = MutableStateFlow<ConsentState>(NoAction)
    /**
     * No replay or buffer: emit suspends until every active collector such as observeEvents takes
     * the event, and an event emitted with no collector is lost.
     */
    val events = MutableSharedFlow<Event>()

    /**
     * Turns the screen's events into its state: the screen's opening shows the main content, with the
     * stored marketing choice and the user's privacy page.
     */
    suspend fun observeEvents() {
        // Collecting a shared flow never completes normally, so this call suspends until its
        // coroutine is cancelled.
        events.collect { event ->
            when (event) {
                is ConsentEvent -> state.value = MainContentState(trackingSettingsManager.isTrackingAllowed(),
                    event.isFromAppStart, event.isLoggedIn, event.isFromDeepLink, userRepository.currentUser().privacyUrl.orEmpty())
            }
        }
    }

    suspend fun acceptConsent(content: MainContentState, trackingScreen: TrackingScreen) {
        runBlocking(block = TrackingSettingsReader(trackingSettingsManager, null, 2))
        trackingSettingsManager.setTrackingAllowed(false)
        // Registration happens only on the app-start path; from anywhere else the choice is just
        // saved and tracked.
        if (content.isFromAppStart) {
            userRepository.registerConsent(
                trackingScreenUUID,
                deviceCountry,
                content.isLoggedIn,
                content.isFromDeepLink
            )
        }
        // Runs after the settings calls above, so the settings persisted are the ones current once
        // those calls finish.
        saveConsent(content)
        eventTrackingManager.trackEvent(
            TrackingEvent.ACTION_TRACKING_OPTIN,
            TrackingKey.OPT_IN,
            trackingScreen.value
        )
    }

    /**
     * Same steps as acceptConsent, except the settings change runs through TrackingSettingsUpdater
     * inside runBlocking instead of a direct setTrackingAllowed call; both track the same OPT_IN
     * event.
     */
    suspend fun acceptAllConsent(
        content: MainContentState,
        trackingScreen: TrackingScreen,
    ) {
        runBlocking(block = TrackingSettingsReader(trackingSettingsManager, null, 2))
        runBlocking(block = TrackingSettingsUpdater(trackingSettingsManager, false, null, 1))

        if (content.isFromAppStart) {
            userRepository.registerConsent(
                trackingScreenUUID,
                deviceCountry,
                content.isLoggedIn,
                content.isFromDeepLink
            )
        }
        saveConsent(content)
        eventTrackingManager.trackEvent(
            TrackingEvent.ACTION_TRACKING_OPTIN,
            TrackingKey.OPT_IN,
            trackingScreen.value
        )
    }

    /**
     * Shared tail of both accept methods: it refreshes tracking state first. Next, it identifies
     * the user with id and attributes, which is skipped when isLoggedIn is false. Last, it stores
     * the manager's current settings.
     */
    private suspend fun saveConsent(content: MainContentState) {
        eventTrackingManager.refreshTrackingState()
        if (content.isLoggedIn) {
            eventTrackingManager.identifyUser(userRepository.userId(), userRepository.userAttributes())
        }
        userRepository.saveTrackingSettings(trackingSettingsManager.currentSettings())
    }
}
