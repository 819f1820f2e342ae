package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest

/**
 * Sends an order's redemption that could not reach the server when the user swiped, with the time
 * it was redeemed at. A failed call is tried again with WorkManager's back-off; without an order id
 * there is nothing to send.
 */
class RedeemWorker(
    context: Context,
    params: WorkerParameters,
    private val orderRepository: OrderRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val orderId = inputData.getString(KEY_ORDER_ID) ?: return Result.failure()
        val request = RedeemOrderRequest(inputData.getString(KEY_REDEEMED_AT))
        return if (orderRepository.redeemOrder(orderId, request).isSuccess) Result.success() else Result.retry()
    }

    companion object {
        const val KEY_ORDER_ID = "orderId"
        const val KEY_REDEEMED_AT = "redeemedAt"
    }
}
