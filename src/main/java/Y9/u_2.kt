package Y9

import com.airbnb.lottie.compose.LottieAnimationState

/** A no-argument lambda of the screens; kind selects the body. Kind 2: the progress of a Lottie animation state. */
class u_2(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> (target as LottieAnimationState).progress
        else -> throw IllegalArgumentException("u_2 has no kind $kind")
    }
}
