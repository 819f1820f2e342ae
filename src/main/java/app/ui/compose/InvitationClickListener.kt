package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.ui.compose4.PanelLambda
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity
import compose.callComposable

/**
 * An activity's whole content in compiled form (a function of the composer and the changed flags), by kind: 3 the
 * charity partner's log-in (OblaRelActivity), the navigation host of its e-mail, code and country screens
 * (PanelLambda's nav host, which starts at the e-mail screen); leaving the flow closes the activity.
 */
class InvitationClickListener(private val activity: Any, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            3 -> callComposable(composer) {
                val activity = activity as OblaRelActivity
                val navController = rememberNavController()
                PanelLambda(navController, Modifier.fillMaxSize(), { _: Any? -> activity.finish() }).invoke(currentComposer, 0)
            }
            else -> throw IllegalArgumentException("InvitationClickListener has no kind $kind")
        }
    }
}
