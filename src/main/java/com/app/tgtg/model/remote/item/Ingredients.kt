/*
 * Summarises what earlier bags of an item held: ingredients with their likelihoods and the number
 * of bags counted, each null when the server leaves it out.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What earlier bags of an item held, from bagCount bags.
 */
@Serializable
data class Ingredients(
    @SerialName("list_of_ingredients") val listOfIngredients: List<Ingredient>? = null,
    @SerialName("bag_count") val bagCount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes with the same serializer() that CREATOR reads with, so the two stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredients> = jsonParcelCreator(serializer())
    }
}
