package app.dispatch2;

import app.basket.ui2.BasketUiHelpers;

import kotlin.enums.EnumEntries;

/**
 * The two sheet positions; $ENTRIES wraps values() as EnumEntries.
 */
public enum SheetState {
    MINIMISED,
    MAXIMISED;

    private static final EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
}
