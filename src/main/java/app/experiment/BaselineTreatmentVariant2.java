/*
 * Another baseline and treatment pair, kept as its own enum. Each constant stores the lowercase
 * string that getVariant returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum BaselineTreatmentVariant2 {
    BASELINE("baseline"),
    TREATMENT("treatment");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    BaselineTreatmentVariant2(String str) {
        this.variant = str;
    }

    /**
     * Returns the stored literal, which is never null.
     */
    public final String getVariant() {
        return this.variant;
    }
}
