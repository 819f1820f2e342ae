package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.discover.EventRepository

/**
 * Uploads the tracking events that EventRepository has queued. A failed upload keeps the queue
 * and is tried again with WorkManager's back-off.
 */
class EventWorker(
    context: Context,
    params: WorkerParameters,
    private val eventRepository: EventRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result =
        if (eventRepository.sendEvents().isSuccess) Result.success() else Result.retry()
}
