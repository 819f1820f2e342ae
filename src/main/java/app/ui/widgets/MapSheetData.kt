package app.ui.widgets

/** What hears an input field's text (InputFieldTextListener), under the name that the field's listener uses. */
typealias MapSheetData = widgets.TextChangeListener
