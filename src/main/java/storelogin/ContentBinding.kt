package storelogin

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * The store sign-up page's JavaScript bridge ("Android"): the page posts an action (`default`, as the
 * recommendation page's bridge takes it: "close") or a request (`request`: the sign-up form that the page sent);
 * each is handed on on the main thread.
 */
class ContentBinding(
    private val activity: Activity,
    private val onAction: (String) -> Unit,
    private val onRequest: (String) -> Unit,
) {
    @JavascriptInterface
    fun default(event: String) = activity.runOnUiThread { onAction(event) }

    @JavascriptInterface
    fun request(body: String) = activity.runOnUiThread { onRequest(body) }
}
