/*
 * Models a category card received from the server, decoded by kotlinx.serialization and passed
 * between Android components as a Parcelable.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is non-nullable; the JSON keys action_data and image fill actionData and categoryImage.
 */
@Serializable
@Parcelize
data class CategoryCard(
    val title: String?,
    val body: String?,
    val action: String?,
    @SerialName("action_data") val actionData: String?,
    val id: String,
    @SerialName("image") val categoryImage: Picture?
) : Parcelable
