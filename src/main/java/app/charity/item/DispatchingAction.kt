/*
 * Bundles several unrelated UI actions into one no-argument function object, and variant chooses
 * which action runs on target. The actions measure the navigation bar height, open the app's
 * system settings page, stop vibration, return iterators, or open or restart the login flow.
 * Target is cast to the type each variant expects, so a mismatched pair throws ClassCastException
 * when invoked, and an unknown variant throws IllegalArgumentException. Variants that only cause
 * side effects return Unit.
 */
package app.charity.item

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Vibrator
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.SplashActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity
import contexts.ContextUtils
import app.experiment.TransitionAnimations
import transitions.ActivityTransitions

class DispatchingAction(val target: Any?, val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = this.target
        return when (variant) {
            1 -> {
                // Height of the system navigation bar: real display height minus usable height
                val activity = target as ManufacturerItemDetailsActivity
                val point = Point()
                // The same Point is reused: getRealSize fills it first, and its y is saved before
                // getSize overwrites it. For example, a real height of 2400 and a usable height of
                // 2280 give 120.
                activity.windowManager.defaultDisplay.getRealSize(point)
                val realHeight = point.y
                activity.windowManager.defaultDisplay.getSize(point)
                realHeight - point.y
            }
            4 -> {
                val view = target as GenericErrorView
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI tells the settings screen which app to show, here the one owning
                // the view's context.
                intent.data = Uri.fromParts("package", view.context.packageName, null)
                // The view's context may not be an Activity itself, so the Activity is looked up
                // before starting for a result.
                val context = ContextUtils.findActivity(view.context)
                (context as Activity).startActivityForResult(intent, 223)
                Unit
            }
            8 -> {
                (target as Vibrator).cancel()
                Unit
            }
            // Variants 18 and 19 differ only in the cast; both return an iterator over target.
            18 -> (target as Array<*>).iterator()
            19 -> (target as Iterable<*>).iterator()
            23 -> {
                val activity = target as LoginActivity
                activity.startActivity(
                    Intent(activity, OblaRelActivity::class.java),
                    ActivityTransitions.slide(activity),
                )
                Unit
            }
            24 -> {
                val activity = target as SplashActivity
                val intent = Intent(activity, LoginActivity::class.java)
                // New task that replaces the existing one
                intent.flags = 268468224
                intent.addFlags(67108864)
                activity.startActivity(intent, TransitionAnimations.customAnimation(activity, 2130772020, 2130772021))
                // The splash activity finishes right after launching login, so it leaves the back
                // stack.
                activity.finish()
                Unit
            }
            25 -> {
                // Same restart into login as variant 24, launched from BringBackMagicActivity
                // instead of the splash activity.
                val activity = target as BringBackMagicActivity
                val intent = Intent(activity, LoginActivity::class.java)
                // New task that replaces the existing one
                intent.flags = 268468224
                intent.addFlags(67108864)
                activity.startActivity(intent, TransitionAnimations.customAnimation(activity, 2130772020, 2130772021))
                activity.finish()
                Unit
            }
            // The other kinds are in DispatchingActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("DispatchingAction has no kind $variant")
        }
    }
}
