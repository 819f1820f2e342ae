/*
 * Placement-layer function with two modes. Kind 0 computes a graphics-layer scale and translation.
 * These map the full surface buffer through the transform's crop rect, rotation and optional
 * mirror onto a target rect chosen from the constraint maximum size and the crop aspect ratio.
 * Kind 1 places a Placeable at the position given by the Emitter content's alignment. The private
 * constructor keeps both shapes in untyped fields, and invoke casts them back by kind.
 */
package app.viewfinder

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import app.ui.animation.Emitter
import app.ui.graphics.NodeOwnerHolder
import app.ui.graphics.SharedStateBase
import app.ui.lambda.Transform
import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.Placeable
import app.ui.transform.TransformSizes
import app.ui.unit.Constraints
import app.ui.unit.LayoutDirection

class SurfaceTransformer private constructor(
    val kind: Int,
    val offset: Long,
    val state: Any,
    val size: Any
) : (Any) -> Unit {

    /**
     * This builds kind 0. SurfaceDrawLambda creates it from the Transform, the packed constraints
     * and the buffer Size.
     */
    constructor(transform: Transform, offset: Long, size: Size) : this(0, offset, transform, size)

    constructor(emitter: Emitter, placeable: Placeable, offset: Long) : this(1, offset, emitter, placeable)

    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val adh = scope as NodeOwnerHolder
                val pix = size as Size
                val alt = state as Transform
                val offset = offset
                // largest size the constraints allow
                val layoutFoundation =
                    Size(Constraints.maxWidth(offset), Constraints.maxHeight(offset))
                val cropSize =
                    TransformSizes.cropSize(alt)
                val out =
                    layoutFoundation.width.toFloat() / layoutFoundation.height
                // The crop ratio is taken with one pixel of slack both ways. A 1920x1080 crop
                // accepts ratios from 1919/1081 (about 1.7752) to 1921/1079 (about 1.7804). A
                // 1080x608 layout (about 1.7763) therefore uses the whole area.
                val outMin =
                    (cropSize.width + 1.0f) / (cropSize.height - 1.0f)
                val inRect: RectF
                // aspect ratios match within one pixel: use the whole area
                if (out >= (cropSize.width - 1.0f) / (cropSize.height + 1.0f) && outMin >= out) {
                    inRect = RectF(
                        0f,
                        0f,
                        layoutFoundation.width.toFloat(),
                        layoutFoundation.height.toFloat()
                    )
                } else {
                    // This fits the layout area inside a crop-sized rect with CENTER, inverts that
                    // matrix and maps the crop rect back into layout space, so the crop covers the
                    // layout and overflows on one axis. For example, a 1000x1000 layout with a
                    // 2000x1000 crop yields inRect from -500 to 1500 by 0 to 1000.
                    val availableRect =
                        RectF(
                            0f,
                            0f,
                            layoutFoundation.width.toFloat(),
                            layoutFoundation.height.toFloat()
                        )
                    val cropSize2 =
                        TransformSizes.cropSize(alt)
                    inRect = RectF(
                        0f,
                        0f,
                        cropSize2.width.toFloat(),
                        cropSize2.height.toFloat()
                    )
                    val matrix1 = Matrix()
                    matrix1.setRectToRect(
                        availableRect,
                        inRect,
                        Matrix.ScaleToFit.CENTER
                    )
                    matrix1.invert(matrix1)
                    matrix1.mapRect(inRect)
                }
                val cropRect =
                    RectF(
                        alt.left,
                        alt.top,
                        alt.right,
                        alt.bottom
                    )
                val rot = alt.rotation
                val matrix = Matrix()
                val outRect = X.b_2.a
                val fill = Matrix.ScaleToFit.FILL
                // The matrix maps the crop rect onto outRect, rotates by the transform's rotation
                // in degrees around the origin, and then maps outRect onto inRect.
                matrix.setRectToRect(
                    cropRect,
                    outRect,
                    fill
                )
                matrix.postRotate(rot.toFloat())
                val matrix2 = Matrix()
                matrix2.setRectToRect(
                    outRect,
                    inRect,
                    fill
                )
                matrix.postConcat(matrix2)
                if (alt.mirrored) {
                    // preScale runs before the other steps, so the mirror flips horizontally about
                    // the crop rect's center in buffer coordinates.
                    matrix.preScale(-1.0f, 1.0f, cropRect.centerX(), cropRect.centerY())
                }
                val innerRect = RectF(
                    0f, 0f,
                    pix.width.toFloat(), pix.height.toFloat()
                )
                // The whole buffer rect is mapped, and mapRect leaves its bounding box, which
                // supplies the layer scale and offset.
                matrix.mapRect(innerRect)
                // With the origin at (0,0), scaling keeps the top-left corner fixed, so the
                // translations can be the mapped left and top as they are. For example, a 1920
                // wide buffer mapped to 960 gives scaleX 0.5.
                adh.setTransformOrigin(
                    SharedStateBase.origin(
                        0f,
                        0f
                    )
                )
                adh.setScaleX(innerRect.width() / pix.width)
                adh.setScaleY(innerRect.height() / pix.height)
                adh.setTranslationX(innerRect.left)
                adh.setTranslationY(innerRect.top)
            }

            else -> {
                val placeable = scope as InsetsHolder
                val r0 = (state as Emitter).content.alignment
                val layoutScope = size as Placeable
                // width in the high 32 bits, height in the low 32 bits
                val bi =
                    (layoutScope.height.toLong() and 4294967295L) or (layoutScope.width.toLong() shl 32)
                // The alignment gets the packed size, the stored offset and a fixed left-to-right
                // direction.
                InsetsHolder.place(placeable, layoutScope, r0.align(bi, offset, LayoutDirection.Ltr))
            }
        }
    }
}
