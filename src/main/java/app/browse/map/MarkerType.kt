package app.browse.map

/**
 * The kind of a marker on the browse map, by its point. The map view model gives each point of the
 * clusters' answer one of the kinds that MapStateObserver draws: an item (ITEM, or ITEM_GRAY when sold
 * out), several items at one point (ITEM_CLUSTER), a cluster of the backend (ITEM_GRAY_CLUSTER), a
 * flash sale or a Surprise Bag. A tap on a marker (MapFragmentCallback kind 4) zooms into a CLUSTER or a
 * DOT, opens a SINGLE_ITEM, clears the selection on an INACTIVE, DISABLED or HIDDEN one, and shows the
 * items of any other point in the bottom sheet.
 */
enum class MarkerType {
    ITEM,
    ITEM_CLUSTER,
    ITEM_GRAY,
    ITEM_DISABLED,
    ITEM_GRAY_CLUSTER,
    HIGHLIGHT,
    SURPRISE,
    SURPRISE_DISABLED,
    FLASH_SALE,
    CLUSTER,
    DOT,
    SINGLE_ITEM,
    INACTIVE,
    DISABLED,
    HIDDEN,
}
