/*
 * Lists four delivery screens as plain constants with no attached values. $ENTRIES keeps them in
 * declaration order.
 */
package app.experiment;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DeliveryScreen {
    DELIVERY_PARCEL_STORY,
    DELIVERY_NPS_VIEW,
    DELIVERY_CATEGORY_ITEM,
    DELIVERY_BASKET_INTRO;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
