/*
 * View state holding the RuntimeException from a load error.
 */
package webview

internal data class ErrorState(val throwable: RuntimeException) : ViewState() {
  override fun toString() = "Error(throwable=$throwable)"
}
