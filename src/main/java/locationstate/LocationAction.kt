package locationstate

/**
 * The actions that the location screens offer as buttons (app.ui.location.LocationActionButton, in this
 * order): go on without a location, allow the location permission, open the app's settings, turn the
 * device's location on.
 */
enum class LocationAction {
    NOT_NOW,
    ALLOW_LOCATION,
    OPEN_SETTINGS,
    TURN_ON_LOCATION,
}
