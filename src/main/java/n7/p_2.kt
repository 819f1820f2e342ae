package n7

/** The charity plan's view model under the name that AppUtils.NavigationScreen gives it. */
typealias p_2 = app.charity.schedule.CharityScheduleViewModel
