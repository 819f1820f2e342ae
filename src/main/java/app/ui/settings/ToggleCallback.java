/*
 * Click callback that, when enabled, passes the inverse of a captured boolean to its handler. When
 * disabled, it does nothing.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function0 {
    public final boolean enabled;
    public final Function1 owner;
    public final boolean value;

    public ToggleCallback(boolean z, Function1 toggleHandler, boolean z2) {
        this.enabled = z;
        this.owner = toggleHandler;
        this.value = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.enabled) {
            // For example, value true sends Boolean.FALSE to owner; value false sends TRUE.
            this.owner.invoke(Boolean.valueOf(!this.value));
        }
        return Unit.INSTANCE;
    }
}
