package app.reward.survey

import androidx.lifecycle.SavedStateHandle

/**
 * The reward that a survey asks about, as the survey pages show it: the discount, the store and
 * the date. It comes with the screen's extras; without a store name there is none.
 */
data class RewardSurveyInfo(val discountPercentage: String?, val storeName: String?, val dateUtc: String?) {
    companion object {
        fun from(savedStateHandle: SavedStateHandle): RewardSurveyInfo? =
            savedStateHandle.get<String>("STORE_NAME")?.let {
                RewardSurveyInfo(savedStateHandle.get<String>("DISCOUNT_PERCENTAGE"), it, savedStateHandle.get<String>("DATE_UTC"))
            }
    }
}
