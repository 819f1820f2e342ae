package app.feature.screens

/** The recipe generator's status screen: NavScreenContent's kind 6, as the navigation host names it. */
typealias StatusScreenContent = app.charity.lambda.NavScreenContent
