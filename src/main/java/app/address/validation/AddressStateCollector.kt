/*
 * Turns values emitted by the checkout address view model's flows into changes on the owning
 * fragment, with one collector instance per flow. The case index given at construction decides how
 * each emitted value is cast: 0 handles the saved-address list, 1 handles a save/validation
 * response, 2 handles a one-shot error and any other index handles a loading flag. Case 0 sets up
 * shared fragment state (field specs, address spec, address type, bound UI) that case 1 later
 * reads when it writes field errors and picks a matched address. Case 1 either completes the save
 * or records violations on the fragment and highlights the offending fields.
 */
package app.address.validation

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import com.app.tgtg.model.remote.user.response.GetAddressesResponse
import com.app.tgtg.model.remote.user.response.InvalidAddressSeverity
import com.app.tgtg.model.remote.user.response.UpdateAddressResponse
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.once.OneShotValue
import app.ui.widgets.AlertDialogBuilder
import kotlinx.coroutines.flow.FlowCollector
import pendingaction.PendingActionType
import app.locale.forLocale
import app.ui4.setOnClickCallback

/**
 * The case index is fixed for the collector's life, so each instance must be collected only from
 * the flow whose value type its branch casts to; a wrong pairing fails at the cast.
 */
internal class AddressStateCollector(val fragment: XmlCheckoutAddressFragment, private val caseIndex: Int) : FlowCollector<Any?>{
    /**
     * Every branch works by side effects on the fragment and its view model; nothing is returned
     * and a null value is ignored in cases 0 and 2.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null response skips the whole setup, leaving the previous field specs and UI
                // untouched.
                val response = value as GetAddressesResponse?
                response?.let {
                    val viewModel = fragment.viewModel

                    val fieldSpecs = fragment.fieldSpecs
                    // Requirements are keyed by field name, so a later spec with the same name
                    // replaces an earlier one, and specs without a name are dropped.
                    response.addressFieldRequirements?.forEach { fieldSpec ->
                        fieldSpec.fieldName?.let {
                            fieldSpecs[it] = fieldSpec
                        }
                    }
                    fragment.xmlAddressUiHelper.savedAddresses = response.addresses
                    val pendingAction = viewModel.pendingAction
                    // Chosen type: the pending action when set, otherwise the first saved
                    // address's type, otherwise HOME; a null first entry or one with no type also
                    // falls back to HOME.
                    fragment.xmlAddressUiHelper.addressType =
                        if (pendingAction != null) {
                            viewModel.pendingAction
                            } else {
                            val addresses = fragment.xmlAddressUiHelper.savedAddresses
                            if (!addresses.isNullOrEmpty()) {
                                addresses[0]?.userAddressType ?: PendingActionType.HOME
                            } else {
                                PendingActionType.HOME
                        }
                    }
                    val country = forLocale(fragment.localeSource)
                    val requireContext = fragment.requireContext()
                    val item = fragment.viewModel.getItem()
                    // Built after the field specs are merged so the mapping sees this response's
                    // requirements; the same instance is handed to the UI helper so both share the
                    // field errors that case 1 writes.
                    fragment.addressSpec =
                        CategoryMapping(country, fieldSpecs, requireContext,
                            item?.itemType
                        )
                    fragment.xmlAddressUiHelper.addressSpec = fragment.addressSpec

                    // Delete button is only shown when the pending address type is among the saved addresses
                    val deleteHelper = fragment.xmlAddressUiHelper
                    val activity = fragment.requireActivity()
                    val btnDeleteAddress = deleteHelper.binding.btnDeleteAddress
                    // Example: pending action WORK with saved addresses of types HOME and WORK
                    // shows the button; with no pending action or no saved WORK address it is
                    // hidden.
                    val visibility = if (deleteHelper.viewModel.pendingAction != null &&
                        !deleteHelper.savedAddresses.isNullOrEmpty() &&
                        deleteHelper.savedAddresses?.any {
                            it?.userAddressType == deleteHelper.viewModel.pendingAction
                        } == true
                    ) {
                        View.VISIBLE
                    } else View.GONE
                    btnDeleteAddress.visibility = visibility
                    deleteHelper.binding.btnDeleteAddress.setOnClickCallback { deleteHelper.deleteAddress(
                        activity
                    ) }

                    val uiHelper = fragment.xmlAddressUiHelper
                    // These are the fragment's values at this moment; later reassignments by case
                    // 1 are not seen by the listener or bind call made here.
                    val doubtfulViolations = fragment.doubtfulViolations
                    val invalidViolations = fragment.invalidViolations
                    val hasValidated = fragment.hasValidated
                    val helperBinding = uiHelper.binding
                    // The radio button is checked before the listener below is attached, so this
                    // programmatic selection is not reported to the newly created listener.
                    when (uiHelper.addressType) {
                        PendingActionType.HOME -> helperBinding.homeRadioButton.isChecked = true
                        PendingActionType.WORK -> helperBinding.workRadioButton.isChecked = true
                        PendingActionType.OTHER -> helperBinding.otherRadioButton.isChecked = true
                        else -> {}
                    }
                    // The type picker is shown only when no pending action fixes the type, and
                    // only then does it get a change listener.
                    helperBinding.typeCheckLayout.visibility =
                        if (uiHelper.viewModel.pendingAction != null) View.GONE else View.VISIBLE
                    if (helperBinding.typeCheckLayout.visibility == View.VISIBLE) {
                        helperBinding.addressTypeRadioGroup.setOnCheckedChangeListener(
                            AddressTypeCheckedListener(uiHelper, activity, doubtfulViolations, invalidViolations, hasValidated)
                        )
                    }

                    uiHelper.bind(activity, doubtfulViolations, invalidViolations, hasValidated)
                }
            }

            1 -> {
                // The loading overlay is hidden even for a null response, which then does nothing
                // else.
                val response = value as UpdateAddressResponse?
                fragment.layoutAnimator.hide()
                response?.let {
                    fragment.matchedAddress = null
                    // Violations whose severity is neither INVALID nor DOUBTFUL, and null entries,
                    // land in neither list, so a response carrying only such violations still
                    // counts as clean below.
                    var invalidViolations: List<AddressViolation?>? = emptyList()
                    var doubtfulViolations: Collection<AddressViolation?>? = emptyList()
                    if (!response.violations.isNullOrEmpty()) {
                        invalidViolations = response.violations?.filter {
                            it?.severity == InvalidAddressSeverity.INVALID
                        }
                        doubtfulViolations = response.violations?.filter {
                            it?.severity == InvalidAddressSeverity.DOUBTFUL
                        }
                    }
                    // Success needs no invalid and no doubtful violations, an id from the server
                    // and an address being edited; a clean response without an id falls through
                    // and only marks the form as validated.
                    if (invalidViolations?.isEmpty() == true &&
                        (doubtfulViolations == null || doubtfulViolations.isEmpty()) &&
                        it.addressId != null && fragment.xmlAddressUiHelper.userAddress != null
                    ) {
                        val userAddress = fragment.xmlAddressUiHelper.userAddress!!

                        // Same fields as the edited address except the id, which is replaced by
                        // the one the server returned.
                        val copy = UserAddress(
                            userAddress.name,
                            userAddress.email,
                            userAddress.phoneCountryCode,
                            userAddress.phone,
                            userAddress.address1,
                            userAddress.address2,
                            userAddress.city,
                            userAddress.state,
                            userAddress.postalCode,
                            userAddress.country,
                            userAddress.streetName,
                            userAddress.houseNumber,
                            userAddress.houseNumberAddition,
                            userAddress.userAddressType,
                            it.addressId,
                            userAddress.deliveryAccessCode,
                            userAddress.noDeliveryAccessCode,
                            userAddress.deliveryInstructions
                        )
                        val viewModel = fragment.viewModel
                        // The address is stored through the view model only when there is no
                        // pending action; with one, only addressSaved runs.
                        if (viewModel.pendingAction == null) {
                            viewModel.saveAddress(copy)
                            if (viewModel.shouldShowDeliveryOptions()) {
                                viewModel.viewModelScope.launch {
                                    viewModel.resetCheckout(false)
                                }
                            }
                        }
                        fragment.requireActivity().runOnUiThread {
                            fragment.addressSaved()
                        }
                        // Returning here skips all violation handling, so fields keep their
                        // previous errors and hasValidated is not set.
                        return
                    }
                    // Prefers the view model's current address and otherwise the first saved
                    // address whose type matches the selected type, possibly null.
                    fragment.matchedAddress = fragment.viewModel.userAddressFlow
                        ?: (fragment.viewModel.savedAddressState.value?.addresses?.firstOrNull {
                            fragment.xmlAddressUiHelper.addressType == it?.userAddressType
                        })
                    // Only violations that name a field and carry a non-empty reason write an
                    // error; a second violation on the same field overwrites the first message.
                    response.violations?.forEach { violation ->
                        violation?.let {
                            val field = it.field ?: return@let
                            val violationMessage = it.invalidReason
                            if (!violationMessage.isNullOrEmpty()) {
                                fragment.addressSpec.fieldErrors[field] = violationMessage
                            }
                        }
                    }
                    fragment.hasValidated = true

                    val addressId = response.addressId
                    // Stored as mutable copies so the fragment holds its own lists, which case 0
                    // passes on to the UI helper.
                    fragment.doubtfulViolations = doubtfulViolations?.toMutableList()
                    fragment.invalidViolations = invalidViolations?.toMutableList()
                    if (!fragment.doubtfulViolations.isNullOrEmpty() || !fragment.invalidViolations.isNullOrEmpty()) {

                        // The list is never null here because it is either the empty default or a
                        // filter result.
                        val combinedViolations = invalidViolations!!.map {
                                violation -> violation?.field
                        }.toMutableList()
                        val invalidFields = mutableListOf<String>()
                        doubtfulViolations?.let {
                            combinedViolations.addAll(it.map { violationItem -> violationItem?.field })
                        }
                        var phoneViolation = false
                        var addressViolation = false
                        // Fields are de-duplicated so each is highlighted and labelled once;
                        // STREET highlights the first address line, and the phone and address-line
                        // fields collapse into single labels added after the loop.
                        combinedViolations.distinct().forEach { field ->
                            when (field) {
                                AddressField.NAME -> {
                                    invalidFields.add("Name")
                                    fragment.highlightField(AddressField.NAME)
                                }
                                AddressField.EMAIL -> {
                                    invalidFields.add("Email")
                                    fragment.highlightField(AddressField.EMAIL)
                                }
                                AddressField.PHONE_NUMBER -> {
                                    phoneViolation = true
                                    fragment.highlightField(AddressField.PHONE_NUMBER)
                                }
                                AddressField.PHONE_COUNTRY_CODE -> {
                                    phoneViolation = true
                                    fragment.highlightField(AddressField.PHONE_COUNTRY_CODE)
                                }
                                AddressField.ADDRESS_LINE1 -> {
                                    addressViolation = true
                                    fragment.highlightField(AddressField.ADDRESS_LINE1)
                                }
                                AddressField.ADDRESS_LINE2 -> {
                                    addressViolation = true
                                    fragment.highlightField(AddressField.ADDRESS_LINE2)
                                }
                                AddressField.STREET -> {
                                    invalidFields.add("Street")
                                    fragment.highlightField(AddressField.ADDRESS_LINE1)
                                }
                                AddressField.HOUSE_NUMBER -> {
                                    invalidFields.add("House_Number")
                                    fragment.highlightField(AddressField.HOUSE_NUMBER)
                                }
                                AddressField.HOUSE_NUMBER_ADDITION -> {
                                    invalidFields.add("House_Number_Addition")
                                    fragment.highlightField(AddressField.HOUSE_NUMBER_ADDITION)
                                }
                                AddressField.CITY -> {
                                    invalidFields.add("City")
                                    fragment.highlightField(AddressField.CITY)
                                }
                                AddressField.POSTAL_CODE -> {
                                    invalidFields.add("Postal_Code")
                                    fragment.highlightField(AddressField.POSTAL_CODE)
                                }
                                AddressField.STATE -> {
                                    invalidFields.add("State")
                                    fragment.highlightField(AddressField.STATE)
                                }
                                AddressField.DELIVERY_ACCESS_CODE -> {
                                    invalidFields.add("Delivery_Access_Code")
                                    fragment.highlightField(AddressField.DELIVERY_ACCESS_CODE)
                                }
                                AddressField.DELIVERY_INSTRUCTIONS -> {
                                    invalidFields.add("Delivery_Instructions")
                                    fragment.highlightField(AddressField.DELIVERY_INSTRUCTIONS)
                                }
                                else -> {}
                            }
                        }
                        // Example: violations on PHONE_NUMBER, PHONE_COUNTRY_CODE and CITY give
                        // the labels City then Phone.
                        if (phoneViolation) { invalidFields.add("Phone") }
                        if (addressViolation) { invalidFields.add("Address") }
                        // If every violation has a null or unlisted field, no labels are collected
                        // and no error event is tracked.
                        if (invalidFields.isNotEmpty()) {
                            fragment.viewModel.trackingState.trackingWithParams(
                                TrackingEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS,
                                TrackingKey.INVALID_SERVER,
                                invalidFields
                            )
                        }

                        // The dialog appears only when every violation is doubtful; with any
                        // invalid violation the user is left to correct the highlighted fields.
                        if (fragment.invalidViolations.isNullOrEmpty()) {
                            fragment.viewModel.trackingState.tracking(TrackingEvent.SCREEN_INPUT_VALIDATION_WARNING)
                            AlertDialogBuilder(fragment.requireActivity()).apply {
                                setTitle(R.string.just_checking_title)
                                setMessage(R.string.just_checking_message)
                                setPositiveText(R.string.change_address)
                                setPositiveAction {
                                    fragment.onChangeAddressClicked()
                                }
                                setNegativeText(R.string.keep_address)
                                // Keeping the address completes the save and submits the id taken
                                // from this response, which may be null.
                                setNegativeAction {
                                    fragment.addressSaved()
                                    fragment.addressViewModel.onSaveAddressSubmittedCheckout(addressId)
                                }
                                show(fragment.binding.root)
                                finish()
                            }
                        }
                    }
                }
            }
            2 -> {
                val error = (value as OneShotValue?)
                // The reload runs only when the value isn't already consumed and take() yields a
                // non-null result, so a repeated emission of the same value does not reload again.
                if (error?.consumed != true) error?.take()?.let {
                    fragment.layoutAnimator.hide()
                    fragment.viewModel.loadBasketData()
                }
            }
            else -> {
                // This branch expects a non-null Boolean; a null emission fails at this cast.
                val loading = value as Boolean
                if (loading) {
                    // The overlay is shown only when a pending action exists, but hidden on every
                    // false value.
                    if (fragment.viewModel.pendingAction != null) {
                        fragment.layoutAnimator.show(fragment.binding.root)
                    }
                } else {
                    fragment.layoutAnimator.hide()
                }
            }
        }
    }
}
