/*
 * Drives the settings menu. Each row forwards its click to a SettingsViewModel method, and the
 * view model's navigation LiveData comes back as a SettingsMenuAction invoked on this activity. A
 * quick run of taps on the version label triggers onVersionClicked. The serverSelector event opens
 * ServerRepository through the fragment manager. The expired-payment badge is set in onResume, not
 * onCreate.
 */
package com.app.tgtg.feature.tabprofile.manageaccount

import app.manageaccount.SettingsMenuAction
import app.manageaccount.SettingsViewModel
import app.serverselector.ServerRepository
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.activity.BaseActivity
import app.ui4.setOnClickCallback
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutTabMoreBinding

@AndroidEntryPoint
class SettingsActivity : BaseActivity() {

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    private val viewModel: SettingsViewModel by viewModels()
    private lateinit var binding: LayoutTabMoreBinding
    /**
     * clickCount and lastUpdateTime form the tap counter for the version label. lastUpdateTime
     * marks the start of the current run, not the latest tap.
     */
    var clickCount = 0
    var lastUpdateTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutTabMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.profileSection.tv1.setText(R.string.settings_accountTitle)
        binding.miUnlockedStores.isVisible = !viewModel.isUs()
        binding.tvVersion.text = viewModel.getVersionInfo()
        // Goes through the dispatcher so that the close button and system back share
        // backPressedCallback.
        binding.profileSection.ibClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.miMyProfile.setOnClickCallback {
            viewModel.goToAccountScreen {}
        }

        binding.miPaymentCards.setOnClickCallback {
            viewModel.goToPaymentCards()
        }

        binding.miVouchers.setOnClickCallback {
            viewModel.goToVouchers()
        }
        binding.miNotificationSettings.setOnClickCallback {
            viewModel.goToNotificationSettings()
        }
        binding.miUnlockedStores.setOnClickCallback {
            viewModel.goToUnlockedStores()
        }
        binding.miLogout.setOnClickCallback {
            viewModel.onLogout { tokenManager.logout() }
        }

        // A new run starts when more than 1000 ms have passed since the run's first tap. For
        // example, a first tap at 5000 ms resets and counts 1, and taps up to 6000 ms keep
        // counting. The 11th, 12th and 13th taps each call onVersionClicked. A tap at 6001 ms
        // restarts the count at 1.
        binding.tvVersion.setOnClickListener {
            val currentTime: Long = SystemClock.elapsedRealtime()
            if (currentTime - lastUpdateTime > 1000) {
                lastUpdateTime = currentTime
                clickCount = 0
            }
            clickCount++
            if (clickCount == 11 || clickCount == 12 || clickCount == 13) {
                viewModel.onVersionClicked()
            }
        }
        // Each navigation value is wrapped in a fresh SettingsMenuAction bound to this activity
        // and run at once.
        viewModel.navigation.observe(this) { SettingsMenuAction(this, it).invoke(Unit) }
        viewModel.serverSelector.observe(this) { ServerRepository().show(supportFragmentManager, "ServerSelector") }
        binding.profileSection.let {
            animateElements(it.toolbar, binding.tvVersion)
        }
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-read on every resume so the badge reflects payment changes made on screens opened
        // from this menu.
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(viewModel.userRepository.getUser().hasExpiredPaymentMethods)
    }
}
