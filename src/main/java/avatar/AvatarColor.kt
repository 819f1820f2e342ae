package avatar

/** A colour of the avatar's colour choices (its plain background while no shape is picked). */
enum class AvatarColor(val value: Int) {
    BLUE(1),
    GREEN(2),
    BEIGE(3),
}
