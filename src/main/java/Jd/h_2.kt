package Jd

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import compose.callComposable

/** Lottie's animation composable in compiled form (see compose/ComposeBridge.kt). */
object h_2 {
    /**
     * LottieAnimation: [composition] drawn at the progress that [progress] gives, in [modifier]; the callers leave its
     * other arguments at their defaults.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun k(
        composition: LottieComposition?, progress: Function0<*>, modifier: Modifier,
        outlineMasksAndMattes: Boolean, applyOpacityToLayers: Boolean, enableMergePaths: Boolean, clipToCompositionBounds: Boolean,
        renderMode: Any?, maintainOriginalImageBounds: Boolean, dynamicProperties: Any?, alignment: Any?,
        clipTextToBoundingBox: Boolean, safeMode: Boolean, fontMap: Any?, asyncUpdates: Any?, useCompositionFrameRate: Boolean,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = callComposable(composer) { LottieAnimation(composition, progress as () -> Float, modifier) }
}
