package app.experiment;

import app.basket.ui2.BasketUiHelpers;

import enums.EnumEntries;

/**
 * Carries no data. NONE is an ordinary constant with its own ordinal, like the others.
 */
public enum PurchaseFlowEvent {
    MAIN_START,
    PURCHASE_COMPLETE,
    NONE,
    MNU_PURCHASE_COMPLETE;

    private static final /* synthetic */ EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
}
