package app.ui.content

/** The charity country screen's failure: the countries or the sign-up could not be had. */
class SettingsEvent
