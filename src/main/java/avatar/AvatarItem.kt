/*
 * Draws a circular, clickable avatar from an AvatarDesign, with an optional selection ring.
 * Integer values in the design are turned into colors and an icon through four lookup maps. With a
 * shape, the background comes from the shape map and a tinted icon is drawn on top; without one,
 * the background comes from the plain map and nothing else is drawn. Keys missing from a map fall
 * back to the blue or round entry.
 */
package avatar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import profile.tooltip.AvatarDesign
import theme.AppColors

// Background colors used when the avatar shows a shape
private val shapeBackgroundColorMap = mapOf(
    BackgroundColor.BLUE.value to AppColors.ShapeBackgroundBlue,
    BackgroundColor.GREEN.value to AppColors.ShapeBackgroundGreen,
    BackgroundColor.BEIGE.value to AppColors.ShapeBackgroundBeige
)

/**
 * Drawable resource ids for each shape, passed to painterResource.
 */
private val shapeIconMap = mapOf(
    AvatarShape.ROUND.value to 2131231196,
    AvatarShape.HEART.value to 2131231195,
    AvatarShape.STAR.value to 2131231197
)

/**
 * BLUE and GREEN hair share one tint; only BEIGE has its own.
 */
private val hairColorMap = mapOf(
    HairColor.BLUE.value to AppColors.ShapeTint,
    HairColor.GREEN.value to AppColors.ShapeTint,
    HairColor.BEIGE.value to AppColors.ShapeTintBeige
)

// Background colors used when the avatar has no shape
private val plainBackgroundColorMap = mapOf(
    AvatarColor.BLUE.value to AppColors.AvatarBlue,
    AvatarColor.GREEN.value to AppColors.AvatarGreen,
    AvatarColor.BEIGE.value to AppColors.AvatarBeige
)

/**
 * Stacks up to three circles in one box: the selection ring when selected, then the avatar disc
 * inset by 3dp. With the default 48dp size the disc is 42dp across.
 */
@Composable
fun AvatarButton(
    modifier: Modifier = Modifier,
    avatarDesign: AvatarDesign,
    selected: Boolean = false,
    contentDescription: String = "",
    size: Dp = 48.dp,
    onClick: () -> Unit
) {
    Box(
        modifier
            .size(size)
            .clip(CircleShape)
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
            }
            .semantics { this.contentDescription = contentDescription }
    ) {
        // Under the 3dp-inset avatar this leaves a 2dp SelectionRing band and a 1dp TextPrimary
        // band, while unselected buttons keep the 3dp margin transparent.
        if (selected) {
            // Selection ring: outer filled circle with an inner circle inset by 2dp
            Box(Modifier.fillMaxSize().clip(CircleShape).background(AppColors.SelectionRing))
            Box(Modifier.padding(2.dp).fillMaxSize().clip(CircleShape).background(AppColors.TextPrimary))
        }
        val shape = avatarDesign.shape
        val backgroundColor = avatarDesign.backgroundColor
        // A shape value above zero selects the shape palette, otherwise the plain one; the two
        // maps use different key sets, BackgroundColor values and AvatarColor values.
        val color = if (shape > 0) {
            shapeBackgroundColorMap[backgroundColor] ?: AppColors.ShapeBackgroundBlue
        } else {
            plainBackgroundColorMap[backgroundColor] ?: AppColors.AvatarBlue
        }
        Box(
            Modifier
                .padding(3.dp)
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(CircleShape)
                .background(color)
        ) {
            // The icon falls back to the same drawable as ROUND, and its tint falls back to the
            // tint shared by blue and green hair.
            if (shape > 0) {
                Image(
                    painter = painterResource(shapeIconMap[shape] ?: 2131231196),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = ColorFilter.tint(hairColorMap[avatarDesign.hairColor] ?: AppColors.ShapeTint)
                )
            }
        }
    }
}
