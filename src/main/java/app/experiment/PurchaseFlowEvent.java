/*
 * Lists four purchase-flow states, including NONE, as plain constants with no attached strings.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PurchaseFlowEvent {
    MAIN_START,
    PURCHASE_COMPLETE,
    NONE,
    MNU_PURCHASE_COMPLETE;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
