/*
 * Holds the search text and the chosen filter ids, and parcels them by hand. writeToParcel and
 * CREATOR must keep the same order: the text first, then the id list.
 */
package com.app.tgtg.model.local

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the user filters the item lists and the map by: a search text and the chosen filter ids.
 */
@Serializable
data class SearchFilter(
    @SerialName("search_phrase") var searchText: String? = null,
    @SerialName("filter_ids") val filterIds: List<String> = emptyList(),
) : Parcelable {
    /**
     * A blank text such as "  " counts as no search, the same as null.
     */
    fun isSearchOn(): Boolean = !searchText.isNullOrBlank()

    fun isFilterOn(): Boolean = filterIds.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchText)
        dest.writeStringList(filterIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = object : Parcelable.Creator<SearchFilter> {
            // A list that reads back as null becomes empty, so filterIds is never null after
            // unparcelling.
            override fun createFromParcel(parcel: Parcel) =
                SearchFilter(parcel.readString(), parcel.createStringArrayList() ?: emptyList())

            override fun newArray(size: Int): Array<SearchFilter?> = arrayOfNulls(size)
        }
    }
}
