package app.basket

/**
 * Carries only an id, which defaults to BASKET_STATUS_ID, so default instances compare equal.
 */
data class BasketStatusElement(
    override val elementId: String = "BASKET_STATUS_ID"
) : BasketElement
