/*
 * Kinds of product change, each naming a string resource for display.
 */
package com.app.tgtg.model.remote.user.response.charity

import androidx.annotation.StringRes

import com.app.tgtg.R

import kotlinx.serialization.SerialName

enum class ProductStatus(@StringRes val stringRes: Int) {
    ADDED(R.string.product_status_added),
    REMOVED(R.string.product_status_removed),
    /**
     * JSON value QUANTITY_CHANGED maps to this constant; the other constants are matched by their
     * own names.
     */
    @SerialName("QUANTITY_CHANGED")
    QUANTITY(R.string.product_status_quantity_changed)
}
