package app.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What invoke returns depends on kind. Every kind not matched below, including negatives and
 * values above 28, falls to the default case.
 */
public final class DefaultsProvider implements Function0 {

    public final int kind;

    public DefaultsProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 5:
                return Unit.INSTANCE;
            // Kinds 0 to 4 and 6 to 28, and every other kind, stand in DefaultsProviderKinds.java (not built).
            default:
                throw new IllegalArgumentException("DefaultsProvider has no kind " + kind);
        }
    }
}
