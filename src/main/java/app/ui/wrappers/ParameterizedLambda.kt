/*
 * One Function1 whose kind chooses between layout placement, per-frame animation steps and a
 * drawing pass, with amount, target and state read differently for each kind. Kinds 0 and 1 place
 * a measured child horizontally. Kind 2 advances a decay animation by one frame and reports how
 * far it moved, and kind 3 turns an animation's progress into bounded scroll deltas. Any other
 * kind draws a rotated shape. The secondary constructors only reorder arguments, and the second
 * one fixes kind 2.
 */
package app.ui.wrappers

import app.math.MathUtils
import app.ui.animation.AnimationRun
import app.ui.animation.FloatVector
import app.ui.drawing.ShapeDrawing
import app.ui.gesture.FloatDecayRunner
import app.ui.graphics.FillBrush
import app.ui.graphics.Painter
import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.MeasureScope
import app.ui.lambdas2.Message2
import app.ui.modifier.SharedHelpers
import app.ui.node.NodeDrawScope
import app.ui.scroll.ScrollController
import app.ui.transform.DrawTransform
import kotlin.jvm.internal.Ref

class ParameterizedLambda(
    val amount: Float,
    val target: Any?,
    val state: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    constructor(
        target: MeasureScope,
        state: Any?,
        amount: Float,
        kind: Int,
    ) : this(amount, target, state, kind)

    constructor(
        outer: FloatDecayRunner,
        amount: Float,
        onVelocityChange: Function1<*, *>,
    ) : this(amount, outer, onVelocityChange, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val measured = target as MeasureScope
                val density = state as Message2
                // amount goes through the density scope's roundToPx before placement; y is 0.
                InsetsHolder.placeRelative(p1 as InsetsHolder, measured, density.roundToPx(amount), 0)
                return Unit
            }
            1 -> {
                val measured = target as MeasureScope
                val outer = state as OffsetAnimationHolder
                val scope = p1 as InsetsHolder
                val spring = outer.animatable
                // With no animatable, amount is the fallback x. toInt truncates toward zero, so
                // 12.9 places at 12.
                val value = if (spring != null) (spring.currentValue() as Number).toFloat() else amount
                InsetsHolder.place(scope, measured, value.toInt(), 0)
                return Unit
            }
            2 -> {
                // Advances the animation to the frame time and reports how far the value moved.
                val outer = target as FloatDecayRunner
                @Suppress("UNCHECKED_CAST")
                val onVelocityChange = state as Function1<Float, *>
                val frameTimeNanos = p1 as Long
                // The first frame only seeds the timestamp, so its elapsed time is 0.
                if (outer.lastFrameTimeNanos == Long.MIN_VALUE) {
                    outer.lastFrameTimeNanos = frameTimeNanos
                }
                val current = outer.value
                val previousValue = FloatVector(current)
                val zeroVector = FloatDecayRunner.zeroVector
                // An amount of 0 plays the full duration in one step. Otherwise the elapsed nanos
                // are divided by amount: 16,000,000 ns elapsed with amount 2 gives 8,000,000.
                val playTimeValueInNanos = if (amount == 0f) {
                    outer.animation.durationNanos(FloatVector(current), zeroVector, outer.velocityVector)
                } else {
                    MathUtils.roundToLong((frameTimeNanos - outer.lastFrameTimeNanos) / amount)
                }
                // Each frame restarts the animation from the current value toward the zero vector
                // with the carried velocity, so only this frame's play time counts.
                val clippedPlayTimeNanos = outer.animation.valueFromNanos(playTimeValueInNanos, previousValue, zeroVector, outer.velocityVector).value
                outer.velocityVector = outer.animation.velocityFromNanos(playTimeValueInNanos, previousValue, zeroVector, outer.velocityVector)
                outer.lastFrameTimeNanos = frameTimeNanos
                // The reported change is the old value minus the new one: going from 10 to 7
                // reports 3.
                val velocity = outer.value - clippedPlayTimeNanos
                outer.value = clippedPlayTimeNanos
                onVelocityChange.invoke(velocity)
                return Unit
            }
            3 -> {
                // Clamps the animated value to the bound and scrolls by the change since the last frame.
                val sum = target as Ref.FloatRef
                val spec = state as ScrollController
                val animationState = p1 as AnimationRun
                // A positive amount caps the value at amount, a negative one floors it there, and
                // 0 leaves the value at 0. With amount 100, a current of 130 gives 100 and a
                // current of 40 gives 40.
                var min = amount
                var value = 0f
                if (min > 0f) {
                    val current = (animationState.valueState.value as Number).toFloat()
                    if (!(current > min)) {
                        min = current
                    }
                    value = min
                } else if (min < 0f) {
                    val current = (animationState.valueState.value as Number).toFloat()
                    if (!(current < min)) {
                        min = current
                    }
                    value = min
                }
                // sum holds what has been scrolled so far, so delta is only the new part: a value
                // of 40 after 25 scrolls 15.
                val delta = value - sum.element
                // The animation is cancelled when the controller consumes a different amount than
                // asked, or when the value was clamped to amount.
                if (delta != spec.scrollBy(delta) || value != (animationState.valueState.value as Number).toFloat()) {
                    animationState.cancel()
                }
                // sum advances by the requested delta even when the animation was cancelled.
                sum.element += delta
                return Unit
            }
            else -> {
                val offset = amount
                val owner = target as FillBrush
                val painter = state as Painter
                val drawScope = p1 as NodeDrawScope
                drawScope.beginDraw()
                val drawContext = drawScope.canvasScope.drawContext
                val previousSize = drawContext.size()
                // The canvas is saved before the transform, and the finally block restores the
                // draw context and its original size even if drawing throws.
                drawContext.canvas().save()
                try {
                    val transform = drawContext.transform as DrawTransform
                    // Shifts by amount along x, then rotates by 45 degrees before the shape is
                    // drawn.
                    transform.translate(offset, 0f)
                    transform.rotate(45f, 0L)
                    ShapeDrawing.draw(drawScope, owner, 0L, 0f, painter, 0, 46)
                } finally {
                    SharedHelpers.restore(drawContext, previousSize)
                }
                return Unit
            }
        }
    }
}
