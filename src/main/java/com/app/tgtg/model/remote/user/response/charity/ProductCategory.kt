/*
 * Product category with a code, key and label, decoded from JSON and passed between Android
 * components as a Parcelable.
 */
package com.app.tgtg.model.remote.user.response.charity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class ProductCategory(
    val code: Int,
    val key: String,
    val label: String,
) : Parcelable
