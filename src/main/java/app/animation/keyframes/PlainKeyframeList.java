/*
 * Keyframe list that always builds a plain keyframe animation over its wrapped list; the int is
 * passed on to select WrappedValues' toString behaviour.
 */
package app.animation.keyframes;

import app.animation.runtime.PlainKeyframeAnimation;

import java.util.List;

public final class PlainKeyframeList extends WrappedValues {

    @Override
    public final PlainKeyframeAnimation createValueProvider() {
        return new PlainKeyframeAnimation((List) this.wrapped);
    }

    public PlainKeyframeList(Object obj, int i) {
        super(obj, i);
    }
}
