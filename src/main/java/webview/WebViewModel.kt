package webview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import webview.WebViewEvent as VoucherUiUtils
import webview2.WebViewListener

internal class WebViewModel(val webViewRouter: WebViewRouter, val savedStateHandle: SavedStateHandle) : ViewModel() {
  val events = MutableStateFlow<VoucherUiUtils>(InitialEvent)
  val state = MutableStateFlow<ViewState>(IInitial)

  /** What the web view's client tells the screen, each as an event. */
  val deepLinkListener: WebViewListener = object : WebViewListener {
    override fun onPageStarted() = onEvent(PageEvent)
    override fun onPageFinished() = onEvent(PageFinishedEvent)
    override fun onError(e: Exception) = onEvent(ReceivedErrorEvent(e as? RuntimeException ?: RuntimeException(e)))
    override fun openExternalLink(uri: Uri) = onEvent(OpenExternalUrlEvent(uri))
    override fun openPdf(uri: Uri) = onEvent(OpenPdfEvent(uri))
  }

  init {
    // Each event gives the next state from the one before it.
    viewModelScope.launch { events.collect(WebViewStateMapper(FlowCollector { state.value = it }, this@WebViewModel)) }
    load()
  }

  /** Asks for the page that the screen was opened with (its extras), unfinished until the web view says so. */
  private fun load() {
    val url = savedStateHandle.get<String>("URL") ?: return
    val titleRes = savedStateHandle.get<Int>("TITLE") ?: 0
    val title = savedStateHandle.get<String>("STRING_TITLE").orEmpty()
    val allowZoom = savedStateHandle.get<Boolean>("ALLOW_ZOOM") ?: false
    val clearCookies = savedStateHandle.get<Boolean>("CLEAR_COOKIES") ?: false
    val storeReferral = savedStateHandle.get<Boolean>("STORE_REFERRAL") ?: false
    state.value = PageUpdate(url, title, titleRes, false, allowZoom, clearCookies, storeReferral)
    onEvent(LoadEvent(titleRes, title, url, allowZoom, clearCookies, storeReferral))
  }

  fun onEvent(event: VoucherUiUtils) {
    // StateFlow conflates equal values, so an equal event sent twice in a row is delivered once.
    events.value = event
  }
}
