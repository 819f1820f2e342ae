package app.badges

/** The parts of a badge's animation that the badge page plays, each under its key. */
enum class BadgeAnimation(val key: String) {
    WIGGLE("wiggle"),
    SNAP("snap"),
    CLAP("clap"),
}
