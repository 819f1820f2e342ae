/*
 * Handles the opt-in screen's callbacks, chosen by mode. Mode 0 shows a failure toast and closes
 * the screen. Mode 1 acts as a back press. Mode 2 records an acceptance, tracks it, then either
 * stores newsletter consent and submits it, or raises permissionPrompt for push. Any other mode
 * declines through the controller and tracks the opt-out.
 */
package app.optin

import android.widget.Toast
import tracking.TrackingEvent
import com.app.tgtg.R
import com.app.tgtg.feature.login.optin.OptInActivity
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen

internal class OptInClickHandler(private val activity: OptInActivity, private val mode: Int) : (Any?) -> Any? {
	override fun invoke(o: Any?): Any? {
		when (this.mode) {
			0 -> {
				Toast.makeText(
					activity,
					R.string.opt_in_failure_toast,
					Toast.LENGTH_SHORT
				).show()
				activity.finish()
			}

			1 -> {
				activity.onBackPressedDispatcher.onBackPressed()
			}
			2 -> {
				// OptInObserver reads this flag to decide whether a splash-launched screen starts
				// the next activity.
				activity.optInShown = true
				if (activity.controller.optInType == "newsletter") {
					// A newsletter acceptance is not tracked when the screen came from splash,
					// while a push acceptance is tracked either way.
					if (!activity.isFromSplash) {
						activity.controller.track(
							TrackingEvent.CORE_EMAIL_OPTIN, mapOf<TrackingKey, AnalyticsValue>(
								Pair(
									TrackingKey.ANSWER,
									AnalyticsValue(TrackingScreen.OPT_IN?.value)
								), Pair(
									TrackingKey.PLACEMENT,
									AnalyticsValue(activity.controller.placement())
								)
							)
						)
					}
				} else if (activity.controller.optInType == "push") {
					activity.controller.track(
						TrackingEvent.CORE_PUSH_OPTIN, mapOf<TrackingKey, AnalyticsValue>(
							Pair(
								TrackingKey.ANSWER,
								AnalyticsValue(TrackingScreen.OPT_IN?.value)
							), Pair(
								TrackingKey.PLACEMENT,
								AnalyticsValue(activity.controller.placement())
							), Pair(
								TrackingKey.TYPE,
								AnalyticsValue(TrackingScreen.GENERAL?.value)
							)
						)
					)
				}
				val controller = activity.controller
				val userRepository = controller.userRepository
				if (controller.optInType == "newsletter") {
					val optInContext = controller.optInContext
					// Consent is written only for SIGNUP or LOGIN, or when the stored setting is
					// still false. For example, REOPTIN with wantsNewsletter() already true skips
					// setNewsletterConsent.
					if (optInContext == OptInContext.SIGNUP || optInContext == OptInContext.LOGIN || !userRepository.userSettings().wantsNewsletter()) {
						controller.consentStore.setNewsletterConsent(true)
					}
					// This must come after the check above, because it overwrites the value that
					// check reads.
					userRepository.userSettings().setWantsNewsletter(true)
					controller.submitNewsletterOptIn()
				} else {
					// This is set directly instead of posted, unlike the permissionPrompt updates
					// in OptInChoiceAction.
					controller.permissionPrompt.value = true
				}
			}

			else -> {
				// declineOptIn runs for every type, but only "newsletter" and "push" are tracked
				// afterwards.
				activity.controller.declineOptIn()
				if (activity.controller.optInType == "newsletter") {
					activity.controller.track(
						TrackingEvent.CORE_EMAIL_OPTIN, mapOf<TrackingKey, AnalyticsValue>(
							Pair(
								TrackingKey.ANSWER,
								AnalyticsValue(TrackingScreen.OPT_OUT?.value)
							), Pair(
								TrackingKey.PLACEMENT,
								AnalyticsValue(activity.controller.placement())
							)
						)
					)
				} else if (activity.controller.optInType == "push") {
					activity.controller.track(
						TrackingEvent.CORE_PUSH_OPTIN, mapOf<TrackingKey, AnalyticsValue>(
							Pair(
								TrackingKey.ANSWER,
								AnalyticsValue(TrackingScreen.OPT_OUT?.value)
							), Pair(
								TrackingKey.PLACEMENT,
								AnalyticsValue(activity.controller.placement())
							), Pair(
								TrackingKey.TYPE,
								AnalyticsValue(TrackingScreen.GENERAL?.value)
							)
						)
					)
				}
			}
		}
		return Unit
	}
}
