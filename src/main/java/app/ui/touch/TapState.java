/*
 * Three tap states, used as the first argument of variant 0 in ComposeRecompositionLambda.
 * $ENTRIES holds an EnumEntries list built once from values(), in declaration order.
 */
package app.ui.touch;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TapState {
    DEFAULT,
    CLICKED,
    FIRST_MOVED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
