package com.app.tgtg.feature.login.optin

import app.listeners.InjectableActivity

/**
 * The newsletter and push opt-in after a log-in. Its controller and screen are not in this tree
 * yet: the activity holds the listener's injection (InjectableActivity's kind 5, whose listener kind 24 calls [inject]).
 */
class OptInActivity : InjectableActivity(5) {

    /** The listener's opt-in variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()
}
