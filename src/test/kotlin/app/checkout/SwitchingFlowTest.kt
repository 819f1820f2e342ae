package app.checkout

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The favourites page's add-to-favourites button reads the seen flag that its tap writes (RetryCollector 5). */
class SwitchingFlowTest {
    @Test
    fun theFavouritesPagesSeenFlagIsReadFromItsPreferences() = runBlocking {
        assertEquals(null, SwitchingFlow(flowOf(emptyPreferences()), 16).first())
        val seen = mutablePreferencesOf()
        RetryCollector(2, null, 5)(seen)
        assertEquals(true, SwitchingFlow(flowOf(seen), 16).first())
        // A collector that suspends resumes each emit through its continuation, value by value.
        val read = mutableListOf<Any?>()
        SwitchingFlow(flowOf(emptyPreferences(), seen), 16).collect { delay(1); read += it }
        assertEquals(listOf(null, true), read)
    }
}
