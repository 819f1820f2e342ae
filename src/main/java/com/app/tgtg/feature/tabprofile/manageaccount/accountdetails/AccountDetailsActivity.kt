package com.app.tgtg.feature.tabprofile.manageaccount.accountdetails

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.account.ActivityContextInjector
import app.account.ui.AccountDetailsViewModel
import app.activity.BaseActivity
import kotlinx.coroutines.launch

/**
 * The account details screen (name, e-mail, phone, country, birthday, gender, dietary preference,
 * addresses and pickup times), on AccountDetailsViewModel; each field opens EditDataActivity.
 */
class AccountDetailsActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 15))
    }

    val viewModel: AccountDetailsViewModel by viewModels()

    /** The fields are read again on each return, so an edit made on EditDataActivity shows. */
    override fun onResume() {
        super.onResume()
        viewModel.viewModelScope.launch { viewModel.refresh() }
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()
}
