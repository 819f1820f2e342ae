package app.catering.listeners

import androidx.compose.runtime.MutableState as Z_2
import Zi.t_2
import app.analytics.AnalyticsEvent
import app.analytics.EventType
import app.analytics.Uploader
import app.coroutine.SuspendTaskLambda
import app.coroutine4.AppSuspendLambda
import app.profile.ui.DetailScreen
import com.app.tgtg.feature.main.MainActivity
import app.ui.internal.DialogRenderer
import h0.c_2
import logging.TextLayoutUtil

/*
 * ExposureCoroutine's members that no file of the tree calls: copies of libraries' own suspend lambdas (Compose's
 * animated scale, the analytics uploader's batch drain) and the detail screen's navigation, over classes that no
 * file declares or builds yet. Left out of the build (build/excluded.txt): ExposureCoroutine holds the members that
 * the tree calls.
 */

internal suspend fun ExposureCoroutine.animateIfEnabled(animatable: c_2, index: Int, enabled: Z_2<Boolean>) {
    if (enabled.value) {
        // Scale and the third argument grow with index; index 2 gives 1.2 and 120.
        DialogRenderer.animateScale(animatable, index * 0.1f + 1f, index * 10 + 100)
    }
}

/**
 * Drains resultChannel until it closes. Every event counts toward the batch, even one with a
 * null payload.
 */
internal suspend fun ExposureCoroutine.upload(uploader: Uploader) {
    val clickSource = uploader.clickSource
    val counter = uploader.counter
    val iterator = uploader.resultChannel.iterator()
    while (iterator.hasNext()) {
        val tmp = iterator.next() as AnalyticsEvent
        // A FLUSH event writes nothing but forces an upload whatever the count.
        val isFlush = tmp.type === EventType.FLUSH

        if (!isFlush) {
            // Writer to emit the actual event.
            tmp.payload?.let {
                // A failed write is logged and the loop goes on, so one bad event does not
                // stop the stream.
                try {
                    uploader.eventWriter.write(it)
                } catch (e: Exception) {
                    TextLayoutUtil.logError(
                        e,
                        clickSource.logger(),
                        "Error when writing event to pipeline"
                    )
                }
            }
        }

        // Check if event batch should be uploaded or if it should wait for more events to arrive.
        if (clickSource.config.uploadDisabled != true) {
            val count = counter.incrementAndGet()
            // Integer division: 50 / 4 gives 12. A result of 0 counts as 1, so every event
            // uploads. batchDivisor must not be 0.
            val batchSize = clickSource.config.batchSize / uploader.batchDivisor.get()

            val shouldUpload = count >= (if (batchSize == 0) 1 else batchSize) || isFlush
            if (shouldUpload) {
                // Reset before dispatching so the next batch counts from zero.
                counter.set(0)
                uploader.logger.dispatch("#!upload")
            } else {
                uploader.scope.launch(
                    clickSource.dispatcher,
                    block = SuspendTaskLambda(uploader, null, 7)
                )
            }
        }
    }
}

internal suspend fun ExposureCoroutine.launchDetails(
    itemIndex: Int,
    activity: MainActivity,
    itemDetailsScreen: DetailScreen
) {
    t_2.i(activity.navigationState, AppSuspendLambda(itemIndex, null, activity, itemDetailsScreen))
}
