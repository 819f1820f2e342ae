package app.bucketlist.viewmodel

import coroutines.CoroutineLauncher
import Zi.t_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fillers.FillerInitialState
import fillers.FillerInteractor
import fillers.FillerTypeAction
import handlers.InteractorHandler
import lambdas.SharedSuspendLambda

class FillerViewModel(
  val interactor: FillerInteractor,
  val savedState: SavedStateHandle
) : ViewModel() {
  val mutableUiState = t_2.c(FillerInitialState)
  /**
   * uiState is the same object as mutableUiState, not a read-only view.
   */
  val uiState = mutableUiState
  val handler = InteractorHandler(interactor)

  init {
    CoroutineLauncher.launch(viewModelScope, null, null, SharedSuspendLambda(this, null, 26), 3)
    // Without a saved FILLER_TYPE no type action is dispatched, so the initial state stays.
    val s = savedState.get<String>("FILLER_TYPE")
    if (s != null) {
      interactor.dispatch(FillerTypeAction(s))
    }
  }
}
