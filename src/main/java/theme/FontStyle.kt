package theme

/** A button's look: regular (filled), inverted (outlined, for light-on-colour cards) or small. */
enum class FontStyle {
    REGULAR,
    INVERTED,
    SMALL,
}
