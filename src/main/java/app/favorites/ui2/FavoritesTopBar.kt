/*
 * Shows the favourites tab's title, in the heading style tinted with the primary colour, on a top
 * bar filled with the background colour.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.favorites.ui2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

/** The favourites tab's top bar: the tab's title. */
@Composable
fun FavoritesTopBar() {
    // TopAppBar is experimental in Material 3, which is why the whole file opts in.
    TopAppBar(
        title = { Text(text = stringResource(R.string.main_tab_favorites), style = AppTypography.heading.copy(color = AppColors.primary)) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.background)
    )
}
