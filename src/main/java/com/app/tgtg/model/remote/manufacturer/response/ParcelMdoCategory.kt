package com.app.tgtg.model.remote.manufacturer.response

/**
 * The delivery options of one method, in the order the checkout shows them.
 */
data class ParcelMdoCategory(
    val mdoCategoryType: DeliveryOptionMethod?,
    val mdoPickupOptions: ArrayList<PickupOptionLocal>,
)
