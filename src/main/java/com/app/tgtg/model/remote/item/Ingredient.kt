package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A food that a bag may hold, with how likely it is to be in it.
 */
@Serializable
data class Ingredient(
    val name: String,
    @SerialName("probability_percentage") val probabilityPercentage: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = jsonParcelCreator(serializer())
    }
}
