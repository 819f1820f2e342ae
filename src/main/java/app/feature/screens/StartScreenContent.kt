package app.feature.screens

/** The recipe generator's start screen: CharityComposableLambda's variant 1, as the navigation host names it. */
typealias StartScreenContent = app.charity.lambda.CharityComposableLambda
