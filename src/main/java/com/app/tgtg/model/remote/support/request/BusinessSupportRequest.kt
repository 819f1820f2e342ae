/*
 * Serializable support request whose message, subject and contact reason are mutable, nullable,
 * and default to null.
 */
package com.app.tgtg.model.remote.support.request

import com.app.tgtg.feature.tabprofile.manageaccount.contactus.model.ContactReason
import kotlinx.serialization.Serializable

@Serializable
data class BusinessSupportRequest(
    var message: String? = null,
    var subject: String? = null,
    var reason: ContactReason? = null
)
