package app.charity.schedule

/** The week's schedule could not be fetched. */
data object ScheduleError : ScheduleState()
