/*
 * Builds the fixed content of the three consent categories, necessary, performance and marketing,
 * as string-resource ids, so each text is resolved only where it is displayed. Each category pairs
 * an initial state with a title, a header and a list of descriptions. The necessary category's
 * description gives purpose bullet points and one storage note. The other two describe services,
 * each with a name, a purpose, a privacy page and an expiry.
 */
package app.consent.tracking

import com.app.tgtg.R

/**
 * What the privacy settings tell about each consent category: the data that the app keeps for itself, and the
 * services that performance and marketing tracking send events to.
 */
object EvriLioCategories {

    /**
     * Every call builds a new list with new ArrayLists, so a caller can change what it receives
     * without affecting later calls. The order is always necessary, performance, then marketing.
     * Each description passes only the named lists it uses and leaves the others to their
     * defaults. In every service entry the name resource appears twice, in the first and fifth
     * arguments, and the last argument is null. All services share one expiry resource.
     */
    fun all(): List<EvriLioCategory> = listOf(
        EvriLioCategory(
            InitialStates.NECESSARY,
            R.string.tracking_consent_necessary_title,
            R.string.tracking_consent_necessary_header,
            arrayListOf(
                EvriLioDescription(
                    R.string.tracking_consent_necessary_purpose_header,
                    bulletPoints = arrayListOf(
                        R.string.tracking_consent_necessary_purpose_login,
                        R.string.tracking_consent_necessary_purpose_settings,
                    ),
                    storageDescriptions = arrayListOf(
                        EvriLioDataStorageDescription(
                            R.string.tracking_consent_necessary_storage_header,
                            R.string.tracking_consent_necessary_storage_body,
                        ),
                    ),
                ),
            ),
        ),
        EvriLioCategory(
            InitialStates.PERFORMANCE,
            R.string.tracking_consent_performance_title,
            R.string.tracking_consent_performance_header,
            arrayListOf(
                EvriLioDescription(
                    R.string.tracking_consent_services_header,
                    serviceDescriptions = arrayListOf(
                        EvriLioServiceDescription(
                            R.string.tracking_consent_service_amplitude,
                            R.string.tracking_consent_performance_purpose,
                            "https://amplitude.com/privacy",
                            R.string.tracking_consent_expiry_year,
                            R.string.tracking_consent_service_amplitude,
                            null,
                        ),
                    ),
                ),
            ),
        ),
        EvriLioCategory(
            InitialStates.MARKETING,
            R.string.tracking_consent_marketing_title,
            R.string.tracking_consent_marketing_header,
            arrayListOf(
                EvriLioDescription(
                    R.string.tracking_consent_services_header,
                    serviceDescriptions = arrayListOf(
                        EvriLioServiceDescription(
                            R.string.tracking_consent_service_braze,
                            R.string.tracking_consent_marketing_purpose,
                            "https://www.braze.com/company/legal/privacy",
                            R.string.tracking_consent_expiry_year,
                            R.string.tracking_consent_service_braze,
                            null,
                        ),
                        EvriLioServiceDescription(
                            R.string.tracking_consent_service_appsflyer,
                            R.string.tracking_consent_marketing_purpose,
                            "https://www.appsflyer.com/legal/privacy-policy/",
                            R.string.tracking_consent_expiry_year,
                            R.string.tracking_consent_service_appsflyer,
                            null,
                        ),
                    ),
                ),
            ),
        ),
    )
}
