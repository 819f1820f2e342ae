/*
 * Two composables for the charity id entry. CharityIdDigitCells draws nine bordered cells, each
 * showing one character of the current text, and lays the real text field over them, unseen but
 * still taking input. The whole box scales once the id is complete. ContactUsSheetContent is a
 * separate sheet whose button starts the charity contact screen and then reports the click, and
 * whose text button only reports close. The two share no state.
 */
package app.charity.login

import android.content.Intent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.AppTextButton
import buttons.PrimaryButton
import com.app.tgtg.R
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The charity id's nine cells, a digit in each, over the field itself (kept for typing, unseen); the cells grow by
 * [scale] once the id is complete and are outlined in the error colour while [isError].
 */
@Composable
internal fun CharityIdDigitCells(
    cells: SnapshotStateList<Any?>,
    cellWidth: Float,
    completed: Boolean,
    scale: Float,
    isError: Boolean,
    enabled: Boolean,
    text: String?,
    inputText: String,
    innerTextField: @Composable () -> Unit,
) {
    // A non-null text takes priority over inputText. With text null and inputText "123", the cells
    // show "123".
    val shown = text ?: inputText
    // cellWidth is in pixels and is converted with the current density, so each cell is that many
    // pixels wide on any screen.
    val width = with(LocalDensity.current) { cellWidth.toDp() }
    // The scale applies to the whole box, hidden field included, and only while completed.
    // Otherwise the layer keeps its default scale of 1.
    Box(Modifier.graphicsLayer { if (completed) { scaleX = scale; scaleY = scale } }, contentAlignment = Alignment.Center) {
        Row(horizontalArrangement = Arrangement.Center) {
            // There are always nine cells, whatever the text's length.
            repeat(9) { index ->
                Box(
                    Modifier.padding(2.dp).width(width).height(48.dp)
                        .border(1.dp, if (isError) AppColors.error else AppColors.border, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // getOrNull leaves a cell blank past the text's end. With "123", cells 3 to 8
                    // are empty, and any character after the ninth is never drawn.
                    Text(shown.getOrNull(index)?.toString().orEmpty(), style = AppTypography.title,
                        color = if (enabled) AppColors.secondary else AppColors.textPrimary)
                }
            }
        }
        // Alpha 0 hides the field but keeps it in layout, focusable and taking input. Being drawn
        // after the row, it sits on top of the cells.
        Box(Modifier.alpha(0f)) { innerTextField() }
    }
}

/** The sheet of a charity that has no id at hand: it may write to us (the charity contact form) or close. */
@Composable
internal fun ContactUsSheetContent(onContactUsClicked: () -> Unit, onCloseClicked: () -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(Dimens.paddingDefault), verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
        Text(stringResource(R.string.charity_id_contact_title), style = AppTypography.title, color = AppColors.textPrimary)
        Text(stringResource(R.string.charity_id_contact_text), style = AppTypography.body, color = AppColors.textPrimary)
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.charity_id_contact_button)) {
            context.startActivity(Intent(context, CharityContactUsActivity::class.java))
            // The contact screen is started before the callback runs, so whatever the caller does
            // on click follows the launch.
            onContactUsClicked()
        }
        // Close only calls onCloseClicked and starts nothing.
        AppTextButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.charity_start_close), onClick = onCloseClicked)
    }
}
