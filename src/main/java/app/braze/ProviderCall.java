/*
 * Defers one of two calls that take an AppModule and an object; which call runs depends on the
 * constructor that built the instance.
 */
package app.braze;

import app.settings2.AppModule;

import com.braze.storage.a0_2;
import com.braze.storage.t_2;

import kotlin.jvm.functions.Function0;

public final class ProviderCall implements Function0 {
    public final Object value;
    public final AppModule module;
    // set by the constructor used: 0 or 1
    public final int selector;

    public ProviderCall(final Object value, final AppModule module) {
        this.selector = 0;
        this.value = value;
        this.module = module;
    }

    /**
     * Takes the same parameter types as the other constructor in reverse order. Swapping the
     * arguments at a call site sets selector to 1 and sends invoke() to t_2.a instead of a0_2.a.
     */
    public ProviderCall(final AppModule module, final Object value) {
        this.selector = 1;
        this.module = module;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return a0_2.a(this.value, this.module);
            default:
                return t_2.a(this.module, this.value);
        }
    }
}
