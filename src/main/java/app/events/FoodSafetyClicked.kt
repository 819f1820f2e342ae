/*
 * Event value carrying the URL string attached to a food safety click.
 */
package app.events

data class FoodSafetyClicked(val url: String) : AePreCaptureController
