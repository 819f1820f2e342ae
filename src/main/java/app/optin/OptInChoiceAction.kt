/*
 * Applies the user's answer on the opt-in screen, or opens the system notification settings,
 * depending on the mode given at construction. In modes 0 (accept) and 1 (decline), the newsletter
 * or push preference is written to the user settings. The answer time is stamped in Analytics,
 * recordOptIn is called, and control usually passes on through controller.proceed(). Any other
 * mode builds a notification-settings intent. OptInObserver uses mode 2 as a dialog's positive
 * action, and invoke returns Unit so the class fits the () -> Any? shape.
 */
package app.optin

import android.content.Intent
import android.os.Build
import com.app.tgtg.feature.login.optin.OptInActivity
import app.coroutine.lambda.Analytics

internal class OptInChoiceAction(
    private val activity: OptInActivity,
    private val mode: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (this.mode) {
            0 -> {
                val controller = activity.controller
                val userRepository = controller.userRepository
                // Any optInType other than "newsletter" is handled as push here.
                if (controller.optInType == "newsletter") {
                    userRepository.userSettings().setWantsNewsletter(true)
                    Analytics.setNewsletterAnsweredAt(System.currentTimeMillis())
                    controller.recordOptIn(true, null)
                    controller.proceed()
                } else {
                    userRepository.userSettings().setWantsPushNotifications(true)
                    Analytics.setPushAnsweredAt(System.currentTimeMillis())
                    // The push answer goes in the second argument, just as the newsletter branch
                    // passes its answer in the first.
                    controller.recordOptIn(null, true)
                    // From Android 13 on, the system permission has to be asked for before continuing
                    if (!controller.permissionRequested && Build.VERSION.SDK_INT >= 33) {
                        // proceed() is not called on this path, so the flow continues only through
                        // whatever reacts to permissionPrompt and awaitingPermissionResult.
                        controller.awaitingPermissionResult = true
                        controller.permissionPrompt.postValue(true)
                    } else {
                        controller.proceed()
                    }
                }
            }

            1 -> {
                val controller = activity.controller
                val userRepository = controller.userRepository
                if (controller.optInType == "newsletter") {
                    userRepository.userSettings().setWantsNewsletter(false)
                    Analytics.setNewsletterAnsweredAt(System.currentTimeMillis())
                    controller.recordOptIn(false, null)
                } else if (controller.optInContext != OptInContext.REOPTIN) {
                    userRepository.userSettings().setWantsPushNotifications(false)
                    Analytics.setPushAnsweredAt(System.currentTimeMillis())
                    controller.recordOptIn(null, false)
                } else {
                    userRepository.userSettings().setWantsPushNotifications(false)
                    Analytics.setPushAnsweredAt(System.currentTimeMillis())
                    controller.recordOptIn(null, false)
                    controller.permissionPrompt.postValue(false)
                }
                // Every decline proceeds, unlike acceptance, where push on API 33+ can hold
                // proceed() back.
                controller.proceed()
            }

            else -> {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // API 26 and above take the package from the platform extra; older versions need
                // the app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                } else {
                    intent.putExtra("app_package", activity.packageName)
                    intent.putExtra("app_uid", activity.applicationInfo.uid)
                }
                activity.startActivity(intent)
            }
        }
        return Unit
    }
}
