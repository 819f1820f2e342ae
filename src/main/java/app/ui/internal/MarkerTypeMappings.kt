/*
 * Builds a Compose outline from one Path holding two shapes. The first is a rounded body with 12
 * dp corners that begins 8 dp below the top. The second is a 14 dp wide triangle rising from the
 * body's top edge to the top of the bounds, and the whole Path is returned as Outline.Generic.
 */
package app.ui.internal

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape as OutlineShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Rounded rectangle with an arrow centred on its top edge. */
class MarkerTypeMappings : OutlineShape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Every size is converted through the given density, so the shape scales with screen
        // density.
        val openSlotPx = with(density) { 12.dp.toPx() }
        val closedSlotPx = with(density) { 14.dp.toPx() }
        val arrowHeightPx = with(density) { 8.dp.toPx() }
        val path = Path()
        // The body starts at arrowHeightPx so the arrow fits above it; x and y radii match.
        path.addRoundRect(
            RoundRect(
                0f,
                arrowHeightPx,
                size.width,
                size.height,
                CornerRadius(openSlotPx)
            )
        )
        val width = size.width
        val halfArrow = closedSlotPx / 2f
        // At width 100 px and density 1, the triangle runs from (43, 8) up to (50, 0) and back
        // down to (57, 8).
        path.moveTo(width / 2f - halfArrow, arrowHeightPx)
        path.lineTo(width / 2f, 0f)
        path.lineTo(width / 2f + halfArrow, arrowHeightPx)
        path.close()
        return Outline.Generic(path)
    }
}
