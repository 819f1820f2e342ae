/*
 * Builds a sign-up consent screen from an inflated view tree, checking each required child view in
 * turn and throwing if one is absent. Once every view is found, it wraps them in a
 * LocationPickerBinding, sets the content, wires click and check handlers to TermsAccessCallback
 * instances with distinct indices, and observes the LoginViewModel's events, terms state and
 * one-shot messages. The email extra from the launching intent is copied onto the view model
 * before a login coroutine starts on the view model's scope and a sign-up screen event is tracked.
 * showCountry dereferences binding with !!, so it must only run after onCreate has set it.
 */
package com.app.tgtg.feature.login.terms

import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.activity.BaseActivity
import app.compose.helpers.ViewFinder
import app.coroutine.lambda.TokenManager
import app.di.ActivityComponentImpl
import app.feature.activityhooks.ActivityContextListener
import app.profile2.ProfileSuspendLambda
import app.ui.binding.LocationPickerBinding
import app.ui.widgets.CountryPickerPopup
import app.ui4.UiHelpers
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.Country
import coroutines.CoroutineLauncher
import login.LoginSuspendLambda
import loginflow.LoginViewModel
import observers.ValueObserver
import termsaccess.TermsAccessCallback
import app.login.email.EmailSignupBinding
import termsaccess.TermsAccessProducer
import tracking.TrackingEvent
import once.OnceObserver

class TermsAccessActivity : BaseActivity() {

    var injector: CountryPickerPopup? = null
    /**
     * ViewModelLazy takes store, factory and extras producers in that order, here
     * TermsAccessProducer indices 1, 0 and 2; the model is created or fetched on the first read of
     * value in onCreate.
     */
    val viewModel = ViewModelLazy(LoginViewModel::class, TermsAccessProducer(this,1), TermsAccessProducer(this,0), TermsAccessProducer(this,2))
    /**
     * Null until onCreate has found every required view.
     */
    var binding: LocationPickerBinding? = null

    init {
        // Registered at construction so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(ActivityContextListener(this,29))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent and not attached, so the root only joins the window through
        // setContentView below.
        val instantiate = layoutInflater.inflate(2131558830, null, false)
        // id of the view currently looked up, reported when it is missing
        var missingId = 2131362032
        // Each lookup sits inside the previous null check; the first view not found leaves its id
        // in missingId and falls through to the throw at the end.
        val backButton = ViewFinder.findView(2131362032, instantiate) as ImageButton?
        if (backButton != null) {
            missingId = 2131362059
            val confirmButton = ViewFinder.findView(2131362059, instantiate) as Button?
            if (confirmButton != null) {
                missingId = 2131362308
                val countryPicker = ViewFinder.findView(2131362308, instantiate) as ScrollView?
                if (countryPicker != null) {
                    missingId = 2131362322
                    val countryPickerTitle = ViewFinder.findView(2131362322, instantiate) as TextView?
                    if (countryPickerTitle != null) {
                        missingId = 2131362493
                        val detectButton = ViewFinder.findView(2131362493, instantiate) as TextView?
                        if (detectButton != null) {
                            missingId = 2131362628
                            val contentContainer = ViewFinder.findView(2131362628, instantiate) as ConstraintLayout?
                            if (contentContainer != null) {
                                missingId = 2131362886
                                val organizationList = ViewFinder.findView(2131362886, instantiate) as TGTGLoadingView?
                                if (organizationList != null) {
                                    missingId = 2131363485
                                    val locationSelection = ViewFinder.findView(2131363485, instantiate) as TermsConsentView?
                                    if (locationSelection != null) {
                                        missingId = 2131363592
                                        val errorMessage = ViewFinder.findView(2131363592, instantiate) as TextView?
                                        if (errorMessage != null) {
                                            val rootView = instantiate as ConstraintLayout
                                            // Later code reaches these views only through the
                                            // binding's fields, such as sliderCard,
                                            // tvdistanceList, customMarker and currentLocation.
                                            binding = LocationPickerBinding(rootView, backButton, confirmButton, countryPicker, detectButton, contentContainer, organizationList, locationSelection, 4)
                                            setContentView(rootView)
                                            // Runs on lifecycleScope, so this coroutine is
                                            // cancelled when the activity is destroyed.
                                            CoroutineLauncher.launch(lifecycleScope, null, null, ProfileSuspendLambda(this, null, 12), 3)
                                            val binding = this.binding!!

                                            val countryView: TextView = binding.sliderCard as TextView
                                            val consentView: TermsConsentView = binding.tvdistanceList as TermsConsentView
                                            val consentCallback = TermsAccessCallback(this,0)
                                            UiHelpers.setOnClickCallback(countryView, consentCallback)

                                            val termsView: Button = binding.customMarker as Button
                                            val termsCallback = TermsAccessCallback(this,1)
                                            UiHelpers.setOnClickCallback(termsView, termsCallback)

                                            val backButton: ImageButton = binding.currentLocation as ImageButton
                                            val loginCallback = TermsAccessCallback(this,2)
                                            UiHelpers.setOnClickCallback(backButton, loginCallback)
                                            // The initial state is set before the listener is
                                            // attached, so these two calls cannot reach
                                            // TermsAccessCallback index 3.
                                            consentView.setChecked(false)
                                            consentView.reset()
                                            consentView.setOnChecked(TermsAccessCallback(this,3))

                                            val value = viewModel.value
                                            // getStringExtra returns null when the intent has no
                                            // email extra, and that null is stored on the view
                                            // model as is.
                                            val email = intent.getStringExtra("email")
                                            value.email = email
                                            // Observers are bound to this activity's lifecycle, so
                                            // they stop delivering once it is destroyed.
                                            value.events.observe(this, ValueObserver(16, TermsAccessCallback(this,4)))

                                            val termsState = value.termsState.value as LiveData<*>
                                            val termsStateCallback = TermsAccessCallback(this,5)
                                            termsState.observe(this, ValueObserver(16, termsStateCallback))

                                            val messageEvent = value.messages
                                            val messageCallback = TermsAccessCallback(this,6)
                                            // The messages stream uses OnceObserver, unlike the
                                            // ValueObserver used for events and terms state.
                                            messageEvent.observe(this, OnceObserver(messageCallback))
                                            // Runs on viewModelScope, so it is tied to the view
                                            // model's lifetime rather than this activity's.
                                            CoroutineLauncher.launch(value.viewModelScope, null, null, LoginSuspendLambda(value, null, 2), 3)
                                            value.trackEvent(TrackingEvent.SCREEN_USER_SIGNUP, null)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = instantiate.resources.getResourceName(missingId)
        // Example: if the confirm button lookup fails, missingId still holds 2131362059 and that
        // id's resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stores the country on the view model, hands it to the consent view and shows its
     * displayName, falling back to a string resource when country or its displayName is null.
     */
    fun showCountry(country: Country?) {
        viewModel.value.country = country
        val binding = this.binding!!

        val consentView: TermsConsentView = binding.tvdistanceList as TermsConsentView
        consentView.setCountry(country, this)

        val countryView: TextView = binding.sliderCard as TextView
        countryView.setText(country?.displayName ?: this.getString(2132019833))
    }

    public override fun injectTokenManager() {
        // The injected flag turns repeated calls into no-ops, so the token manager is fetched from
        // the app component only once.
        if (injected) return

        injected = true
        tokenManager = ((component as EmailSignupBinding) as ActivityComponentImpl).appComponent.tokenManagerProvider.get() as TokenManager
    }
}
