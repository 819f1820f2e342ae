package app.item.model

/** The rows of the rating screen that take a rating of their own: the overall one and its four aspects. */
enum class ListItemModel {
    OVERALL,
    COLLECTION,
    QUALITY,
    VARIETY,
    QUANTITY,
}
