/*
 * Holds the screen state in a MutableStateFlow that starts as FillerInitialState and wraps the
 * interactor in an InteractorHandler. On construction it launches a coroutine in viewModelScope,
 * then dispatches a FillerTypeAction if the saved state holds a "FILLER_TYPE" string.
 */
package app.bucketlist.viewmodel

import coroutines.CoroutineLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.SavedStateHandle
import app.bucketlist.event.BucketScreenState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bucketlist.event.CheckoutViewModel as FillerInitialState
import app.bucketlist.event.BucketListViewModel as FillerInteractor
import app.bucketlist.event.Load as FillerTypeAction
import handlers.InteractorHandler
import lambdas.SharedSuspendLambda

class FillerViewModel(
  val interactor: FillerInteractor,
  val savedState: SavedStateHandle
) : ViewModel() {
  val mutableUiState = MutableStateFlow<BucketScreenState>(FillerInitialState)
  /**
   * uiState is the same MutableStateFlow instance as mutableUiState, not a separate flow.
   */
  val uiState = mutableUiState
  val handler = InteractorHandler(interactor)

  init {
    // The coroutine is launched before the saved type is dispatched.
    CoroutineLauncher.launch(viewModelScope, null, null, SharedSuspendLambda(this, null, 26), 3)
    val s = savedState.get<String>("FILLER_TYPE")
    // If the key is missing, no action is dispatched.
    if (s != null) {
      interactor.dispatch(FillerTypeAction(s))
    }
  }
}
