package webview

/** What the web view screen shows: nothing yet, a page (loading or loaded), or an error. */
internal sealed class ViewState
