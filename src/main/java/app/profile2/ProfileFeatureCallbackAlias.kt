package app.profile2

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.FunctionBase
import app.profile.ProfileViewModel
import app.profile.dismissNotification
import app.profile.transitionFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState

/**
 * The profile cards' state changes (ProfileScreenKt): 0 the loyalty card's sheet opened, 1 and 2 closed; 8 the
 * loyalty card's notification dismissed; 9 the referral card's call to action (the feature moves on, and the card
 * shows it); 10 the new voucher's tooltip and 11 the referral tooltip closed; 12 the referral card dismissed (its
 * tooltip shows); 17 the loyalty card moves on; 18 the special rewards' state kept for tracking.
 */
class ProfileFeatureCallbackAlias(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : FunctionBase<Unit>, () -> Unit, (Any?) -> Unit {
    // Casts to a function type check this arity: kinds 8, 10, 11 and 12 take nothing, the others the card's value.
    override val arity: Int get() = if (kind in setOf(8, 10, 11, 12)) 0 else 1

    override fun invoke() = invoke(null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (second as MutableState<Boolean>).value = true
            1, 2 -> (second as MutableState<Boolean>).value = false
            8 -> (first as ProfileViewModel).dismissNotification(second as ProfileFeature)
            9 -> {
                val viewModel = first as ProfileViewModel
                viewModel.transitionFeature(second as ProfileFeature) { viewModel.c2cReferralFeature.value = it }
            }
            10, 11 -> (second as MutableState<Boolean>).value = false
            12 -> (second as MutableState<Boolean>).value = true
            17 -> {
                val viewModel = first as ProfileViewModel
                viewModel.transitionFeature(second as ProfileFeature) { viewModel.updateLoyaltyState(it) }
            }
            18 -> (first as ProfileViewModel).featureState = arg as ProfileFeatureState
            else -> throw IllegalArgumentException("ProfileFeatureCallbackAlias has no kind $kind")
        }
    }
}
