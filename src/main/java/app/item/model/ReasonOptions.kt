/*
 * Holds three fixed lists of positive rating reasons, one for each kind of store; each list has
 * five entries and ends with USP_QUESTION_OTHER.
 */
package app.item.model

import app.item.model.RatingReason.POSITIVE_FEEDBACK_DELICIOUS_FOOD
import app.item.model.RatingReason.POSITIVE_FEEDBACK_FRIENDLY_STAFF
import app.item.model.RatingReason.POSITIVE_FEEDBACK_GREAT_QUANTITY
import app.item.model.RatingReason.POSITIVE_FEEDBACK_GREAT_VALUE
import app.item.model.RatingReason.POSITIVE_FEEDBACK_GREAT_VARIETY
import app.item.model.RatingReason.POSITIVE_FEEDBACK_QUICK_COLLECTION
import app.item.model.RatingReason.USP_QUESTION_OTHER

/** The reasons that the rating offers for what the user liked, by the kind of store the order came from. */
object ReasonOptions {
    /**
     * Bakeries offer variety and friendly staff, but not quantity or quick collection.
     */
    val bakeryReasons = listOf(POSITIVE_FEEDBACK_DELICIOUS_FOOD, POSITIVE_FEEDBACK_GREAT_VARIETY,
        POSITIVE_FEEDBACK_GREAT_VALUE, POSITIVE_FEEDBACK_FRIENDLY_STAFF, USP_QUESTION_OTHER)
    /**
     * Restaurants drop variety and staff in favour of quantity and quick collection.
     */
    val restaurantReasons = listOf(POSITIVE_FEEDBACK_DELICIOUS_FOOD, POSITIVE_FEEDBACK_GREAT_QUANTITY,
        POSITIVE_FEEDBACK_GREAT_VALUE, POSITIVE_FEEDBACK_QUICK_COLLECTION, USP_QUESTION_OTHER)
    /**
     * Other stores drop delicious food and keep value, variety, staff and quick collection.
     */
    val otherReasons = listOf(POSITIVE_FEEDBACK_GREAT_VALUE, POSITIVE_FEEDBACK_GREAT_VARIETY,
        POSITIVE_FEEDBACK_FRIENDLY_STAFF, POSITIVE_FEEDBACK_QUICK_COLLECTION, USP_QUESTION_OTHER)
}
