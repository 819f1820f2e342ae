package app.profile.feature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import theme.AppTypography

/** The referral card's pieces that ProfileFeatureComposables.kt draws: its content by state, its card and its panels' cards. */

/**
 * The referral card by its state: a new invitation explains itself in its info panel (its button moves it on,
 * [onPanelCTAClick]), a voucher earned stands on its voucher card, an ended one counts the friends who joined, and a
 * running one is the card with what is left of it; the card opens the invitation ([onCardClick]). Setting [state] hides it.
 */
@Composable
fun RewardComposable(
    featureDetails: ProfileFeature,
    viewSuccess: Boolean,
    onCardClick: () -> Unit,
    onPanelCTAClick: (ProfileFeature) -> Unit,
    state: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    when (featureDetails.featureState) {
        ProfileFeatureState.INITIAL -> ReferralInfoPanel(featureDetails, onCardClick, onPanelCTAClick)
        ProfileFeatureState.COMPLETED -> ReferralVoucherCard(featureDetails, viewSuccess, onCardClick, onPanelCTAClick, state, onDismiss)
        ProfileFeatureState.ENDED_WITH_REFERRALS, ProfileFeatureState.ENDED_NO_REFERRALS ->
            ReferralInvitePanel(featureDetails, { onFeatureDismissed(featureDetails, state, onDismiss) }, onPanelCTAClick)
        else -> ProfileFeatureWithState(featureDetails, onCardClick, state, onDismiss)
    }
}

/** A dismissed card hides ([hiddenState]) and the profile is told ([onDismiss]). */
fun onFeatureDismissed(featureDetails: ProfileFeature, hiddenState: MutableState<Boolean>, onDismiss: () -> Unit) {
    hiddenState.value = true
    onDismiss()
}

/** The referral card's content: its title, its reward, what is left of it; its close ([onClose]) dismisses it once. */
@Composable
fun ProfileFeatureCardContent(details: ProfileFeature, closed: MutableState<Boolean>, onClose: (() -> Unit)?) {
    val expiry = DateFormatter.parse(details.c2cReferralDetails?.expiryDate)
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.invite_friends), style = AppTypography.Title, modifier = Modifier.weight(1f))
            if (onClose != null && !closed.value) {
                TextButton(onClick = { closed.value = true; onClose() }) { Text(stringResource(R.string.close)) }
            }
        }
        details.c2cReferralDetails?.voucherValue?.let { Text(stringResource(R.string.referral_reward_header, formatPrice(it)), style = AppTypography.body) }
        ReferralStatusText(details.featureType, details.featureState, DateFormatter.daysUntil(expiry, true).toInt(), DateFormatter.hoursUntil(expiry).toInt())
    }
}

/** The invitation's card over its info panel: a tap opens the invitation ([onClick]). */
@Composable
fun ReferralInfoPanelContent(details: ProfileFeature, onClick: () -> Unit) {
    PanelCard(onClick) {
        Text(stringResource(R.string.invite_friends), style = AppTypography.Subtitle)
        details.c2cReferralDetails?.voucherValue?.let { Text(stringResource(R.string.referral_reward_header, formatPrice(it)), style = AppTypography.caption) }
    }
}

/** An ended invitation's card: the friends who joined, and its close ([onDismiss]). */
@Composable
fun ReferralInvitePanelContent(featureDetails: ProfileFeature, onDismiss: () -> Unit) {
    PanelCard(onDismiss) {
        Text("${featureDetails.c2cReferralDetails?.totalReferrals ?: 0}", style = AppTypography.Title)
        Text(stringResource(R.string.close), style = AppTypography.caption)
    }
}

/** The voucher earned: its value; a tap opens the invitation ([onClick]), its close hides the card ([hiddenState]) and dismisses it. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ReferralVoucherCardContent(details: ProfileFeature, onClick: () -> Unit, hiddenState: MutableState<Boolean>, onDismiss: () -> Unit,
                               contentState: MutableState<Boolean>) {
    PanelCard(onClick) {
        Text(formatPrice(details.c2cReferralDetails?.voucherValue), style = AppTypography.Title)
        TextButton(onClick = { onFeatureDismissed(details, hiddenState, onDismiss) }) { Text(stringResource(R.string.close)) }
    }
}

@Composable
private fun PanelCard(onClick: () -> Unit, content: @Composable () -> Unit) {
    Card(Modifier.width(160.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) { content() }
    }
}
