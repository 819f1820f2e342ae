package app.ui.loyalty

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.experiment.formatPrice
import app.profile.feature.ProfileFeatureComposables
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import compose.callComposable
import events.DiscoverOrigin
import theme.AppTypography

/**
 * The loyalty card and its sheet in compiled form (ProfileScreenKt.showLoyaltyCard). They stand in plain form until the
 * first commit's (LoyaltyFeatureSheets.kt) build.
 */
object LoyaltyFeatureSheets {
    /**
     * The card: its stamps out of the stamps a voucher takes; a tap opens the sheet ([onOpen]); a new card's button moves
     * it on ([onTransition]), a completed one's opens the vouchers ([onVouchers]); its close dismisses the notification.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun loyaltyCard(feature: ProfileFeature, onTransition: (Any?) -> Unit, onVouchers: () -> Unit, onClose: () -> Unit,
                               onOpen: (Any?) -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        val details = feature.loyaltyCardDetails ?: return@callComposable
        ProfileFeatureComposables.ProfileCard(CardDefaults.cardColors().containerColor, { onOpen(true) }) {
            Text(stringResource(R.string.loyalty_card_stamps, details.orderCount, details.maxPoints), style = AppTypography.title)
            Text(stringResource(R.string.loyalty_card_reward, formatPrice(details.voucherValue)), style = AppTypography.body)
            when (feature.featureState) {
                ProfileFeatureState.INITIAL -> TextButton(onClick = { onTransition(feature) }) { Text(stringResource(R.string.loyalty_card_join)) }
                ProfileFeatureState.COMPLETED -> TextButton(onClick = onVouchers) { Text(stringResource(R.string.referral_voucher_use)) }
                else -> Unit
            }
            if (details.notification != null) TextButton(onClick = onClose) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }

    /** The card's sheet: how the card works, its terms ([onTerms]); closing it ([onDismiss], [onPrimary]) hides it. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun loyaltyCardSheet(sheetState: SheetState, feature: ProfileFeature, hasVouchers: Boolean, origin: DiscoverOrigin,
                                    onTerms: () -> Unit, onDismiss: (Any?) -> Unit, onPrimary: (Any?) -> Unit,
                                    composer: Composer, changed: Int) = callComposable(composer) {
        val details = feature.loyaltyCardDetails ?: return@callComposable
        ModalBottomSheet(onDismissRequest = { onDismiss(false) }, sheetState = sheetState) {
            Text(stringResource(R.string.loyalty_card_stamps, details.orderCount, details.maxPoints), style = AppTypography.title)
            Text(stringResource(R.string.loyalty_card_reward, formatPrice(details.voucherValue)), style = AppTypography.body)
            TextButton(onClick = onTerms) { Text(stringResource(R.string.terms_conditions)) }
            TextButton(onClick = { onPrimary(true) }) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }
}
