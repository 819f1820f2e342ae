package app.tracking.target;

import enums.EnumEntries;

import app.basket.ui2.BasketUiHelpers;

/**
 * Single-constant enum. $ENTRIES is built once from values() when the class loads.
 */
public enum ClickAction {
  Clickable;

  private static final EnumEntries<ClickAction> $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
}
