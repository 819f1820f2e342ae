package app.ui.animation

/** A named part of an animation that [BadgeAnimationPlayer] plays; [onFinished] runs when its frames have played. */
data class AnimationSegment(val key: String, val onFinished: () -> Unit, val frames: SegmentFrames)
