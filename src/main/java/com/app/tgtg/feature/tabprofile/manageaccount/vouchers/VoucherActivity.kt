package com.app.tgtg.feature.tabprofile.manageaccount.vouchers

import android.os.Bundle
import androidx.activity.compose.setContent
import app.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VoucherActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            VoucherContent()
        }
        // Called after setContent here, whereas the rewards screen calls it before setContent.
        launchContentTask()
    }

    /** The activity context listener's kind 22 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
