/*
 * Draws a card row with an icon, a bold title and two optional lines: a subtitle shown only when
 * it is non-null, and an underlined partner-rules link shown only when a click handler is given.
 * The title also serves as the icon's content description, so the image is announced with the same
 * text. Spacing comes from Dimens, and colours and text styles come from AppColors and
 * AppTypography.
 */
package app.charity.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography
import theme.Dimens

@Composable
internal fun InfoCard(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String?,
    onClick: (() -> Unit)?,
) {
    Card {
        // The row fills the card's width, and vertical centering keeps the 40 dp icon level with
        // text of any height.
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = androidx.compose.ui.Modifier
                    .padding(end = Dimens.horizontalPadding)
                    .size(40.dp),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    style = AppTypography.heading,
                    color = AppColors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = androidx.compose.ui.Modifier.padding(start = 0.dp, top = Dimens.textSpacing),
                        color = AppColors.textPrimary,
                        style = AppTypography.body,
                    )
                }
                // A null onClick hides the link completely, so the card never shows link text that
                // does nothing.
                if (onClick != null) {
                    Text(
                        text = stringResource(R.string.charity_partner_worker_home_partner_rules_link),
                        modifier = androidx.compose.ui.Modifier
                            .padding(top = Dimens.linkSpacing)
                            .clickable { onClick() },
                        color = AppColors.primary,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.Underline,
                        style = AppTypography.body,
                    )
                }
            }
        }
    }
}
