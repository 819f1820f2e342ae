package app.ui.compose

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.login.charity.OblaRelFunction
import app.login.compose.NextState
import app.ui.compose4.CountryScreen
import app.ui.compose4.PanelLambda
import app.ui.compose4.VerifyEmailScreen
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import com.app.tgtg.feature.logincharity.ui.model.AuthEmailState
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity
import compose.callComposable

/**
 * An activity's whole content in compiled form (a function of the composer and the changed flags), by kind: 3 the
 * charity partner's log-in (OblaRelActivity), the navigation host of its e-mail, code and country screens
 * (PanelLambda's nav host, which starts at the e-mail screen). Each screen hands where the log-in goes next
 * ([NextState]): the code check, the country (an e-mail without an account signs up), the partner's own log-in page
 * (OblaRelFunction 0), or, logged in, the charity's home in a new task. Back on the first screen closes the activity.
 */
class InvitationClickListener(private val activity: Any, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            3 -> callComposable(composer) {
                val activity = activity as OblaRelActivity
                val navController = rememberNavController()
                val onNext = remember(navController) { { next: Any? -> goTo(activity, navController, (next as NextState).state) } }
                PanelLambda(navController, Modifier.fillMaxSize(), onNext).invoke(currentComposer, 0)
            }
            else -> throw IllegalArgumentException("InvitationClickListener has no kind $kind")
        }
    }

    private fun goTo(activity: OblaRelActivity, navController: NavController, state: AuthEmailState) {
        when (state) {
            is AuthEmailState.Wait -> navController.navigate(VerifyEmailScreen(state.email, state.pollingId))
            is AuthEmailState.Terms -> navController.navigate(CountryScreen(state.email))
            is AuthEmailState.Partner -> OblaRelFunction(activity, 0).invoke(state.partnerUrl, state.email)
            AuthEmailState.Authenticated -> {
                activity.startActivity(Intent(activity, MainCharityActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                activity.finish()
            }
        }
    }
}
