package wrappers

import android.content.Context
import app.experiment.ExperimentManager
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties

/** Hands custom events, the user and user attributes on to the Braze SDK. */
class BrazeWrapper(val context: Context, val experimentManager: ExperimentManager) {

    /** Whether a caller that talks to Braze itself may: while the user allows tracking, unless a call failed since. */
    var enabled = false

    private val braze: Braze
        get() = Braze.getInstance(context)

    fun logEvent(eventName: String, properties: Map<String, Any?>) {
        val brazeProperties = BrazeProperties()
        properties.forEach { (key, value) -> if (value != null) brazeProperties.addProperty(key, value) }
        braze.logCustomEvent(eventName, brazeProperties)
    }

    fun changeUser(userId: String) {
        braze.changeUser(userId)
    }

    fun setUserAttributes(attributes: Map<String, Any?>) {
        val user = braze.currentUser ?: return
        attributes.forEach { (key, value) ->
            when (value) {
                is Boolean -> user.setCustomUserAttribute(key, value)
                is Int -> user.setCustomUserAttribute(key, value)
                is Long -> user.setCustomUserAttribute(key, value)
                is Float -> user.setCustomUserAttribute(key, value)
                is Double -> user.setCustomUserAttribute(key, value)
                null -> user.unsetCustomUserAttribute(key)
                else -> user.setCustomUserAttribute(key, value.toString())
            }
        }
    }
}
