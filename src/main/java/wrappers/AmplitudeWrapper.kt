package wrappers

import android.content.Context
import app.experiment.AppConfig
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration

/**
 * Hands tracked events, the user id and user properties on to the Amplitude SDK. The client is made on
 * the first event, so nothing starts while tracking is off.
 */
class AmplitudeWrapper(private val context: Context, val correlationId: String, val config: AppConfig) {

    /** The project key of the app's configuration; this tree holds none, and without one nothing is sent. */
    var apiKey: String = ""

    // The SDK refuses a configuration without a key, so there is no client then.
    private val amplitude: Amplitude? by lazy {
        apiKey.takeIf { it.isNotEmpty() }?.let { Amplitude(Configuration(it, context.applicationContext)) }
    }

    fun track(eventName: String, properties: Map<String, Any?>) {
        amplitude?.track(eventName, properties)
    }

    fun setUserId(userId: String?) {
        amplitude?.setUserId(userId)
    }

    fun setUserProperties(properties: Map<String, Any?>) {
        amplitude?.identify(properties)
    }

    fun reset() {
        amplitude?.reset()
    }
}
