package events

/** A one-off thing that a screen's view model asks its screen to do: show a snackbar, open a sheet, ... */
interface Event
