package app.ui.actions

/** The newer location picker's repository, as the location picker's view model is handed it; it calls none of its members. */
class HomeApi
