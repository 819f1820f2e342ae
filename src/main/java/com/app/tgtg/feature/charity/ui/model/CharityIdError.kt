package com.app.tgtg.feature.charity.ui.model

import kotlinx.serialization.Serializable

/** Why a charity id was not accepted. */
@Serializable
enum class CharityIdError {
    CHARITY_NOT_FOUND,
    TOO_MANY_REQUESTS,
    UNKNOWN,
}
