package theme

/** The look of a button: REGULAR is the filled one in the brand colour, INVERTED the light one on a brand-coloured card. */
enum class ButtonType {
    REGULAR,
    INVERTED,
}
