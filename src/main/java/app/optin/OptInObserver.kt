/*
 * Reacts to two kinds of value for OptInActivity, chosen by mode. In mode 0, true leads to one of
 * two steps. On API 33+ without notification permission, it starts the system permission request.
 * Otherwise it shows a dialog whose continue button opens notification settings through
 * OptInChoiceAction mode 2. False closes the screen. Other modes take navigation events and act
 * only on StartActivityEvent.
 */
package app.optin

import android.Manifest
import android.os.Build
import androidx.lifecycle.Observer as O
import com.app.tgtg.R
import com.app.tgtg.feature.login.optin.OptInActivity
import access.AccessResult as ActivityEvent
import access.AccessNavigation as StartActivityEvent
import app.coroutine.lambda.Analytics
import app.experiment.TransitionAnimations
import app.ui.widgets.AlertDialogBuilder

internal class OptInObserver(private val activity: OptInActivity, private val mode: Int) : O<Any?> {
	override fun onChanged(o: Any?) {
		when (this.mode) {
			0 -> {

				// A value that is not a Boolean, null included, throws here.
				val bool = o as Boolean

				if (bool) {
					if (Build.VERSION.SDK_INT >= 33 && !Analytics.hasNotificationPermission()) {
						activity.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
					} else {
						val alertDialogBuilder = AlertDialogBuilder(activity)
						alertDialogBuilder.setTitle(R.string.opt_in_enable_notifications_title)
						alertDialogBuilder.setMessage(R.string.opt_in_enable_notifications_message)
						alertDialogBuilder.setNegativeButtonText(R.string.opt_in_enable_notifications_skip)
						alertDialogBuilder.positiveAction = OptInChoiceAction(activity, 2)
						alertDialogBuilder.setPositiveButtonText(R.string.opt_in_enable_notifications_continue)
						alertDialogBuilder.show()
					}
				} else {
					activity.finish()
					activity.overridePendingTransition(
						R.anim.activity_stay,
						R.anim.slide_out_right_fade
					)
				}
			}

			else -> {
				// Event types other than StartActivityEvent fall through and are ignored.
				val event: ActivityEvent = o as ActivityEvent

				if (event is StartActivityEvent) {
					// There are three outcomes. When not from splash, it closes and starts the
					// target. From splash, if not returning and already shown, it starts the
					// target while staying open. Otherwise it closes without starting anything.
					if (!activity.isFromSplash) {
						activity.finish()
						activity.startActivity(
							event.toIntent(activity),
							TransitionAnimations.transitionOptions(
								activity,
								R.anim.slide_in_left_fade,
								R.anim.slide_out_left_fade
							)
						)
					} else if (!activity.isReturning && activity.optInShown) {
						Analytics.markPushPromptShown()

						activity.startActivity(
							event.toIntent(activity),
							TransitionAnimations.transitionOptions(
								activity,
								R.anim.slide_in_left_fade,
								R.anim.slide_out_left_fade
							)
						)
					} else {
						activity.finish()
						activity.overridePendingTransition(
							R.anim.activity_stay,
							R.anim.slide_out_right_fade
						)
					}
				}
			}
		}
	}
}
