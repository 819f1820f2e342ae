package app.experiment;

import app.basket.ui2.BasketUiHelpers;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * The second arm is "variant", not "treatment". BASELINE.getVariant() returns "baseline".
 */
public enum BaselineVariant {
    BASELINE("baseline"),
    VARIANT("variant");

    private static final /* synthetic */ EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
    @NotNull
    private final String variant;

    BaselineVariant(String str) {
        this.variant = str;
    }

    public final String getVariant() {
        return this.variant;
    }
}
