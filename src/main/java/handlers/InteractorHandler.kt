package handlers

import app.bucketlist.event.BucketListViewModel
import app.bucketlist.event.ErrorState
import app.bucketlist.event.Load
import app.bucketlist.event.UpdateState
import app.common.logging.AppLog

/**
 * Runs the bucket list interactor's events: a Load fetches the bucket of its filler type and makes the interactor's
 * state the bucket (its description and items) or the error that stopped it.
 */
class InteractorHandler(private val interactor: BucketListViewModel) {

    suspend fun run() {
        interactor.events.collect { handle(it) }
    }

    suspend fun handle(event: AppLog) {
        if (event !is Load) return
        interactor.repository.fetchBucket(event.fillerType)
            .onSuccess { interactor.state.value = UpdateState(it.bucket.description, it.bucket.items ?: ArrayList<Any>()) }
            .onFailure { interactor.state.value = ErrorState(it) }
    }
}
