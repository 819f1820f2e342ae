package app.experiment

/** Where the app goes at its start, as the main screen's switch maps name it. */
enum class StartDestination {
    MAIN_START,
}
