package activities

/** A screen with a positive (order) button that the checkout enables again when it is done with it. */
interface PositiveButtonHost {
    fun enablePositiveButton()
}
