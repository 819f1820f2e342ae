/*
 * Measure function with two modes chosen by kind, where size and transform change meaning with the
 * mode. Kind 0 measures the content at exactly the surface Size and reports a layout of that size.
 * Its placement is a SurfaceDrawLambda that carries the transform and the raw constraint value,
 * which SurfaceTransformer later reads. Every other kind measures with the incoming constraints
 * and reports the measured size, except during lookahead when the predicate stored in size rejects
 * the transition's current state; then it reports 0 by 0.
 */
package app.viewfinder

import android.util.Size
import app.ui.lambda.Transform
import app.ui.lambdas2.DayCallbacks
import app.ui.lambdas2.LayoutApplierLambda
import app.ui.lambdas2.LayoutModifier
import app.ui.lambdas2.Placeable
import app.ui.measure.MeasureResults
import app.ui.transition.TransitionHolder
import app.ui.unit.Constraints
import app.ui.unit.ConstraintsFactory
import app.ui.unit.ExifHelper

/**
 * For kind 0, size is a Size and transform is a Transform. For other kinds, size is a predicate
 * over state values and transform is a TransitionHolder.
 */
class SurfaceMeasurePolicy(
    val kind: Int, val size: Any, val transform: Any?
) : (Any, Any, Any) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, measurable: Any, constraints: Any): Any {
        when (kind) {
            0 -> {
                val scope = scope as DayCallbacks
                val wrappedPrefetchState = measurable as LayoutModifier
                val c = (constraints as Constraints).value
                val pix = size as Size
                val width = pix.width
                val height = pix.height
                // A negative width or height goes to throwIllegalArgument before any measuring.
                if (!(height >= 0) || !(width >= 0)) {
                    ExifHelper.throwIllegalArgument(
                        "width and height must be >= 0"
                    )
                }
                // measure the content at exactly the surface size
                val placeable: Placeable = wrappedPrefetchState.measure(
                    ConstraintsFactory.create(
                        width, width,
                        height, height
                    )
                )
                // center the content inside the available space
                val x =
                    ((placeable.width - Constraints.maxWidth(c)) / 2)
                        .let { if (it > 0) it else 0 }
                // Integer division truncates, and results below zero clamp to 0. For example, a
                // width of 1921 against a maxWidth of 1080 gives 841 / 2 = 420, while a width of
                // 720 gives 0.
                val y =
                    ((placeable.height - Constraints.maxHeight(c)) / 2)
                        .let { if (it > 0) it else 0 }
                val transform = transform as Transform
                // The packed constraint value is passed on as the offset. SurfaceTransformer takes
                // maxWidth and maxHeight from it.
                val offset = c
                val r0 = SurfaceDrawLambda(
                    placeable,
                    x,
                    y,
                    transform,
                    offset,
                    size as Size
                )
                val layoutScope = placeable
                // The reported size is the placeable's size, which is the surface size, not the
                // constraint maximum.
                return MeasureResults.layout(
                    scope, layoutScope.width, layoutScope.height, r0
                )
            }

            else -> {
                val scope = scope as DayCallbacks
                val r0 = measurable as LayoutModifier
                val constraints = (constraints as Constraints).value
                // The content is measured with the constraints unchanged.
                val size = r0.measure(constraints)
                // while looking ahead, content that is not shown takes no space
                val packed =
                    if (scope.isLookingAhead() &&
                        !(this.size as (Any?) -> Boolean).invoke((transform as TransitionHolder).currentState.value)
                    ) 0L else (size.width.toLong() shl 32) or (size.height.toLong() and 4294967295L)
                // Width is unpacked from the high 32 bits and height from the low 32 bits. For
                // example, 100 by 50 packs to (100 shl 32) or 50 and comes back as 100 and 50,
                // while 0L gives 0 by 0. The placement still uses the measured placeable.
                return MeasureResults.layout(
                    scope,
                    (packed shr 32).toInt(),
                    (packed and 4294967295L).toInt(),
                    LayoutApplierLambda(size, 3)
                )
            }
        }
    }
}
