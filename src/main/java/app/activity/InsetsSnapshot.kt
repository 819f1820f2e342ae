package app.activity

/**
 * The system bars' insets of a screen at one moment: [top] (the status bar, 0 where the window
 * draws under it) and [bottom] (the navigation bar), with how much each grew since [previous].
 */
class InsetsSnapshot(val top: Int, val bottom: Int, previous: InsetsSnapshot?) {
    val topDelta: Int = top - (previous?.top ?: 0)
    val bottomDelta: Int = bottom - (previous?.bottom ?: 0)

    val statusBarHeight: Int
        get() = top

    val navigationBarHeight: Int
        get() = bottom
}
