package app.analytics;

import enums.EnumEntries;

import app.basket.ui2.ExtensionsKt;

/**
 * Constant order sets ordinal(); reordering changes any ordinal-based mapping.
 */
public enum EventType {
    EVENT,
    FLUSH;

    private static final EnumEntries $ENTRIES = ExtensionsKt.enumEntriesOf(values());
}
