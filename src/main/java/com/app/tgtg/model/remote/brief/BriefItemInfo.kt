/*
 * Carries an item's id, name and logo URL, mapped from snake_case JSON keys by
 * kotlinx.serialization and parcelable between Android components; every field may be null.
 */
package com.app.tgtg.model.remote.brief

import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BriefItemInfo(
    @SerialName("item_id")
    val itemId: ItemId?,
    @SerialName("item_name")
    val itemName: String?,
    @SerialName("logo_url")
    val itemLogoUrl: String?
) : Parcelable
