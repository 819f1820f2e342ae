package app.ui.shared

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.app.tgtg.R
import theme.AppColors

/** The icon of a top bar's action button: the close mark, which leaves the screen. */
object TopBarIcons {
    val action: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_sheet_close), contentDescription = null, tint = AppColors.textPrimary)
    }
}
