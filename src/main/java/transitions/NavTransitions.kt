package transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/** A nav host's screen transitions, the same going forward and back: the screens fade in and out. */
object NavTransitions {
    @JvmField
    val enter: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = { fadeIn() }

    @JvmField
    val exit: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = { fadeOut() }
}
