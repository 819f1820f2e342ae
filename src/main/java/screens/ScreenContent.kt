package screens

import androidx.compose.runtime.Composer
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import badges.BADGES_SCREEN
import badges.BadgesNavigationHandler
import com.app.tgtg.feature.badges.ui.BadgesActivity
import compose.callComposable

/**
 * An activity's whole content in compiled form (a function of the composer and the changed flags), by kind:
 * 9 the badges screens, a navigation host whose graph BadgesNavigationHandler builds.
 */
class ScreenContent(private val activity: Any, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            9 -> callComposable(composer) {
                val activity = activity as BadgesActivity
                NavHost(rememberNavController(), startDestination = BADGES_SCREEN) { BadgesNavigationHandler(activity, 0)(this) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
