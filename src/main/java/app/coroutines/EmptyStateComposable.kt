package app.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/** The profile's recipe generator entries in compiled form (ProfileScreenKt.showActionButtons and showFooter). */
object EmptyStateComposable {
    /** The saved recipes, which open while the generator's banner shows. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun actionRow(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        entry(stringResource(R.string.recipe_generator_saved_recipes), enabled, onClick)
    }

    /** The generator itself. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun secondaryAction(onClick: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        entry(stringResource(R.string.recipe_generator_title), true, onClick)
    }

    /** The generator's onboarding card: try it ([onAction]) or dismiss it ([onDismiss]). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun footerActions(modifier: Modifier, title: String?, onAction: () -> Unit, onDismiss: () -> Unit, showClose: Boolean,
                                 composer: Composer, changed: Int, default: Int) = callComposable(composer) {
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.small)) {
            Button(onClick = onAction) { Text(title ?: stringResource(R.string.recipe_generator_title)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }

    @androidx.compose.runtime.Composable
    private fun entry(label: String, enabled: Boolean, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().padding(horizontal = Dimens.medium).clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = Dimens.medium), style = AppTypography.body)
        HorizontalDivider()
    }
}
