/*
 * Static helpers, exposed to Java through JvmStatic, that build analytics parameters, slide enter
 * and exit animations, modifier chains, view sizes, outline paths, constraint JSON entries, hash
 * steps and string fragments. The object holds no state of its own. The outline helpers keep state
 * between calls by reusing the RectF and radii array stored on the PathOutline they are given.
 * resolveSize resolves the width first and resolves the height only after the width succeeds.
 */
package compose.layout.modifiers

import android.app.Activity
import android.content.Intent
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.HorizontalAlignElement
import analytics.params.AnalyticsParamsBuilder
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import animation.ContentTransitionScope
import animation.EnterAnimation
import animation.ExitAnimation
import animation.OffsetTransform
import animation.SlideDefaults
import animation.SlideOffset
import animation.SlideOffsetLambda
import animation.SlideSpec
import animation.TransitionValues
import app.di.ActivityComponentBindings
import app.di.SwitchingProvider
import blocks.ComposableBlock
import checks.Preconditions
import constraints.HorizontalAnchorInfo
import constraints.HorizontalAnchorTarget
import constraints.VerticalAnchorInfo
import drawing.DrawHost
import errors.ErrorReporter
import geometry.Bounds
import geometry.RoundedBounds
import graphics.ColorUtils
import graphics.OutlineDirection
import graphics.OutlineShape
import graphics.PathOutline
import graphics.ShapeValidator
import hashing.LongHash
import inject.Provider
import inject.ProviderFactory
import json.JsonArrayBuilder
import json.JsonContainer
import json.JsonNumber
import json.JsonObject
import json.JsonString
import motion.Bounded
import motion.MotionSpec
import nodes.NodeHandle
import nodes.NodeHandleImpl
import nodes.NodeOwner
import nodes.NodeOwnerImpl
import runtime.GroupWriter
import sizing.DimensionPair
import sizing.DimensionResult
import sizing.Exact
import sizing.ViewSizeInfo
import sizing.WrapContent
import unit.FloatFormatter
import unit.LayoutDirection
import app.item.ui2.VerticalAnchorTarget

object UiHelpers {

    /**
     * Stores the string wrapped in an AnalyticsValue under key in the map.
     */
    @JvmStatic
    fun putStringToMap(value: String, params: HashMap<TrackingKey, AnalyticsValue>, key: TrackingKey) {
        params[key] = AnalyticsValue(value)
    }

    @JvmStatic
    fun putStringToBuilder(value: String, params: AnalyticsParamsBuilder, key: TrackingKey) {
        params.put(key, AnalyticsValue(value))
    }

    /**
     * save on the host's target runs before setSize, so whatever it records reflects the state
     * from before the new size.
     */
    @JvmStatic
    fun saveAndSetSize(host: DrawHost, size: Long) {
        host.target().save()
        host.setSize(size)
    }

    @JvmStatic
    fun setFormattedText(args: Array<Any?>, count: Int, format: String, expression: String, view: TextView) {
        // Only the first count arguments reach the format. If args has 3 items and count is 2, the
        // third is dropped. If count is 4, the missing slot is padded with null, which %s prints
        // as "null". A negative count throws.
        val text = String.format(format, *args.copyOf(count))
        view.text = text
    }

    @JvmStatic
    fun hasFlag7(node: NodeHandle): Boolean {
        // The cast means any NodeHandle that is not a NodeHandleImpl throws ClassCastException
        // here.
        return (node as NodeHandleImpl).hasFlag(7)
    }

    // Direction codes 4 and 5 resolve to 0 or 1 depending on the layout direction.
    @JvmStatic
    fun slideIn(scope: ContentTransitionScope, direction: Int, spec: MotionSpec): EnterAnimation {
        // Branches are tested in order, and the first match decides the SlideOffsetLambda index
        // and the OffsetTransform code. Codes 0 and 1 use transform 4, and codes 2 and 3 use
        // transform 5.
        val offset = SlideOffset.enter
        // && binds tighter than ||, so each of codes 4 and 5 is paired with its own layout check.
        // For example, code 4 under Rtl fails here and matches the next branch.
        if (direction == 0 || direction == 4 && scope.layoutDirection == LayoutDirection.Ltr || direction == 5 && scope.layoutDirection == LayoutDirection.Rtl) {
            val lambda = SlideOffsetLambda(offset, scope, 0)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(4, lambda)
            return EnterAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        if (direction == 1 || direction == 4 && scope.layoutDirection == LayoutDirection.Rtl || direction == 5 && scope.layoutDirection == LayoutDirection.Ltr) {
            val lambda = SlideOffsetLambda(offset, scope, 1)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(4, lambda)
            return EnterAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        // Codes 2 and 3 do not depend on layout direction.
        if (direction == 2) {
            val lambda = SlideOffsetLambda(offset, scope, 2)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(5, lambda)
            return EnterAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        if (direction == 3) {
            val lambda = SlideOffsetLambda(offset, scope, 3)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(5, lambda)
            return EnterAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        // Any code that matches no branch, such as 6 or -1, gets no slide at all.
        return EnterAnimation.none
    }

    @JvmStatic
    fun slideOut(scope: ContentTransitionScope, direction: Int, spec: MotionSpec): ExitAnimation {
        // Mirrors slideIn with the exit offset. Here SlideOffsetLambda takes scope before offset
        // and indices 4 to 7, and codes 0 and 1 use transform 6 while 2 and 3 use transform 7.
        val offset = SlideOffset.exit
        if (direction == 0 || direction == 4 && scope.layoutDirection == LayoutDirection.Ltr || direction == 5 && scope.layoutDirection == LayoutDirection.Rtl) {
            val lambda = SlideOffsetLambda(scope, offset, 4)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(6, lambda)
            return ExitAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        if (direction == 1 || direction == 4 && scope.layoutDirection == LayoutDirection.Rtl || direction == 5 && scope.layoutDirection == LayoutDirection.Ltr) {
            val lambda = SlideOffsetLambda(scope, offset, 5)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(6, lambda)
            return ExitAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        if (direction == 2) {
            val lambda = SlideOffsetLambda(scope, offset, 6)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(7, lambda)
            return ExitAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        if (direction == 3) {
            val lambda = SlideOffsetLambda(scope, offset, 7)
            val defaultSpec = SlideDefaults.spec
            val transform = OffsetTransform(7, lambda)
            return ExitAnimation(TransitionValues(null, SlideSpec(transform, spec), null, null, null, 61))
        }
        // Any code that matches no branch falls back to no exit animation.
        return ExitAnimation.none
    }

    @JvmStatic
    fun testElement(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate(element)
    }

    /**
     * The test is inclusive, so a value equal to the bound counts as reached.
     */
    @JvmStatic
    fun reachesBound(bounded: Bounded, value: Long): Boolean {
        return value >= bounded.bound()
    }

    @JvmStatic
    fun combine(outer: Modifier, inner: Modifier): Modifier {
        // Only an inner ModifierCompanion is short-cut, so chaining the empty modifier onto
        // something adds no wrapper. An outer ModifierCompanion is still wrapped, so
        // combine(ModifierCompanion, x) yields a CombinedModifier.
        return if (inner === ModifierCompanion) outer else CombinedModifier(outer, inner)
    }

    @JvmStatic
    fun resolveDimension(paramSize: Int, viewSize: Int, padding: Int): DimensionResult? {
        // Checks run in order: WRAP_CONTENT first, then the layout-param size minus padding, then
        // the measured view size minus padding. A result of zero or less at both stages gives
        // null.
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return WrapContent
        }
        val fromParams = paramSize - padding
        // Example: paramSize 100 with padding 20 gives Exact(80). MATCH_PARENT (-1) with padding
        // 20 gives -21, which falls through to the view size, so a view 300 wide gives Exact(280).
        if (fromParams > 0) {
            Preconditions.checkPixels(fromParams)
            return Exact(fromParams)
        }
        val fromView = viewSize - padding
        if (fromView > 0) {
            Preconditions.checkPixels(fromView)
            return Exact(fromView)
        }
        return null
    }

    @JvmStatic
    fun resolveSize(resolver: ViewSizeInfo): DimensionPair? {
        // A missing layoutParams is read as -1, so it can never yield WrapContent and always falls
        // through to the measured size.
        val view = resolver.view
        val width = resolveDimension(view.layoutParams?.width ?: -1, view.width, view.paddingLeft + view.paddingRight)
        // The height is computed only if the width resolved, and a null for either dimension makes
        // the whole result null.
        if (width != null) {
            val height = resolveDimension(view.layoutParams?.height ?: -1, view.height, view.paddingTop + view.paddingBottom)
            if (height != null) {
                return DimensionPair(width, height)
            }
        }
        return null
    }

    @JvmStatic
    fun addPath(target: PathOutline, other: OutlineShape) {
        val path = target.path
        // Only another PathOutline can be appended, and any other OutlineShape throws before the
        // target path changes.
        if (other !is PathOutline) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        path.addPath(other.path, Float.fromBits(0L.toInt()), Float.fromBits(0L.toInt()))
    }

    @JvmStatic
    fun addRect(shape: OutlineShape, rect: Bounds) {
        val direction = OutlineDirection.CounterClockwise
        val outline = shape as PathOutline
        val left = rect.left
        val bottom = rect.bottom
        val right = rect.right
        val top = rect.top
        // A NaN in any edge is reported through ShapeValidator.fail before the rect is stored.
        if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
            ShapeValidator.fail("Invalid rectangle, make sure no value is NaN")
        }
        // The RectF is created once per outline and then overwritten on each call, so the
        // outline's rect always holds the most recently added bounds.
        if (outline.rect == null) {
            outline.rect = RectF()
        }
        // RectF.set takes left, top, right, bottom in that order, which differs from the order the
        // edges were read above.
        outline.rect!!.set(left, top, right, bottom)
        val path = outline.path
        val bounds = outline.rect!!
        path.addRect(
            bounds,
            when (direction) {
                OutlineDirection.CounterClockwise -> Path.Direction.CCW
                OutlineDirection.Clockwise -> Path.Direction.CW
            }
        )
    }

    @JvmStatic
    fun addRoundRect(shape: OutlineShape, roundRect: RoundedBounds) {
        val direction = OutlineDirection.CounterClockwise
        val outline = shape as PathOutline
        // The rect and radii array are allocated lazily and reused, so each call overwrites the
        // values from the previous call.
        if (outline.rect == null) {
            outline.rect = RectF()
        }
        val bounds = outline.rect!!
        val left = roundRect.left
        val bottomLeft = roundRect.bottomLeftRadius
        val bottomRight = roundRect.bottomRightRadius
        val topRight = roundRect.topRightRadius
        val topLeft = roundRect.topLeftRadius
        bounds.set(left, roundRect.top, roundRect.right, roundRect.bottom)
        if (outline.radii == null) {
            outline.radii = FloatArray(8)
        }
        val radii = outline.radii!!
        // Each corner radius packs x in the high 32 bits and y in the low 32 bits.
        radii[0] = Float.fromBits((topLeft shr 32).toInt())
        // Example: if topLeft holds the bits of 4f in the high half and 2f in the low half,
        // radii[0] becomes 4f and radii[1] becomes 2f. The pairs run top-left, top-right,
        // bottom-right, bottom-left, which is the corner order Path.addRoundRect expects.
        radii[1] = Float.fromBits((topLeft and 0xffffffffL).toInt())
        radii[2] = Float.fromBits((topRight shr 32).toInt())
        radii[3] = Float.fromBits((topRight and 0xffffffffL).toInt())
        radii[4] = Float.fromBits((bottomRight shr 32).toInt())
        radii[5] = Float.fromBits((bottomRight and 0xffffffffL).toInt())
        radii[6] = Float.fromBits((bottomLeft shr 32).toInt())
        radii[7] = Float.fromBits((bottomLeft and 0xffffffffL).toInt())
        val path = outline.path
        val rect = outline.rect!!
        val cornerRadii = outline.radii!!
        path.addRoundRect(
            rect,
            cornerRadii,
            when (direction) {
                OutlineDirection.CounterClockwise -> Path.Direction.CCW
                OutlineDirection.Clockwise -> Path.Direction.CW
            }
        )
    }

    /**
     * The cast requires a NodeOwnerImpl, and update is always called with false.
     */
    @JvmStatic
    fun updateOwner(owner: NodeOwner) {
        (owner as NodeOwnerImpl).update(false)
    }

    @JvmStatic
    fun linkHorizontal(target: HorizontalAnchorTarget, anchor: HorizontalAnchorInfo) {
        val margin = 0f
        val goneMargin = 0f
        // Index 0 maps to "top" and 1 to "bottom". Any other index is logged and keeps "top".
        val index = anchor.index
        var anchorName = "top"
        if (index != 0) {
            if (index != 1) {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            } else {
                anchorName = "bottom"
            }
        }
        // Entries go in a fixed order: anchor id, anchor name, margin, then gone margin, with both
        // margins 0 here. The entry is stored under target.key, which must be a String, in a
        // container that must be a JsonObject, or a cast throws.
        val constraint: JsonContainer = JsonArrayBuilder(CharArray(0))
        constraint.add(JsonString.of(anchor.id.toString()))
        constraint.add(JsonString.of(anchorName))
        constraint.add(JsonNumber(margin))
        constraint.add(JsonNumber(goneMargin))
        (target.container as JsonObject).put(target.key as String, constraint)
    }

    // Bit 2 of the mask selects the default margin.
    @JvmStatic
    fun linkVertical(target: VerticalAnchorTarget, anchor: VerticalAnchorInfo, margin: Float, mask: Int) {
        // Example: margin 8f with mask 2 or 3 gives 0f, while mask 1 keeps 8f. Other bits of the
        // mask are not read.
        var resolvedMargin = margin
        if ((mask and 2) != 0) {
            resolvedMargin = 0f
        }
        val goneMargin = 0f
        val index = anchor.index
        var anchorName = "start"
        // -2 maps to "start", -1 to "end", 0 to "left" and 1 to "right". Any other index is logged
        // and keeps "start".
        if (index != -2) {
            if (index != -1) {
                if (index == 0) {
                    anchorName = "left"
                } else if (index != 1) {
                    Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                } else {
                    anchorName = "right"
                }
            } else {
                anchorName = "end"
            }
        }
        // Builds the same four-entry array as linkHorizontal, but carries the resolved margin in
        // place of the fixed zero.
        val constraint: JsonContainer = JsonArrayBuilder(CharArray(0))
        constraint.add(JsonString.of(anchor.id.toString()))
        constraint.add(JsonString.of(anchorName))
        constraint.add(JsonNumber(resolvedMargin))
        constraint.add(JsonNumber(goneMargin))
        (target.container as JsonObject).put(target.key as String, constraint)
    }

    @JvmStatic
    fun floatHashStep(hash: Int, value: Float, multiplier: Int): Int {
        // Adds the float's raw bit pattern to the running hash and then multiplies, with Int
        // overflow wrapping silently. Because toBits keeps the sign bit, 0f and -0f hash
        // differently. For value 0f, hash 5 and multiplier 31, the result is 155.
        return (value.toBits() + hash) * multiplier
    }

    @JvmStatic
    fun longHashStep(hash: Int, multiplier: Int, value: Long): Int {
        // Same step as floatHashStep, but the Long is first reduced to an Int by LongHash.of.
        return (LongHash.of(value) + hash) * multiplier
    }

    @JvmStatic
    fun newIntent(activity: Activity, parameterName: String, context: Activity, target: Class<*>): Intent {
        // The Intent is built from context and target only.
        return Intent(context, target)
    }

    @JvmStatic
    fun alignHorizontally(alignment: HorizontalAlignment, modifier: Modifier): Modifier {
        // then places the alignment element after everything already in the chain.
        return modifier.then(HorizontalAlignElement(alignment))
    }

    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, suffix: Char): String {
        // The builder is changed in place, and the return value is its whole content, not just the
        // appended part. For example, a builder holding "a" with 1.5f and 'x' returns "a1.5x".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndString(builder: StringBuilder, value: Boolean, suffix: String): String {
        // A Boolean is written as "true" or "false" before the suffix.
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun newStringBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    @JvmStatic
    fun joinToBuilder(first: String, second: String, third: String): StringBuilder {
        // Yields a builder holding the three strings joined in order.
        return StringBuilder(first).append(second).append(third)
    }

    /**
     * The suppression lets this code construct the standard library's internal
     * KotlinNothingValueException.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun nothingValue(message: String): KotlinNothingValueException {
        // ErrorReporter.fail runs first. If it returns, the exception is handed back rather than
        // thrown, so the caller must throw it.
        ErrorReporter.fail(message)
        return KotlinNothingValueException()
    }

    @JvmStatic
    fun cachedProvider(component: ActivityComponentBindings, id: Int): Provider<*> {
        // The SwitchingProvider is keyed by id and handed to ProviderFactory.cached for wrapping.
        return ProviderFactory.cached(SwitchingProvider(component, id))
    }

    @JvmStatic
    fun appendFormattedFloat(value: Float, suffix: String, builder: StringBuilder) {
        // The formatted value goes in before the suffix, and nothing is returned, so the caller
        // reads the builder afterwards.
        builder.append(FloatFormatter.format(value))
        builder.append(suffix)
    }

    @JvmStatic
    fun invokeAndFinish(changed: Int, writer: GroupWriter, block: ComposableBlock, flag: Boolean) {
        // The block writes through the writer before finish is called with flag, and that order is
        // required because finish closes what the block wrote.
        block.invoke(writer, changed)
        writer.finish(flag)
    }

    @JvmStatic
    fun appendFormattedColor(value: Long, suffix: String, builder: StringBuilder) {
        // The color text from ColorUtils.format comes before the suffix.
        builder.append(ColorUtils.format(value))
        builder.append(suffix)
    }

    @JvmStatic
    fun putBoolean(value: Boolean?, params: HashMap<TrackingKey, AnalyticsValue>, key: TrackingKey) {
        // A null value is still stored, wrapped in an AnalyticsValue, so the key is always present
        // after the call.
        params[key] = AnalyticsValue(value)
    }
}
