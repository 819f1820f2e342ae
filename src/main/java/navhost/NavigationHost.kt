/*
 * Adapts a compiled-form call to navigation-compose's NavHost with a typed start destination. Its
 * one function takes the composer, the change flags and a default bitmask alongside the host's own
 * arguments, then runs the library's NavHost inside callComposable with that composer.
 */
package navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import compose.callComposable
import kotlin.reflect.KClass

/** Navigation-compose's NavHost (a typed start destination) as the compiled-form code calls it. */
object NavigationHost {
    /**
     * The default mask marks arguments the caller left out: bit 8 makes contentAlignment fall back
     * to Alignment.TopStart (a null one does too), and bit 16 drops route to null. For example,
     * default 24 sets both bits and gives TopStart with no route.
     */
    @JvmStatic
    fun NavHost(
        navController: NavHostController, startDestination: Any, modifier: Modifier, contentAlignment: Alignment?,
        route: KClass<*>?,
        enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
        popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
        builder: (NavGraphBuilder) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        // Passes an empty type map, so the routes' arguments can use only navigation's built-in
        // NavTypes.
        NavHost(
            navController, startDestination, modifier,
            if (default and 8 != 0 || contentAlignment == null) Alignment.TopStart else contentAlignment,
            if (default and 16 != 0) null else route, emptyMap(),
            enterTransition, exitTransition, popEnterTransition, popExitTransition, builder = builder,
        )
    }
}
