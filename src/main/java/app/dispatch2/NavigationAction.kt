package app.dispatch2

import android.app.Activity
import android.content.Intent

import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity

import app.di.Navigator
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.TransitionAnimations
import events.DiscoverOrigin

import kotlin.jvm.functions.Function0

/**
 * Each kind runs one navigation or lifecycle action on the activity. Most branches do nothing when
 * the activity is null. Kinds 1, 16, 17 and 18 dereference it with !! and throw
 * NullPointerException instead. The kinds that delegate to library calls pass the activity
 * through, possibly null, and return that call's result; all others return Unit. The kinds that the
 * tree starts are here; the others are in NavigationActionKinds.kt, which is not built.
 */
class NavigationAction(
    @JvmField val activity: Activity?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val kind = this.kind
        val activity = this.activity
        return when (kind) {
            7 -> {
                activity?.finish()
                Unit
            }
            10 -> {
                if (activity != null) {
                    AlertBuilder(activity).apply { selectTab(BottomNavItem.PROFILE); launch() }
                }
                Unit
            }
            11 -> {
                activity?.finish()
                Unit
            }
            12 -> {
                activity?.finish()
                Unit
            }
            19 -> {
                if (activity != null) {
                    activity.startActivity(
                        Intent(activity, Co2eSavedActivity::class.java),
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
            20 -> {
                if (activity != null) {
                    activity.startActivity(
                        Intent(activity, MoneySavedActivity::class.java),
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
            21 -> {
                if (activity != null) {
                    val origin = DiscoverOrigin.PROFILE
                    val intent = Intent(activity, RecipeGeneratorActivity::class.java)
                    // Kinds 21 and 22 differ only in OPEN_SAVED_RECIPES: true opens the saved
                    // recipes and false the generator itself.
                    intent.putExtra("ORIGIN", origin)
                    intent.putExtra("OPEN_SAVED_RECIPES", true)
                    activity.startActivity(intent, TransitionAnimations.customAnimation(activity, 2130772026, 2130772032))
                }
                Unit
            }
            22 -> {
                if (activity != null) {
                    val origin = DiscoverOrigin.PROFILE
                    val intent = Intent(activity, RecipeGeneratorActivity::class.java)
                    intent.putExtra("ORIGIN", origin)
                    intent.putExtra("OPEN_SAVED_RECIPES", false)
                    activity.startActivity(intent, TransitionAnimations.customAnimation(activity, 2130772026, 2130772032))
                }
                Unit
            }
            23 -> {
                if (activity != null) {
                    Navigator.openStoreLogin(activity, goToStoreSignupWeb = true, origin = DiscoverOrigin.PROFILE)
                }
                Unit
            }
            24 -> {
                if (activity != null) {
                    activity.startActivity(
                        Intent(activity, VoucherActivity::class.java),
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
            // The other kinds are in NavigationActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("NavigationAction has no kind $kind")
        }
    }
}
