package app.ui.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import app.experiment.formatPrice
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.LoyaltyCardNotificationType
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import events.DiscoverOrigin
import theme.AppColors
import theme.AppTypography

/** The loyalty card's pieces that LoyaltyFeatureSheets.kt draws: the sheet's content, the banners' and the header. */

/**
 * The sheet: what the card gives, its stamps and validity; [onTermsClick] opens the vouchers, the button closes it
 * ([onPrimaryClick]).
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoyaltyCardSheetContent(
    featureDetails: ProfileFeature,
    details: LoyaltyCardDetails,
    origin: DiscoverOrigin,
    onPrimaryClick: (Boolean) -> Unit,
    onDismiss: (Boolean) -> Unit,
    hasVouchers: Boolean,
    onTermsClick: () -> Unit
) {
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.loyalty_feature_title), style = AppTypography.Title)
        Text(String.format(stringResource(R.string.loyalty_feature_desc_format), details.maxPoints, formatPrice(details.voucherValue)), style = AppTypography.body)
        Text(stringResource(R.string.loyalty_card_stamps, details.orderCount, details.maxPoints), style = AppTypography.bodyBold)
        Text(stringResource(R.string.loyalty_card_expires, DateFormatter.formatDate(details.expiryDate)), style = AppTypography.caption)
        TextButton(onClick = onTermsClick) { Text(stringResource(R.string.loyalty_sheet_vouchers)) }
        Button(onClick = { onPrimaryClick(true) }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.got_it)) }
    }
}

/**
 * The banner of the card's notification (a stamp added, the card completed, its voucher expiring); its close
 * dismisses the notification ([onDismissNotification]) and hides the banner, the expiry banner showing in its place
 * where the card is close to expire or expired.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoyaltyNotificationContent(
    details: LoyaltyCardDetails,
    isCloseToExpire: Boolean,
    state: ProfileFeatureState,
    onDismissNotification: () -> Unit,
    isVisible: MutableState<Boolean>,
    isDismissed: MutableState<Boolean>,
    isExpiryVisible: MutableState<Boolean>
) {
    val text = when (details.notification?.type) {
        LoyaltyCardNotificationType.STAMP_ADDED -> R.string.loyalty_notification_stamp_added
        LoyaltyCardNotificationType.CARD_COMPLETED -> R.string.loyalty_notification_card_completed
        else -> R.string.loyalty_notification_voucher_expiring
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(text), style = AppTypography.body, modifier = Modifier.weight(1f))
        TextButton(onClick = {
            onDismissNotification()
            isDismissed.value = true
            isVisible.value = false
            isExpiryVisible.value = state == ProfileFeatureState.CLOSE_TO_EXPIRE || state == ProfileFeatureState.EXPIRED
        }) { Text(stringResource(R.string.close)) }
    }
}

/** The expiry banner: until when the card holds, or since when it expired. */
@Composable
fun LoyaltyExpiryContent(state: ProfileFeatureState, details: LoyaltyCardDetails) {
    val text = if (state == ProfileFeatureState.EXPIRED) R.string.loyalty_card_expired else R.string.loyalty_card_expires
    Text(stringResource(text, DateFormatter.formatDate(details.expiryDate)), style = AppTypography.body)
}

/** The info card's image: the card's stamps so far; a tap opens the sheet ([onClick]); dimmed while [isPending]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoyaltyCardHeader(featureDetails: ProfileFeature, details: LoyaltyCardDetails, onClick: (Boolean) -> Unit, isPending: MutableState<Boolean>) {
    Box(
        Modifier.size(72.dp, 48.dp).alpha(if (isPending.value) 0.5f else 1f)
            .background(AppColors.primary, RoundedCornerShape(8.dp)).clickable { onClick(true) },
        contentAlignment = Alignment.Center
    ) {
        Text("${details.orderCount}/${details.maxPoints}", style = AppTypography.bodyBold, color = AppColors.onPrimary)
    }
}
