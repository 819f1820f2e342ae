package app.profile.referral

import androidx.compose.runtime.Composer
import app.profile.feature.ProfileFeatureDialog
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import compose.callComposable

/**
 * The referral card in compiled form (ProfileScreenKt.showC2cReferral), handing on to the first commit's card
 * (ProfileFeatureComposables.ProfileFeatureDialog): a tap opens the invitation ([onOpen]), its panel's button moves the
 * feature on ([onAction]), its close dismisses it ([onDismiss]).
 */
object ReferralComposables {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun referralCard(feature: ProfileFeature, showManufacturerItems: Boolean, onOpen: () -> Unit, onAction: (Any?) -> Unit,
                                onDismiss: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        ProfileFeatureDialog(feature, showManufacturerItems, onOpen, onAction, onDismiss)
    }
}
