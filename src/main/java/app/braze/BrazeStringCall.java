/*
 * Wraps one string and a selector as a no-argument Kotlin Function0, so a call on that string can
 * be handed around and run later. On each invoke() the selector, fixed at construction, picks
 * which static helper receives the string, and that helper's result is returned as Object
 * unchanged. Both fields are final, so repeated invoke() calls repeat the same call with the same
 * input.
 */
package app.braze;

import com.braze.storage.o0_2;
import com.braze.storage.s0_2;
import com.braze.storage.t0_2;
import com.braze.storage.y0_2;
import com.braze.storage.z0_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeStringCall implements Function0 {
    public final String value;
    // picks which call invoke() makes with the string
    public final int selector;

    public BrazeStringCall(String str, final int selector) {
        this.selector = selector;
        this.value = str;
    }

    /**
     * Selectors 0 to 28 each have their own branch. For example, selector 7 calls y0_2.a with the
     * string and a fixed second argument.
     */
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return o0_2.d(this.value);
            case 1:
                return o0_2.e(this.value);
            case 2:
                return o0_2.a(this.value);
            case 3:
                return o0_2.b(this.value);
            case 4:
                return o0_2.c(this.value);
            case 5:
                return s0_2.b(this.value);
            case 6:
                return t0_2.a(this.value);
            case 7:
                // The only branch that passes a second argument, a constant string literal next to
                // the value.
                return y0_2.a(this.value, "39.0.0");
            case 8:
                return z0_2.a(this.value);
            case 9:
                return BrazeFileUtils.a(this.value);
            case 10:
                return BrazeFileUtils.b(this.value);
            case 11:
                return BrazeImageUtils.p(this.value);
            case 12:
                return BrazeLogger.g(this.value);
            case 13:
                return BrazeLogger.c(this.value);
            case 14:
                return BrazeLogger.e(this.value);
            case 15:
                return BrazeLogger.a(this.value);
            case 16:
                return BrazeLogger.h(this.value);
            case 17:
                return DateTimeUtils.b(this.value);
            case 18:
                return JsonUtils.b(this.value);
            case 19:
                return JsonUtils.e(this.value);
            case 20:
                return PermissionUtils.h(this.value);
            case 21:
                return ReflectionUtils.b(this.value);
            case 22:
                return ValidationUtils.a(this.value);
            case 23:
                return ValidationUtils.k(this.value);
            case 24:
                return ValidationUtils.i(this.value);
            case 25:
                return WebContentUtils.g(this.value);
            case 26:
                return WebContentUtils.l(this.value);
            case 27:
                return WebContentUtils.h(this.value);
            case 28:
                return com.braze.support.c_2.a(this.value);
            // Reached by 29 and also by any unlisted value such as -1 or 100, so a bad selector
            // does not throw here and calls d_2.a instead.
            default:
                return com.braze.support.d_2.a(this.value);
        }
    }
}
