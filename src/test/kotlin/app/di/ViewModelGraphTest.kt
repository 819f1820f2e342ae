package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.app.tgtg.App
import notifications.NotificationSettingsViewModel
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A view model's component finds the view model's provider by its class and builds it from the graph. */
@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {
    @Test
    fun theViewModelComponentBuildsAViewModelByItsClassWithItsScopedTracker() {
        val app = ApplicationProvider.getApplicationContext<App>().component
        val handle = SavedStateHandle()
        val module = ActivityModule(app, SingletonProviders(app), handle)

        val viewModel = module.hiltViewModelMap[NotificationSettingsViewModel::class.java]!!.get() as NotificationSettingsViewModel
        assertSame(handle, viewModel.savedStateHandle)
        assertSame(app.eventTrackingManagerProvider.get(), viewModel.tracker.analytics)
        // The tracker is scoped to the view model's component: one per component.
        val again = module.hiltViewModelMap[NotificationSettingsViewModel::class.java]!!.get() as NotificationSettingsViewModel
        assertSame(viewModel.tracker, again.tracker)
        val other = ActivityModule(app, SingletonProviders(app), SavedStateHandle())
        assertNotSame(viewModel.tracker, (other.hiltViewModelMap[NotificationSettingsViewModel::class.java]!!.get() as NotificationSettingsViewModel).tracker)
    }
}
