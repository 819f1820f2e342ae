/*
 * Runs one help-desk or share action, picked by the id given at construction. The flow collector
 * passed to invoke is never read. Id 0 passes HelpDeskAction to the helper desk, id 1 emits a
 * loading event, and id 2 emits a navigation event to HelpCenterActivity that carries a FAQ answer
 * under "redirectToAnswer". Any other id shares the item and records a share tracking event.
 */
package app.coroutine2

import tracking.TrackingEvent
import app.events.OpenShareIntent
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpTopic
import app.helpdesk.faq.FaqQuestions
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import events.GoToActivityEvent
import events.ShowLoading
import app.item.ui2.ShareItemState

class HelpActionCoroutine(
  val id: Int,
  val state: ShareItemState,
) : suspend (kotlinx.coroutines.flow.FlowCollector<*>) -> Unit {
  override suspend fun invoke(scope: kotlinx.coroutines.flow.FlowCollector<*>) {
    when (id) {
      0 -> {
        (state.helperDesk as HelpDeskHelper).onAction(HelpDeskAction)
      }
      1 -> {
        (state.helperDesk as HelpDeskHelper).events.emitEvent(ShowLoading())
      }
      2 -> {
        val helperDesk = state.helperDesk as HelpDeskHelper
        val questions = arrayListOf(FaqQuestions.create())
        // 2132018270 is a string resource id
        val answer = HelpDeskObject(2132018270, HelpTopic.FAQ, questions, null)
        val bundle = Gd.v_2.k(Pair("redirectToAnswer", answer))
        helperDesk.events.emitEvent(GoToActivityEvent(bundle, HelpCenterActivity::class.java))
      }
      else -> {
        // A null item id skips only the share intent; the tracking call below still runs.
        val itemId = state.itemId as String?
        if (itemId != null) {
          val url = "https://share.market.example/item/$itemId/"
          (state.helperDesk as HelpDeskHelper).events.emitEvent(OpenShareIntent(url))
        }
        (state.shareItem as ShareItemTracking).tracker.shareItem(TrackingEvent.TEMP_ACTION_SHARE_ITEM)
      }
    }
  }
}
