/*
 * Carries five nullable strings that describe an opt-in screen's content.
 */
package app.optin.data

data class OptInData(
    val title: String?,
    val animationFile: String?,
    val body: String?,
    val privacyPolicy: String?,
    val description: String?,
)
