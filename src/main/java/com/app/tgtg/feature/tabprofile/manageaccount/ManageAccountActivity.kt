/*
 * Hosts the Compose ManageAccountScreen. It passes the Hilt-provided AccountViewModel, two
 * ManageAccountExitAction instances and one ManageAccountRouter, each built around this activity
 * and told apart only by its integer argument. Back presses simply finish the activity.
 */
package com.app.tgtg.feature.tabprofile.manageaccount

import app.manageaccount.AccountViewModel
import app.manageaccount.ManageAccountExitAction
import app.manageaccount.ManageAccountRouter
import account.ManageAccountScreen
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageAccountActivity : BaseActivity() {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    val viewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        launchContentTask()
        // This is the Compose activity extension, so the screen is the whole content and no layout
        // binding is inflated.
        setContent {
            ManageAccountScreen(viewModel, ManageAccountExitAction(this, 0), ManageAccountRouter(this, 1), ManageAccountExitAction(this, 1))
        }
    }
}
