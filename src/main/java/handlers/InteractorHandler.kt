package handlers

import app.bucketlist.event.BucketListViewModel
import app.bucketlist.event.ErrorState
import app.bucketlist.event.FavoriteClick
import app.bucketlist.event.ItemClick
import app.bucketlist.event.Load
import app.bucketlist.event.SwitchingFlowCollector
import app.bucketlist.event.TrackImpression
import app.bucketlist.event.UpdateState
import app.common.logging.AppLog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Runs the bucket list interactor's events: a Load fetches the bucket of its filler type and makes the interactor's
 * state the bucket (its description and items) or the error that stopped it. Each event type also goes through the
 * interactor's own collector of its mode (SwitchingFlowCollector: 0 a favourite clicked, 1 a load shown as loading,
 * 2 an impression tracked, 3 an item opened).
 */
class InteractorHandler(private val interactor: BucketListViewModel) {

    suspend fun run(): Unit = coroutineScope {
        listOf(FavoriteClick::class, Load::class, TrackImpression::class, ItemClick::class).forEachIndexed { mode, type ->
            launch { SwitchingFlowCollector(interactor.events.filter { type.isInstance(it) }, interactor, mode).collect {} }
        }
        interactor.events.collect { handle(it) }
    }

    suspend fun handle(event: AppLog) {
        if (event !is Load) return
        interactor.repository.fetchBucket(event.fillerType)
            .onSuccess { interactor.state.value = UpdateState(it.bucket.description, it.bucket.items ?: ArrayList<Any>()) }
            .onFailure { interactor.state.value = ErrorState(it) }
    }
}
