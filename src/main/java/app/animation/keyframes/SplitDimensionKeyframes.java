/*
 * Combines separate x and y keyframe lists into one source: it is static only when both lists are,
 * and its animation pairs an animation built from each. It has no single keyframe list, so
 * getKeyframes throws UnsupportedOperationException and callers must read the two fields instead.
 */
package app.animation.keyframes;

import app.animation.runtime.KeyframeAnimation;
import app.animation.runtime.SplitDimensionAnimation;

import java.util.List;

public final class SplitDimensionKeyframes implements KeyframeSource {
    public final PlainKeyframeList xKeyframes;
    public final PlainKeyframeList yKeyframes;

    public SplitDimensionKeyframes(PlainKeyframeList x, PlainKeyframeList y) {
        this.xKeyframes = x;
        this.yKeyframes = y;
    }

    @Override
    public final boolean isStatic() {
        return xKeyframes.isStatic() && yKeyframes.isStatic();
    }

    @Override
    public final KeyframeAnimation createValueProvider() {
        return new SplitDimensionAnimation(xKeyframes.createValueProvider(), yKeyframes.createValueProvider());
    }

    @Override
    public final List getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
