package com.app.tgtg.tasks

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.di.DetailsDataMule
import app.di.Navigator
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.ItemId
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An item page queues the impression of what it shows, which reaches the backend through WorkManager. */
@RunWith(RobolectricTestRunner::class)
class EventWorkerTest {
    private fun sentEvents(): JSONArray = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build())
        .execute().use { JSONArray(it.body!!.string()) }

    /** Whether the backend got an impression of item [itemId] from user [userId]. */
    private fun sent(userId: String, itemId: String): Boolean = sentEvents().let { events ->
        (0 until events.length()).map { events.getJSONObject(it) }.any { it.optString("user_id") == userId && itemId in it.toString() }
    }

    @Test
    fun anItemPageQueuesItsImpressionWhichIsSent() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // WorkManager keeps its instance in statics, past the App of an earlier test in this JVM: this test's App
        // starts its own, as the process does.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        Screens.logIn(app, "events-${System.nanoTime()}@example.com")
        val userId = (app.component.userRepositoryProvider.get() as UserRepository).getUserId()!!
        // The catering offer's page, as a list opens it.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(CateringItemDetailsActivity::class.java, ItemId("4001"), DetailsDataMule(list))
        Robolectric.buildActivity(CateringItemDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        val deadline = System.currentTimeMillis() + 20_000
        while (!sent(userId, "4001") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue(sentEvents().toString(), sent(userId, "4001"))
    }
}
