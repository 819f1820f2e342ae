package app.ui.animation

/** A part of an animation: the frames from [startFrame] to [endFrame], played [iterations] times. */
data class SegmentFrames(val iterations: Int, val startFrame: Int, val endFrame: Int)
