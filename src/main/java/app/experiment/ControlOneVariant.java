/*
 * Names a control arm and one treatment arm, both numbered 1. Each keeps the lowercase string that
 * getVariant returns, such as "control1".
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ControlOneVariant {
    CONTROL1("control1"),
    TREATMENT1("treatment1");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ControlOneVariant(String str) {
        this.variant = str;
    }

    /**
     * Returns that string unchanged.
     */
    public final String getVariant() {
        return this.variant;
    }
}
