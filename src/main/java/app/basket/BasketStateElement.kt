package app.basket

/**
 * Carries only an id, which defaults to BASKET_STATE_ID, so default instances compare equal.
 */
data class BasketStateElement(
    override val elementId: String = "BASKET_STATE_ID"
) : BasketElement
