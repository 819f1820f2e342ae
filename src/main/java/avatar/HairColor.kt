package avatar

/** The avatar's hair (its shape's tint), as AvatarDesign.hairColor keeps it. */
enum class HairColor(val value: Int) {
    BLUE(1),
    GREEN(2),
    BEIGE(3),
}
