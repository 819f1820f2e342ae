/*
 * Holds a named start/stop range, reached flags and a callback for each end.
 */
package app.ui7

data class LottieMarker(
    val name: String,
    val start: Float,
    val stop: Float,
    var startReached: Boolean = false,
    var stopReached: Boolean = false,
    var actionStart: () -> Unit,
    var actionStop: () -> Unit
)
