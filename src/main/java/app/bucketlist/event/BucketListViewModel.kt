/*
 * Holds the router, the repositories and two state flows that handlers such as
 * BucketEventCollector read. Events enter through sendEvent or dispatch, which overwrite
 * events.value.
 */
package app.bucketlist.event

import app.bucketlist.repository.BucketListRepository
import app.common.logging.AppLog
import app.coroutine.lambda.FiltersRepository
import app.discover.EventRepository
import kotlinx.coroutines.flow.MutableStateFlow

class BucketListViewModel(
    bucketListRouter: AppEnvironment,
    bucketListRepository: BucketListRepository,
    filtersRepository: FiltersRepository,
    eventRepository: EventRepository) {
  val router: AppEnvironment

  val repository: BucketListRepository

  val eventRepository: EventRepository

  val events: MutableStateFlow<AppLog>

  val state: MutableStateFlow<BucketScreenState>

  val filters: FiltersRepository

  init {
    val eventFlow = MutableStateFlow<AppLog>(InitialStates)
    this.events = eventFlow
    this.state = MutableStateFlow<BucketScreenState>(CheckoutViewModel)
    this.router = bucketListRouter
    this.repository = bucketListRepository
    this.filters = filtersRepository
    this.eventRepository = eventRepository
  }

  /**
   * MutableStateFlow drops a value equal to the current one, so two equal data-class events in a
   * row, such as the same FavoriteClick, reach collectors once.
   */
  fun sendEvent(event: AppLog) {
    this.events.value = event
  }

  /** sendEvent under the name that the filler screen's view model calls. */
  fun dispatch(event: AppLog) = sendEvent(event)
}
