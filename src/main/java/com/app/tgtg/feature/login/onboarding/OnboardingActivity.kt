package com.app.tgtg.feature.login.onboarding

import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.optin.OptInContext
import app.prefs.AppPreferences
import com.app.tgtg.feature.login.optin.OptInActivity

/**
 * The first-run onboarding after the first log-in of this install. Its survey's screens are not in
 * this tree: it goes on to the newsletter opt-in, which chains the push opt-in and then the
 * location (a sign-up without one picks it) or the main screen.
 */
class OnboardingActivity : BaseActivity() {

    /** The listener's onboarding variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = if (AppPreferences.isSignUp()) OptInContext.SIGNUP else OptInContext.LOGIN
        startActivity(
            Intent(this, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("OPT_IN_CONTEXT", context)
        )
        finish()
    }
}
