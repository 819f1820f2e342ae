/*
 * Loads a Lottie composition from a URL and plays its frame ranges in order; animate suspends
 * until a range's iterations end, so each segment's callback runs only after its frames have
 * played, and one animatable drives what is drawn.
 */
package app.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

/** Plays the Lottie animation at [url], its [segments] one after another, once it has loaded. */
@Composable
fun BadgeAnimationPlayer(modifier: Modifier = Modifier, url: String, segments: List<AnimationSegment>) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(url))
    val animatable = rememberLottieAnimatable()
    // Keyed on the composition: while it is still loading the effect returns at once, and it runs
    // again when the composition arrives; a new composition cancels the loop and starts over from
    // the first segment.
    LaunchedEffect(composition) {
        val loaded = composition ?: return@LaunchedEffect
        for (segment in segments) {
            val frames = segment.frames
            animatable.animate(loaded, iterations = frames.iterations, clipSpec = LottieClipSpec.Frame(frames.startFrame, frames.endFrame))
            segment.onFinished()
        }
    }
    LottieAnimation(composition, { animatable.progress }, modifier)
}
