/*
 * Draws one row of a country list: a radio button and the country's name, with the ISO code shown
 * when the name is null.
 */
package app.ui.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.app.tgtg.feature.logincharity.ui.model.Country
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** The charity country picker's row in compiled form: the country's name, marked when it is the chosen one. */
object CountryItems {
    /**
     * A tap on the row and a tap on the radio button both call onSelect with this country, so
     * either one picks it. selected only sets the radio's mark.
     */
    @JvmStatic
    fun countryItem(modifier: Modifier, country: Country, selected: Boolean, onSelect: (Any?) -> Unit,
                    composer: Composer, changed: Int) = callComposable(composer) {
        Row(
            modifier = modifier.fillMaxWidth().clickable { onSelect(country) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected = selected, onClick = { onSelect(country) })
            // A country with a null displayName and iso "NL" shows "NL".
            Text(text = country.displayName ?: country.iso, color = AppColors.button10, style = AppTypography.body30)
        }
    }
}
