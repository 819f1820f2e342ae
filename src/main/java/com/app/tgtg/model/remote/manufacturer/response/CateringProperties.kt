/*
 * Catering details parcelled by hand rather than by @Parcelize. writeToParcel hands the object and
 * its generated serializer to writeJson, and CREATOR comes from jsonParcelCreator with the same
 * serializer, so both sides must keep using one serializer.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The catering details of a catering item in the parcel feed.
 */
@Serializable
data class CateringProperties(
    @SerialName("faq_list") val faqList: List<ItemDetailsFaqItem>? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<CateringProperties> = jsonParcelCreator(serializer())
    }
}
