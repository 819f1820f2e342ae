/*
 * Draws one filled rounded rectangle, with optional blur, from the canvas origin. Its size is the
 * canvas bounds plus an offset. Each invoke reads the bounds, sets up the framework Paint held in
 * paint.c, then makes a single drawCanvas.m call.
 */
package app.ui.itemcard

import C3.p_2
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import k1.T_2
import m1.e_2

class BlurShadowDrawer(
    val xyOffset: Float,
    val radius: Float,
    val corner: Float,
    val background: Long
) : Function1<e_2, Unit> {

    override fun invoke(canvas: e_2) {
        val drawCanvas = canvas.U().a()

        val paint: p_2 = T_2.g()
        val frameworkPaint = paint.c as Paint

        val offsetInPx = canvas.T(xyOffset)
        // Size packs width in the high 32 bits and height in the low 32 bits
        val width = Float.fromBits((canvas.f() shr 32).toInt()) + offsetInPx
        val height = Float.fromBits((canvas.f() and 0xffffffffL).toInt()) + offsetInPx

        // Blur is set only when a2.f_2.a(radius, 0f) returns false. Otherwise the mask filter is
        // left untouched.
        if (!a2.f_2.a(radius, 0f)) {
            frameworkPaint.maskFilter = BlurMaskFilter(
                canvas.T(radius),
                BlurMaskFilter.Blur.NORMAL
            )
        }
        frameworkPaint.color = T_2.w(background)

        val cornerInPx = canvas.T(corner)

        // Because the rectangle starts at the origin, the offset only extends the right and bottom
        // edges. For example, bounds of 100×40 and an offset of 4 give a rectangle from 0,0 to
        // 104,44.
        val left = 0f
        val top = 0f

        drawCanvas.m(
            left,
            top,
            width,
            height,
            cornerInPx,
            cornerInPx,
            paint
        )
    }
}
