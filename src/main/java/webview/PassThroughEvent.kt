package webview

/** Asks for the current state again, unchanged. */
internal object PassThroughEvent : WebViewEvent()
