package com.app.tgtg.tasks

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.testing.Orders
import com.app.tgtg.App
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A collection that couldn't reach the backend when the user swiped is sent later by RedeemWorker, as
 * SurpriseBagOrderViewModel hands it to WorkManager (the order id and the time of the swipe).
 */
@RunWith(RobolectricTestRunner::class)
class RedeemWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun freshWorkManager() {
        // WorkManager keeps its instance in statics, past the App of an earlier test in this JVM.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    private fun run(vararg input: Pair<String, String>): WorkInfo.State {
        val request = OneTimeWorkRequestBuilder<RedeemWorker>().setInputData(workDataOf(*input)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished || state == WorkInfo.State.ENQUEUED && workManager.getWorkInfoById(request.id).get()!!.runAttemptCount > 0) return state
            Thread.sleep(200)
        }
        return workManager.getWorkInfoById(request.id).get()!!.state
    }

    @Test
    fun theWorkerCollectsTheOrderAtTheTimeOfTheSwipe() {
        val token = Orders.logIn("redeem")
        val orderId = Orders.order(token, "3001").getString("order_id")
        val swipedAt = java.time.Instant.now().minusSeconds(60).toString()

        assertEquals(WorkInfo.State.SUCCEEDED, run(RedeemWorker.KEY_ORDER_ID to orderId, RedeemWorker.KEY_REDEEMED_AT to swipedAt))

        val order = Orders.fetch(token, orderId)
        assertEquals("REDEEMED", order.getString("state"))
        assertEquals(swipedAt, order.getString("redeemed_at_utc"))
    }

    @Test
    fun withoutAnOrderIdTheWorkFailsAndARefusedCallIsTriedAgain() {
        Orders.logIn("redeem")
        assertEquals(WorkInfo.State.FAILED, run(RedeemWorker.KEY_REDEEMED_AT to "2026-12-16T08:00:00Z"))
        // The backend answers 404 for an order it doesn't know: the worker retries.
        assertEquals(WorkInfo.State.ENQUEUED, run(RedeemWorker.KEY_ORDER_ID to "no-such-order"))
    }
}
