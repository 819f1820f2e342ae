/*
 * Holds a picture's URL and id from JSON and parcels them as two strings, currentUrl first, which
 * Creator reads back in that order. equals and hashCode use both fields, while
 * displayedParametersAreEqual compares only the URL.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Picture(
    @SerialName("current_url")
    var currentUrl: String? = null,
    @SerialName("picture_id")
    var pictureId: String? = null
): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Picture) return false

        return (currentUrl == other.currentUrl && pictureId == other.pictureId)
    }

    override fun hashCode(): Int {
        return Objects.hash(currentUrl, pictureId)
    }

    /**
     * Looser than equals: for example, (url "a", id "1") and (url "a", id "2") give true here but
     * false in equals, and any non-Picture argument gives false.
     */
    fun displayedParametersAreEqual(o: Any): Boolean {
        if (this === o) return true
        if (o !is Picture) return false

        return currentUrl == o.currentUrl
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currentUrl)
        parcel.writeString(pictureId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Picture> {
        override fun createFromParcel(parcel: Parcel): Picture {
            // The first string read becomes currentUrl and the second pictureId, matching the
            // order of writeToParcel.
            return Picture(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Picture?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Picture> = Creator()
    }
}
