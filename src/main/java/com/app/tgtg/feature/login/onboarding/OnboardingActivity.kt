package com.app.tgtg.feature.login.onboarding

import app.activity.BaseActivity

/**
 * The first-run onboarding after a sign-up (a survey, then the location). Its screen and view model
 * are not in this tree yet: the activity holds the listener's injection.
 */
class OnboardingActivity : BaseActivity() {

    /** The listener's onboarding variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()
}
