package com.app.tgtg.feature.tabprofile.c2creferral

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invite.ui.InviteFriendsViewModel
import app.ui.referral.ReferralRewardContent
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import theme.AppTypography

/**
 * The invite friends screen: once the referral is loaded, the first commit's ReferralRewardContent (the invite card,
 * whose button shares the invite link and whose link opens the terms, and what the referral gives, whose last row
 * leads to the notification settings); kind 1 while the referral runs for a period, else kind 0.
 */
@Composable
fun InviteFriendsScreen(
    viewModel: InviteFriendsViewModel,
    onShareClick: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
) {
    val error by viewModel.errorFlow.collectAsState()
    val loaded by viewModel.successFlow.collectAsState()
    Scaffold(Modifier.fillMaxSize()) { values ->
        when {
            loaded -> ReferralRewardContent(viewModel, { onShareClick(true) }, onTermsClick, onNotificationsClick,
                if (viewModel.referralResponse?.c2cReferralPeriodEndAtUtc == null) 0 else 1, values)
            error == GenericErrors.Offline -> Text(stringResource(R.string.error_connection_no_internet), Modifier.padding(values).padding(24.dp), style = AppTypography.body)
            error != null -> Text(stringResource(R.string.generic_error_message), Modifier.padding(values).padding(24.dp), style = AppTypography.body)
            else -> CircularProgressIndicator(Modifier.padding(values).padding(24.dp))
        }
    }
}
