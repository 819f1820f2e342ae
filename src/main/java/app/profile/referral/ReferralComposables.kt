package app.profile.referral

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.experiment.formatPrice
import app.profile.feature.ProfileFeatureComposables
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import compose.callComposable
import theme.AppTypography

/**
 * The referral card in compiled form (ProfileScreenKt.showC2cReferral): a tap opens the invitation ([onOpen]), its
 * button moves the feature on ([onAction]), its close dismisses it ([onDismiss]). It stands in plain form until the
 * first commit's card (ProfileFeatureComposables.ProfileFeatureDialog) builds.
 */
object ReferralComposables {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun referralCard(feature: ProfileFeature, showManufacturerItems: Boolean, onOpen: () -> Unit, onAction: (Any?) -> Unit,
                                onDismiss: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        ProfileFeatureComposables.ProfileCard(CardDefaults.cardColors().containerColor, onOpen) {
            Text(stringResource(R.string.invite_friends), style = AppTypography.title)
            feature.c2cReferralDetails?.voucherValue?.let {
                Text(stringResource(R.string.referral_reward_header, formatPrice(it)), style = AppTypography.body)
            }
            TextButton(onClick = { onAction(feature) }) { Text(stringResource(R.string.invite_friends)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }
}
