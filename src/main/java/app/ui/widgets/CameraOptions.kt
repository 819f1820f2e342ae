package app.ui.widgets

/** A screen that the checkout's payment steps may return to; it asks nothing of it. */
interface CameraOptions
