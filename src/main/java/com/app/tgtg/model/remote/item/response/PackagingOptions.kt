package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * What the store asks the customer to bring to carry the food away.
 */
@Serializable
enum class PackagingOptions {
    BAG_ALLOWED,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    CANT_BRING_ANYTHING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED,
    UNKNOWN,
    // What the checkout's item info tells of the bag: at least one item, a vegetarian month, a vegan month.
    FIRST,
    SECOND,
    THIRD,
}
