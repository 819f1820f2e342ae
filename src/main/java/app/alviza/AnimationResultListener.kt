/*
 * Receives a loaded Lottie composition and plays it on a view chosen by the state code given at
 * construction. The target arrives untyped and is cast per state, so the caller must pair each
 * code with the matching object: an action screen binding, an error view binding, a bare animation
 * view, the loading view, the email code activity, a loading animation binding, or, for any other
 * code, the opt-in activity. A mismatched pair throws ClassCastException when the result arrives.
 */
package app.alviza

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.login.optin.OptInActivity
import databinding.ActionScreenBinding
import databinding.GenericErrorViewBinding
import databinding.LoadingAnimationBinding

class AnimationResultListener(targetBinding: Any, viewState: Int) :
    LottieListener<LottieComposition> {

    private val targetBinding = targetBinding
    private val viewState = viewState



    private val unpuperVision = 0
    private val extensionVersion = 1
    private val placePlaceButton = 2
    private val backendService = 3
    private val privacySettings = 4
    private val applicationType = 5

    override fun onResult(composition: LottieComposition) {
        when (viewState) {
            unpuperVision -> {
                with(targetBinding as ActionScreenBinding) {
                    val animation = animationView as LottieAnimationView
                    animation.setComposition(composition)
                    animation.playAnimation()
                }
            }
            extensionVersion -> {
                with(targetBinding as GenericErrorViewBinding) {
                    val animation = errorAnimationView as LottieAnimationView
                    // Only this state sets visibility; the others leave their view's visibility as
                    // it is.
                    animation.visibility = android.view.View.VISIBLE
                    animation.setComposition(composition)
                    animation.playAnimation()
                }

            }
            placePlaceButton -> {
                with(targetBinding as LottieAnimationView) {
                    setComposition(composition)
                    playAnimation()
                }
            }
            backendService -> {
                with(targetBinding as TGTGLoadingView) {
                    setComposition(composition)
                    // The loading view restarts and loops without end, and gets a fixed background
                    // drawable before it plays.
                    repeatMode = LottieDrawable.RESTART
                    repeatCount = LottieDrawable.INFINITE
                    background = context.resources.getDrawable(2131231583, null)
                    playAnimation()
                }
            }
            privacySettings -> {
                // The activity's binding is asserted non-null, so the composition must not arrive
                // before the binding exists.
                with((targetBinding as EmailCodeAccessActivity).binding!!) {
                    val animation = emailAnimationView as LottieAnimationView
                    animation.setComposition(composition)
                    // A repeat count of 1 plays the animation twice: once, then one repeat.
                    animation.repeatCount = 1
                    animation.playAnimation()
                }
            }
            applicationType -> {
                with(targetBinding as LoadingAnimationBinding) {
                    val animation = loadingAnimationView as LottieAnimationView
                    animation.setComposition(composition)
                    animation.playAnimation()
                }
            }
            else -> {
                // This is the fallback for every code below 0 or above 5, and it also asserts the
                // activity's binding.
                with((targetBinding as OptInActivity).binding!!) {
                    val animation = animationView as LottieAnimationView
                    animation.setComposition(composition)
                    animation.playAnimation()
                }
            }
        }

    }
}
