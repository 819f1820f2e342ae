package app.onboarding

/** What the user did on a row of a selectable list: tapped the row, added an entry or selected one. */
enum class ListAction { ROW_CLICK, ADD, SELECT }
