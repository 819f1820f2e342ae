package app.ui.sheet;

import enums.EnumEntries;

import app.basket.ui2.BasketUiHelpers;

public enum SheetValue {
   HalfExpanded,
   Expanded;

   /**
    * The entries list is built once from values() when the enum loads.
    */
   private static final EnumEntries $ENTRIES = BasketUiHelpers.enumEntriesOf(values());
}
