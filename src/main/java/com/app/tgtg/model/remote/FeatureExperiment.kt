/*
 * Holds one experiment's name, variant and payload as optional strings, read from matching JSON
 * keys and passable between Android components as a parcel.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FeatureExperiment(
    @SerialName("name")
    var name: String? = null,
    @SerialName("variant")
    var variant: String? = null,
    @SerialName("payload")
    var payload: String? = null
) : Parcelable
