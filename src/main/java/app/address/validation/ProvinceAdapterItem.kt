package app.address.validation

/**
 * Province rows use province, header rows use text; itemType decides which is read.
 */
data class ProvinceAdapterItem(
    val province: Province?,
    val text: String?,
    val itemType: Emitter,
)
