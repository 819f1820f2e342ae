package app.notifications.settings2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Charities
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The charity partner's notification settings: a save with SMS on keeps the phone number and tells the screen. */
@RunWith(RobolectricTestRunner::class)
class CharityNotificationSettingsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun savingTheSettingsKeepsThemAtTheBackend() {
        val access = Charities.logIn(app, "notify@example.org", "33333333")
        val activity = Robolectric.buildActivity(MainCharityActivity::class.java).setup().get()
        Screens.settle()
        val viewModel = ViewModelProvider(activity)[NotificationSettingsViewModel::class.java]
        val saved = mutableListOf<SettingsSaved>()
        viewModel.viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.eventFlow.collect { saved += it } }
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) {}
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        val phone = mutableStateOf("")
        val error = mutableStateOf(false)
        val save = SavePreferencesAction(viewModel, focus, phone, mutableStateOf("+45"), error,
            mutableStateOf(true), mutableStateOf(true))
        save()
        Screens.settle()
        assertEquals(true to emptyList<SettingsSaved>(), error.value to saved)
        phone.value = "12345678"
        save()
        Screens.settle()
        assertEquals(listOf(SettingsSaved), saved)
        val details = JSONObject(StubBackend.post("api/charity/userdetails/v1", JSONObject(), access).second)
        assertEquals("{\"push_notifications\":true,\"sms_notifications\":true,\"phone_number\":\"+4512345678\",\"emails\":null}",
            details.getJSONObject("notification_settings").toString())
    }
}
