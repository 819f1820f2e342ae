/*
 * Defers one of four operations on a stored h_2 object until invoke runs, and returns that
 * operation's result unchanged.
 */
package braze.defaults;

import com.braze.communication.dust.h_2;

import kotlin.jvm.functions.Function0;

public final class DustActionSupplier implements Function0 {
    public final int variant;

    public DustActionSupplier(h_2 dust, int variant) {
        this.variant = variant;
        this.dust = dust;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 are matched exactly; any other value calls h_2.d.
        switch (this.variant) {
            case 0:
                return h_2.b(this.dust);
            case 1:
                return h_2.a(this.dust);
            case 2:
                return h_2.c(this.dust);
            default:
                return h_2.d(this.dust);
        }
    }

    public final h_2 dust;
}
