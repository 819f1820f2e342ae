package com.app.tgtg.model.local

/**
 * The messages that the favourites and item screens show in a snack bar.
 */
enum class SnackBarType {
    ADDED_TO_FAVORITE,
    ITEM_VIEW_ADDED_TO_FAVORITE,
    FAVORITE_REMINDER,
    FAVORITE_REMINDER_OFF,
    FAVORITE_REMINDER_UPDATED,
    FAVORITE_CUSTOM_REMINDER_SET,
    SOLD_OUT_ONE_TIME_REMINDER,
    SOLD_OUT_RECURRING_REMINDER,
    SOMETHING_WENT_WRONG
}
