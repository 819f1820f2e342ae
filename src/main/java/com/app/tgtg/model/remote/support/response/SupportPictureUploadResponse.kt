/*
 * Serializable holder for an array of URL strings that defaults to null, so a missing field still
 * decodes.
 */
package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.Serializable

@Serializable
data class SupportPictureUploadResponse(
    var urls: Array<String>? = null
) {}
