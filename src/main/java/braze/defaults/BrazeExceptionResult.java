/*
 * Defers a call that takes the stored exception until invoke runs. The variant selects one of
 * three static helpers, and that helper's result is returned unchanged.
 */
package braze.defaults;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeExceptionResult implements Function0 {
    public final int variant;

    public BrazeExceptionResult(int variant, Exception exception) {
        this.variant = variant;
        this.error = exception;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 are matched exactly; any other value uses BrazeImageUtils.m.
        switch (this.variant) {
            case 0:
                return com.braze.communication.dust.c_2.a(this.error);
            case 1:
                return com.braze.managers.a_2.a(this.error);
            default:
                return BrazeImageUtils.m(this.error);
        }
    }

    public final Exception error;
}
