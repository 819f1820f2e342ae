package app.ui.loyalty

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import compose.callComposable
import events.DiscoverOrigin

/**
 * The loyalty card and its sheet in compiled form (ProfileScreenKt.showLoyaltyCard), handing on to the first commit's
 * composables (LoyaltyFeatureSheets.kt): the card by its state (featureStateContent) and its sheet (showLoyaltyCardSheet).
 */
object LoyaltyFeatureSheets {
    /**
     * The card: a new card's button moves it on ([onTransition]), a completed one's opens the vouchers ([onVouchers]); a
     * notification's close dismisses it ([onClose]); a tap opens the sheet ([onOpen]).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun loyaltyCard(feature: ProfileFeature, onTransition: (Any?) -> Unit, onVouchers: () -> Unit, onClose: () -> Unit,
                               onOpen: (Any?) -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        featureStateContent(feature, onTransition, onVouchers, onClose, onOpen)
    }

    /** The card's sheet: how the card works; [onTerms] opens the vouchers; closing it ([onDismiss], [onPrimary]) hides it. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun loyaltyCardSheet(sheetState: SheetState, feature: ProfileFeature, hasVouchers: Boolean, origin: DiscoverOrigin,
                                    onTerms: () -> Unit, onDismiss: (Any?) -> Unit, onPrimary: (Any?) -> Unit,
                                    composer: Composer, changed: Int) = callComposable(composer) {
        showLoyaltyCardSheet(sheetState, feature, hasVouchers, origin, onTerms, onDismiss, onPrimary)
    }
}
