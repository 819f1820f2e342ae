package app.ui.internal

import geometry.RoundRects
import graphics.ModifierHolder
import graphics.OutlineShape
import graphics.PathFactory
import graphics.ShapeOutline
import pathops.PathOps
import unit.Density
import unit.LayoutDirection

/** Rounded rectangle with an arrow centred on its top edge. */
class MarkerTypeMappings : OutlineShape {
    /**
     * The arrow is 14 dp wide and 8 dp tall, and the body corners use a 12 dp radius.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): ShapeOutline {
        val openSlotPx = density.toPx(12)
        val closedSlotPx = density.toPx(14)
        val arrowHeightPx = density.toPx(8)
        val path = PathFactory.newPath()
        // size packs width as float bits in the high 32 bits and height in the low 32.
        val widthBits = (size shr 32).toInt()
        val cornerBits = openSlotPx.toRawBits()
        // The body starts at arrowHeightPx so the arrow fits above it. The same radius bits fill
        // both corner halves, so x and y radii match.
        PathOps.addRoundRect(
            path,
            RoundRects.roundRect(
                0f,
                arrowHeightPx,
                Float.fromBits(widthBits),
                Float.fromBits((size and 0xffffffffL).toInt()),
                (cornerBits.toLong() shl 32) or (cornerBits.toLong() and 0xffffffffL)
            )
        )
        val width = Float.fromBits(widthBits)
        val halfArrow = closedSlotPx / 2f
        // E.g. a width of 200 px at density 1 gives an arrow base of 93–107 and an apex at (100,
        // 0).
        path.moveTo(width / 2f - halfArrow, arrowHeightPx)
        path.lineTo(Float.fromBits(widthBits) / 2f, 0f)
        path.lineTo(Float.fromBits(widthBits) / 2f + halfArrow, arrowHeightPx)
        path.nativePath.close()
        return ModifierHolder(path)
    }
}
