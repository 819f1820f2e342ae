/*
 * Two suspend extensions on NotificationController submit the opt-in through
 * userRepository.submitOptIn and post any failure to resultLiveData as a OneShotValue.
 * submitOptInAndReport calls launchNext whether the submission succeeds, fails or throws.
 * routeAfterOptIn picks the next screen by posting a StartActivityEvent to navigation.
 */
package app.optin

import android.os.Bundle
import com.app.tgtg.feature.charity.ui.MainCharityActivity
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.login.optin.OptInActivity
import com.app.tgtg.feature.main.MainActivity
import coroutines.CoroutineLauncher
import events.DiscoverOrigin
import util.once.OneShotValue
import kotlin.coroutines.EmptyCoroutineContext
import access.AccessNavigation as StartActivityEvent
import app.coroutine.lambda.Analytics
import app.profile2.ProfileSuspendLambda
import app.experiment.BottomNavItem

internal suspend fun NotificationController.submitOptInAndReport() {
	val resultLiveData = resultLiveData
	try {
		val bundle = Bundle()
		val result = userRepository.submitOptIn(this.optInContext)
		if (result.isSuccess) {
			launchNext(bundle)
		}
		// A failed result is posted before launchNext, so the error is reported and the flow still
		// moves on.
		val throwable = result.exceptionOrNull()
		if (throwable != null) {
			resultLiveData.postValue(OneShotValue(throwable))
			launchNext(bundle)
			return
		}
		return
	} catch (e: Exception) {
		resultLiveData.postValue(OneShotValue(e))
		launchNext(Bundle())
		return
	}
}

/**
 * Submits the opt-in and then routes to the next screen; a failure is posted to [resultLiveData].
 */
internal suspend fun NotificationController.routeAfterOptIn() {
	val bundle = Bundle()
	val result = userRepository.submitOptIn(this.optInContext)
	if (result.isSuccess) {
		// The blocking ProfileSuspendLambda call runs only when the user is not already a charity
		// user, and its result must be a Boolean or the cast throws.
		val shouldStartCharityFlow = optInType == "newsletter" &&
				(userRepository.userInfo().isCharityUser ||
						CoroutineLauncher.runBlocking(
							EmptyCoroutineContext,
							ProfileSuspendLambda(this, null, 6)
						) as Boolean)
		if (shouldStartCharityFlow) {
			navigation.postValue(
				StartActivityEvent(
					MainCharityActivity::class.java,
					null,
				)
			)
		} else if (optInType == "newsletter" && !permissionRequested && !Analytics.hasNotificationPermission()) {
			bundle.putString("OPT_IN_TYPE", "push")
			bundle.putSerializable("OPT_IN_CONTEXT", this.optInContext)
			navigation.postValue(
				StartActivityEvent(
					OptInActivity::class.java,
					bundle,
				)
			)
		} else if ((optInContext != OptInContext.SIGNUP && skipLocation) || locationRepository.hasLocation()) {
			bundle.putSerializable("DESTINATION", BottomNavItem.DISCOVER)
			navigation.postValue(
				StartActivityEvent(
					MainActivity::class.java,
					bundle,
				)
			)
		} else {
			bundle.putSerializable("ORIGIN", DiscoverOrigin.ONBOARDING)
			navigation.postValue(
				StartActivityEvent(
					LocationPickerActivity::class.java,
					bundle,
				)
			)
		}
	}
	// A failure only posts the error, and no navigation event is sent.
	val throwable = result.exceptionOrNull()
	if (throwable != null) {
		resultLiveData.postValue(OneShotValue(throwable))
	}
}
