/*
 * Turns a consent choice into a no-argument callback: action 0 stores tracking as on, 1 stores it
 * as off, and any other value is passed on as a back press. Both consent paths write the setting
 * through the view model, sync it when the screen was opened at app start, refresh tracking,
 * record an opt-in event and close the consent screen.
 */
package app.evrilio.ui

import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import tracking.TrackingEvent
import coroutines.CoroutineLauncher
import app.coroutine.lambda.TrackingSettingsReader
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity

class ConsentAction(
    private val activity: EvriLioActivity,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                activity.evriLioViewModel.run {
                    CoroutineLauncher.runBlocking(TrackingSettingsReader(trackingSettingsManager, null, 2))
                    // The setting is written before syncSettings, whose launched coroutine reads
                    // the stored value back and passes it to setTrackingAllowed.
                    setTrackingEnabled(true)
                    if (isFromAppStart()) {
                        syncSettings()
                    }
                    initTracking()
                }
                // The event value is what tells the two choices apart: EVERYTHING here, NECESSARY
                // in case 1.
                activity.eventTrackingManager.track(
                    TrackingEvent.ACTION_TRACKING_OPTIN,
                    TrackingKey.OPT_IN,
                    TrackingScreen.EVERYTHING.value
                )
                activity.closeConsent()
            }

            1 -> {
                // This is the same as case 0 except that tracking is disabled.
                activity.evriLioViewModel.run {
                    CoroutineLauncher.runBlocking(TrackingSettingsReader(trackingSettingsManager, null, 2))
                    setTrackingEnabled(false)
                    if (isFromAppStart()) {
                        syncSettings()
                    }
                    initTracking()
                }
                activity.eventTrackingManager.track(
                    TrackingEvent.ACTION_TRACKING_OPTIN,
                    TrackingKey.OPT_IN,
                    TrackingScreen.NECESSARY.value
                )
                activity.closeConsent()
            }
            else -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
