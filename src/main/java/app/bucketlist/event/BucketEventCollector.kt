/*
 * Turns one kind of bucket-list event into its side effect, then re-emits the view model's current
 * screen state downstream. The caseIndex fixed at construction picks the branch, so each instance
 * expects one event class. Branches reach the repository, event repository and navigation
 * controller through the shared view model. Every branch ends the same way, by reading state.value
 * at that moment and passing it on.
 */
package app.bucketlist.event

import discover.rows.BucketType
import tracking.Impression
import app.experiment.DateFormatter
import app.item.ui.getOrCreateStoreInformation
import androidx.core.os.bundleOf
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import events.DiscoverOrigin
import events.GoToActivityEvent
import events.ShowLoading
import events.ShowToastEvent
import kotlinx.coroutines.flow.FlowCollector

// Handles one bucket event type, chosen by caseIndex, then re-emits the current state.
internal class BucketEventCollector(
  private val downstream: FlowCollector<Any?>,
  private val viewModel: BucketListViewModel,
  private val caseIndex: Int,
) : FlowCollector<Any?> {
  /**
   * Each branch casts value with as, so a value of another class, or null, throws rather than
   * being skipped.
   */
  public override suspend fun emit(value: Any?) {
    when (this.caseIndex) {
      0 -> {
        val clickEvent = value as FavoriteClick
        val item = clickEvent.item
        val result = this.viewModel.repository.toggleFavorite(item)
        val navController = this.viewModel.router.navigationController
        // Only the toast text depends on the toggle outcome; a failed result is not rethrown, and
        // the branch still emits state afterwards.
        if (result.isSuccess) {
          val message = this.viewModel.router.appContext.resources.getString(2132017185)
          navController.emitEvent(ShowToastEvent(message))
        } else {
          val message = this.viewModel.router.appContext.resources.getString(2132018205)
          navController.emitEvent(ShowToastEvent(message))
        }
        val state = this.viewModel.state.value
        this.downstream.emit(state)
      }
      1 -> {
        val clickEvent = value as CharityScheduleScreen
        // This branch only shows a loading indicator; the cast value is not read beyond the type
        // check.
        this.viewModel.router.navigationController.emitEvent(ShowLoading())
        val state = this.viewModel.state.value
        this.downstream.emit(state)
      }
      2 -> {
        val trackEvent = value as TrackImpression
        val item = trackEvent.item
        val index = trackEvent.index
        val fillerType = trackEvent.bucketFillerType
        // Timestamp and time zone are taken when the event is handled, not when it was created,
        // and index is the position reported by the event.
        val impression = Impression(
            "",
            DateFormatter.currentTimestamp(),
            DateFormatter.currentTimeZone(),
            item.information.itemId,
            BucketType.BUCKET,
            item.itemsAvailable,
            fillerType,
            0,
            index,
            item.information.coverPicture.pictureId,
            item.information.logoPicture.pictureId,
            null,
            "Android",
            "25.11.0",
            getOrCreateStoreInformation(item).storeNameAndBranch)
        this.viewModel.eventRepository.trackImpression(impression)
        val state = this.viewModel.state.value
        this.downstream.emit(state)
      }
      else -> {
        val clickEvent = value as ItemClick
        val navController = this.viewModel.router.navigationController
        // FILLER_TYPE may be null because ItemClick.fillerType is nullable; ORIGIN is always the
        // discover-bucket origin.
        val extras = bundleOf(
            "ITEM_ID" to clickEvent.item.information.itemId,
            "FILLER_TYPE" to clickEvent.fillerType,
            "ORIGIN" to DiscoverOrigin.SCREEN_DISCOVER_BUCKET)
        navController.emitEvent(GoToActivityEvent(extras, ItemViewActivityLegacy::class.java))
        val state = this.viewModel.state.value
        this.downstream.emit(state)
      }
    }
  }
}
