/*
 * Encodes a SearchCharityScreen route to JSON, decodes it back to an equal value, and checks that
 * JSON without charityId is rejected.
 */
package app.charity2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The charity search route as navigation encodes it: through its serializer and back. */
class CharityRoutesTest {

    @Test
    fun searchScreenRoundTripsAndNeedsItsCharityId() {
        val encoded = Json.encodeToString(SearchCharityScreen.serializer(), SearchCharityScreen("C-42"))
        assertEquals("""{"charityId":"C-42"}""", encoded)
        assertEquals(SearchCharityScreen("C-42"), Json.decodeFromString(SearchCharityScreen.serializer(), encoded))
        try {
            Json.decodeFromString(SearchCharityScreen.serializer(), "{}")
            // Reached only if decoding succeeded, so a missing rejection fails the test.
            throw AssertionError("a route without its charity id was decoded")
        } catch (e: MissingFieldException) {
            // The exception names the one required field that was absent.
            assertEquals(listOf("charityId"), e.missingFields)
        }
    }
}
