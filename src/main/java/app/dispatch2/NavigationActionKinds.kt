/*
 * Runs one navigation step for an optional activity, chosen by an integer kind, when the object is
 * invoked as a no-argument function. invoke reads both fields once and branches on the kind. Some
 * kinds start a screen with an intent and a transition, one opens the system settings page for
 * this app, and others hand the activity to Braze members and return their result. Kinds that need
 * an activity either skip their work when it is null or fail with a NullPointerException.
 */
package app.dispatch2

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.inappmessage.BrazeInAppMessageManager

import app.di.Navigator
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.TransitionAnimations
import events.DiscoverOrigin
import compose.layout.modifiers.IntentHelpers

import kotlin.jvm.functions.Function0

/**
 * NavigationAction's kinds that the tree does not start: copies of Braze's activity lifecycle
 * callbacks and in-app message manager under renamed members, and kinds over screens not yet
 * written. Left out of the build (build/excluded.txt): NavigationAction holds the kinds that the
 * tree starts.
 */
internal class NavigationActionKinds(
    @JvmField val activity: Activity?,
    @JvmField val kind: Int
) : Function0<Any?> {

    /**
     * Returns Unit for every screen-starting kind, and whatever the called member returns for
     * kinds 2 to 6, 8, 9 and 13 to 15.
     */
    override fun invoke(): Any? {
        val kind = this.kind
        val activity = this.activity
        return when (kind) {
            // Starts OrderListActivity for a result under request code 1000, with a custom enter
            // and exit animation; with a null activity nothing happens, and kind 25 runs the same
            // steps.
            0 -> {
                if (activity != null) {
                    activity.startActivityForResult(
                        IntentHelpers.newIntent(activity, "activity", activity, OrderListActivity::class.java), 1000,
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
            // Builds an application-details settings intent whose data is a package URI such as
            // package:<the activity's package name>, so the system opens this app's own page; a
            // null activity throws here.
            1 -> {
                Intent().apply {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity!!.packageName, null)
                    activity.startActivity(this)
                }
                Unit
            }
            // These kinds pass the activity, null or not, straight to the Braze members and return
            // their value unchanged.
            2 -> BrazeActivityLifecycleCallbackListener.a(activity)
            3 -> BrazeActivityLifecycleCallbackListener.f(activity)
            4 -> BrazeActivityLifecycleCallbackListener.e(activity)
            5 -> BrazeActivityLifecycleCallbackListener.m(activity)
            6 -> BrazeActivityLifecycleCallbackListener.g(activity)
            8 -> com.braze.managers.o_2.d(activity)
            9 -> com.braze.managers.o_2.b(activity)
            13 -> BrazeInAppMessageManager.j0(activity)
            14 -> BrazeInAppMessageManager.W(activity)
            15 -> BrazeInAppMessageManager.P(activity)
            // Kinds 16, 17 and 18 assert a non-null activity, so a null one throws a
            // NullPointerException instead of being skipped.
            16 -> {
                activity!!.startActivity(
                    IntentHelpers.newIntent(activity, "activity", activity, AccountDetailsActivity::class.java),
                    TransitionAnimations.defaultAnimation(activity)
                )
                Unit
            }
            17 -> {
                Navigator.launchScreen(activity!!, true, 10)
                Unit
            }
            // LegalActivity starts for a result under request code 2, so its result reaches the
            // activity's result callback with that code.
            18 -> {
                activity!!.startActivityForResult(
                    IntentHelpers.newIntent(activity, "activity", activity, LegalActivity::class.java), 2,
                    TransitionAnimations.defaultAnimation(activity)
                )
                Unit
            }
            25 -> {
                if (activity != null) {
                    activity.startActivityForResult(
                        IntentHelpers.newIntent(activity, "activity", activity, OrderListActivity::class.java), 1000,
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
            // Selects the Discover tab on an AlertBuilder and launches it; skipped when the
            // activity is null.
            26 -> {
                if (activity != null) {
                    AlertBuilder(activity).apply { selectTab(BottomNavItem.DISCOVER); launch() }
                }
                Unit
            }
            else -> {
                // Every kind not listed above lands here, such as 7, 10 to 12, 19 to 24 or
                // anything above 26, and opens AccountDetailsActivity with the custom animation
                // rather than the default one that kind 16 uses.
                if (activity != null) {
                    activity.startActivity(
                        IntentHelpers.newIntent(activity, "activity", activity, AccountDetailsActivity::class.java),
                        TransitionAnimations.customAnimation(activity, 2130772026, 2130772032)
                    )
                }
                Unit
            }
        }
    }
}
