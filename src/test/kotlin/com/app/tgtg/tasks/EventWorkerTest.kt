package com.app.tgtg.tasks

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.discover.EventRepository
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.model.remote.ItemId
import discover.rows.BucketType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.Impression

/** Job 9: a queued impression reaches the backend through WorkManager, whose worker App's graph builds. */
@RunWith(RobolectricTestRunner::class)
class EventWorkerTest {
    private fun sentEvents(): String = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build())
        .execute().use { it.body!!.string() }

    @Test
    fun queuedImpressionIsSent() {
        StubBackend.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        // WorkManager keeps its instance in statics, past the App of an earlier test in this JVM: this test's App
        // starts its own, as the process does.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        val itemId = "event-worker-" + System.nanoTime()
        (app.component.eventRepositoryProvider.get() as EventRepository).trackImpression(
            Impression("e1", "2026-12-16T08:00:00Z", "UTC", ItemId(itemId), BucketType.CLASSIC, 3, null, 0, 1,
                null, null, null, "Android", "25.11.0", "Store")
        )
        val deadline = System.currentTimeMillis() + 20_000
        while (itemId !in sentEvents() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue(itemId in sentEvents())
    }
}
