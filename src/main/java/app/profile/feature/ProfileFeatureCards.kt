package app.profile.feature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.profile.card.ProfileCardLambda
import app.profile2.DialogDismissAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import compose.callComposable
import profile.tooltip.ProfileToolTipData
import theme.AppTypography
import theme.Dimens

/**
 * The profile's tooltip and store sign-up card in compiled form (ProfileScreenKt). The tooltip stands in plain form until
 * the first commit's (ProfileFeatureComposables.kt) builds.
 */
object ProfileFeatureComposables {
    /** A tooltip: its text, which runs its action and hides it when tapped, and a close that hides it (the first commit's DialogDismissAction 1 and 0). */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic fun toolTip(data: ProfileToolTipData, composer: Composer, changed: Int) = callComposable(composer) {
        ProfileCard(data.background, DialogDismissAction(data, 1) as () -> Unit) {
            Text(stringResource(data.body), color = data.textColor, style = AppTypography.body)
            TextButton(onClick = DialogDismissAction(data, 0) as () -> Unit) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }

    /**
     * The store sign-up card: the first commit's body (ProfileCardLambda's store sign-up card: how many people in the
     * user's country signed their store up, its button and its image sign the user's store up).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun featureItem(modifier: Modifier?, feature: ProfileFeature, onClick: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            val details = feature.storeSignupCardDetails ?: return@callComposable
            Card(Modifier.fillMaxWidth().padding(horizontal = Dimens.medium, vertical = Dimens.small)) {
                ProfileCardLambda(onClick, details, onClick)(this, currentComposer, 0)
            }
        }

    @Composable
    internal fun ProfileCard(background: androidx.compose.ui.graphics.Color, onClick: () -> Unit, content: @Composable () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(horizontal = Dimens.medium, vertical = Dimens.small).clickable(onClick = onClick),
            colors = CardDefaults.cardColors(containerColor = background)) {
            Column(Modifier.padding(Dimens.medium)) { content() }
        }
    }
}
