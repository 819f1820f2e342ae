package app.experiment;

import app.basket.ui2.BasketUiHelpers;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * The strings match ExperimentVariantOne's. CONTROL1.getVariant() returns "control1", digit
 * included.
 */
public enum ControlOneVariant {
    CONTROL1("control1"),
    TREATMENT1("treatment1");

    private static final /* synthetic */ EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
    @NotNull
    private final String variant;

    ControlOneVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
