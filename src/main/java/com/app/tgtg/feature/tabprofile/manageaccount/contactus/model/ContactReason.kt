package com.app.tgtg.feature.tabprofile.manageaccount.contactus.model

import kotlinx.serialization.Serializable

/**
 * What a message to support is about.
 */
@Serializable
enum class ContactReason {
    ORDER,
    PAYMENT,
    ACCOUNT,
    STORE,
    OTHER
}
