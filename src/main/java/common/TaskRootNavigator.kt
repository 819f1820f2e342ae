package common

/** A screen left as its task's root opens the main screen under this name (AlertBuilder). */
typealias TaskRootNavigator = app.experiment.AlertBuilder
