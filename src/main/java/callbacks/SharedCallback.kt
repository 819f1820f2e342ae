package callbacks

/** The flash sales' list names CallbackRouter under this name: its mode 25 opens a flash sale's page. */
typealias SharedCallback = app.dispatch.CallbackRouter
