package app.manageaccount

import app.coroutine.lambda.Analytics
import com.app.tgtg.model.local.BasketManager

/**
 * The fetch timestamps are reset to 0L, so cached discover data reads as never fetched.
 */
internal suspend fun logoutCoroutine(viewModel: AccountViewModel) = with(viewModel) {
    authRepository.logout()
    userRepository.clearUserData()
    favouriteWidgetRepository.clear()
    itemRepository.lastFetchedAt = 0L
    itemRepository.lastUpdatedAt = 0L
    Analytics.setLoggedIn(false)
    Analytics.setCurrentUser(null)
    BasketManager.deleteBasket()
}
