package infocard

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import panel.ActionButtonDetails

/**
 * What a profile feature's info card shows beside its image: a label, title, description and caption, their colours,
 * its background (a colour, or a brush over it), its border and its buttons ([cardButton] stands on the card).
 */
data class FeatureCardData(
    val title: String,
    val description: String,
    val caption: String? = null,
    val titleColor: Color,
    val descriptionColor: Color,
    val labelTitle: String? = null,
    val labelDescription: String? = null,
    val backgroundColor: Color,
    val backgroundBrush: Brush? = null,
    val borderWidth: Dp,
    val primaryButton: ActionButtonDetails? = null,
    val secondaryButton: ActionButtonDetails? = null,
    val cardButton: ActionButtonDetails? = null,
)
