/*
 * Keyframe list whose createValueProvider picks a runtime animation type from the valueKind given
 * to the constructor. Everything else comes from WrappedValues with switchingField 0, so toString
 * prints the values.
 */
package app.animation.keyframes;

import app.animation.runtime.KeyframeAnimation;
import app.animation.runtime.ListKeyframeAnimation;
import app.animation.runtime.ValueKeyframeAnimation;
import app.animation.runtime.VectorKeyframeAnimation;

import java.util.List;

public final class KeyframeValueList extends WrappedValues {

    // selects which animation type createValueProvider builds
    public final int valueKind;

    public KeyframeValueList(List list, int i) {
        super(list, 0);
        this.valueKind = i;
    }

    @Override
    public final KeyframeAnimation createValueProvider() {
        int kind = this.valueKind;
        Object values = this.wrapped;
        // Kinds 0 and 2 give value animations with argument 0 and 1; kinds 1, 3 and 4 give vector
        // animations with 0, 1 and 2; kind 5 gives a list animation; any other kind, negatives
        // included, falls to a value animation with argument 2.
        switch (kind) {
            case 0:
                return new ValueKeyframeAnimation((List) values, 0);
            case 1:
                return new VectorKeyframeAnimation((List) values, 0);
            case 2:
                return new ValueKeyframeAnimation((List) values, 1);
            case 3:
                return new VectorKeyframeAnimation((List) values, 1);
            case 4:
                return new VectorKeyframeAnimation((List) values, 2);
            case 5:
                return new ListKeyframeAnimation((List) values);
            default:
                return new ValueKeyframeAnimation((List) values, 2);
        }
    }
}
