/*
 * Runs the login screen. onCreate draws the Compose content, connects three view-model streams to
 * LoginCallbacks handlers, and runs the tracking-settings reader. It then records a landing event
 * tagged with where the user came from. That origin is the "ORIGIN" value SplashActivity puts in
 * the launching intent, read back through the view model's saved state handle. showCookieConsent
 * reads the same key to tell the consent dialog whether the user came from a deep link or widget.
 * Activity results go to a Facebook CallbackManager held by the view model.
 */
package com.app.tgtg.feature.login

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.activity.BaseActivity
import com.facebook.CallbackManager
import com.app.tgtg.R
import consent.CookieConsentFragment
import compose.ComposeContent
import androidx.compose.runtime.internal.composableLambdaInstance
import coroutines.CoroutineLauncher
import kotlin.coroutines.EmptyCoroutineContext
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch.MultiCallback
import loginflow.LoginViewModel
import events.DiscoverOrigin
import loginflow.LoginCallbacks
import app.coroutine.lambda.TrackingSettingsReader
import observers.ValueObserver
import once.OnceObserver
import origins.isDeepLinkOrWidget
import screens.LoginContent
import app.window.setStatusBarColor
import theme.AppColors
import tracking.TrackingEvent
import app.experiment.ConnectivityUtils

@AndroidEntryPoint
class LoginActivity : BaseActivity() {

    val viewModel: LoginViewModel by viewModels()

    var startTime: Long = 0

    var retryCount = 0

    /**
     * Results reach the Facebook SDK only through the CallbackManager stored in
     * viewModel.activityResult; when that is null, only the base class sees them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.activityResult?.let { result ->
            (result.callback as CallbackManager?)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(AppColors.LOGIN.value.toLong())
        ComposeContent.setContent(this, composableLambdaInstance(260044951, true, LoginContent(this, 5)))
        viewModel.onStartSignInListener.observe(this, ValueObserver(13, LoginCallbacks(this, 0)))
        viewModel.viewState.observe(this, ValueObserver(13, LoginCallbacks(this, 1)))
        // Unlike the two streams above, which use ValueObserver, email and phone errors go through
        // a OnceObserver.
        viewModel.emailPhoneError.observe(this, OnceObserver(LoginCallbacks(this, 2)))
        // Runs to completion before the landing event below is tracked, because the tracking call
        // comes later in onCreate.
        CoroutineLauncher.runBlocking(EmptyCoroutineContext, TrackingSettingsReader(viewModel.trackingSettingsManager, null, 3))
        // The origin is passed in through the launching intent's extras
        val destination = viewModel.savedStateHandle.get<DiscoverOrigin>("ORIGIN") ?: DiscoverOrigin.UNKNOWN
        val eventName = TrackingEvent.CORE_LANDING_PRESENTED
        // Only WIDGET adds a SOURCE of "Widget"; DEEP_LINK, SPLASH and UNKNOWN (used when no extra
        // was stored) send the same event with null properties.
        if (destination == DiscoverOrigin.WIDGET) {
            viewModel.trackingData(
                eventName, mapOf(
                    Pair(
                        TrackingKey.SOURCE,
                        AnalyticsValue("Widget")
                    )
                )
            )
            // Returning here keeps the plain landing event below from also being sent for a widget
            // launch.
            return
        }
        viewModel.trackingData(eventName, null)
    }

    /** The listener's log-in variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    /**
     * With no network connection, this shows a short error toast and never calls function; only
     * the connected branch can reach it, through the fragment result listener.
     */
    fun showCookieConsent(function: () -> Unit) {

        if (ConnectivityUtils.isConnected(this)) {
            // The listener is registered before show, so the fragment's result under REQUEST_KEY
            // reaches MultiCallback, which holds function and this activity.
            supportFragmentManager.setFragmentResultListener(CookieConsentFragment.REQUEST_KEY, this,
                MultiCallback(23, this, function))
            val fragmentManager = this@LoginActivity.supportFragmentManager
            val origin = viewModel.savedStateHandle.get<DiscoverOrigin>("ORIGIN") ?: DiscoverOrigin.UNKNOWN
            // The flag comes from origin.isDeepLinkOrWidget(); a missing extra is turned into
            // UNKNOWN first.
            val isFromDeepLink = origin.isDeepLinkOrWidget()
            val cookieConsentFragment = CookieConsentFragment()
            val arguments2 = Bundle()
            val arguments = arguments2.apply {
                putBoolean("IS_FROM_APP_START", true)
                putBoolean("IS_FROM_DEEPLINK", isFromDeepLink)
                // It is false here because this screen is only reached without a session;
                // SplashActivity passes true for a logged-in session.
                putBoolean("IS_LOGGED_IN", false)
            }
            cookieConsentFragment.setArguments(arguments)
            cookieConsentFragment.show(fragmentManager, "Cookies Fragment")
        } else {
            Toast.makeText(
                this,
                resources.getText(R.string.one_of_the_following_errors_has_occurred_please_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
