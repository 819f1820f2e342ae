/*
 * Dietary preference choices, each holding the Android string resource id used for its display
 * label.
 */
package com.app.tgtg.model.remote.user.requests

import com.app.tgtg.R

enum class DietaryPreferences(val res: Int) {
    EVERYTHING(R.string.preferences_everything),
    VEGETARIAN(R.string.preferences_vegetarian),
    VEGAN(R.string.preferences_vegan),
    NOT_SPECIFIED(R.string.preferences_not_specified)
}
