package webview

/** The state before the screen has a page to load. */
internal object IInitial : ViewState()
