package app.charity.schedule

/** The week's schedule is being fetched. */
data object ScheduleLoading : ScheduleState()
