package reserve

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import theme.Dimens

/** The page's reserve button; it can't be pressed while the item can't be had. */
@Composable
fun ReserveButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
    Button(onClick, modifier.padding(Dimens.contentPadding), enabled) { Text(stringResource(R.string.flash_sale_reserve)) }
}
