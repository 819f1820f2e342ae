package app.account.ui

import app.discover.UserRepository

/** The account's edits that the details screen saves itself (the birth date); [onSaved] runs once the backend took one. */
class AccountService(private val userRepository: UserRepository, private val onSaved: suspend () -> Unit) {
    /** Saves [date] (yyyy-MM-dd) as the user's birth date; the dialog's delete saves an empty one, with [deleted]. */
    suspend fun saveBirthDate(date: String, deleted: Boolean?) {
        userRepository.updateUser(userRepository.currentUser().copy(birthday = date)).onSuccess { onSaved() }
    }
}
