/*
 * Collects a store recommendation form (store name, email, phone with country code, contact name)
 * and writes each edit straight into ContactUsViewModel2, which sends it when Next is tapped. The
 * fragment observes the view model's loading, error and sent states. Loading re-evaluates the Next
 * button, errors appear as toasts, and a sent recommendation finishes the hosting activity. The
 * country code is seeded from cached user settings before the listeners are attached, and the view
 * model keeps it without a plus sign in both places it is set.
 */
package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import extensions.setDebouncedClickListener
import storelogin.ui.bindings.ContactUsViewModel2
import storelogin.ui.bindings.StoreLoginFragmentBase
import app.ui.binding.AboutQuizBinding

class RecommendStoreFragment : StoreLoginFragmentBase(R.layout.fragment_recommend_store) {

    /**
     * This is assigned in onCreateView; the !! uses in onViewCreated and updateNextButton depend
     * on that having happened first.
     */
    var binding: AboutQuizBinding? = null
    val viewModel2: ContactUsViewModel2 by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AboutQuizBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (toolbar != null) {
            requireToolbar().tvTitle.text = getString(R.string.manage_account_recommend_store)
        }
        val binding = this.binding!!
        binding.edtEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        // For example, a cached suggestion of "45" is shown as "+45" and stored in the view model
        // as "45". A missing suggestion starts from an empty string.
        val defaultPhoneCode = viewModel2.userRepository.cachedSettings().phoneCountryCodeSuggestion ?: ""
        // The suggested country code is shown with a leading plus sign
        val countryCode = if (defaultPhoneCode.contains("+")) defaultPhoneCode else "+$defaultPhoneCode"
        binding.edtContactNumber.setCountryCode(countryCode)
        viewModel2.countryCode = countryCode.replace("+", "")

        binding.edtContactNumber.setInputType(InputType.TYPE_CLASS_PHONE)

        // Re-checking on each loading change keeps Next disabled while loading is true and enables
        // it again once loading ends with a store name present.
        viewModel2.isLoading.observe(viewLifecycleOwner) { updateNextButton() }
        viewModel2.error.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), "$message", Toast.LENGTH_SHORT).show()
        }
        viewModel2.recommendationSent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }

        binding.edtStoreName.setTextChangeListener {
            viewModel2.storeName = "$it"
            updateNextButton()
        }
        binding.edtEmail.setTextChangeListener {
            viewModel2.email = "$it"
            updateNextButton()
        }
        // Country code edits only update the view model and skip updateNextButton, since the
        // button does not depend on them.
        binding.edtContactNumber.setCountryCodeTextChangeListener {
            viewModel2.countryCode = "$it".replace("+", "")
        }
        binding.edtContactNumber.setTextChangeListener {
            viewModel2.phoneNumber = "$it"
            updateNextButton()
        }
        binding.edtName.setTextChangeListener {
            viewModel2.contactName = "$it"
            updateNextButton()
        }
        binding.btnNext.setDebouncedClickListener {
            binding.root.clearFocus()
            viewModel2.recommendStore()
        }
    }

    companion object {
        /** The Next button's state after an edit, as the text listeners (RecommendStoreTextSink) ask for it. */
        @JvmStatic
        fun validateForm(fragment: RecommendStoreFragment) = fragment.updateNextButton()
    }

    /**
     * Example: with store name "Bakery" and loading null or false, Next is enabled; an empty name
     * or loading true disables it.
     */
    private fun updateNextButton() {
        // Only the store name and the loading state gate the Next button; email, phone and contact
        // name are not checked here.
        binding!!.btnNext.isEnabled = viewModel2.isLoading.value != true && viewModel2.storeName.isNotEmpty()
    }
}
