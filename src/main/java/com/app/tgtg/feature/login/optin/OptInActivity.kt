package com.app.tgtg.feature.login.optin

import app.activity.BaseActivity

/**
 * The newsletter and push opt-in after a log-in. Its controller and screen are not in this tree
 * yet: the activity holds the listener's injection.
 */
class OptInActivity : BaseActivity() {

    /** The listener's opt-in variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()
}
