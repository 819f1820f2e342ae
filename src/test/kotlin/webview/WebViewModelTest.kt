/*
 * Robolectric tests build the web view model from a saved state handle holding a URL, title and
 * zoom flag, drive its deep link listener as a web view would, and read its state and events after
 * running the main looper. An error shows while the page is asked for or loading; once loaded, the
 * page stays, and a link out posts an event without touching the state.
 */
package webview

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ActivityModule
import app.di.SingletonProviders
import com.app.tgtg.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view screen's page goes from asked-for through loading to loaded, as its web view reports. */
@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {
    private fun viewModel(): WebViewModel {
        val app = ApplicationProvider.getApplicationContext<App>().component
        // URL and ALLOW_ZOOM come back in the first PageUpdate and LoadEvent checked below.
        val handle = SavedStateHandle(mapOf("URL" to "https://example.org/terms", "TITLE" to 0, "ALLOW_ZOOM" to true))
        return ActivityModule(app, SingletonProviders(app), handle).hiltViewModelMap[WebViewModel::class.java]!!.get() as WebViewModel
    }

    /**
     * Listener calls take effect only once the work they post to the main looper has run, so each
     * step is followed by idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePageLoadsAndAnErrorAfterItHasLoadedLeavesItShown() {
        val viewModel = viewModel()
        idle()
        val asked = viewModel.state.value as PageUpdate
        assertEquals("https://example.org/terms", asked.url)
        assertEquals(false, asked.isPageFinished)
        assertEquals(true, (viewModel.events.value as LoadEvent).allowZoom)

        viewModel.deepLinkListener.onPageStarted()
        idle()
        // Loading keeps the update it started from, here the asked-for page with isPageFinished
        // false.
        assertEquals(asked, (viewModel.state.value as LoadingState).lastUpdate)

        viewModel.deepLinkListener.onPageFinished()
        idle()
        val loaded = viewModel.state.value as PageUpdate
        assertTrue(loaded.isPageFinished)

        viewModel.deepLinkListener.onError(RuntimeException("offline"))
        idle()
        // The loaded PageUpdate stays, equal to the one before the error.
        assertEquals(loaded, viewModel.state.value)
    }

    @Test
    fun anErrorWhileThePageLoadsShowsTheError() {
        val viewModel = viewModel()
        idle()
        viewModel.deepLinkListener.onPageStarted()
        idle()
        viewModel.deepLinkListener.onError(RuntimeException("offline"))
        idle()
        assertEquals("offline", (viewModel.state.value as ErrorState).throwable.message)
    }

    @Test
    fun anErrorWhilePageIsAskedForShowsTheErrorAndALinkOutKeepsTheState() {
        val viewModel = viewModel()
        idle()
        viewModel.deepLinkListener.onError(RuntimeException("offline"))
        idle()
        assertEquals("offline", (viewModel.state.value as ErrorState).throwable.message)

        // The link out arrives as an event; the error state is left as it was.
        viewModel.deepLinkListener.openExternalLink(Uri.parse("https://elsewhere.example.com/"))
        idle()
        assertEquals(Uri.parse("https://elsewhere.example.com/"), (viewModel.events.value as OpenExternalUrlEvent).uri)
        assertTrue(viewModel.state.value is ErrorState)
    }
}
