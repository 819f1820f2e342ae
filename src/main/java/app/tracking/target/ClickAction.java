/*
 * Declares a single click action constant, Clickable, and keeps its entries list in $ENTRIES.
 */
package app.tracking.target;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ClickAction {
  Clickable;

  private static final EnumEntries<ClickAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
