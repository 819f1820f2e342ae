package app.experiment;

import app.basket.ui2.BasketUiHelpers;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * The strings match BaselineTreatmentVariant2's. BASELINE.getVariant() returns "baseline".
 */
public enum BaselineTreatmentVariant {
    BASELINE("baseline"),
    TREATMENT("treatment");

    private static final /* synthetic */ EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
    @NotNull
    private final String variant;

    BaselineTreatmentVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
