/*
 * Names five fixed destinations as plain constants with no attached data.
 */
package com.app.tgtg.model.remote.badge

enum class BadgeCTADestination {
    DISCOVER,
    NOTIFICATION_SETTINGS,
    ORDER_LIST,
    ADD_TO_FAVORITES,
    MAGIC_PARCEL
}
