/*
 * Passes calls straight to the AppsFlyerLib singleton with this context. enable starts
 * attribution, disable stops it, and logEvent and setUserId forward unchanged.
 */
package wrappers

import android.content.Context
import app.coroutine.lambda.TrackingSettingsManager
import com.appsflyer.AppsFlyerLib

/** Starts and stops AppsFlyer attribution and hands events on to it. */
class AppsFlyerWrapper(private val context: Context, val trackingSettingsManager: TrackingSettingsManager) {

    fun enable() {
        AppsFlyerLib.getInstance().start(context)
    }

    fun disable() {
        // The true argument asks the SDK to stop tracking.
        AppsFlyerLib.getInstance().stop(true, context)
    }

    fun logEvent(eventName: String, properties: Map<String, Any?>) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, properties)
    }

    fun setUserId(userId: String?) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }
}
