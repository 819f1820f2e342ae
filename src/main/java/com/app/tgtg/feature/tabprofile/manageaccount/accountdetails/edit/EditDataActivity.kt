package com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit

import android.os.Bundle
import androidx.activity.viewModels
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.email.AccountDataType
import app.user.UserViewModel

/**
 * Edits one piece of the account's data, the one that the "DATA" extra names (an AccountDataType),
 * on UserViewModel.
 */
class EditDataActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 17))
    }

    val viewModel: UserViewModel by viewModels()

    lateinit var dataType: AccountDataType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataType = intent.getSerializableExtra("DATA") as AccountDataType
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()
}
