/*
 * Setup and draw lambda whose kind chooses the behaviour. Kind 0 configures a SurfaceView's holder
 * size, its format and its z-order and secure flags, with the format depending on transparent. Any
 * other kind draws with a Palette colour chosen by transparent, using Dimens.circleRadius and the
 * centre of the scope's size.
 */
package app.ui.compose6

import android.view.SurfaceView
import theme.Dimens
import theme.Palette

class SurfaceSetupLambda(val kind: Int, val transparent: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val holder = (p1 as SurfaceView).holder
            // The a2.l_2.a result decides between a fixed 0 by 0 buffer and sizing from the
            // layout.
            if (!a2.l_2.a(0L, 0L)) holder.setFixedSize(0L.toInt(), 0L.toInt())
            else holder.setSizeFromLayout()
            holder.setFormat(if (transparent) -1 else -3)
            p1.setZOrderOnTop(false)
            p1.setSecure(false)
            Unit
        }
        else -> {
            val scope = p1 as m1.e_2
            val alpha = if (transparent) Palette.selected else Palette.unselected
            val clip = scope.T(Dimens.circleRadius)
            // f() packs width in its high 32 bits and height in its low 32 bits; halving each
            // gives the centre, so for 200f by 100f the centre is (100f, 50f).
            val width = Float.fromBits((scope.f() shr 32).toInt()) / 2.0f
            val height = Float.fromBits((scope.f() and 4294967295L).toInt()) / 2.0f
            val centerX = java.lang.Float.floatToRawIntBits(width).toLong() // Center
            val centerY = java.lang.Float.floatToRawIntBits(height).toLong()
            // The centre is packed back the same way, with x's raw bits high and y's raw bits low.
            k6.e_2.e(scope, alpha, clip, centerX shl 32 or (centerY and 4294967295L), null, 120)
            Unit
        }
    }
}
