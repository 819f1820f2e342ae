package ui.error

/** The base of a screen's state in this package: ErrorState is its error case. */
abstract class AboutQuizCallback
