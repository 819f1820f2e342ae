package events

/** A one-off event that a screen's view model sends to its composables (app.favorites.ui2.FavoritesFlowCollector kind 1). */
sealed interface UiEvent
