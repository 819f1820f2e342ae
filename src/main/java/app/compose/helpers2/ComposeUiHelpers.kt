package app.compose.helpers2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType
import theme.Dimens

/** Shared composables of the screens. */
object ComposeUiHelpers {
    /** An action as a row: its icon, where it has one, before the title; the whole row is the button. */
    @Composable
    fun actionButton(modifier: Modifier, title: String, iconResource: Int?, onClick: () -> Unit) {
        Row(
            modifier = modifier.clickable(role = Role.Button, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconResource != null) {
                Icon(painter = painterResource(iconResource), contentDescription = null, tint = AppColors.primary)
                Spacer(modifier = Modifier.width(Dimens.small))
            }
            Text(text = title, style = AppTypography.button, color = AppColors.primary)
        }
    }

    /** The screens' main action ([buttons.PrimaryButton]) in the given look and size. */
    @Composable
    fun PrimaryButton(modifier: Modifier, text: String, style: ButtonType, size: ButtonSize, onClick: () -> Unit) =
        buttons.PrimaryButton(modifier, text, style, size, onClick = onClick)
}
