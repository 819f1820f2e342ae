package app.charity2

import kotlinx.serialization.Serializable

/*
 Charity search destination; the charity id is required.
 */
@Serializable(with = SearchCharityScreenSerializer::class)
data class SearchCharityScreen(val charityId: String) : NavigationCharityConnect()
