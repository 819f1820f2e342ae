package app.feature.recipegenerator

/** The recipe generator's view model, as its start screen (CharityComposableLambda variant 1) names it. */
typealias RecipeHost = DateSelectionHandler
