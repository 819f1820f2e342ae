/*
 * Two sheet positions, HalfExpanded with ordinal 0 and Expanded with ordinal 1, and $ENTRIES lists
 * them in that order.
 */
package app.ui.sheet;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SheetValue {
   HalfExpanded,
   Expanded;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
