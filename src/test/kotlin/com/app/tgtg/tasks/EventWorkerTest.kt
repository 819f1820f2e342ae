package com.app.tgtg.tasks

import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.discover.EventRepository
import app.network.StubBackend
import com.app.tgtg.App
import com.app.tgtg.model.remote.ItemId
import discover.rows.BucketType
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.Impression

/** Job 9: the worker that App's WorkManager configuration builds sends the queued impressions to the backend. */
@RunWith(RobolectricTestRunner::class)
class EventWorkerTest {
    private fun sentEvents(): String = OkHttpClient().newCall(Request.Builder().url(StubBackend.URL + "stub/events").build())
        .execute().use { it.body!!.string() }

    @Test
    fun queuedImpressionIsSent() = runBlocking {
        StubBackend.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        val itemId = "event-worker-" + System.nanoTime()
        (app.component.eventRepositoryProvider.get() as EventRepository).trackImpression(
            Impression("e1", "2026-12-16T08:00:00Z", "UTC", ItemId(itemId), BucketType.CLASSIC, 3, null, 0, 1,
                null, null, null, "Android", "25.11.0", "Store")
        )
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        val worker = factory.createWorkerWithDefaultFallback(app, EventWorker::class.java.name, params) as EventWorker
        // The impression is queued in the background; the worker sends what is queued when it runs.
        val deadline = System.currentTimeMillis() + 10_000
        while (itemId !in sentEvents() && System.currentTimeMillis() < deadline) {
            assertEquals(ListenableWorker.Result.success(), worker.doWork())
            Thread.sleep(100)
        }
        assertTrue(itemId in sentEvents())
    }
}
