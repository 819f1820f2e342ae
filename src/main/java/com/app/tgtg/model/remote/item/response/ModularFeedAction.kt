/*
 * Holds an action for a modular feed entry, decoded from JSON by kotlinx.serialization and sent
 * between Android components as a hand-written Parcelable. A missing "type" key decodes to QUERY,
 * and a missing "text" key decodes to null. writeToParcel and CREATOR must use the same field
 * order: a presence flag with the enum name, then text, then data.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.ActionType
import com.app.tgtg.model.remote.manufacturer.request.ActionTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModularFeedAction(
    @Serializable(with = ActionTypeSerializer::class)
    @SerialName("type") val actionType: ActionType? = ActionType.QUERY,
    @SerialName("text") val actionText: String? = null,
    @SerialName("data") val actionData: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Writing 0 marks a null type, so the reader skips the name string. Writing 1 means a
            // name follows.
            if (actionType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The enum is stored by name, and reading uses valueOf. Renaming a constant makes
                // valueOf throw on a parcel that holds the old name.
                writeString(actionType.name)
            }
            writeString(actionText)
            // actionData is non-null, so createFromParcel reads it back with a non-null assertion.
            writeString(actionData)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModularFeedAction> = object : Parcelable.Creator<ModularFeedAction> {
            override fun createFromParcel(parcel: Parcel): ModularFeedAction = parcel.run {
                // The arguments are read in the same order that writeToParcel wrote them.
                ModularFeedAction(
                    actionType = if (readInt() == 0) null else ActionType.valueOf(readString()!!),
                    actionText = readString(),
                    actionData = readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ModularFeedAction?> = arrayOfNulls(size)
        }
    }
}
