/*
 * Two optional texts for a store's legal section; @Parcelize generates the parcel code rather than
 * a serializer round trip.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class StoreLegalInformation(
    @SerialName("about_header") val aboutHeader: String? = null,
    @SerialName("legal_about_text") val legalAboutText: String? = null,
) : Parcelable
