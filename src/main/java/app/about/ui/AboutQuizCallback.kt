package app.about.ui

/**
 * Implemented by the activity that hosts AboutQuizFragment; the answers tapped on the quiz are
 * written to that host.
 */
interface AboutQuizCallback
