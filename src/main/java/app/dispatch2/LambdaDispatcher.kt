package app.dispatch2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.compose4.CountryScreen
import app.ui.compose4.EnterEmailScreen
import app.ui.compose4.ScreenContentLambda
import app.ui.compose4.VerifyEmailScreen

/**
 * A lambda of the charity e-mail log-in, by kind: 2 builds its nav graph (PanelLambda's nav host): the e-mail,
 * country and code screens (ScreenContentLambda 0, 1 and 2), each handing where the log-in goes next to [onNext].
 */
class LambdaDispatcher(private val kind: Int, private val onNext: (Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> {
                val builder = p1 as NavGraphBuilder
                builder.composable(EnterEmailScreen::class, content = screen(0))
                builder.composable(CountryScreen::class, content = screen(1))
                builder.composable(VerifyEmailScreen::class, content = screen(2))
            }
            else -> throw IllegalArgumentException("LambdaDispatcher has no kind $kind")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun screen(ordinal: Int) =
        ScreenContentLambda(ordinal, onNext) as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
}
