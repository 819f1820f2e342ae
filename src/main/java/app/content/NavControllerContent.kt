/*
 * Supplies the body of each charity log-in destination, chosen by an integer kind. The id screen
 * passes the entered id on to the search screen. The search screen reads that id from its route
 * and checks it once through the view model, which belongs to the back-stack entry. A successful
 * check moves on to the outcome screen, and an error goes back to the id screen with the error
 * attached. The outcome screen's actions start the charity's main activity and close the current
 * one.
 */
package app.content

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.charity.login.CharityIdScreens
import app.charity.login.RalvoBexViewModel
import app.charity.ui2.CharityBlobScreen
import app.charity2.CharityGraph
import app.charity2.CharityResultScreen
import app.charity2.ProvideCharityIdScreen
import app.charity2.SearchCharityScreen
import buttons.PrimaryButton
import charity.CharityViewModel
import com.app.tgtg.R
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import compose.callComposable
import compose.composeValue
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * A charity log-in destination's content over the navigation controller, chosen by [kind]: 2 the charity's id
 * (ProvideCharityIdScreen: the first commit's CharityIdScreen), 3 the charity's search (SearchCharityScreen: the id is
 * verified, which links the user to that charity, or the id screen comes back with the reason), 4 the outcome
 * (CharityResultScreen: the first commit's charity blob screen, with the outcome's text), from which the charity's app
 * starts again at its home.
 */
class NavControllerContent(
    private val navController: NavHostController,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * A kind other than 2, 3 or 4 fails when the destination is first composed, not when the class
     * is built.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = when (kind) {
        // The view model is scoped to this back-stack entry, so it lasts as long as the
        // destination stays on the stack, and popping the back stack drops it.
        2 -> CharityIdScreens.CharityIdScreen(composeValue(composer) { hiltViewModel<RalvoBexViewModel>(entry) },
            { charityId -> navController.navigate(SearchCharityScreen(charityId)) }, { navController.popBackStack() }, composer, 0)
        3 -> callComposable(composer) { SearchingCharity(entry.toRoute<SearchCharityScreen>().charityId, hiltViewModel(entry), navController) }
        4 -> callComposable(composer) { CharityLinked() }
        else -> throw IllegalArgumentException("NavControllerContent has no kind $kind")
    }
}

@Composable
private fun SearchingCharity(charityId: String, viewModel: CharityViewModel, navController: NavHostController) {
    // Keyed on the id, so recomposition does not start a second check; only a different id does.
    LaunchedEffect(charityId) {
        val error = viewModel.verify(charityId)
        if (error == null) {
            // Removes every screen above the graph's start, so going back from the outcome does
            // not return to the search or the id screen.
            navController.navigate(CharityResultScreen) { popUpTo<CharityGraph>() }
        } else {
            // Inclusive removes the old id screen, so the new one carrying the error replaces it
            // and does not stack on top of it.
            navController.navigate(ProvideCharityIdScreen(charityId, error)) { popUpTo<ProvideCharityIdScreen> { inclusive = true } }
        }
    }
    Column(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        Text(stringResource(R.string.charity_id_checking), style = AppTypography.heading)
        CircularProgressIndicator()
    }
}

@Composable
private fun CharityLinked() {
    val context = LocalContext.current
    // The explicit Unit makes this a () -> Unit for both the blob screen and the button; the
    // activity is finished only when the context is one.
    val goToMainScreen = {
        context.startActivity(Intent(context, MainCharityActivity::class.java))
        (context as? Activity)?.finish()
        Unit
    }
    // The column is aligned to the bottom over the blob screen, so the message and button are
    // drawn on top of it.
    Box(Modifier.fillMaxSize()) {
        CharityBlobScreen(goToMainScreen = goToMainScreen)
        Column(Modifier.align(Alignment.BottomCenter).padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
            Text(stringResource(R.string.charity_id_linked), style = AppTypography.heading, color = AppColors.textPrimary)
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.charity_id_continue), onClick = goToMainScreen)
        }
    }
}
