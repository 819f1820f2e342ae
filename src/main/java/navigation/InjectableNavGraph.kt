package navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Adds the destination [route] whose content is a composable lambda object in compiled form. */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.InjectableNavGraph(route: String, content: Any) {
    composable(route, content = content as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
}
