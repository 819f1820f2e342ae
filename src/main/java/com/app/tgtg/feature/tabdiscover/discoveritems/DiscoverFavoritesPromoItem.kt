package com.app.tgtg.feature.tabdiscover.discoveritems

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import discovermodel.DiscoverItem
import theme.AppColors
import theme.AppTypography

/** The feed's favourites promotion: its row's title (or the favourites' hint) and, where custom reminders are on, that a favourite can remind. */
@Composable
fun DiscoverFavoritesPromoItem(item: DiscoverItem?, isCustomReminderAvailable: Boolean) {
    Column(Modifier.padding(16.dp)) {
        Text(item?.title ?: stringResource(R.string.favorites_import_hint), color = AppColors.textPrimary, style = AppTypography.Subtitle)
        Text(stringResource(R.string.favorites_find_more_text), color = AppColors.textSecondary, style = AppTypography.Body)
        if (isCustomReminderAvailable) {
            Text(stringResource(R.string.favorites_promo_custom_reminder), color = AppColors.textSecondary, style = AppTypography.Body)
        }
    }
}
