/*
 * Groups nine optional keyframe tracks (path, value, scale, opacity, rotation, color, stroke,
 * shadow and corner) as public final fields, plus a mutable resolved flag that starts false. The
 * no-argument constructor leaves every track null, so any reader must null-check each track before
 * use. toContent builds no content and returns null for every host, layer data and layer.
 */
package app.animation.keyframes;

import biometric.DrawableHost;
import biometric.LayerData;

import app.animation.content.Content;
import app.animation.layers.Layer;
import app.animation.model.ContentModel;

public final class AnimatableProperty implements ContentModel {

    public final KeyframeTrack pathTrack;
    public final KeyframeSource valueTrack;
    public final KeyframeValueList scaleTrack;

    public final PlainKeyframeList opacityTrack;

    public final KeyframeValueList rotationTrack;
    public final PlainKeyframeList colorTrack;
    public final PlainKeyframeList strokeTrack;
    public final PlainKeyframeList shadowTrack;
    public final PlainKeyframeList cornerTrack;

    public boolean resolved = false;

    public AnimatableProperty() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores each track reference exactly as passed, with no checks, so any argument may be null
     * and the tracks can be mixed and matched freely.
     */
    public AnimatableProperty(KeyframeTrack pathTrack, KeyframeSource valueTrack, KeyframeValueList scaleTrack, PlainKeyframeList opacityTrack, KeyframeValueList rotationTrack, PlainKeyframeList colorTrack, PlainKeyframeList strokeTrack, PlainKeyframeList shadowTrack, PlainKeyframeList cornerTrack) {
        this.pathTrack = pathTrack;
        this.valueTrack = valueTrack;
        this.scaleTrack = scaleTrack;
        this.opacityTrack = opacityTrack;
        this.rotationTrack = rotationTrack;
        this.colorTrack = colorTrack;
        this.strokeTrack = strokeTrack;
        this.shadowTrack = shadowTrack;
        this.cornerTrack = cornerTrack;
    }

    @Override
    public final Content toContent(DrawableHost host, LayerData data, Layer layer) {
        return null;
    }
}
