/*
 * Names the baseline and treatment arms of an experiment. Each constant carries the lowercase
 * string that getVariant returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum BaselineTreatmentVariant {
    BASELINE("baseline"),
    TREATMENT("treatment");

    /**
     * $ENTRIES lists both constants in declaration order.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    BaselineTreatmentVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
