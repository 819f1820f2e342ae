package app.ui.shared

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.app.tgtg.R
import theme.AppColors

/** The icon of a card's button: the close mark, which dismisses the card. */
object CardIcons {
    val action: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_sheet_close), contentDescription = null, tint = AppColors.textMuted)
    }
}
