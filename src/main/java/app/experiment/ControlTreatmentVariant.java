/*
 * Names control and treatment arms using the plain strings "control" and "treatment", which
 * getVariant returns.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum ControlTreatmentVariant {
    CONTROL("control"),
    TREATMENT("treatment");

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String variant;

    ControlTreatmentVariant(String str) {
        this.variant = str;
    }

    /**
     * Returns the stored string exactly as the constant declares it.
     */
    public final String getVariant() {
        return this.variant;
    }
}
