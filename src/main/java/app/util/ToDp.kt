@file:JvmName("ToDp")

package app.util

/** This many density-independent pixels in pixels, as margins take them. */
fun Int.toDp(): Int = DimensionUtils.dpToPx(this)
