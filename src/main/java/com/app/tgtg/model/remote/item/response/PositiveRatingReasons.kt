/*
 * Lists six fixed positive feedback reasons, such as great value or friendly staff.
 */
package com.app.tgtg.model.remote.item.response

enum class PositiveRatingReasons {
    POSITIVE_FEEDBACK_GREAT_VALUE,
    POSITIVE_FEEDBACK_GREAT_QUANTITY,
    POSITIVE_FEEDBACK_DELICIOUS_FOOD,
    POSITIVE_FEEDBACK_FRIENDLY_STAFF,
    POSITIVE_FEEDBACK_GREAT_VARIETY,
    POSITIVE_FEEDBACK_QUICK_COLLECTION
}
