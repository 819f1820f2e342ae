/*
 * Renders one small text element for a single string, with the layout picked by an integer
 * variant. The choices are a centred primary-coloured text with a trailing tinted icon, a centred
 * white label, a white row with an icon and text, a section title, and an expanded
 * collection-instructions section followed by a divider. Any other variant gives a caption-style
 * text. Every variant reads the same text, and nothing is kept between compositions.
 */
package app.order.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.Dimens
import theme.AppTypography
import app.order.ui2.OrderComponents
import app.ui.headers.SectionTitle
import app.ui.instructions.InstructionsSection
import com.app.tgtg.R

class OrderComposables(
    val text: String,
    val variant: Int,
) {

    @Composable
    fun Content() {
        // Values 0 to 4 pick a specific layout; any other value, including negatives or 9, falls
        // to renderTextButton.
        when (variant) {
            0 -> renderButton()
            1 -> renderLabel()
            2 -> renderCard()
            3 -> renderItem()
            4 -> renderSection()
            else -> renderTextButton()
        }
    }

    @Composable
    fun renderTextButton() {
        val s = text
        if (s == null) return
        // An empty label falls back to a default string.
        val label = if (s.isEmpty()) OrderComponents.getStringRes(R.string.app_name) else s
        // The caption is start-aligned, unlike the centred label variant.
        Text(
            text = label,
            color = AppColors.Text,
            textAlign = TextAlign.Start,
            style = AppTypography.Caption,
        )
    }


    @Composable
    fun renderButton() {
        val circleSize = Dimens.Small
        // The row fills the width with Dimens.Small side padding, and Arrangement.Center keeps the
        // text and icon centred together as one group.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = circleSize, end = circleSize),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                color = AppColors.Primary,
                style = AppTypography.Button,
            )

            // An ExtraSmall gap separates the text from the trailing icon.
            Spacer(modifier = Modifier.size(Dimens.ExtraSmall))

            // The icon is tinted with the same Primary colour as the text, so the two read as one
            // element.
            Image(
                painter = painterResource(2131231311),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppColors.Primary),
            )
        }
    }

    @Composable
    fun renderLabel() {
        // Only the text colour is set to white here; this composable draws no background.
        Text(
            text = text,
            color = AppColors.White,
            textAlign = TextAlign.Center,
            style = AppTypography.Button,
        )
    }

    @Composable
    fun renderCard() {
        val circleSize = Dimens.Small
        Row(
            modifier = Modifier.background(AppColors.White, RectangleShape),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The icon's content description is the same text shown beside it.
            Icon(
                painter = painterResource(R.drawable.notificationsicon),
                contentDescription = text,
                modifier = Modifier.padding(start = circleSize, end = circleSize),
            )
            Text(
                text = text,
                modifier = Modifier.padding(circleSize),
                color = AppColors.Primary,
                style = AppTypography.Label,
            )
        }
    }

    @Composable
    fun renderItem() {
        SectionTitle(text)
    }

    @Composable
    fun renderSection() {
        Column {
            // The test tags let UI tests find the section and its divider, and isExpanded = true
            // shows the instructions open from the first frame.
            InstructionsSection(
                Modifier.testTag("CollectionInstructions"),
                OrderComponents.getStringRes(R.string.label_collection_instructions),
                text,
                isExpanded = true,
            )

            HorizontalDivider(
                modifier = Modifier.testTag("CollectionDivider"),
                thickness = 1.dp,
                color = AppColors.Divider,
            )
        }
    }
}
