/*
 * Builds a ConsentPresenter through ActivityModule, starts its event loop and a collector of
 * SetResultEvents on an unconfined scope, then opens the dialog with an app-start event. After
 * checking the state, it accepts everything and navigates. It then reads back the tracking
 * settings, the events that the stub backend received and the answer sent to the host.
 */
package app.consent

import analytics.screens.TrackingScreen
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TrackingSettingsManager
import app.di.ActivityModule
import app.di.SingletonProviders
import app.network.StubBackend
import com.app.tgtg.App
import events.EventStateHolder
import events.SetResultEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cookie consent: the dialog's opening shows the stored choice, "accept all" keeps tracking allowed as
 * the user's answer, registers it with the backend and answers the host that the user agreed.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentPresenterTest {
    @Test
    fun acceptingAllKeepsTheAnswerRegistersItAndAnswersTheHost() {
        StubBackend.start()
        val app = ApplicationProvider.getApplicationContext<App>().component
        val presenter = ActivityModule(app, SingletonProviders(app), SavedStateHandle()).cachedProvider31.get() as ConsentPresenter
        val settings = app.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        val answers = mutableListOf<SetResultEvent>()
        // Unconfined starts each launch on this thread until its first suspension, so both
        // collectors are listening before the event is emitted.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { presenter.observeEvents() }
        scope.launch { (app.eventStateHolderProvider.get() as EventStateHolder).events.collect { if (it is SetResultEvent) answers += it } }

        // An app-start event for a logged-out user opens the dialog; the state it produces is the
        // stored choice.
        runBlocking { presenter.events.emit(ConsentEvent(isFromAppStart = true, isLoggedIn = false, isFromDeepLink = false)) }
        val content = presenter.state.value as MainContentState
        assertFalse(content.allowMarketing)
        assertTrue(content.isFromAppStart)
        // Nothing is saved yet, so the true value checked later can only come from
        // acceptAllConsent.
        assertFalse(runBlocking { settings.isTrackingSettingsSaved() })

        runBlocking { presenter.acceptAllConsent(content, TrackingScreen.EVERYTHING) }
        presenter.router.navigateAfterAccept()
        // Stops both collectors, which would otherwise never finish; the answer has already been
        // collected by now.
        scope.cancel()

        assertTrue(runBlocking { settings.isTrackingSettingsSaved() })
        assertTrue(settings.isTrackingAllowed())
        // Reads the events the stub backend has received; the presenter's screen UUID among them
        // shows that the choice was registered.
        val sent = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build()).execute().use { it.body!!.string() }
        assertTrue(sent.contains(presenter.trackingScreenUUID))
        // single() also fails if the host got no answer or more than one.
        assertEquals(true, answers.single().result.getBoolean("accepted"))
    }
}
