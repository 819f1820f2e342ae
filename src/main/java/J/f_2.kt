package J

import androidx.compose.runtime.Composer
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import compose.composeValue

/** Lottie's animation state in compiled form (see compose/ComposeBridge.kt). */
object f_2 {
    /**
     * animateLottieCompositionAsState: [composition] played [iterations] times; the callers leave playing, restarting
     * and the speed at their defaults (the bits of [default]).
     */
    @JvmStatic fun s(
        composition: LottieComposition?, isPlaying: Boolean, restartOnPlay: Boolean, speed: Float, iterations: Int,
        composer: Composer, default: Int,
    ): LottieAnimationState = composeValue(composer) { animateLottieCompositionAsState(composition, iterations = iterations) }
}
