/*
 * Holds the delivery address form's views, each found by id in the container when the binding is
 * constructed, so the form's code reads them as plain properties instead of searching the tree.
 * Properties initialize in declaration order, all through find, and the Input and Text getters are
 * read-only aliases that return the same view as their EtBlock, Et or Tv property. inflate is the
 * way in: it inflates the form layout and wraps the result.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.app.tgtg.R
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.google.android.material.textfield.TextInputLayout

/** The delivery address form's binding (layout fragment_xml_checkout_address): the views that the form binds. */
class BucketListRouter(val container: FrameLayout) : ViewBinding {
    override fun getRoot(): View = container

    /**
     * The !! makes a missing id fail with NullPointerException while the binding is built, so
     * every property below is non-null once construction returns; a view of another class than the
     * property's type fails with ClassCastException where it is assigned.
     */
    private fun <T : View> find(id: Int): T = container.findViewById<T>(id)!!

    /**
     * The first find runs here, so container must already hold the inflated form when the
     * constructor is called.
     */
    val formRoot: ScrollView = find(R.id.address_form_root)
    val contentLayout: LinearLayout = find(R.id.address_content_layout)
    val ibClose: ImageButton = find(R.id.address_ib_close)
    val titleTv: TextView = find(R.id.address_title_tv)
    val deliveryInfoLayout: LinearLayout = find(R.id.address_delivery_info_layout)
    val deliveryInfoTitle: TextView = find(R.id.address_delivery_info_title)
    val countryEtBlock: AddressEditText = find(R.id.address_country_et)
    val typeCheckLayout: LinearLayout = find(R.id.address_type_check_layout)
    val addressTypeRadioGroup: RadioGroup = find(R.id.address_type_radio_group)
    val homeRadioButton: RadioButton = find(R.id.btn_address_home)
    val workRadioButton: RadioButton = find(R.id.btn_address_work)
    val otherRadioButton: RadioButton = find(R.id.btn_address_other)
    val nameEtBlock: AddressEditText = find(R.id.address_name_et)
    val emailEtBlock: AddressEditText = find(R.id.address_email_et)
    val phoneLabel: TextView = find(R.id.address_phone_label)
    val phoneCountryCodeLayout: TextInputLayout = find(R.id.address_phone_country_code_layout)
    val phoneCountryCodeEt: EditText = find(R.id.address_phone_country_code_et)
    /**
     * Alias getter: no second lookup, it returns phoneCountryCodeEt each time it is read.
     */
    val phoneCountryCodeInput: EditText get() = phoneCountryCodeEt
    val phoneNumberLabel: TextView = find(R.id.address_phone_number_label)
    val phoneNumberEt: EditText = find(R.id.address_phone_number_et)
    val phoneNumberInput: EditText get() = phoneNumberEt
    val address1EtBlock: AddressEditText = find(R.id.address_address1_et)
    val nlAddressLayout: LinearLayout = find(R.id.address_nl_layout)
    val houseNumberEtBlock: AddressEditText = find(R.id.address_house_number_et)
    val houseNumberAdditionEtBlock: AddressEditText = find(R.id.address_house_number_addition_et)
    val address2EtBlock: AddressEditText = find(R.id.address_address2_et)
    val postalCodeEtBlock: AddressEditText = find(R.id.address_postal_code_et)
    val postalCodeInput: AddressEditText get() = postalCodeEtBlock
    val cityEtBlock: AddressEditText = find(R.id.address_city_et)
    val provinceLayout: LinearLayout = find(R.id.address_province_layout)
    val provinceLabel: TextView = find(R.id.address_province_label)
    val provinceClickLayout: LinearLayout = find(R.id.address_province_click_layout)
    val provinceTv: TextView = find(R.id.address_province_tv)
    val provinceText: TextView get() = provinceTv
    val provinceSelectTv: TextView = find(R.id.address_province_select_tv)
    val provinceSelectorIcon: ImageView = find(R.id.address_province_selector_icon)
    val cateringLayout: LinearLayout = find(R.id.address_catering_layout)
    val deliveryInstructionsEtBlock: AddressEditText = find(R.id.address_delivery_instructions_et)
    val deliveryAccessCodeEtBlock: AddressEditText = find(R.id.address_delivery_access_code_et)
    val noDeliveryAccessCodeCheckbox: CheckBox = find(R.id.address_no_delivery_access_code_checkbox)
    val btnDeleteAddress: Button = find(R.id.address_btn_delete)
    val btnContinue: Button = find(R.id.address_btn_continue)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BucketListRouter(inflater.inflate(R.layout.fragment_xml_checkout_address, parent, attach) as FrameLayout)
    }
}
