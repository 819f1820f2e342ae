/*
 * Parcelable catering item details that hold only an optional FAQ list, which is null when the
 * server omits faq_list.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CateringItemProperties(
    @SerialName("faq_list") val faqList: List<ItemDetailsFaqItem>? = null,
) : Parcelable
