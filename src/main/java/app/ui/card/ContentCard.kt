/*
 * Returns a slot lambda rather than drawing anything itself. The caller passes the ColumnScope
 * block into a card, and the row is composed only when that block runs. Each of the three children
 * is centred vertically, and the bottom padding differs from the other sides.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppTypography
import theme.Dimens

// Card body: icon, title and description in a single row.
fun ContentCard(
    iconIndex: Int,
    title: String,
    description: String,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(
                start = Dimens.cardPadding,
                top = Dimens.cardPadding,
                end = Dimens.cardPadding,
                bottom = Dimens.cardBottomPadding,
            )
    ) {
        // iconIndex goes straight to painterResource, so it must be a drawable resource id; a null
        // contentDescription marks the icon as decorative for accessibility.
        Image(
            painter = painterResource(iconIndex),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
        )
        // The title keeps only its own width, so a long title leaves less room for the
        // description.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically)
                .padding(start = Dimens.titleStartPadding),
            color = AppColors.cardTitle,
            textAlign = TextAlign.Start,
            style = AppTypography.cardTitle,
        )
        // weight(1f) gives the description all the width left after the icon and title, and
        // TextAlign.End pushes its text to the row's right edge.
        Text(
            text = description,
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = Dimens.descriptionStartPadding),
            color = AppColors.cardDescription,
            textAlign = TextAlign.End,
            style = AppTypography.cardDescription,
        )
    }
}
