package app.viewfinder

import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.Placeable
import android.util.Size
import app.ui.lambda.Transform

/**
 * Layout lambda placing the surface [Placeable] at (x,y) with a layer that applies the transform.
 */
class SurfaceDrawLambda(
    val meta: Placeable,
    private val x: Int,
    private val y: Int,
    private val transform: Transform,
    private val offset: Long,
    private val size: Size
) : (Any) -> Unit {
    /**
     * A new SurfaceTransformer is built on every placement, so the layer uses the current
     * transform, constraints and surface size.
     */
    override fun invoke(scope: Any) {
        val placeable = scope as InsetsHolder
        val pt =
            SurfaceTransformer(transform, offset, size)

        InsetsHolder.placeWithLayer(placeable, meta, x, y, pt)
    }
}
