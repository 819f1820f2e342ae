package app.events

/** Something the user did on the item screen, or asked it to load, that its view model handles. */
interface AePreCaptureController
