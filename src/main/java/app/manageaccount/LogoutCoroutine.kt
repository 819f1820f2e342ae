/*
 * Runs the shared logout with the account view model's four repositories.
 */
package app.manageaccount

internal suspend fun logoutCoroutine(viewModel: AccountViewModel) = with(viewModel) {
    logout(authRepository, userRepository, favouriteWidgetRepository, itemRepository)
}
