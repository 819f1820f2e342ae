package com.app.tgtg.feature.tabprofile.manageaccount.contactus

import app.account.ActivityContextInjector
import app.activity.BaseActivity

/**
 * Contact support about an order. Its view model (ContactUsViewModel), binding and item views are not in this tree
 * yet: the activity holds the injector's injection.
 */
class ContactUsActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 26))
    }

    /** The activity context injector's kind 26 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
