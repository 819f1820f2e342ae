/*
 * Shows the user's My Store web page in a WebView inside the main screen. onCreateView inflates
 * the binding that every later step reads. onViewCreated builds the URL from the user's stored My
 * Store URL; if the saved state holds a pending deep link, that link's path and query replace the
 * stored URL's own. It then configures and loads the WebView, lifts it above the bottom bar and
 * wires scroll-to-top. onResume reloads the page once more than ten minutes have passed since the
 * last load or reload.
 */
package app.download

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.compose.widgets.AppUiHelpers as ComposeUtils
import app.download.FragmentDownloadListener as MyStoreDownloadListener
import app.experiment.BottomNavItem
import com.app.tgtg.feature.main.MainActivity
import databinding.FragmentMyStoreBinding
import events.DiscoverOrigin
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import tracking.TrackingEvent
import web.WebAppInterface
import webview.WebViewRouter
import webview2.AppWebViewClient

class MyStoreFragment : BaseFragment() {
    /**
     * Supplies the user repository, saved state handle and tracking manager that onViewCreated
     * reads.
     */
    private val viewModel: MyStoreViewModel by viewModels()

    @Inject
    lateinit var appConfig: WebViewRouter

    @Inject
    lateinit var webViewClient: AppWebViewClient
    /**
     * Set in onCreateView and never cleared here, so the webView getter and onViewCreated rely on
     * it being non-null.
     */
    private var binding: FragmentMyStoreBinding? = null
    /**
     * Time of the last load or reload, which onResume compares against.
     */
    private var lastResumeTime = 0L
    /**
     * Ten minutes; a resume after a longer gap triggers a reload.
     */
    private val reloadIntervalMs = TimeUnit.MINUTES.toMillis(10)

    /**
     * Read from the current binding on each access, so every access must come after onCreateView
     * has set the binding, or the !! throws.
     */
    private val webView: WebView
        get() = binding!!.webView

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // onDestroy clears this listener again.
        webViewClient.listener =
            WebAppInterface(this, 8)
        requireActivity().window.setSoftInputMode(34)
        binding!!.loadingView.visibility = 8
        val handle = viewModel.savedStateHandle
        val repository = viewModel.userRepository
        var userResponse: String? = repository.getUser().myStoreUrl
        // An empty stored URL is treated like a missing one, so nothing gets loaded.
        if (userResponse.isNullOrEmpty()) {
            userResponse = null
        }
        if (userResponse != null) {
            var uri: Uri?
            try {
                uri = Uri.parse(userResponse)
            } catch (e: Exception) {
                ErrorLogger.log(e)
                uri = null
            }
            if (uri != null) {
                val uri2: Uri? = handle.get<Uri>("MYSTORE_URL_DATA")
                var loc3: Uri? = null
                // The stored URL is replaced only when a URL is saved and its origin is DEEP_LINK;
                // any other origin falls through to the stored URL.
                if (uri2 != null) {
                    val discoverOrigin = handle.get<DiscoverOrigin>("ORIGIN")
                    loc3 =
                        if (discoverOrigin === DiscoverOrigin.DEEP_LINK) uri2 else null
                }
                if (loc3 != null) {
                    // A deep link's path (without the "mystore" segment) and query go onto the stored URL's host
                    val path = loc3.pathSegments
                        ?.filterNot { s -> s.equals("mystore", ignoreCase = true) }
                        ?.joinToString("/")
                    val encodedQuery = loc3.encodedQuery
                    val scheme =
                        Uri.Builder().scheme("https").authority(uri.authority)
                    val encoded = scheme.path(path).encodedQuery(encodedQuery).appendQueryParameter("appversion", "25.11.0")
                        .build()
                    userResponse = encoded.toString()
                    // Clearing both keys consumes the deep link, so a later onViewCreated, such as
                    // after the view is recreated, loads the stored URL instead.
                    handle["MYSTORE_URL_DATA"] = null
                    handle["ORIGIN"] = null
                } else {
                    // Without a deep link the stored URL is kept whole, and the version is added
                    // with '&' after whatever query it already has.
                    userResponse = userResponse + "&appversion=25.11.0"
                }
            } else {
                userResponse = null
            }
        }
        val finalUrl = userResponse ?: ""
        // With no usable URL the WebView is left unconfigured and blank, but the timer, margin,
        // scroll wiring and tracking still run.
        if (finalUrl.length > 0) {
            webViewClient.loadingView = binding!!.loadingView
            webView.setWebViewClient(webViewClient)
            webView.getSettings().setDomStorageEnabled(true)
            webView.getSettings().setJavaScriptEnabled(true)
            webView.getSettings().setAllowFileAccess(false)
            webView.getSettings().setLoadWithOverviewMode(true)
            webView.getSettings().setUseWideViewPort(true)
            webView.getSettings().setCacheMode(2)
            webView.setDownloadListener(MyStoreDownloadListener(this))
            // WebChromeClient.onCreateWindow is only called when multiple windows are supported,
            // so MyStoreWebChromeClient depends on this setting.
            webView.getSettings().setSupportMultipleWindows(true)
            // Constructing the chrome client registers an activity result launcher on this
            // fragment.
            webView.setWebChromeClient(MyStoreWebChromeClient(this))
            webView.loadUrl(finalUrl)
        }
        // Starts the reload timer, so the onResume that follows view creation does not reload.
        lastResumeTime = System.currentTimeMillis()
        // Outside MainActivity the bottom margin and scroll-to-top handling are skipped.
        val activity = requireActivity() as? MainActivity
        if (activity != null) {
            val persisted = webView
            val bottomNav = activity.bottomBarHeight()
            ComposeUtils.addBottomMargin(bottomNav, persisted)
            // Runs in the view's lifecycleScope, so each scroll-to-top event from the activity is
            // handled only while this fragment's view lifecycle is active.
            viewLifecycleOwner.lifecycleScope.launch {
                activity.scrollToTopEvents.collect { webView.scrollTo(0, 0) }
            }
        }
        viewModel.eventTrackingManager.track(TrackingEvent.SCREEN_MYSTORE_WEBVIEW)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the WebAppInterface that onViewCreated set.
        webViewClient.listener = null
    }

    override fun onResume() {
        super.onResume()
        // Example: resuming eleven minutes after the last load reloads the page and restarts the
        // timer, while resuming after nine minutes does nothing.
        if (System.currentTimeMillis() - lastResumeTime > reloadIntervalMs) {
            webView.reload()
            lastResumeTime = System.currentTimeMillis()
        }
    }

    override fun getScreenType(): BottomNavItem = BottomNavItem.MY_STORE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMyStoreBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
