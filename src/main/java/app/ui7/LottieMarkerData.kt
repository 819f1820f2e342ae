/*
 * Pairs a marker name with an optional action and an optional haptic action.
 */
package app.ui7

data class LottieMarkerData(
    val name: String,
    val action: (() -> Unit)?,
    val hapticAction: (() -> Unit)?
)
