/*
 * Runs the follow-up of a deep link as a plain no-argument callback, bound to the hosting activity
 * and a case number. Case 0 starts the charity screen as the root of a new task and finishes the
 * remaining activities of the old one. Every other case logs a store-user login to analytics and
 * writes a Braze user attribute at most once per install, behind a shared-preferences flag. It
 * then hands navigation to AlertBuilder for the store tab, finishing the current screen.
 */
package app.deeplink

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.PurchaseFlowEvent
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import com.braze.Braze
import app.logging.ErrorLogger as Logger
import app.prefs.AppPreferences

/**
 * Follow-up step of a deep link: [type] 0 opens the charity screen,
 * any other value completes a store-user login and opens the store tab.
 */
class DeepLinkAction(
    val activity: DeepLinkActivity,
    val type: Int,
) : () -> Unit {

    /**
     * Implementing () -> Unit lets an instance be passed or stored as an ordinary lambda and run
     * with action().
     */
    override fun invoke() {
        when (type) {
            0 -> {
                Intent(
                    activity,
                    MainCharityActivity::class.java,
                )
                    .apply {
                        // NEW_TASK together with CLEAR_TASK empties the task the charity activity
                        // joins before it starts, so it becomes the only entry on the back stack;
                        // CLEAR_TASK has no effect without NEW_TASK.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK,
                        )
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        )
                        addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        )
                    }
                    .also { charityIntent ->
                        activity.startActivity(
                            charityIntent,
                            TransitionAnimations.customAnimation(
                                context = activity,
                                enterAnim = 2130772026,
                                exitAnim = 2130772032,
                            ),
                        )
                    }
                // Ends this activity and the ones beneath it that share its affinity, so nothing
                // from the deep-link path is left to navigate back to.
                activity.finishAffinity()
            }

            else -> {
                // All three event properties are fixed strings; nothing from the link itself
                // reaches the login event.
                val analytics =
                    activity.analytics()
                analytics.trackEvent(
                    TrackingEvent.CORE_LOGGED_IN,
                    mapOf(
                        Pair(
                            TrackingKey.METHOD,
                            AnalyticsValue(
                                value = "Email",
                            ),
                        ),
                        Pair(
                            TrackingKey.USER_TYPE,
                            AnalyticsValue(
                                value = "Store",
                            ),
                        ),
                        Pair(
                            TrackingKey.VERIFICATION_METHOD,
                            AnalyticsValue(
                                value = "None",
                            ),
                        ),
                    ),
                )
                // Flag the store user in Braze only once per install.
                if (!AppPreferences.prefs().getBoolean(
                        "hasStoreUserSetInBraze",
                        false,
                    )
                ) {
                    val brazeTracker =
                        activity.analytics().trackers.braze
                    if (brazeTracker.enabled) {
                        // Any Throwable from Braze sets the tracker's enabled flag to false and is
                        // logged at debug level, so the login flow still goes on to navigation.
                        try {
                            // If Braze has no current user the safe call writes nothing, yet the
                            // preference below is still set.
                            Braze.getInstance(
                                brazeTracker.context,
                            )
                                .currentUser
                                ?.setCustomUserAttribute(
                                    TrackingEvent.BRAZE_STORE_USER.key(),
                                    true,
                                )
                        } catch (t: Throwable) {
                            brazeTracker.enabled = false
                            Logger.instance.d(
                                t,
                            )
                        }
                    } else {
                        Logger.instance.i(
                            "Not tracking to Braze",
                        )
                    }
                    // This flag is written whether Braze was disabled, threw or succeeded, so the
                    // attribute is attempted once per install and never retried.
                    AppPreferences.prefs().edit()
                        .putBoolean(
                            "hasStoreUserSetInBraze",
                            true,
                        )
                        .apply()
                }
                activity.prepareNavigation()
                // Opens the main flow with the My Store tab selected, no transition animation and
                // the current activity finished, after prepareNavigation has run.
                AlertBuilder(
                    context = activity,
                )
                    .apply {
                        setTab(
                            BottomNavItem.MY_STORE,
                        )
                        action = PurchaseFlowEvent.MAIN_START
                        animate = false
                        finishCurrent = true
                    }
                    .start()
            }
        }
    }
}
