package app.onboarding

/** The onboarding survey's questions, each asked on a page of its own; OnboardingSurveyState keeps the option picked. */
enum class OnboardingSurveyKey {
    HOW_DID_YOU_HEAR,
    FOOD_WASTE,
}
