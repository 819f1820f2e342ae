/*
 * Draws a rounded rectangle covering the whole size, then three points of a triangular arrow
 * outside one vertical edge: type 0 on the right edge at x = width, any other type on the left
 * edge at x = 0. The four FloatRef fields are read at each call, so the outline follows later
 * writes to them. initialHeight is used as the corner radius, sizeH as the y where the arrow
 * starts, sizeW as how far its tip stands out, and initialWidth as the length of its base.
 */
package app.ui.invitation

import kotlin.Function3 as TriFunction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size as PackedSize
import androidx.compose.ui.graphics.Path as OutlineShape
import androidx.compose.ui.graphics.Path as PathImpl
import kotlin.jvm.internal.Ref
import androidx.compose.ui.unit.LayoutDirection

/** Rounded-rectangle outlines with a triangular arrow on the right (type 0) or left side. */
class ShapeLambda(
    @JvmField val initialHeight: Ref.FloatRef,
    @JvmField val sizeH: Ref.FloatRef,
    @JvmField val sizeW: Ref.FloatRef,
    @JvmField val initialWidth: Ref.FloatRef,
    @JvmField val type: Int
) : TriFunction<OutlineShape, PackedSize, LayoutDirection, Unit> {
    override fun invoke(
        outline: OutlineShape,
        size: PackedSize,
        layoutDirection: LayoutDirection
    ) {
        // Only type picks the side; layoutDirection is not read.
        when (type) {
            0 -> {
                val origin = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((size.packedValue shr 32).toInt())
                val packedSize = size.packedValue
                val height = Float.fromBits((packedSize and 0xffffffffL).toInt())
                val bounds = Rect(
                    Offset(origin),
                    PackedSize((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
                )
                // The same radius is packed for both axes, so all corners are circular with radius
                // initialHeight.
                val radius = initialHeight.element
                outline.addRoundRect(
                    RoundRect(
                        bounds,
                        CornerRadius((radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL))
                    )
                )
                val widthBits = (packedSize shr 32).toInt()
                val right = Float.fromBits(widthBits)
                val path = outline as PathImpl
                // With width 200, sizeH 20, sizeW 10 and initialWidth 16 the arrow runs through
                // (200, 20), (210, 28) and (200, 36), with its tip 10 past the right edge.
                path.moveTo(right, sizeH.element)
                path.lineTo(
                    Float.fromBits(widthBits) + sizeW.element,
                    initialWidth.element / 2 + sizeH.element
                )
                path.lineTo(Float.fromBits(widthBits), sizeH.element + initialWidth.element)
            }

            else -> {
                val origin = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                val width = Float.fromBits((size.packedValue shr 32).toInt())
                val height = Float.fromBits((size.packedValue and 0xffffffffL).toInt())
                val bounds = Rect(
                    Offset(origin),
                    PackedSize((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
                )
                val radius = initialHeight.element
                outline.addRoundRect(
                    RoundRect(
                        bounds,
                        CornerRadius((radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL))
                    )
                )
                val path = outline as PathImpl
                // The tip has a negative x, so it lies left of the box; with the same numbers the
                // points are (0, 20), (-10, 28) and (0, 36).
                path.moveTo(0f, sizeH.element)
                path.lineTo(
                    -sizeW.element,
                    initialWidth.element / 2 + sizeH.element
                )
                path.lineTo(0f, sizeH.element + initialWidth.element)
            }
        }
    }
}
