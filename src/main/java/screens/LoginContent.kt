/*
 * Supplies LoginActivity's landing screen as a function object that takes a Composer and picks its
 * content by kind. While it is composed, the screen observes the view model's navigation values:
 * it starts an activity for an AccessNavigation and adds a fragment for a FragmentDestination. It
 * lays out a title, one button for each log-in provider and a charity partner link, all packed at
 * the bottom. Each provider button reads the tracking setting before it goes on.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Observer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.charity.item.DispatchingAction
import app.coroutine.lambda.TrackingSettingsReader
import app.ui5.SwitchLambda
import com.app.tgtg.R
import com.app.tgtg.feature.login.LoginActivity
import compose.callComposable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import loginflow.LoginProvider
import access.AccessNavigation
import navigation.FragmentDestination
import theme.AppColors

/** The log-in screens' composable content in compiled form; kind 5 is the landing screen of LoginActivity. */
class LoginContent(private val activity: LoginActivity, private val kind: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 5 has content; any other kind throws IllegalArgumentException during
        // composition.
        when (kind) {
            5 -> callComposable(composer) { LandingScreen(activity) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}

/**
 * The providers to log in with. A choice goes on at once when the user has answered the cookie
 * consent; else the consent dialog comes first.
 */
@Composable
private fun LandingScreen(activity: LoginActivity) {
    val viewModel = activity.viewModel
    // The effect is keyed on the view model. A different view model disposes the old observer and
    // registers a new one, while the same view model keeps its observer across recompositions.
    DisposableEffect(viewModel) {
        // Any other destination value is ignored. A fragment is added over android.R.id.content
        // under its tag and does not replace what is already there.
        val observer = Observer<Any?> { destination ->
            when (destination) {
                is AccessNavigation -> activity.startActivity(destination.toIntent(activity))
                is FragmentDestination -> activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, destination.fragmentClass, null, destination.tag)
                    .commit()
            }
        }
        // With the activity as lifecycle owner, values arrive only while the activity is at least
        // started. onDispose removes the observer, so delivery stops when the screen leaves
        // composition even if the activity stays alive.
        viewModel.navigation.observe(activity, observer)
        onDispose { viewModel.navigation.removeObserver(observer) }
    }
    // spacedBy with Alignment.Bottom packs the children against the bottom edge with 12 dp between
    // them.
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.LOGIN).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.login_landing_title),
            color = AppColors.buttonText,
            fontSize = 28.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        )
        // The buttons follow the order of this list: Google, then Facebook, then Email.
        for ((provider, label) in listOf(
            LoginProvider.Google to R.string.login_continue_google,
            LoginProvider.Facebook to R.string.login_continue_facebook,
            LoginProvider.Email to R.string.login_continue_email,
        )) {
            // runBlocking holds the click handler until TrackingSettingsReader returns. Only a
            // result of exactly true runs the choice at once; false or null shows the cookie
            // consent first, and its callback then runs the same choice.
            Button(
                onClick = {
                    val choose = SwitchLambda(27, activity, provider)
                    val answered = runBlocking(EmptyCoroutineContext, TrackingSettingsReader(viewModel.trackingSettingsManager, null, 1))
                    if (answered == true) choose() else activity.showCookieConsent { choose() }
                },
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonText, contentColor = AppColors.LOGIN),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(label))
            }
        }
        // A charity partner logs in with its own e-mail log-in (OblaRelActivity).
        TextButton(onClick = { DispatchingAction(activity, 23)() }) {
            Text(stringResource(R.string.login_charity_partner_link), color = AppColors.buttonText)
        }
    }
}
