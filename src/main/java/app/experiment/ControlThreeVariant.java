/*
 * Names one control arm and two treatment arms. Each constant keeps a lowercase string, for
 * example TREATMENT2 holds "treatment2", and getVariant returns it.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ControlThreeVariant {
    CONTROL1("control1"),
    TREATMENT1("treatment1"),
    TREATMENT2("treatment2");

    /**
     * $ENTRIES holds the three constants in order.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ControlThreeVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
