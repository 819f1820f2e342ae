/*
 * Carries one onboarding page's content. Every field is nullable and defaults to null, so any
 * field may be absent.
 */
package app.onboarding

data class OnboardingItem(
    val animationFile: String? = null,
    val title: String? = null,
    val body: String? = null,
    val surveyHeader: String? = null,
    val surveyDescription: String? = null,
    val surveyLabel: String? = null,
    val surveyOptions: List<Any?>? = null
)
