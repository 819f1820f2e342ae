/*
 * Adapts an optional no-argument callback to PromoHost, running it on every event.
 */
package app.ui.callback

import app.events.Emitter
import app.events.PromoHost

class FunctionCallbackAdapter(@JvmField val callback: (() -> Unit)?) : PromoHost {
    override fun onEvent(event: Emitter) {
        callback?.invoke()
    }
}
