/*
 * Adds a rounded rectangle filling the given size to a path through ShapePaths. The corner radius
 * is passed twice, followed by the side radius, and the layout direction is not used.
 */
package app.charity.lambda

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import app.ui.invitation.ShapePaths

class RoundedCornerShape(
    private val cornerRadius: Float,
    private val sideRadius: Float,
    private val caseId: Int
) : (Path, Size, LayoutDirection) -> Unit {

    override operator fun invoke(path: Path, size: Size, type: LayoutDirection) {
        val corner = cornerRadius
        val side = sideRadius

        // Every caseId value, including 0, makes the same call with the same arguments.
        when (caseId) {
            0 -> ShapePaths.addRoundedRectangle(
                path, size, corner, corner, side
            )
            else -> ShapePaths.addRoundedRectangle(
                path, size, corner, corner, side
            )
        }
    }
}
