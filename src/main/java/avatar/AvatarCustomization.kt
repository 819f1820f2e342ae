/*
 * Builds a dialog where the user picks an avatar background color and a shape, then confirms the
 * result. AvatarCustomizationDialog keeps three integer states seeded from the incoming design.
 * The color row writes background and hair together, the shape row writes the shape, and the OK
 * button passes a new AvatarDesign built from all three to onCTAClicked. Every option is drawn
 * with AvatarButton, and its selected flag and spoken description come from comparing the option
 * against the current state.
 */
package avatar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.app.tgtg.R
import profile.tooltip.AvatarDesign
import theme.AppColors
import theme.AppTypography

/**
 * Maps one AvatarColor to its matching hair and background values, so choosing BLUE reports
 * BackgroundColor.BLUE.value and HairColor.BLUE.value through onColorSelected, in that order.
 */
@Composable
private fun AvatarColorOption(
    selectedBackgroundColor: Int,
    color: AvatarColor,
    onColorSelected: (Int, Int) -> Unit
) {
    val colorValue = color.value
    val hairColorValue = when (color) {
        AvatarColor.BLUE -> HairColor.BLUE.value
        AvatarColor.GREEN -> HairColor.GREEN.value
        AvatarColor.BEIGE -> HairColor.BEIGE.value
    }
    val backgroundColorValue = when (color) {
        AvatarColor.BLUE -> BackgroundColor.BLUE.value
        AvatarColor.GREEN -> BackgroundColor.GREEN.value
        AvatarColor.BEIGE -> BackgroundColor.BEIGE.value
    }
    // Selection is judged by background color alone: when the state holds
    // BackgroundColor.GREEN.value, only the GREEN option is marked and gets its selected
    // description.
    val selectedAvatarPart = selectedBackgroundColor == backgroundColorValue
    val stringRes = when (color) {
        AvatarColor.BLUE -> if (selectedAvatarPart) R.string.avatar_color_blue_selected else R.string.avatar_color_blue
        AvatarColor.GREEN -> if (selectedAvatarPart) R.string.avatar_color_green_selected else R.string.avatar_color_green
        AvatarColor.BEIGE -> if (selectedAvatarPart) R.string.avatar_color_beige_selected else R.string.avatar_color_beige
    }
    // Preview without a shape: the plain color is used both as background and tint
    val avatarDesign = AvatarDesign(colorValue, 0, colorValue)
    // Because the preview's shape is 0, AvatarButton fills it from its plain-color map, which is
    // keyed by AvatarColor values, while the click reports BackgroundColor and HairColor values
    // instead.
    AvatarButton(
        avatarDesign = avatarDesign,
        selected = selectedAvatarPart,
        contentDescription = stringResource(stringRes),
        onClick = { onColorSelected(backgroundColorValue, hairColorValue) }
    )
}

/**
 * Lays out the three color options edge to edge, and the equal-weight spacers split the leftover
 * width evenly between them.
 */
@Composable
private fun AvatarColorRow(selectedBackgroundColor: Int, onColorSelected: (Int, Int) -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        AvatarColorOption(selectedBackgroundColor, AvatarColor.BLUE, onColorSelected)
        Spacer(Modifier.weight(1f))
        AvatarColorOption(selectedBackgroundColor, AvatarColor.GREEN, onColorSelected)
        Spacer(Modifier.weight(1f))
        AvatarColorOption(selectedBackgroundColor, AvatarColor.BEIGE, onColorSelected)
    }
}

/**
 * Previews one shape with the current colors, so every shape option repaints when the color
 * selection changes.
 */
@Composable
private fun AvatarShapeOption(
    backgroundColor: Int,
    hairColor: Int,
    selectedShape: Int,
    shape: AvatarShape,
    onShapeSelected: (Int) -> Unit
) {
    val shapeValue = shape.value
    val selected = selectedShape == shapeValue
    val stringRes = when (shape) {
        // Each shape chooses between two string resource ids depending on whether it is selected,
        // following the same pattern the color options use.
        AvatarShape.ROUND -> if (selected) 2132019430 else 2132019429
        AvatarShape.HEART -> if (selected) 2132019432 else 2132019431
        AvatarShape.STAR -> if (selected) 2132019434 else 2132019433
    }
    val avatarDesign = AvatarDesign(backgroundColor, shapeValue, hairColor)
    AvatarButton(
        avatarDesign = avatarDesign,
        selected = selected,
        contentDescription = stringResource(stringRes),
        onClick = { onShapeSelected(shapeValue) }
    )
}

/**
 * Uses the same evenly spaced three-option layout as the color row and passes the current colors
 * through to each shape preview.
 */
@Composable
private fun AvatarShapeRow(
    backgroundColor: Int,
    hairColor: Int,
    selectedShape: Int,
    onShapeSelected: (Int) -> Unit
) {
    Row(Modifier.fillMaxWidth()) {
        AvatarShapeOption(backgroundColor, hairColor, selectedShape, AvatarShape.ROUND, onShapeSelected)
        Spacer(Modifier.weight(1f))
        AvatarShapeOption(backgroundColor, hairColor, selectedShape, AvatarShape.HEART, onShapeSelected)
        Spacer(Modifier.weight(1f))
        AvatarShapeOption(backgroundColor, hairColor, selectedShape, AvatarShape.STAR, onShapeSelected)
    }
}

/**
 * Shows the editor as a dialog: confirming reports the chosen design to onCTAClicked, dismissing
 * calls onDismiss, and neither callback calls the other.
 */
@Composable
fun AvatarCustomizationDialog(
    modifier: Modifier = Modifier,
    design: AvatarDesign?,
    onDismiss: () -> Unit,
    onCTAClicked: (AvatarDesign) -> Unit
) {
    // remember has no keys, so design is read only on first composition and a different design
    // passed later does not reset the choices. A null design starts from a BLUE background, ROUND
    // shape and BLUE hair.
    val backgroundColor = remember { mutableIntStateOf(design?.backgroundColor ?: BackgroundColor.BLUE.value) }
    val shape = remember { mutableIntStateOf(design?.shape ?: AvatarShape.ROUND.value) }
    val hairColor = remember { mutableIntStateOf(design?.hairColor ?: HairColor.BLUE.value) }
    // Turning off the platform default width lets the column's fillMaxWidth span the window
    // instead of the standard dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(Modifier.fillMaxWidth()) {
            // Picking a color overwrites background and hair together but keeps the chosen shape.
            AvatarColorRow(backgroundColor.intValue) { background, hair ->
                backgroundColor.intValue = background
                hairColor.intValue = hair
            }
            AvatarShapeRow(backgroundColor.intValue, hairColor.intValue, shape.intValue) {
                shape.intValue = it
            }
            // Builds a fresh AvatarDesign from the three states at click time. It does not close
            // the dialog itself, so closing is left to the caller.
            Button(
                onClick = {
                    onCTAClicked(AvatarDesign(backgroundColor.intValue, shape.intValue, hairColor.intValue))
                }
            ) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}

/**
 * Renders a string resource as a full-width, start-aligned title in the primary text color.
 */
@Composable
private fun AvatarSectionTitle(textRes: Int) {
    Text(
        text = stringResource(textRes),
        modifier = Modifier.fillMaxWidth(),
        style = AppTypography.Title.copy(color = AppColors.TextPrimary, textAlign = TextAlign.Start)
    )
}
