package avatar

/** The avatar's background colour behind its shape, as AvatarDesign.backgroundColor keeps it. */
enum class BackgroundColor(val value: Int) {
    BLUE(1),
    GREEN(2),
    BEIGE(3),
}
