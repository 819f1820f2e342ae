package com.app.tgtg.customview.manufactureaddressfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.address.validation.ActivityViewModelLambda
import app.address.validation.AddressFormController
import app.address.validation.CategoryMapping
import app.address.validation.collectAddressState
import app.checkout.DeliveryOptionsViewModel
import app.ui.binding.BucketListRouter
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressFieldRequirement
import com.app.tgtg.model.remote.user.response.AddressViolation
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The delivery address form of a parcel's checkout: the user's address for the checkout's country, as the backend's
 * saved addresses and field requirements give it (AddressFormController binds the form), checked field by field on
 * Continue and then sent to the backend; once the backend takes it, the checkout goes on with it ([RESULT]).
 */
class XmlCheckoutAddressFragment : DialogFragment() {
    lateinit var binding: BucketListRouter
    val viewModel: DeliveryOptionsViewModel by createViewModelLazy(
        DeliveryOptionsViewModel::class,
        { ActivityViewModelLambda(this, 0)() as ViewModelStore },
        { ActivityViewModelLambda(this, 1)() as CreationExtras },
        { ActivityViewModelLambda(this, 2)() as ViewModelProvider.Factory },
    )
    val addressViewModel get() = viewModel
    lateinit var xmlAddressUiHelper: AddressFormController
    lateinit var addressSpec: CategoryMapping
    val fieldSpecs = LinkedHashMap<String, AddressFieldRequirement>()
    val localeSource: Locale get() = Locale("", viewModel.countryCode2)
    var doubtfulViolations: MutableList<AddressViolation?>? = null
    var invalidViolations: MutableList<AddressViolation?>? = null
    var hasValidated = false
    var matchedAddress: UserAddress? = null
    val layoutAnimator = LayoutAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BucketListRouter.inflate(inflater, container, false)
        xmlAddressUiHelper = AddressFormController(binding, viewModel, viewModel.countryCode2, this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        for (flow in 0..3) viewLifecycleOwner.lifecycleScope.launch { collectAddressState(flow) }
        viewModel.loadAddresses()
    }

    /** The address as the form holds it now. */
    private fun enteredAddress(): UserAddress {
        fun text(view: AddressEditText) = view.etText.trim().takeIf { it.isNotEmpty() && view.visibility == View.VISIBLE }
        val houseNumbers = addressSpec.isFieldEnabled(AddressField.HOUSE_NUMBER)
        return UserAddress(
            name = text(binding.nameEtBlock), email = text(binding.emailEtBlock),
            phoneCountryCode = binding.phoneCountryCodeEt.text.toString(), phone = binding.phoneNumberEt.text.toString(),
            address1 = text(binding.address1EtBlock).takeUnless { houseNumbers }, address2 = text(binding.address2EtBlock),
            city = text(binding.cityEtBlock), state = xmlAddressUiHelper.selectedProvince,
            postalCode = text(binding.postalCodeEtBlock), country = viewModel.countryCode2,
            streetName = text(binding.address1EtBlock).takeIf { houseNumbers }, houseNumber = text(binding.houseNumberEtBlock),
            houseNumberAddition = text(binding.houseNumberAdditionEtBlock), userAddressType = xmlAddressUiHelper.addressType,
            userAddressId = xmlAddressUiHelper.currentAddress?.userAddressId,
            deliveryAccessCode = text(binding.deliveryAccessCodeEtBlock),
            noDeliveryAccessCode = binding.noDeliveryAccessCodeCheckbox.isChecked,
            deliveryInstructions = text(binding.deliveryInstructionsEtBlock),
        )
    }

    /** Continue: each field of the spec is checked; a valid address goes to the backend, else its faults show. */
    fun onDoneAction() {
        val address = enteredAddress()
        xmlAddressUiHelper.currentAddress = address
        val texts = xmlAddressUiHelper.fieldViews.mapValues { it.value.etText } +
            mapOf(AddressField.PHONE_COUNTRY_CODE to address.phoneCountryCode.orEmpty(), AddressField.PHONE_NUMBER to address.phone.orEmpty(),
                AddressField.STATE to address.state.orEmpty())
        val invalid = texts.filter { (field, text) -> addressSpec.isFieldEnabled(field) && !addressSpec.validate(field, text) }.keys
        if (invalid.isEmpty()) viewModel.updateAddress(address) else invalid.forEach { showFieldError(it) }
    }

    /** Shows [field]'s fault: the backend's words for it, else the form's own. */
    fun showFieldError(field: AddressField) {
        val message = addressSpec.fieldErrors[field] ?: getString(R.string.address_field_invalid)
        when (field) {
            AddressField.PHONE_NUMBER -> binding.phoneNumberEt.error = message
            AddressField.PHONE_COUNTRY_CODE -> binding.phoneCountryCodeEt.error = message
            AddressField.STATE -> binding.provinceTv.error = message
            else -> xmlAddressUiHelper.fieldViews[field]?.getEt()?.error = message
        }
    }

    fun highlightField(field: AddressField) = showFieldError(field)

    /** Shows the faults that still stand and clears the others. */
    fun refreshErrors() {
        xmlAddressUiHelper.fieldViews.forEach { (field, view) ->
            if (addressSpec.fieldErrors.containsKey(field) || !addressSpec.isFieldValid(field)) showFieldError(field) else view.getEt().error = null
        }
    }

    fun onChangeAddressClicked() {
        binding.address1EtBlock.getEt().requestFocus()
    }

    fun closeForm() = dismiss()

    /** The backend took the address: the checkout goes on with it. */
    fun addressSaved() {
        setFragmentResult(RESULT, bundleOf(ADDRESS to viewModel.userAddressFlow))
        dismiss()
    }

    /** A spinner over the form while the backend checks the address. */
    inner class LayoutAnimator {
        private var spinner: View? = null

        fun show(root: View) {
            if (spinner == null) spinner = ProgressBar(root.context).also {
                (root as ViewGroup).addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
        }

        fun hide() {
            spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
            spinner = null
        }
    }

    companion object {
        const val TAG = "XmlCheckoutAddressFragment"
        const val RESULT = "address_saved"
        const val ADDRESS = "ADDRESS"
    }
}
