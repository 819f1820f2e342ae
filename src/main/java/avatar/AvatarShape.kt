package avatar

/** The avatar's shape, as AvatarDesign.shape keeps it; 0 is none (a plain avatar). */
enum class AvatarShape(val value: Int) {
    ROUND(1),
    HEART(2),
    STAR(3),
}
