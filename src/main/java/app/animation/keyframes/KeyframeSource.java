/*
 * Contract for keyframe holders: report staticness, build a runtime animation and expose the raw
 * keyframe list.
 */
package app.animation.keyframes;

import app.animation.runtime.KeyframeAnimation;

import java.util.List;

public interface KeyframeSource {

    boolean isStatic();

    KeyframeAnimation createValueProvider();

    List getKeyframes();
}
