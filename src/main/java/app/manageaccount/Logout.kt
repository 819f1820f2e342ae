/*
 * Signs the user out: the auth repository logs out, then user data, the favourite widget's data,
 * the discover fetch times, analytics' logged-in user and the basket are cleared.
 */
package app.manageaccount

import app.coroutine.lambda.Analytics
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.evdebex.model.FavouriteWidgetRepository
import com.app.tgtg.model.local.BasketManager

/**
 * The fetch timestamps are reset to 0L, so cached discover data reads as never fetched.
 */
internal suspend fun logout(
    authRepository: AuthRepository,
    userRepository: UserRepository,
    favouriteWidgetRepository: FavouriteWidgetRepository,
    itemRepository: DiscoverRepository,
) {
    // The steps run in order, so one that throws stops those after it.
    authRepository.logout()
    userRepository.clearUserData()
    favouriteWidgetRepository.clear()
    itemRepository.lastFetchedAt = 0L
    itemRepository.lastUpdatedAt = 0L
    Analytics.setLoggedIn(false)
    Analytics.setCurrentUser(null)
    BasketManager.deleteBasket()
}
