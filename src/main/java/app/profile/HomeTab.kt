package app.profile

/** The tab that the home screen opens on when another tab sends the user there. */
enum class HomeTab {
    CLAIMED;

    companion object {
        const val KEY = "HOME_TAB"
    }
}
