/*
 * Builds two bubble outlines on top of the graphics path types. roundedRectanglePath traces one
 * closed contour clockwise from the top-left corner, using arcs for the corners, straight edges
 * between them and a cubic curve near the bottom of each vertical edge. createRoundedShape
 * converts fixed sizes through the screen density and hands them to CardLambda variant 2, which
 * draws a box with a downward arrow.
 */
package app.ui.invitation

import android.graphics.RectF
import graphics.OutlineShape
import graphics.PathImpl
import kotlin.jvm.internal.Ref
import shape.CardBoxShape
import unit.ScreenDensity

/**
 * Rounded rectangle of the packed [size] whose left and right edges bulge out with a curved
 * arrow centred [sharpVertical] above the bottom edge.
 */
fun OutlineShape.roundedRectanglePath(
    size: Long,
    radTL: Float,
    radBL: Float,
    sharpVertical: Float
) {
    // All four corner arcs use this diameter, so radTL sets every corner; radBL only sizes the
    // side curves.
    val diameter = 2 * radTL
    val path = this as PathImpl
    val nativePath = path.internalPath
    // tempRect is created on first use and reused for each arc; the repeated null checks before
    // the later arcs do nothing once it exists.
    if (path.tempRect == null) {
        path.tempRect = RectF()
    }
    path.tempRect!!.set(0f, 0f, diameter, diameter)
    nativePath.arcTo(path.tempRect!!, 180f, 90f, false)

    val width = Float.fromBits((size shr 32).toInt())
    val height = Float.fromBits((size and 0xffffffffL).toInt())
    path.lineTo(width - diameter, 0f)

    if (path.tempRect == null) {
        path.tempRect = RectF()
    }
    path.tempRect!!.set(width - diameter, 0f, width, diameter)
    nativePath.arcTo(path.tempRect!!, -90f, 90f, false)

    // Right-side arrow
    path.lineTo(width, height - sharpVertical - radBL)
    // The curve spans 2 × radBL, centred sharpVertical above the bottom, with its middle control
    // point pulled in to width - 1.5 × radBL. Width 200, height 100, radBL 6 and sharpVertical 30
    // give a curve from (200, 64) to (200, 76) through the control point (191, 70).
    nativePath.cubicTo(
        width,
        height - sharpVertical - radBL,
        width - radBL * 1.5f,
        height - sharpVertical,
        width,
        height - sharpVertical + radBL
    )

    path.lineTo(width, height - diameter)

    if (path.tempRect == null) {
        path.tempRect = RectF()
    }
    path.tempRect!!.set(width - diameter, height - diameter, width, height)
    nativePath.arcTo(path.tempRect!!, 0f, 90f, false)

    path.lineTo(diameter + 0f, height)

    if (path.tempRect == null) {
        path.tempRect = RectF()
    }
    path.tempRect!!.set(0f, height - diameter, diameter, height)
    nativePath.arcTo(path.tempRect!!, 90f, 90f, false)

    // Left-side arrow
    path.lineTo(0f, height - sharpVertical + radBL)
    // Mirror of the right-side curve, traced upward, with its control point pulled in to 1.5 ×
    // radBL from the left edge.
    nativePath.cubicTo(
        0f,
        height - sharpVertical + radBL,
        radBL * 1.5f + 0f,
        height - sharpVertical,
        0f,
        height - sharpVertical - radBL
    )
    // The first arc started at (0, radTL), so this line meets it and close seals the contour.
    path.lineTo(0f, radTL)
    nativePath.close()
}

/** Shape with a bottom arrow placed [arrowOffset] from the left; the arrow size is multiplied by [scale]. */
fun createRoundedShape(density: ScreenDensity, arrowOffset: Float, scale: Float): CardBoxShape {
    val initialHeight = Ref.FloatRef()
    val sizeW = Ref.FloatRef()
    val sizeH = Ref.FloatRef()
    initialHeight.element = density.toPx(12)
    sizeW.element = density.toPx(32) * scale
    sizeH.element = density.toPx(16) * scale

    // The argument order makes sizeH the arrow height, initialHeight the corner radius and sizeW
    // the arrow width, so only the arrow scales. With scale 1 the arrow is toPx(32) wide and
    // toPx(16) tall, with corners of toPx(12).
    return CardBoxShape(CardLambda(sizeH, initialHeight, arrowOffset, sizeW, 2))
}
