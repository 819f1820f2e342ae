package app.ui.shared

import kotlin.math.log2

/**
 * The next zoom of a map that zooms in step by step from [currentZoom]: the step is log2 of one plus the
 * ratio of the current zoom to the map's [minZoom], so a map at its least zoom goes one level in, a map
 * zoomed to three times it two levels (3 gives 4, 9 gives 11).
 */
fun computeLogScale(minZoom: Float, currentZoom: Float): Float = currentZoom + log2(1f + currentZoom / minZoom)
