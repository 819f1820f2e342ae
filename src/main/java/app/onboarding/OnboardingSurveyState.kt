/*
 * Holds survey answers by key. Calling copy() shares the same mutable map.
 */
package app.onboarding

data class OnboardingSurveyState(
    val onboardingAnswerMap: MutableMap<OnboardingSurveyKey, Int?>
)
