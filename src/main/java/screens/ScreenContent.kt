package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import badges.BADGES_SCREEN
import badges.BadgesNavigationHandler
import com.app.tgtg.feature.badges.ui.BadgesActivity
import compose.callComposable

/**
 * An activity's whole content in compiled form (a function of the composer and the changed flags), by kind:
 * 2 the authentication screen, a progress indicator while its view model works and navigates (SuspendLambdaAdapter
 * kind 3 follows its navigation events); 9 the badges screens, a navigation host whose graph BadgesNavigationHandler
 * builds.
 */
class ScreenContent(private val activity: Any, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            2 -> callComposable(composer) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            9 -> callComposable(composer) {
                val activity = activity as BadgesActivity
                NavHost(rememberNavController(), startDestination = BADGES_SCREEN) { BadgesNavigationHandler(activity, 0)(this) }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
