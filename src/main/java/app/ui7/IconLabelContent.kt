/*
 * Lays out an icon above a label in a wrap-content column, with the painter and the text resolved
 * from the two resource ids.
 */
package app.ui7

import theme.AppTypography
import theme.Dimens as AppDimens
import app.referral.ui.getStringRes
import app.ui.wrappers.AnimationSpecs

import theme.AppColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun IconLabelContent(iconRes: Int, labelRes: Int) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = AppDimens.contentPadding, vertical = AppDimens.verticalPadding)
    ) {
        // With no content description, accessibility services ignore the icon, so only the label
        // text describes the pair.
        Image(
            painter = AnimationSpecs.iconPainter(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(end = AppDimens.contentPadding)
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = getStringRes(labelRes),
            modifier = Modifier.wrapContentWidth(),
            color = AppColors.onCardContainer,
            style = AppTypography.label
        )
    }
}
