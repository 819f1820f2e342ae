package com.app.tgtg.feature.tabprofile.c2creferral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invite.ui.InviteFriendsViewModel
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import theme.AppColors
import theme.AppTypography

/**
 * The invite friends screen: the user's referral code once the referral is loaded, a button that
 * shares the invite link, the referral terms and the way to the notification settings.
 */
@Composable
fun InviteFriendsScreen(
    viewModel: InviteFriendsViewModel,
    onShareClick: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onNotificationsClick: () -> Unit,
) {
    val loading by viewModel.loadingFlow.collectAsState()
    val error by viewModel.errorFlow.collectAsState()
    val loaded by viewModel.successFlow.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(R.string.manage_account_invite_friends), style = AppTypography.Title)
        when {
            loading -> CircularProgressIndicator()
            error == GenericErrors.Offline -> Text(stringResource(R.string.error_connection_no_internet), style = AppTypography.body)
            error != null -> Text(stringResource(R.string.generic_error_message), style = AppTypography.body)
            loaded -> {
                Text(stringResource(R.string.invite_friends_code, viewModel.referralResponse?.referralCode.orEmpty()), style = AppTypography.Subtitle)
                Button(onClick = { onShareClick(true) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.invite_friends_share))
                }
            }
        }
        TextButton(onClick = onTermsClick) { Text(stringResource(R.string.referral_terms_and_conditions), color = AppColors.primary) }
        TextButton(onClick = onNotificationsClick) { Text(stringResource(R.string.invite_friends_notifications), color = AppColors.primary) }
    }
}
