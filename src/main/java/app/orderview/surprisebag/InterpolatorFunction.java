/*
 * Maps an animation progress value to an eased value using the curve picked by type. Type 0 builds
 * a new OvershootInterpolator on every call, types 1 and 2 compute their curves inline, and any
 * other type returns the input unchanged.
 */
package app.orderview.surprisebag;

import android.view.animation.OvershootInterpolator;
import androidx.compose.animation.core.Easing;

// Easing curves chosen by index: overshoot, elastic out, bounce out, or linear.
public final class InterpolatorFunction implements Easing {
    public final int type;

    public InterpolatorFunction(int type) {
        this.type = type;
    }

    @Override // Easing
    public final float transform(float f) {
        switch (this.type) {
            case 0:
                return new OvershootInterpolator().getInterpolation(f);
            case 1:
                // The endpoints return exactly 0 and 1. For f = 0.5 the result is 2^-5 · sin(4.25
                // · 2.0943951) + 1 = 0.03125 · 0.5 + 1 = 1.015625, just past the target.
                return (f == 0.0f) ? 0.0f : (f == 1.0f) ? 1.0f : (float) (Math.sin(((f * 10.0f) - 0.75f) * 2.0943951023931953d) * ((float) Math.pow(2.0f, (-10.0f) * f)) + 1.0f);
            case 2:
                // Four parabolas share the 7.5625 factor. For f = 0.5 the second band gives
                // (−0.0454546)² · 7.5625 + 0.75 = 0.765625, and f = 1 ends at 0.984375 + 0.015625
                // = 1.
                if (f < 0.36363637f) {
                    return 7.5625f * f * f;
                }
                if (f < 0.72727275f) {
                    float f2 = f - 0.54545456f;
                    return (f2 * 7.5625f * f2) + 0.75f;
                }
                if (f < 0.90909094f) {
                    float f3 = f - 0.8181818f;
                    return (f3 * 7.5625f * f3) + 0.9375f;
                }
                float f4 = f - 0.95454544f;
                return (f4 * 7.5625f * f4) + 0.984375f;
            default:
                return f;
        }
    }
}
