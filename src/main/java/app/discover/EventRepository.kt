/*
 * Keeps tracking events as one JSON list in the preferences data store and has WorkManager deliver
 * them. trackImpression turns an impression into string properties, adds the session id, appends
 * the event to the stored list and asks for a unique EventWorker job. sendEvents posts the whole
 * list, with the user id when there is one, and on success removes only as many leading entries as
 * it sent. The session id and the queue are kept in the same data store.
 */
package app.discover

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.database.orders.BiodataDao
import app.experiment.AppConfig
import app.network.ApiService
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.requests.TrackingEventRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.tasks.EventWorker
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import tracking.Impression

/**
 * The app's own tracking events: each impression is queued in the local data store and
 * EventWorker sends the queue to the backend, together with the session's id.
 */
class EventRepository(
    val context: Context,
    private val appScope: CoroutineScope,
    private val apiService: ApiService,
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val biodataDao: BiodataDao,
    private val appConfig: AppConfig,
    private val localDataStore: DataStore<Preferences>
) {
    private val json = Json { encodeDefaults = true }
    private val queueSerializer = ListSerializer(TrackingEventRequest.serializer())

    /** The id of this installation's tracking session, made on first use. */
    fun getSessionId(): String = runBlocking {
        // Blocks the calling thread; the first call stores a new random id, and later calls read
        // it back.
        localDataStore.data.first()[SESSION] ?: UUID.randomUUID().toString().also { id ->
            localDataStore.edit { it[SESSION] = id }
        }
    }

    /** Queues the impression and has EventWorker send the queue. */
    fun trackImpression(impression: Impression) {
        // Keeps only primitive values, as their text content: a number 3 becomes "3", a JSON null
        // becomes "null", and nested objects and arrays are dropped.
        val properties = json.encodeToJsonElement(Impression.serializer(), impression).jsonObject
            .filterValues { it is JsonPrimitive }
            .mapValues { (it.value as JsonPrimitive).content }
        // The session entry is added last, so it replaces any property that is also named
        // "session".
        val event = TrackingEventRequest(IMPRESSION, impression.timestamp, properties + (SESSION.name to getSessionId()))
        appScope.launch {
            // Reads the queue inside the edit, so each append starts from the latest stored list.
            localDataStore.edit { it[EVENTS] = json.encodeToString(queueSerializer, queue(it) + event) }
            // KEEP leaves an already pending or running send job in place rather than queueing a
            // second one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(EventWorker::class.java))
        }
    }

    /** Sends the queued events; those sent leave the queue, and a failure keeps them all. */
    suspend fun sendEvents(): Result<*> {
        val events = queue(localDataStore.data.first())
        // An empty queue counts as success without calling the backend.
        if (events.isEmpty()) return Result.success(Unit)
        val request = TrackingEventsRequest(userRepository.getUserId()?.let(::UserId), events)
        return apiService.sendTrackingEvents(request).onSuccess {
            // Drops the sent count rather than clearing: if 3 were sent and 2 were appended
            // meanwhile, those 2 remain.
            localDataStore.edit { it[EVENTS] = json.encodeToString(queueSerializer, queue(it).drop(events.size)) }
        }
    }

    /**
     * A missing key gives an empty queue.
     */
    private fun queue(preferences: Preferences): List<TrackingEventRequest> =
        preferences[EVENTS]?.let { json.decodeFromString(queueSerializer, it) } ?: emptyList()

    private companion object {
        const val IMPRESSION = "impression"
        const val WORK_NAME = "trackingEvents"
        val SESSION = stringPreferencesKey("session")
        val EVENTS = stringPreferencesKey("trackingEvents")
    }
}
