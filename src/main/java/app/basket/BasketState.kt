package app.basket

/**
 * The host of the parcel basket's screen (ParcelBasketActivity): the basket's composables and
 * actions are handed it and call back into it.
 */
interface BasketState {
    /** Leaves the basket. */
    fun closeBasket()

    /** Checks the basket with the server again. */
    fun refreshBasket()

    /** Checks the basket with the server, then opens its checkout unless items ran out. */
    fun checkoutBasket()

    /** Closes the warning shown over the basket. */
    fun closeWarning()
}
