/*
 * Serializable route for entering a charity id; both optional fields default to null.
 */
package app.charity2

import com.app.tgtg.feature.charity.ui.model.CharityIdError
import kotlinx.serialization.Serializable

@Serializable
data class ProvideCharityIdScreen(
    val charityId: String? = null,
    val error: CharityIdError? = null
) : NavigationCharityConnect()
