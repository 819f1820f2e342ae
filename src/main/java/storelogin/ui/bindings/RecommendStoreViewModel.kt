/*
 * View model holding a SavedStateHandle and a UserRepository; it declares no members of its own.
 */
package storelogin.ui.bindings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.discover.UserRepository

class RecommendStoreViewModel(
  val savedStateHandle: SavedStateHandle,
  val userRepository: UserRepository,
) : ViewModel() {
}
