/*
 * Logs each event through a fresh AppEventsLogger. Every non-null property is passed as a string,
 * so 2 becomes "2", and null properties are dropped.
 */
package wrappers

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

/** Hands events on to the Facebook app events logger. */
class FacebookEventWrapper(private val context: Context) {

    fun logEvent(eventName: String, properties: Map<String, Any?>) {
        val parameters = Bundle()
        properties.forEach { (key, value) -> if (value != null) parameters.putString(key, value.toString()) }
        AppEventsLogger.newLogger(context).logEvent(eventName, parameters)
    }
}
