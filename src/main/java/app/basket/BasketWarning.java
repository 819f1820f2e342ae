/*
 * Three basket warning kinds, with an EnumEntries list built once from values().
 */
package app.basket;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum BasketWarning {
    MISSING_PRODUCTS,
    MAX_ITEM_COUNT,
    DELIVERY_INFO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
