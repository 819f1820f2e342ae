package app.experiment;

import app.basket.ui2.BasketUiHelpers;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * The strings match ControlTreatmentVariant's. CONTROL.getVariant() returns "control", not the
 * constant name.
 */
public enum ExperimentVariantBasic {
    CONTROL("control"),
    TREATMENT("treatment");

    private static final /* synthetic */ EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
    @NotNull
    private final String variant;

    ExperimentVariantBasic(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
