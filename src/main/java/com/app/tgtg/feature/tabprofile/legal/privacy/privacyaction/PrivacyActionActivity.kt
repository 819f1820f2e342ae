package com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction

import android.os.Bundle
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.alviza.AlviZaClickListener
import app.alviza.AlviZaResultHandler
import app.alviza.AlviZaViewModel
import databinding.ActionScreenBinding
import kotlinx.coroutines.launch

/**
 * Export my data or delete my account, as the "ACTION" extra says (an AccountAction's name). The
 * action button runs AlviZaClickListener kind 1, the other button leaves with kind 2.
 */
class PrivacyActionActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 8))
    }

    private val actionViewModel: AlviZaViewModel by viewModels()
    lateinit var binding: ActionScreenBinding

    /** Set while a request runs; the buttons are disabled meanwhile. */
    var isProcessing = false

    fun viewModel(): AlviZaViewModel = actionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.overlayView as Button).setOnClickListener(AlviZaClickListener(this, 1))
        (binding.panelView as Button).setOnClickListener(AlviZaClickListener(this, 2))
    }

    /**
     * Sends the export of the user's data to the address typed into the popup, or to the account's
     * own when none was typed. Success finishes with result 1338.
     */
    fun completeAction() {
        isProcessing = true
        (binding.overlayView as Button).isEnabled = false
        (binding.panelView as Button).isEnabled = false
        val viewModel = actionViewModel
        viewModel.viewModelScope.launch {
            try {
                val response = viewModel.userRepository.exportUserData(viewModel.email)
                AlviZaResultHandler(this@PrivacyActionActivity, 0).invoke(response)
            } catch (e: Exception) {
                AlviZaResultHandler(this@PrivacyActionActivity, 3).invoke(e)
            }
        }
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()
}
