/*
 * Names one control arm and one treatment arm, both numbered 1. Each stores the string that
 * getVariant returns, such as "treatment1".
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ExperimentVariantOne {
    CONTROL1("control1"),
    TREATMENT1("treatment1");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ExperimentVariantOne(String str) {
        this.variant = str;
    }

    /**
     * Returns the stored literal unchanged.
     */
    public final String getVariant() {
        return this.variant;
    }
}
