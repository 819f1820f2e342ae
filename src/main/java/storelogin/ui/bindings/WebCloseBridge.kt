/*
 * Exposes a close hook to page JavaScript: default calls navigate only when the event string is
 * exactly "close", so "Close" or "CLOSE" are ignored.
 */
package storelogin.ui.bindings

import app.reward.survey.ActionDispatcher
import android.webkit.JavascriptInterface

class WebCloseBridge(
    val navigate: () -> Any?,
) {

    @JavascriptInterface
    fun default(event: String) {
        if (event == "CLOSE".lowercase()) {
            navigate()
        }
    }
}
