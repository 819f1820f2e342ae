package app.profile2

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.FunctionBase
import app.dispatch2.NavigationAction
import app.profile.ProfileViewModel
import app.profile.markBannerSeen
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity

/**
 * The profile screen's actions on the activity (ProfileScreenKt): 1 the recipe generator's onboarding card tried
 * (seen, and the generator opens), 2 the loyalty card's terms, 3 the referral card (invite friends), 4 the badge
 * banner (the badges), 5 the completed loyalty card's voucher code (the vouchers), 6 a special reward (the special
 * rewards, a tap that hands on the feature), 8 the version line (nothing), 9 the onboarding card dismissed (seen).
 */
class ProfileScreenLambda(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Int) :
    FunctionBase<Unit>, () -> Unit, (Any?) -> Unit {
    // Casts to a function type check this arity: kind 6 takes the tapped feature, the others nothing.
    override val arity: Int get() = if (kind == 6) 1 else 0

    override fun invoke(arg: Any?) = invoke()

    override fun invoke() {
        val activity = (first as? Activity) ?: (second as? Activity)
        val viewModel = (first as? ProfileViewModel) ?: (second as? ProfileViewModel)
        when (kind) {
            1 -> {
                viewModel!!.markBannerSeen()
                NavigationAction(activity, 22).invoke()
            }
            2 -> NavigationAction(activity, 24).invoke()
            3 -> activity!!.startActivity(Intent(activity, InviteFriendsActivity::class.java))
            4 -> activity!!.startActivity(Intent(activity, BadgesActivity::class.java))
            5 -> NavigationAction(activity, 24).invoke()
            6 -> activity!!.startActivity(Intent(activity, SpecialRewardsActivity::class.java))
            8 -> Unit
            9 -> viewModel!!.markBannerSeen()
            else -> throw IllegalArgumentException("ProfileScreenLambda has no kind $kind")
        }
    }
}
