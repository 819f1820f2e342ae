package app.basket

/**
 * A row of the parcel basket's list (an item, a recommendation, the basket's state or status): its
 * id is the row's key in the list.
 */
interface BasketElement {
    val elementId: String
}
