/*
 * Lays out the e-mail screen's help sheet as one full-width column: a title, a body text under it
 * and an OK button. The text comes from string resources, and the composable keeps no state, so
 * dismissing the sheet is left to the caller.
 */
package app.login.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import buttons.PrimaryButton
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The e-mail screen's help sheet: which e-mail to enter, and a button that closes it. */
@Composable
fun EmailHelpSheetContent(onCloseClicked: () -> Unit) {
    // The horizontal padding holds for all three children.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.spaceLarge1x)) {
        // Title and body share the colour button10 and differ only in style.
        Text(
            text = stringResource(R.string.auth_email_help_sheet_title),
            color = AppColors.button10,
            style = AppTypography.heading3
        )
        // The top padding sets the body apart from the title.
        Text(
            text = stringResource(R.string.auth_email_help_sheet_text),
            modifier = Modifier.padding(top = Dimens.spaceLarge),
            color = AppColors.button10,
            style = AppTypography.body30
        )
        // Clicks go straight to onCloseClicked.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spaceLarge),
            text = stringResource(R.string.message_action_ok),
            onClick = onCloseClicked
        )
    }
}
