/*
 * Two states for a sheet: minimised or maximised.
 */
package app.dispatch2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum SheetState {
    MINIMISED,
    MAXIMISED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
