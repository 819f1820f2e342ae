package app.item.model

/**
 * A reason that a rating gives: the positive ones under the backend's names (as PositiveRatingReasons has them),
 * and the "other" choice of each question, which comes with the user's own words.
 */
enum class RatingReason {
    POSITIVE_FEEDBACK_GREAT_VALUE,
    POSITIVE_FEEDBACK_GREAT_QUANTITY,
    POSITIVE_FEEDBACK_DELICIOUS_FOOD,
    POSITIVE_FEEDBACK_FRIENDLY_STAFF,
    POSITIVE_FEEDBACK_GREAT_VARIETY,
    POSITIVE_FEEDBACK_QUICK_COLLECTION,
    COLLECTION_OTHER,
    QUALITY_OTHER,
    VARIETY_OTHER,
    QUANTITY_OTHER,
    USP_QUESTION_OTHER,
}
