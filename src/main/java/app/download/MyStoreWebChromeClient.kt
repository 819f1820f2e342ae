/*
 * Lets the My Store WebView open pop-up links outside the app and lets pages pick files. The
 * constructor registers a file chooser launcher on the fragment. onShowFileChooser stores the
 * page's callback and launches the chooser, and the launcher's result is handed to that callback
 * once and then cleared.
 */
package app.download

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import contracts.FileChooserContract

class MyStoreWebChromeClient(fragment: MyStoreFragment) : WebChromeClient() {
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val fileChooserLauncher: ActivityResultLauncher<Intent>

    init {
        // Registration must happen before the fragment is started, which holds because the
        // fragment builds this client in onViewCreated.
        val launcher = fragment.registerForActivityResult(FileChooserContract(5)) { uris ->
            val uriArray = uris?.toTypedArray()
            val callback = filePathCallback
            if (callback != null) {
                callback.onReceiveValue(uriArray)
            }
            // Clearing the callback means each chooser request is answered at most once.
            filePathCallback = null
        }
        fileChooserLauncher = launcher
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        val url = view.getHitTestResult().getExtra()
        if (url != null) {
            // The link under the touch is opened by a browsable VIEW intent; clearing the
            // component and selector leaves the choice of app to the system's intent resolution.
            val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setComponent(null)
            intent.setSelector(null)
            view.getContext().startActivity(intent)
        }
        // Returning false tells the WebView that no new window was created.
        return false
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent()
        if (intent != null) {
            fileChooserLauncher.launch(intent)
        }
        // Returning true tells the WebView that this client handles the request, so the page waits
        // on the stored callback.
        return true
    }
}
