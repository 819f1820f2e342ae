package theme

/** The look of a button: REGULAR is the filled one in the brand colour. */
enum class ButtonType {
    REGULAR,
}
