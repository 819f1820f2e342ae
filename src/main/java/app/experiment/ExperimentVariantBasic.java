/*
 * Names control and treatment arms. Each holds the lowercase string that getVariant returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ExperimentVariantBasic {
    CONTROL("control"),
    TREATMENT("treatment");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ExperimentVariantBasic(String str) {
        this.variant = str;
    }

    /**
     * Returns that string exactly as the constant declares it.
     */
    public final String getVariant() {
        return this.variant;
    }
}
