package app.ui.wrappers

import app.map.CameraTarget
import app.map.GeoPoint
import app.map.MapAdapter

/** String building that several classes share. */
object StringFormatter {
    /** A path: [parent] followed by [child] (which starts with its separator). */
    @JvmStatic
    fun combinePath(parent: String, child: String): String = parent + child

    /** Moves [adapter]'s camera to [target] at [zoom], without animation; a target without a location leaves it. */
    @JvmStatic
    fun moveCamera(adapter: MapAdapter, target: CameraTarget, zoom: Float) {
        val location = target.latLngInfo ?: return
        adapter.moveCamera(GeoPoint(location.latitude, location.longitude), zoom)
    }

    /** Two ints among their labels, as a data class's toString writes them: [prefix], [first], [middle], [second], [suffix]. */
    @JvmStatic
    fun concatInts(first: Int, second: Int, prefix: String, middle: String, suffix: String): String =
        prefix + first + middle + second + suffix

    /** An int among its labels, as a data class's toString writes it: [prefix], [value], [suffix]. */
    @JvmStatic
    fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
