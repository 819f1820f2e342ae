package app.basket.ui

/**
 * Holds the minimal data for one impression. The picture and stock may be null.
 */
class LeanImpressionObject(
    val itemId: String,
    val pictureId: String?,
    val availableStock: Int?
)
