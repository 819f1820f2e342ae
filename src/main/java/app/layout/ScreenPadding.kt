package app.layout

/** The top and bottom padding, in pixels, that a screen's host gives it; a null side keeps the screen's own. */
data class ScreenPadding(val top: Int? = null, val bottom: Int? = null)
