package webview

/** The web view finished loading its page. */
internal object PageFinishedEvent : WebViewEvent()
