/*
 * Draws a consent category's row in the privacy settings and the heading of that category's
 * details. The row holds no state of its own: the switch shows isSwitchOn and reports flips
 * through onSwitch, so the caller must store the new value and recompose for the switch to move.
 * The details link hands the whole category back to onShowDetails.
 */
package consent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consent.tracking.EvriLioCategory
import app.consent.tracking.InitialStates
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

/**
 * One consent category of the privacy settings: its title and what it covers, a switch that shows [isSwitchOn] (the
 * necessary category's stays on), and a link to its details.
 */
@Composable
fun ConsentScreenTomorrowTeamRoboto(
    category: EvriLioCategory,
    isSwitchOn: Boolean,
    onSwitch: (Boolean) -> Unit,
    onShowDetails: (EvriLioCategory) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(category.title), style = AppTypography.Subtitle, color = AppColors.BodyText)
            // The switch is disabled only when category.category is NECESSARY. A disabled switch
            // ignores taps, so onSwitch is not called for that category.
            Switch(
                checked = isSwitchOn,
                onCheckedChange = onSwitch,
                enabled = category.category != InitialStates.NECESSARY,
                colors = SwitchDefaults.colors(checkedTrackColor = AppColors.SELECTED, uncheckedTrackColor = AppColors.NEUTRAL),
            )
        }
        // Both title and header are string resource ids resolved here, so the texts follow the
        // current configuration's locale.
        Text(stringResource(category.header), style = AppTypography.Body, color = AppColors.DescriptionText)
        // Only this link text is clickable, not the row. Padding comes before clickable, so the
        // 4dp gap above the text is outside the tap area.
        Text(
            stringResource(R.string.tracking_consent_show_details),
            style = AppTypography.bodyLink,
            color = AppColors.SELECTED,
            modifier = Modifier.padding(top = 4.dp).clickable { onShowDetails(category) },
        )
    }
}

/** The heading of a consent category's details: its title. */
@Composable
fun ConsentScreenImageTomorrowTeamRoboto(category: EvriLioCategory) {
    // Uses the same title resource as the row but in the Title style, with 16dp padding on every
    // side.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(category.title), style = AppTypography.Title, color = AppColors.BodyText)
    }
}
