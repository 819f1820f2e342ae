/*
 * Holds one category navigation card that kotlinx.serialization builds from JSON and that Android
 * can pass between components as a Parcelable.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.manufacturer.request.ActionType
import com.app.tgtg.model.remote.manufacturer.request.ActionTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key icon fills picture, and action_type is read through ActionTypeSerializer; id and
 * actionType are non-null, while title, picture and actionData may be null.
 */
@Parcelize
@Serializable
data class CategoryNavigationCard(
    @SerialName("id")
    val id: String,
    @SerialName("title")
    val title: String?,
    @SerialName("icon")
    val picture: Picture?,
    @SerialName("action_type")
    @Serializable(with = ActionTypeSerializer::class)
    val actionType: ActionType,
    @SerialName("action_data")
    val actionData: String?,
) : Parcelable
