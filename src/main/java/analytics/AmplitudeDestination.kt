/*
 * Serves as the destination plugin: onStart starts an uploader and registers a context plugin on
 * the timeline, onFlush stores the client, and trackEvent runs each valid event through the
 * timeline on the client's coroutine scope and hands any result to the uploader. onFlush must run
 * before onStart and trackEvent, since both read the lateinit client field.
 */
package analytics

import app.analytics.AnalyticsPlugin
import app.analytics.PluginType
import app.analytics.Timeline
import app.analytics.Uploader
import app.analytics.config.ServiceConfig
import app.analytics.models.ResponseModel
import app.analytics.plugins.ContextPlugin
import app.clicks.ClickSource
import app.ui.wrappers.StringFormatter
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Responsible for sending data to Amplitude server
 */
class AmplitudeDestination : AnalyticsPlugin {
    override val type: PluginType = PluginType.Destination
    val enabled: Boolean = true

    private val timeline = Timeline()
    private lateinit var amplitude: ClickSource
    private var contextTracker: ServiceConfig? = null
    private var pipeline: Uploader? = null

    override fun process(event: ResponseModel): ResponseModel? {
        // Returns null for every event; only trackEvent feeds the uploader.
        return null
    }

    override fun onStart(onStart: ClickSource) {
        StringFormatter.checkoutProvider(this, onStart)
        // Client is set here
        timeline.amplitude = onStart
        Uploader(onStart).apply {
            pipeline = this
            start()
        }
        contextTracker = ServiceConfig(
            onStart.config(),
            onStart,
            onStart.logger(),
            onStart.analyticsService,
            this
        )
        ContextPlugin(1).apply {
            onFlush(this@AmplitudeDestination.getAmplitude())
            timeline.add(this)
        }
    }

    override fun onFlush(onFlush: ClickSource) {
        amplitude = onFlush
    }

    fun trackEvent(event: ResponseModel) {
        // With both identifiers null the event is logged and dropped before any coroutine is
        // launched.
        if (event.userId == null && event.deviceId == null) {
            amplitude.logger()
                .d("Event is invalid for missing information like userId and deviceId. Dropping event: ${event.describe()}")
            return
        }
        amplitude.scope.launch(amplitude.lookahead) {
            // Filled inside the coroutine, so the stamp is processing time in epoch milliseconds,
            // not call time.
            if (event.timestamp == null) {
                event.timestamp = Date().time
            }
            val result = timeline.process(event)
            result?.message()?.let {
                amplitude.logger().d("Process event: ${event.describe()}, Result: ${it.describe()}")
            }
            if (result != null) {
                // pipeline stays null until onStart runs, so earlier results are discarded.
                pipeline?.process(result)
            }
        }
    }

    fun getAmplitude(): ClickSource {
        return amplitude
    }
}
