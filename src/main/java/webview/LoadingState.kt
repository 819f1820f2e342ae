/*
 * View state for a loading page, wrapping its previous PageUpdate.
 */
package webview

internal data class LoadingState(val lastUpdate: PageUpdate) : ViewState() {
  override fun toString() = "Loading(lastUpdate=$lastUpdate)"
}
