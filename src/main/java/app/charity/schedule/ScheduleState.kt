package app.charity.schedule

/** Load state of the charity's pickup schedule for the displayed week. */
sealed class ScheduleState
