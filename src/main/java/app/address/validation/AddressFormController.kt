/*
 * Drives an address entry form. bindAddress picks the address to show: the view model's current
 * one, else a saved one of the same addressType, else one built from the user's profile. It fills
 * and configures each input from addressSpec and wires focus, click, editor-action and checkbox
 * listeners that call back into this controller. Enabled fields are registered once into
 * fieldViews and fieldValidity, which those listeners share. For forms with a STATE field, a
 * province picker lists ProvinceData entries with postal-code-prefix suggestions and letter
 * headers, and selectProvince marks the chosen entry in provinceAdapter; addressSpec must be
 * assigned before registerField or bindAddress runs.
 */
package app.address.validation

import android.app.Activity
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.tgtg.R
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.customview.manufactureaddressfragment.XmlCheckoutAddressFragment
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import app.checkout.DeliveryOptionsViewModel
import app.ui.binding.BucketListRouter
import app.ui.binding.SwitchingRootBinding
import app.ui.compose2.ProvinceClickHandler
import app.sheet.ProvinceDialog
import app.ui4.setOnClickCallback
import app.ui2.TextStyler
import app.util.isNotNullOrEmpty
import pendingaction.PendingActionType
import togglelistener.CheckedListener
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import kotlin.jvm.internal.Ref
import java.util.Locale

/**
 * binding supplies every view touched here, parcelViewModel supplies the address, user and
 * tracking data, and countryCode selects the country-specific branches throughout; actionCallback
 * is asked to close the form after a delete.
 */
class AddressFormController(
    val binding: BucketListRouter,
    val parcelViewModel: DeliveryOptionsViewModel,
    val countryCode: String?,
    val actionCallback: XmlCheckoutAddressFragment,
) {
    /**
     * Searched by addressType in both bindAddress and deleteAddress, where the first entry with a
     * matching type wins.
     */
    var savedAddresses: List<UserAddress?>? = null
    var addressType: PendingActionType? = null
    /**
     * Declared lateinit, so reading it in registerField or bindAddress before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var addressSpec: CategoryMapping
    /**
     * Assigned by bindAddress to whichever address it displays, and read back through userAddress.
     */
    var currentAddress: UserAddress? = null
    /**
     * Set to true each time the picker is opened; the code here never sets it back to false.
     */
    var dialogShown = false
    var provinceDialog: ProvinceDialog? = null
    /**
     * Holds an abbreviation or a full name depending on the country: the lookup in bindAddress
     * compares abbreviations for IT and US and names for every other country.
     */
    var selectedProvince: String? = null
    var title: String? = null

    /**
     * LinkedHashMap keeps insertion order, so the loop in bindAddress visits fields in the order
     * registerField was called.
     */
    val fieldViews = LinkedHashMap<AddressField, AddressEditText>()
    /**
     * Every registered field starts at false here, including STATE, which has no view in
     * fieldViews.
     */
    val fieldValidity = LinkedHashMap<AddressField, Boolean>()

    var flag = false

    var position = 0

    /**
     * Non-null exactly while a watcher is attached to the postal code input, which is what lets
     * attachWatcher and detachWatcher each act only once.
     */
    var textWatcher: PostalCodeWatcher? = null


    /**
     * Only fields enabled in addressSpec are kept. A null view still records a validity entry, and
     * registering the same view under two fields (ADDRESS_LINE1 and STREET_NAME both use
     * address1Et) puts that view into the map twice.
     */
    fun registerField(field: AddressField, local: AddressEditText?) {
        if (addressSpec.isFieldEnabled(field)) {
            local?.let {
                fieldViews[field] = it
            }
            fieldValidity[field] = false
        }
    }

    /**
     * The value is stored even when no picker has been built yet; the adapter is updated only if
     * provinceAdapter already exists.
     */
    fun selectProvince(province: String?) {
        selectedProvince = province
        if (selectedProvince != null) {
            provinceAdapter?.apply {
                // All currently selected items are cleared before one is marked, so at most one
                // item shows as selected afterwards.
                val previous = items.filter { it.province?.selected == true }
                previous.forEach { it.province?.selected = false }
                // first requires an item whose abbreviation equals selectedProvince, and throws
                // NoSuchElementException if none matches.
                val selected = items.first { selectedProvince == it.province?.abbreviation }
                selected.province?.selected = true
                selectionEnabled = true
                // notifyDataSetChanged redraws the whole list, since both the old and the new
                // selected rows change.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds a new dialog on each call and replaces provinceDialog. countryCode must be non-null
     * because of the !! on it below.
     */
    fun showProvincePicker(activity: Activity, violations: MutableList<AddressViolation?>?, postValidateBlockers: MutableList<AddressViolation?>?, promptExtra: Boolean) {
        dialogShown = true
        provinceDialog = ProvinceDialog(activity, 0).apply {
            // Reads one boolean theme attribute into themeFlag, defaulting to false when the theme
            // does not define it; the TypedArray is recycled as soon as the value is read.
            val attributes = context.theme.obtainStyledAttributes(intArrayOf(2130969099))
            themeFlag = attributes.getBoolean(0, false)
            attributes.recycle()
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.activity_order_fragment, null)
        val provinceDialogLayout = SwitchingRootBinding.bind(view)
        val countryCode = countryCode

        if (countryCode == "US") {
            provinceDialogLayout.mDialogTitle.setText(activity.getString(R.string.select_state_zip))
        }

        provinceDialogLayout.mDialogCancelIv.setOnClickCallback(AddressClickLambda(this, 0))

        // If provincesFor returns null, nothing below runs: no dialog is shown and provinceAdapter
        // keeps its earlier value.
        val provinceListTemp = ProvinceData.provincesFor(countryCode!!)
        val provinceList = provinceListTemp?.map {
            // This mutates the shared province objects, so the currently selected abbreviation is
            // already marked when the list is first drawn.
            it.selected = it.abbreviation == this.selectedProvince
            AddressListItem(province = it, field = Emitter.ProvinceItem)
        }

        if (provinceList != null) {
            provinceDialog?.apply {
                setCancelable(false)
                setContentView(provinceDialogLayout.mRootView as LinearLayout)
                show()
            }

            provinceDialogLayout.mListRv.layoutManager = LinearLayoutManager(activity)

            var updatedList = arrayListOf<AddressListItem>()

            var filteredProvinces: ArrayList<AddressListItem>? = null

            // Suggestions need a non-empty postal code, a prefix length for this country and at
            // least that many characters, which also keeps the substring below in range.
            val postalCode = binding.postalCodeEtBlock.etText

            // Suggest the provinces whose postal codes match the start of the entered postal code
            if (postalCode.isNotEmpty() && ProvinceData.countryCodeValues.containsKey(countryCode) && postalCode.length >= ProvinceData.countryCodeValues.getValue(countryCode)) {

                // With a prefix length of 2 and an entered code of "12345", IntRange(0, 1) yields
                // "12", and every province whose postalCodes contains "12" becomes a suggestion;
                // postalCodes must be non-null on every province.
                val updatedPostalCode =
                    postalCode.substring(IntRange(0, ProvinceData.countryCodeValues.getValue(countryCode) - 1))

                filteredProvinces = ArrayList(provinceList.filter { province ->
                    (province.province?.postalCodes!!).contains(updatedPostalCode)
                })
            }

            // The suggestion header is added only when at least one province matched. The same
            // items are also added again in the full list below, so suggested provinces appear
            // twice.
            if (filteredProvinces.isNotNullOrEmpty()) {
                val suggestedText = if (countryCode == "US") {
                    activity.getString(R.string.suggested_states)
                } else {
                    activity.getString(R.string.suggested_provinces)
                }

                val suggestions = AddressListItem(field = Emitter.HeaderItem, text = suggestedText)
                updatedList.add(suggestions)
                updatedList.addAll(filteredProvinces!!)
            }

            // Group all provinces under a header for each initial letter
            val allProvinces = AddressListItem(field = Emitter.HeaderItem, text = provinceList[0].province?.name?.get(0).toString())
            // provinceList[0] requires the list to be non-empty; its first name's initial becomes
            // the first letter header.
            updatedList.add(allProvinces)

            // A header is added whenever the initial changes, so a list sorted by name such as
            // Alabama, Alaska, California gets the headers A and C; an unsorted list would repeat
            // a letter.
            var currentChar = provinceList[0].province?.name?.get(0)
            provinceList.forEach { province ->
                if (province.province?.name?.get(0) != currentChar) {
                    currentChar = province.province?.name?.get(0)
                    val alphabetHeader = AddressListItem(field = Emitter.HeaderItem, text = currentChar.toString())
                    updatedList.add(alphabetHeader)
                }
                updatedList.add(province)
            }

            // The handler receives the same violation lists and this controller, so a picked
            // province reaches the form's shared state.
            val callback = SuggestionSelectionHandler(promptExtra, violations, postValidateBlockers, this)

            // Stored so that later selectProvince calls can mark the chosen row in this list.
            provinceAdapter = AddressItemAdapter(updatedList, callback)
            provinceDialogLayout.mListRv.adapter = provinceAdapter
        }
    }

    /**
     * Called on every bind. Only the first call registers fields, because fieldViews is non-empty
     * afterwards; everything else, including the listeners, is set again on each call.
     */
    fun bindAddress(activity: Activity, violations: MutableList<AddressViolation?>?, postValidateBlockers: MutableList<AddressViolation?>?, promptExtra: Boolean) {
        val viewModel = parcelViewModel
        val userRepository = viewModel.userRepository

        // Precedence: the view model's live address, then the saved address of the same type,
        // then, below, a new address filled from the user profile with this form's country and
        // type.
        val existingAddress = viewModel.userAddress.value
            ?: savedAddresses?.find { it?.userAddressType == addressType }
        val userAddress = existingAddress
            ?: UserAddress(
                name = userRepository.getUser().name,
                email = userRepository.getUser().email,
                phoneCountryCode = userRepository.getUser().phoneCountryCode,
                phone = userRepository.getUser().phoneNumber,
                country = countryCode,
                userAddressType = addressType
            )

        // A pending action switches the form to a read-only country field and hides the delivery
        // info header.
        val hasPendingAction = viewModel.pendingAction != null

        if (hasPendingAction) {
            binding.deliveryInfoLayout.setVisibility(View.GONE)
            binding.countryEtBlock.apply {
                setVisibility(View.VISIBLE)
                setEnable(false)
            }

            // The !! requires the address to have a country; a freshly built address takes
            // countryCode, which may be null.
            val country = userAddress.country!!
            // Locale("", "DE").displayCountry gives the country name in the default locale, for
            // example "Germany" in English.
            binding.countryEtBlock.setEtText(Locale("", country).displayCountry)
            binding.countryEtBlock.setLabel(activity.getString(R.string.text_country_code))
        } else {
            binding.deliveryInfoLayout.setVisibility(View.VISIBLE)
            binding.countryEtBlock.setVisibility(View.GONE)

            // The title comes from addressSpec.subtitle if it is set, otherwise from a catering
            // text or a text that has the country's display name filled in by String.format.
            val title = addressSpec.subtitle ?: if (parcelViewModel.getItem()?.itemType == ItemType.CATERING) {
                activity.getString(R.string.user_address_catering_enter_subtitle)
            } else {
                String.format(
                    activity.getString(R.string.pick_up_address_manual_title),
                    Locale("", countryCode ?: "").displayCountry
                )
            }
            binding.deliveryInfoTitle.text = title
        }

        val phoneCountryCodeLayout = binding.phoneCountryCodeLayout
        val deliveryAccessCodeEt = binding.deliveryAccessCodeEtBlock
        val postalCodeEt = binding.postalCodeEtBlock
        val nameEt = binding.nameEtBlock
        val phoneNumberEt = binding.phoneNumberEt
        val phoneCountryCodeEt = binding.phoneCountryCodeEt
        val deliveryInstructionsEt = binding.deliveryInstructionsEtBlock
        val cityEt = binding.cityEtBlock
        val address2Et = binding.address2EtBlock
        val emailEt = binding.emailEtBlock
        val prefixTextView = phoneCountryCodeLayout.getPrefixTextView()
        val layoutParams = prefixTextView.getLayoutParams()
        // Stretches the phone prefix view to full height, and the next line centres its text
        // within that height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        prefixTextView.setLayoutParams(layoutParams)
        binding.phoneCountryCodeLayout.getPrefixTextView().setGravity(Gravity.CENTER)

        if (viewModel.isCompactMdoEnabled()) {
            binding.titleTv.setText(R.string.text_choose_one)
        }

        // Set before any listener is attached, so listeners reading userAddress see the address
        // shown.
        currentAddress = userAddress

        val houseNumberAdditionEt = binding.houseNumberAdditionEtBlock
        val houseNumberEt = binding.houseNumberEtBlock
        val address1Et = binding.address1EtBlock
        val nlAddressLayout = binding.nlAddressLayout

        address2Et.setVisibility(if (addressSpec.isFieldEnabled(AddressField.ADDRESS_LINE2)) View.VISIBLE else View.GONE)
        // Enabling HOUSE_NUMBER makes the form use the split street, number and addition fields;
        // the visibility check below reads exactly this choice.
        nlAddressLayout.setVisibility(if (addressSpec.isFieldEnabled(AddressField.HOUSE_NUMBER)) View.VISIBLE else View.GONE)

        if (nlAddressLayout.visibility == View.VISIBLE) {
            address1Et.etText = userAddress.streetName.orEmpty()
            houseNumberEt.etText = userAddress.houseNumber.orEmpty()
            houseNumberAdditionEt.etText = userAddress.houseNumberAddition.orEmpty()
        } else {
            address1Et.etText = userAddress.address1.orEmpty()
        }

        // attachWatcher returns early when a watcher exists, so the later calls in the STATE block
        // never add a second one.
        if (countryCode == "PT" || countryCode == "GB" || countryCode == "PL") {
            attachWatcher()
        }

        // The province row is shown only when addressSpec enables STATE.
        if (addressSpec.isFieldEnabled(AddressField.STATE)) {
            val countrySelectionMenu = binding.provinceLayout
            val formRoot = binding.formRoot
            val selectProvinceButton = binding.provinceClickLayout
            val defaultEnteredText = binding.provinceLabel
            val provinceTitleTv = binding.provinceTv

            countrySelectionMenu.setVisibility(View.VISIBLE)

            // Only IT and US get the selector icon, the state label and a click handler that opens
            // the picker, with the city field's keyboard action set to NEXT.
            if (countryCode == "IT" || countryCode == "US") {
                binding.provinceSelectorIcon.setVisibility(View.VISIBLE)

                val title = addressSpec.getLabel(AddressField.STATE)
                defaultEnteredText.setText(title)
                cityEt.getEt().setImeOptions(EditorInfo.IME_ACTION_NEXT)
                selectProvinceButton.setOnClickCallback(ProvinceClickHandler(this, activity, violations, postValidateBlockers, promptExtra))
            }

            // For ES the selector is disabled and only its texts are recoloured.
            if (countryCode == "ES") {
                selectProvinceButton.setEnabled(false)
                provinceTitleTv.setTextColor(ContextCompat.getColor(activity, R.color.dark))
                defaultEnteredText.setTextColor(ContextCompat.getColor(activity, R.color.dark))
            }

            // On a first bind provinceAdapter is usually still null, so this only stores the state
            // value.
            selectProvince(userAddress.state)

            val selectIndicatorText = if (countryCode == "US") {
                ContextCompat.getString(formRoot.getContext(), R.string.province_select_US)
            } else {
                ContextCompat.getString(formRoot.getContext(), R.string.province_select)
            }

            binding.provinceSelectTv.setText(selectIndicatorText)

            // For IT and US a stored "TX" matches by abbreviation and shows "Texas (TX)"; other
            // countries match by name and show only the name.
            if (selectedProvince != null) {
                val province = ProvinceData.provincesFor(countryCode!!)?.find {
                    if (countryCode == "IT" || countryCode == "US") {
                        it.abbreviation == selectedProvince
                    } else {
                        it.name == selectedProvince
                    }
                }

                provinceTitleTv.setText(if (countryCode == "IT" || countryCode == "US") "${province?.name} (${province?.abbreviation})" else province?.name)

                // ES attaches the postal code watcher when a province is already set, and every
                // country does so when none is set.
                if (countryCode == "ES") {
                    attachWatcher()
                } else {
                    TextStyler.setTextAppearance(provinceTitleTv, R.style.body2_pipilika)
                }
            } else {
                attachWatcher()
            }
        }

        // Both phone inputs get their length limit and input type from addressSpec rather than
        // from the field loop below.
        phoneCountryCodeEt.onFocusChangeListener = PhoneFocusListener(promptExtra, violations, this, 0)
        val phoneCountryCode = addressSpec.getMaxLength(AddressField.PHONE_COUNTRY_CODE)
        phoneCountryCodeEt.filters = arrayOf(InputFilter.LengthFilter(phoneCountryCode))
        phoneCountryCodeEt.setInputType(addressSpec.getInputType(AddressField.PHONE_COUNTRY_CODE))

        phoneNumberEt.onFocusChangeListener = PhoneFocusListener(promptExtra, violations, this, 1)
        binding.phoneNumberLabel.setText(addressSpec.getLabel(AddressField.PHONE_NUMBER))
        val phoneNumber = addressSpec.getMaxLength(AddressField.PHONE_NUMBER)
        phoneNumberEt.filters = arrayOf(InputFilter.LengthFilter(phoneNumber))
        phoneNumberEt.setInputType(addressSpec.getInputType(AddressField.PHONE_NUMBER))

        // Registration order here fixes the order of the loop below; STATE is registered with no
        // view.
        if (fieldViews.isEmpty()) {
            registerField(AddressField.NAME, nameEt)
            registerField(AddressField.EMAIL, emailEt)
            registerField(AddressField.ADDRESS_LINE1, address1Et)
            registerField(AddressField.ADDRESS_LINE2, address2Et)
            registerField(AddressField.STREET_NAME, address1Et)
            registerField(AddressField.HOUSE_NUMBER, houseNumberEt)
            registerField(AddressField.HOUSE_NUMBER_ADDITION, houseNumberAdditionEt)
            registerField(AddressField.POSTAL_CODE, postalCodeEt)
            registerField(AddressField.CITY, cityEt)
            registerField(AddressField.STATE, null)
            registerField(AddressField.DELIVERY_ACCESS_CODE, deliveryAccessCodeEt)
            registerField(AddressField.DELIVERY_INSTRUCTIONS, deliveryInstructionsEt)
        }

        // addressSpec is checked again here because the map is filled only on the first bind,
        // while a later spec could disable a field.
        fieldViews.forEach { (field, view) ->
            if (addressSpec.isFieldEnabled(field)) {
                view.setLabel(addressSpec.getLabel(field))
                // Required fields get an empty helper text; optional ones show the spec's helper
                // text, or an empty one if it has none.
                val helperText = if (addressSpec.isRequired(field)) {
                    ""
                } else {
                    addressSpec.helperTexts[field] ?: ""
                }
                view.setHelperText(helperText)
                view.setEtHint(addressSpec.hints[field] ?: "")
            }

            // The length filter and focus listener are applied to every registered field, enabled
            // or not.
            val filters = addressSpec.getMaxLength(field)
            view.getEt().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(filters))
            view.getEt().onFocusChangeListener = AddressFieldFocusListener(field, view, this, promptExtra, violations)

            // For PT and PL the postal code accepts digits and the hyphen through setAllowedInput
            // instead of the spec's input type.
            if (field == AddressField.POSTAL_CODE) {
                if (countryCode == "PT" || countryCode == "PL") {
                    view.setAllowedInput("1234567890-")
                } else {
                    view.getEt().setInputType(addressSpec.getInputType(field))
                }
            } else {
                view.getEt().setInputType(addressSpec.getInputType(field))
            }
        }

        val emailEtText = userAddress.email ?: ""
        // The email field is locked only when the address has an email and an EMAIL violation
        // appears in both lists.
        if (emailEtText.isNotEmpty() && violations?.any { it?.field == AddressField.EMAIL } == true && postValidateBlockers?.any { it?.field == AddressField.EMAIL } == true) {
            emailEt.setEndIcon(activity, activity.getDrawable(R.drawable.ic_email_orange))
            emailEt.setEnable(false)
        }

        nameEt.setEtText(userAddress.name?.takeIf { it.isNotEmpty() } ?: "")
        phoneNumberEt.setText(userAddress.phone?.takeIf { it.isNotEmpty() } ?: "")
        val phoneCountryCodeText = userRepository.getUserSettings().phoneCountryCodeSuggestion
        phoneCountryCodeEt.setHint(phoneCountryCodeText)

        // Fallback chain: the address's own code if non-empty, else the user's, else the settings
        // suggestion; "+45" is shown as "45" after stripNonDigits.
        val phoneCountryCodeTextTwo = userRepository.getUser().phoneCountryCode?.takeIf { it.isNotEmpty() } ?: phoneCountryCodeText
        val phoneNumberIso = userAddress.phoneCountryCode?.takeIf { it.isNotEmpty() } ?: phoneCountryCodeTextTwo
        phoneCountryCodeEt.setText(stripNonDigits(phoneNumberIso))

        emailEt.setEtText(userAddress.email ?: "")
        address2Et.setEtText(userAddress.address2 ?: "")
        postalCodeEt.setEtText(userAddress.postalCode ?: "")
        cityEt.setEtText(userAddress.city ?: "")

        val closeButton = binding.ibClose
        closeButton.setOnClickCallback(AddressClickLambda(this, 1))

        val continueButton = binding.btnContinue
        continueButton.setOnClickCallback(AddressClickLambda(this, 2))

        // equals with ignoreCase true gives false for a null country, so Poland-only extras need a
        // stored country.
        val isPoland = userAddress.country.equals("PL", true)

        val deliveryExtra = binding.noDeliveryAccessCodeCheckbox

        // Instructions show when the spec enables them, or for a pending action with a Polish
        // address.
        deliveryInstructionsEt.setVisibility(if (addressSpec.isFieldEnabled(AddressField.DELIVERY_INSTRUCTIONS) || (hasPendingAction && isPoland)) View.VISIBLE else View.GONE)
        val restoredValue2 = userAddress.deliveryInstructions
        deliveryInstructionsEt.etText = (restoredValue2) ?: ""

        deliveryInstructionsEt.setMultiLine()

        deliveryAccessCodeEt.setVisibility(if (addressSpec.isFieldEnabled(AddressField.DELIVERY_ACCESS_CODE) || (hasPendingAction && isPoland)) View.VISIBLE else View.GONE)
        val storedCode = userAddress.deliveryAccessCode
        deliveryAccessCodeEt.etText = storedCode ?: ""

        // The surrounding layout is shown when either of the two delivery fields is visible.
        binding.cateringLayout.setVisibility(if (deliveryAccessCodeEt.getVisibility() == View.VISIBLE || deliveryInstructionsEt.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE)

        deliveryExtra.isChecked = userAddress.noDeliveryAccessCode

        deliveryExtra.setOnCheckedChangeListener(CheckedListener(this, 5))

        val viewTreeObserver = binding.contentLayout.getViewTreeObserver()
        viewTreeObserver.addOnGlobalLayoutListener(AddressFormLayoutListener(binding, this))

        // The screen event is sent only when promptExtra is false; PREFILLED is true when an
        // existing address was found rather than built from the profile.
        if (!promptExtra) {
            viewModel.eventTrackingManager.trackEvent(
                TrackingEvent.SCREEN_CHECKOUT_ADDRESS,
                TrackingKey.PREFILLED,
                existingAddress != null
            )
        }

        cityEt.getEt()
            .setOnEditorActionListener(
                CountryEditorActionListener(
                    this,
                    activity,
                    violations,
                    postValidateBlockers,
                    promptExtra,
                )
            )
    }

    companion object {
        @JvmStatic
        fun stripNonDigits(str: String?): String =
            str?.replace(Regex("[^0-9 ]"), "").orEmpty()
    }

    /**
     * Does nothing when a watcher is already attached. The watcher gets a fresh BooleanRef as its
     * own mutable flag.
     */
    fun attachWatcher() {
        if (textWatcher != null) return
        textWatcher = PostalCodeWatcher(this, Ref.BooleanRef())
        binding.postalCodeEtBlock.getEt().addTextChangedListener(textWatcher)
    }

    /**
     * Removes the watcher and clears the field so that a later attachWatcher can add a new one.
     */
    fun detachWatcher() {
        if (textWatcher != null) {
            binding.postalCodeEtBlock.getEt().removeTextChangedListener(textWatcher)
            textWatcher = null
        }
    }

    /**
     * Assigned by showProvincePicker and read by selectProvince; null until the picker has shown a
     * list.
     */
    var provinceAdapter: AddressItemAdapter? = null

    // The form's fragment names the view model, the address shown and the bind under these names.
    val viewModel get() = parcelViewModel

    /**
     * Null until bindAddress has run.
     */
    val userAddress get() = currentAddress

    /**
     * Forwards all arguments unchanged to bindAddress.
     */
    fun bind(activity: Activity, violations: MutableList<AddressViolation?>?, postValidateBlockers: MutableList<AddressViolation?>?, promptExtra: Boolean) =
        bindAddress(activity, violations, postValidateBlockers, promptExtra)

    /** Deletes the saved address of the type being edited, and closes the form. */
    fun deleteAddress(activity: Activity) {
        // When no saved address has this type, a null id is passed; the form is closed in either
        // case.
        parcelViewModel.deleteAddress(savedAddresses?.find { it?.userAddressType == addressType }?.userAddressId)
        actionCallback.closeForm()
    }

}
