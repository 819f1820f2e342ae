package com.app.tgtg.model.local

/**
 * The diet that the user chose for the items shown.
 */
enum class DietPreferenceModel {
    EVERYTHING,
    VEGETARIAN,
    VEGAN,
    NOT_SPECIFIED
}
