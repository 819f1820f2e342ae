package webview

/** The web view started loading a page. */
internal object PageEvent : WebViewEvent()
