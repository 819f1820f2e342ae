/*
 * Carries an optional URL decoded from serialized data, null when the field is absent.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class MyStoreSignupUrlResponse(val url: String? = null)
