/*
 * Holds a nullable score and comment, both null by default, for kotlinx serialization and Android
 * Parcelable passing.
 */
package com.app.tgtg.model.remote.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class NpsRating(var score : Int? = null, var comment : String? = null): Parcelable
