package com.app.tgtg.feature.deeplink

import app.account.ActivityContextInjector
import app.activity.BaseActivity

/**
 * The deep link's entry. The link's parsing into a DeepLinkData and its view model are not in this tree yet (its
 * follow-ups, DeepLinkAction and DeepLinkViewModelOwner, wait on them): the activity holds the
 * injector's injection.
 */
class DeepLinkActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 2))
    }

    /** The activity context injector's kind 2 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
