package app.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import theme.AppColors

/**
 * A dialog with a title, an optional text and picture, its main button and, where [negativeBtnTextRes] is given, a
 * second one; a tap outside calls [dismissReq].
 */
@Composable
fun TwoButtonDialog(
    titleRes: Int,
    okBtnTextRes: Int,
    mainBtnOnClick: () -> Unit,
    dismissReq: () -> Unit,
    textRes: Int? = null,
    okBtnColor: Color = AppColors.primary,
    negativeBtnTextRes: Int? = null,
    secondBtnOnClick: () -> Unit = dismissReq,
    containerColor: Color = AppColors.surface,
    illuRes: Int? = null,
) {
    AlertDialog(
        onDismissRequest = dismissReq,
        confirmButton = { TextButton(onClick = mainBtnOnClick) { Text(stringResource(okBtnTextRes), color = okBtnColor) } },
        dismissButton = negativeBtnTextRes?.let { { TextButton(onClick = secondBtnOnClick) { Text(stringResource(it)) } } },
        icon = illuRes?.let { { Image(painterResource(it), contentDescription = null) } },
        title = { Text(stringResource(titleRes)) },
        text = textRes?.let { { Text(stringResource(it)) } },
        containerColor = containerColor,
        // Text on a dark container is white, so that it stays readable.
        titleContentColor = if (containerColor.luminance() < 0.5f) Color.White else AppColors.textPrimary,
        textContentColor = if (containerColor.luminance() < 0.5f) Color.White else AppColors.textSecondary,
    )
}
