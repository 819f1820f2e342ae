package webview

/** No event yet: the screen has just opened. */
internal object InitialEvent : WebViewEvent()
