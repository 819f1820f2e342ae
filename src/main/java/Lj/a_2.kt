package Lj

import androidx.compose.runtime.Composer
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import compose.composeValue

/** Lottie's composition loading in compiled form (see compose/ComposeBridge.kt). */
object a_2 {
    /** rememberLottieComposition: the composition of [spec], loaded once. */
    @JvmStatic fun A(spec: LottieCompositionSpec, composer: Composer, changed: Int): LottieCompositionResult =
        composeValue(composer) { rememberLottieComposition(spec) }
}
