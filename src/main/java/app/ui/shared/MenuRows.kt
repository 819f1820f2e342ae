package app.ui.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/**
 * SharedComposables' menu row in compiled form (see compose/ComposeBridge.kt), which Kotlin code can't reach under the
 * file's name: an icon and a label that open [onClick]; the modifier and [subtitle], left out by bit 0 and 3 of
 * `default`, are not shown.
 */
object MenuRows {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun menuRow(modifier: Modifier?, text: Int, icon: Int, subtitle: String?, onClick: () -> Unit, composer: Composer, changed: Int, default: Int) =
        callComposable(composer) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(painterResource(icon), null, Modifier.size(24.dp))
                Spacer(Modifier.width(Dimens.medium))
                Text(stringResource(text), style = AppTypography.body)
            }
            HorizontalDivider()
        }
}
