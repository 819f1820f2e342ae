/*
 * Notification kinds that an EventHandler reports. getEntries returns one shared list of all eight
 * constants in declaration order, built once from values().
 */
package app.ui.compose;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NotificationType {
    CollectionTimeChangedSingle,
    CollectionTimesChanged,
    ReservationChanged,
    ReservationsChanged,
    CollectionSentBack,
    ConfirmEmail,
    FavoriteForSale,
    ManufacturerNewItems;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
