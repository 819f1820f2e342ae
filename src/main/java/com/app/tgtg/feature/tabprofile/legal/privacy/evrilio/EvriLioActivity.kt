/*
 * Shows a tracking-consent screen with three category rows, each a Compose view bound to one index
 * of the view model's consentCategory list and to that index's switch state. Tapping a row's
 * details or one of the labels opens EvriLioDetailActivity with that category as an extra. Back
 * presses and the view model's closeConsent event both end in closeConsent, which reports
 * RESULT_OK only when the screen was opened at app start. The back callback is registered without
 * a lifecycle owner, so onDestroy removes it by hand.
 */
package com.app.tgtg.feature.tabprofile.legal.privacy.evrilio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.activity.BaseActivity
import com.app.tgtg.R
import consent.ConsentScreenTomorrowTeamRoboto
import app.evrilio.ui.EvriLioViewModel
import app.consent.tracking.EvriLioCategory
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTrackingConsentBinding
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import javax.inject.Inject
import textlinks.setTextWithLinks
import textlinks.textWithLink
import app.experiment.TransitionAnimations

@AndroidEntryPoint
class EvriLioActivity : BaseActivity() {
    private val viewModel: EvriLioViewModel by viewModels()

    /** The view model and its tracking, under the names that the consent's actions (ConsentAction) read. */
    val evriLioViewModel: EvriLioViewModel get() = viewModel
    val eventTrackingManager get() = viewModel.eventTrackingManager
    /**
     * Enabled from creation, so every back press lands here instead of the default finish. It goes
     * through closeConsent so that the app-start result is still set.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeConsent()
        }
    }
    private lateinit var binding: ActivityTrackingConsentBinding

    @Inject lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrackingConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each ComposeView disposes its composition when the view tree's lifecycle is destroyed.
        // The three views read indices 2, 0 and 1, so consentCategory must hold at least three
        // entries or the lookup throws.
        binding.thirdCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.thirdCompose.setContent {
            ConsentScreenTomorrowTeamRoboto(
                category = viewModel.consentCategory[2],
                isSwitchOn = viewModel.getIsSwitchOn(2),
                onSwitch = { viewModel.setIsSwitchOn(2, it) },
                onShowDetails = ::openDetail,
            )
        }

        binding.firstCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.firstCompose.setContent {
            ConsentScreenTomorrowTeamRoboto(
                category = viewModel.consentCategory[0],
                isSwitchOn = viewModel.getIsSwitchOn(0),
                onSwitch = { viewModel.setIsSwitchOn(0, it) },
                onShowDetails = ::openDetail,
            )
        }
        binding.secondCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.secondCompose.setContent {
            ConsentScreenTomorrowTeamRoboto(
                category = viewModel.consentCategory[1],
                isSwitchOn = viewModel.getIsSwitchOn(1),
                onSwitch = { viewModel.setIsSwitchOn(1, it) },
                onShowDetails = ::openDetail,
            )
        }
        viewModel.closeConsent.observe(this) {
            closeConsent()
        }
        // Uses the user's own privacyUrl when it is set; when it is null, the link falls back to
        // the policy-link string resource.
        val urlPrivacy = viewModel.userRepository.getUser().privacyUrl ?: getString(R.string.legal_privacyPolicy_consent_policyLink)
        binding.tvReadFull.setTextWithLinks(textWithLink(this, 2132019908, 2132019869, urlPrivacy))
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Each category view's selected state becomes the opposite of the switch's selected state
        // at click time. For example, if toggleSwitch.isSelected is false, all three views become
        // selected.
        binding.toggleSwitch.setOnClickListener {
            binding.secondCompose.isSelected = !binding.toggleSwitch.isSelected
            binding.thirdCompose.isSelected = !binding.toggleSwitch.isSelected
            binding.firstCompose.isSelected = !binding.toggleSwitch.isSelected
        }

        binding.thirdLabel.setOnClickListener { openDetail(viewModel.consentCategory[2]) }
        binding.firstLabel.setOnClickListener { openDetail(viewModel.consentCategory[0]) }
        launchContentTask()
        // This is reported only for app-start launches, the same condition closeConsent uses to
        // decide on RESULT_OK.
        if (viewModel.isFromAppStart()) {
            viewModel.onShownOnAppStart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because addCallback was called with no lifecycle owner, so the dispatcher would
        // otherwise keep the callback.
        backPressedCallback.remove()
    }

    /**
     * The category is put under DETAILS as a Parcelable extra. The detail screen shows a toast and
     * closes if it cannot read the extra back as an EvriLioCategory.
     */
    fun openDetail(consentCategory: EvriLioCategory) {
        val intent = Intent(this, EvriLioDetailActivity::class.java).apply {
            putExtra(EvriLioDetailActivity.DETAILS, consentCategory)
        }
        startActivity(intent, TransitionAnimations.customAnimationOptions(this, R.anim.slide_open_detail_container_in, R.anim.slide_open_detail_container_out))
    }

    /**
     * Without setResult, the caller gets Activity's default RESULT_CANCELED, so only the app-start
     * path reports success.
     */
    fun closeConsent() {
        if (viewModel.isFromAppStart()) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }
}
