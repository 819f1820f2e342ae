package app.feature.recipegenerator

/** The recipe generator's view model, as its navigation host and screens name it. */
typealias MapSheetData = DateSelectionHandler
