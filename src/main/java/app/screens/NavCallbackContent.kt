/*
 * A navigation destination's content written as a plain function object: the host invokes it with
 * the animation scope, back stack entry, composer and change flags, and it draws CharityStart
 * through callComposable.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.charity2.ProvideCharityIdScreen
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/**
 * The charity log-in graph's start (CharityStartScreen): no charity is linked to this user yet, so it offers to give
 * the charity's id (ProvideCharityIdScreen) or to leave ([onLogout]).
 */
class NavCallbackContent(
    private val onLogout: () -> Unit,
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Only the composer is passed on; the navigation lambda is built on each call and navigates on
     * the controller this object holds.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        callComposable(composer) { CharityStart(onLogout) { navController.navigate(ProvideCharityIdScreen()) } }
}

@Composable
private fun CharityStart(onLogout: () -> Unit, onCharityId: () -> Unit) {
    // The column fills the screen, padded by Dimens.horizontalPadding and with
    // Dimens.verticalPadding between title, button and text button.
    Column(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        Text(stringResource(R.string.charity_start_title), style = AppTypography.heading)
        Button(onClick = onCharityId) { Text(stringResource(R.string.charity_start_charity_id)) }
        TextButton(onClick = onLogout) { Text(stringResource(R.string.charity_start_close)) }
    }
}
