package app.address.validation

/**
 * Province rows use province, header rows use text; itemType decides which is read.
 */
data class ProvinceAdapterItem(
    val province: Province?,
    val text: String?,
    val itemType: Emitter,
) {
    /** The form's list rows name the kind [field]. */
    constructor(province: Province? = null, field: Emitter, text: String? = null) : this(province, text, field)
}

/** The province picker's rows, as the address form names them. */
typealias AddressListItem = ProvinceAdapterItem
