package webview

/** What happens to the web view screen's page: it is asked to load, it starts or finishes, fails, or hands a link on. */
internal open class WebViewEvent
