package app.ui.touch;

import enums.EnumEntries;

import app.basket.ui2.BasketUiHelpers;

public enum TapState {
    DEFAULT,
    CLICKED,
    FIRST_MOVED;

    /**
     * Entries are built once from values(), so they follow declaration order.
     */
    private static final EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
}
