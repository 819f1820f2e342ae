package app.charity.home

/** The charity home's view model under the name that AppUtils.NavigationScreen gives it. */
internal typealias F_2 = CharityHomeViewModel
