package app.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * A charity log-in destination's content over the navigation controller, chosen by [kind]: 2 the charity's id
 * (ProvideCharityIdScreen), 3 the charity's search (SearchCharityScreen), 4 the outcome (CharityResultScreen).
 */
class NavControllerContent(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = when (kind) {
        else -> throw IllegalArgumentException("NavControllerContent has no kind $kind")
    }
}
