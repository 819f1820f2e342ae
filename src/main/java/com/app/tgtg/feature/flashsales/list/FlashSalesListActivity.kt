package com.app.tgtg.feature.flashsales.list

import app.account.ActivityContextInjector
import app.activity.BaseActivity

/**
 * The flash sales' list. Its view model, binding and adapter are not in this tree yet (its callbacks,
 * SeltaRiaListCallback and SeltaRiaViewModelProvider, wait on them): the activity holds the
 * injector's injection.
 */
class FlashSalesListActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 21))
    }

    /** The activity context injector's kind 21 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
