package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.R

/**
 * The user's gender as the account details give it; each carries the id of its matching string resource.
 */
enum class UserGender(val res: Int) {
    FEMALE(R.string.gender_female),
    MALE(R.string.gender_male),
    OTHER(R.string.gender_other),
    NOT_SPECIFIED(R.string.preferences_not_specified)
}
