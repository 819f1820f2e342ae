/*
 * Draws the profile's two savings entries, CO2e saved and money saved, as a padded full-width
 * column; callComposable lets a caller that holds only a Composer show it, and each row's tap runs
 * its own callback.
 */
package app.profile.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/** The profile's impact tracker in compiled form: the CO2e saved ([onCo2e]) and the money saved ([onMoney]) entries. */
object ContentAlerts {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun profileContent(response: ProfileScreenResponse, onCo2e: () -> Unit, onMoney: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.medium, vertical = Dimens.small)) {
                // Pairs each title resource with its callback, so the rows appear in this order,
                // CO2e first, and a tap anywhere across the full-width row runs that row's
                // callback.
                listOf(R.string.co2e_saved_title to onCo2e, R.string.money_saved_title to onMoney).forEach { (label, onClick) ->
                    Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.medium),
                        style = AppTypography.body)
                    // A divider follows every row, the last one included, so two rows give two
                    // dividers.
                    HorizontalDivider()
                }
            }
        }
}
