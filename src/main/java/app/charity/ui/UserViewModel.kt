/*
 * View model that keeps a user repository passed through its constructor.
 */
package app.charity.ui

import androidx.lifecycle.ViewModel
import app.discover.UserRepository

class UserViewModel(private val userRepository: UserRepository) : ViewModel() {
}
