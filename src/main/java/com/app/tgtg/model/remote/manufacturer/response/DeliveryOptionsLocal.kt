/*
 * Delivery options grouped into ParcelMdoCategory lists, together with the preselected option's
 * id.
 */
package com.app.tgtg.model.remote.manufacturer.response

data class DeliveryOptionsLocal(
    val parcelMdoCategories: List<ParcelMdoCategory>,
    val preselectedDeliveryOptionId: String?,
)
