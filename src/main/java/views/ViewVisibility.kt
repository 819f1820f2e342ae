package views

/** Shows or hides a view (AppUiHelpers.setVisible) under this name. */
typealias ViewVisibility = app.compose.widgets.AppUiHelpers
