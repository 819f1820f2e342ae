/*
 * Turns each web view event into the next view state by reading the model's current state,
 * choosing a successor by event type and emitting it downstream. Open-link and pass-through events
 * keep the state unchanged, and only error events cause side effects.
 */
package webview

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import events.ShowLoading
import com.app.tgtg.R
import webview.PageFinishedEvent as MarkerTypeMappings

/**
 * Maps each incoming event to a view state derived from the current state of [viewModel]
 * and emits it to [downstream].
 */
internal class WebViewStateMapper(
  private val downstream: FlowCollector<ViewState>,
  private val viewModel: WebViewModel
) :
  FlowCollector<Any> {
  /**
   * Other event types, such as LoadEvent, match no branch and emit nothing.
   */
  override suspend fun emit(value: Any) {
    when (value) {
      is PassThroughEvent -> {
        downstream.emit(viewModel.state.value)
      }
      is OpenExternalUrlEvent -> {
        downstream.emit(viewModel.state.value)
      }
      is OpenPdfEvent -> {
        downstream.emit(viewModel.state.value)
      }
      is MarkerTypeMappings -> {
        val newState = when (val currentState = viewModel.state.value) {
          is LoadingState -> {
            with(currentState.lastUpdate) {
              // Copies the last update with isPageFinished set to true, which ends the loading
              // state.
              PageUpdate(url, title, titleRes, true, allowZoom, clearCookies, isStoreReferral)
            }
          }
          else -> currentState
        }
        downstream.emit(newState)
      }
      is PageEvent -> {
        downstream.emit(when (val currentState = viewModel.state.value) {
          is PageUpdate -> {
            // An unfinished update becomes LoadingState, and a finished one stays unchanged.
            when {
              currentState.isPageFinished -> currentState
              else -> LoadingState(currentState)
            }
          }
          else -> currentState
        })
      }
      is ReceivedErrorEvent -> {
        // Only do something with the error state if we're actively loading.
        val newState = when (val currentState = viewModel.state.value) {
          is PageUpdate, is LoadingState -> {
            when {
              // Errors that arrive after a page has finished are ignored. Otherwise a toast is
              // shown, ShowLoading is sent through the router's events, and the state becomes
              // ErrorState.
              currentState is PageUpdate && currentState.isPageFinished -> currentState
              else -> {
                with(viewModel.webViewRouter) {
                  Toast.makeText(context, R.string.general_error, Toast.LENGTH_LONG).show()
                  events.sendEvent(ShowLoading())
                }
                ErrorState(value.error)
              }
            }
          }
          else -> currentState
        }
        downstream.emit(newState)
      }
    }
  }
}
