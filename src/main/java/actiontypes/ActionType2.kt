package actiontypes

/** The actions of a sheet's buttons: close it, apply, add or save what it holds. */
enum class ActionType2 { CLOSE, APPLY, ADD, SAVE }
