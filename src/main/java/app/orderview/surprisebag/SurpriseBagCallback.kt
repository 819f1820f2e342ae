/*
 * Holds one no-argument callback for the order screen and picks its behaviour from the int given
 * at construction. Case 3 returns a ReviewManager; every other case, including unknown ints,
 * returns Unit.
 */
package app.orderview.surprisebag

import tracking.TrackingEvent
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch

class SurpriseBagCallback(
  private val activity: SurpriseBagOrderActivity,
  private val int: Int
) : () -> Any? {
  
  override fun invoke(): Any? {
    when (int) {
      0 -> {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(block = OrderUpdateLambda(viewModel, null, 4))
      }
      
      1 -> {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(block = OrderUpdateLambda(viewModel, null, 2))
      }
      
      2 -> {
        activity.handleAction()
      }
      
      3 -> {
        // Returns straight away, so the Unit return below is skipped for this case.
        return ReviewManagerFactory.create(activity)
      }
      
      4 -> {
        activity.viewModel.trackEvent(TrackingEvent.TEMP_BUTTON_ASK_A_FRIEND, null)
      }
      
      5 -> {
        // Does the same as case 2.
        activity.handleAction()
      }
      
      6 -> {
        activity.onBackPressedDispatcher.onBackPressed()
      }
    }
    return Unit
  }
}
