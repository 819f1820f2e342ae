package app.badges.ui

/** The screen that shows the earned-badge sheet: from the profile its button leads on to the badges, on the badges it closes. */
enum class CharityScheduleScreen {
    PROFILE,
    BADGES,
}
