/*
 * Fills a background and draws a brush inside an outline that is computed once and cached across
 * draw passes. The public fields alpha, contentScale, painter and shouldUpdate configure the
 * drawing. The cached fields remember the last outline together with the size, layout direction
 * and contentScale it was built for. q0 reuses that outline while all three inputs match.
 * Otherwise it runs a DrawLambda through D1.q_2.p and takes the new outline from pendingPainter. X
 * resets the cache so that q0 compares against fresh values.
 */
package app.ui.compose6

import D1.B0_2
import D1.P0_2
import lambdas.DrawLambda

class PainterNode : d1.s_2(), D1.t_2, B0_2, P0_2 {
    var alpha: Float = 0f
    var contentScale: k1.X_2? = null
    var painter: k1.s_2? = null
    var shouldUpdate: Long = 0

    // Cached state
    var cachedSize: Long = 0
    var cachedLayoutDirection: androidx.compose.ui.unit.LayoutDirection? = null
    var cachedPainter: k1.T_2? = null
    var cachedScale: k1.X_2? = null
    /**
     * Hand-off slot: q0 reads it straight after running DrawLambda(14, ...) and then sets it back
     * to null, so it holds a value only between those two steps.
     */
    var pendingPainter: k1.T_2? = null

    override fun C(): Boolean = false

    override fun D(receiver: L1.A_2) {}

    override fun J() {}

    override fun X() {
        // Puts cachedSize back to a fixed value and clears the other cache fields, so the next q0
        // compares against reset inputs rather than those of an earlier outline.
        cachedSize = 9205357640488583168L
        cachedLayoutDirection = null
        cachedPainter = null
        cachedScale = null
        D1.q_2.i(this)
    }

    override fun h(): Boolean = false

    override fun l0(): Boolean = false

    override fun q0(drawScope: D1.S_2) {
        val canvas = drawScope.a
        // Identity match takes the no-outline path: an optional fill with shouldUpdate, then the
        // brush over the full area with alpha.
        if (contentScale === k1.T_2.a) {
            if (!k1.w_2.c(shouldUpdate, k1.w_2.g)) {
                k6.e_2.l(drawScope, shouldUpdate, 0L, 0L, 0.0f, 126)
            }
            val brush = painter
            if (brush != null) {
                k6.e_2.k(drawScope, brush, 0L, 0L, alpha, null, 0, 118)
            }
        } else {
            // Reuse the cached outline while size, layout direction and shape are unchanged.
            val outline: k1.T_2?
            if (j1.e_2.a(canvas.b.k(), cachedSize) && drawScope.layoutDirection == cachedLayoutDirection && cachedScale == contentScale) {
                outline = cachedPainter!!
            } else {
                // Recomputes the outline; pendingPainter is read and cleared right after, so a
                // stale value cannot leak into a later pass.
                D1.q_2.p(this, DrawLambda(14, this, drawScope))
                outline = pendingPainter
                pendingPainter = null
            }

            // Records the outline with the exact inputs it was built for, so the next pass can
            // take the reuse branch when nothing changed.
            cachedPainter = outline
            cachedSize = canvas.b.k()
            cachedLayoutDirection = drawScope.layoutDirection
            cachedScale = contentScale
            val current = outline!!
            // The fill is skipped when k1.w_2.c(shouldUpdate, k1.w_2.g) holds; the brush below is
            // still drawn.
            if (!k1.w_2.c(shouldUpdate, k1.w_2.g)) {
                k1.T_2.k(drawScope, current, shouldUpdate)
            }

            val brush = painter
            if (brush != null) {
                val alpha = this.alpha
                val style = m1.h_2.a
                when (current) {
                    is k1.M_2 -> {
                        val rect = current.e
                        val left = rect.a
                        val top = rect.b
                        // Two floats are packed into one Long, with left's raw bits in the high 32
                        // bits and top's in the low 32 bits; for left = 10f and top = 20f,
                        // shifting right by 32 gives back the bits of 10f.
                        drawScope.F(
                            brush,
                            (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL),
                            k1.T_2.r(rect),
                            alpha,
                            style,
                            3
                        )
                    }
                    is k1.N_2 -> {
                        val path = current.f
                        // Without a path the rounded shape is drawn directly from its fields; with
                        // a path it is drawn the same way as the k1.L_2 case.
                        if (path == null) {
                            val rrect = current.e
                            val radius = Float.fromBits((rrect.h shr 32).toInt())
                            val topLeft = (rrect.a.toRawBits().toLong() shl 32) or (rrect.b.toRawBits().toLong() and 0xffffffffL)
                            val size = (rrect.b().toRawBits().toLong() shl 32) or (rrect.a().toRawBits().toLong() and 0xffffffffL)
                            val cornerRadius = (radius.toRawBits().toLong() and 0xffffffffL) or (radius.toRawBits().toLong() shl 32)
                            drawScope.d(brush, topLeft, size, cornerRadius, alpha, style)
                        } else {
                            drawScope.y(path, brush, alpha, style, 3)
                        }
                    }
                    is k1.L_2 -> drawScope.y(current.e, brush, alpha, style, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Runs after both branches, so it follows the node's own drawing whichever path was taken.
        drawScope.b()
    }
}
