package app.ui.widgets

/** The look of the basket button: the plain reserve action, a removal that needs care, or the inverted style. */
enum class AnimationState {
    REGULAR,
    DANGER,
    INVERTED,
}
