/*
 * Draws the order header inside an animated visibility scope, using the pickup time, the order
 * type and a flag read from visibilityState. The click action is built from the scope, the
 * activity and two MutableState flags.
 */
package app.orderview.surprisebag

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.dispatch2.ActionLambda2
import app.ui.invitation.OrderHeader
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.Order
import kotlinx.coroutines.CoroutineScope

class SurpriseBagAnimatedContent(
  private val pickupTime: Long,
  private val order: Order,
  private val scope: CoroutineScope,
  private val activity: SurpriseBagOrderActivity,
  private val rewardsState: MutableState<Boolean>,
  private val ratingState: MutableState<Boolean>,
  private val visibilityState: MutableState<Boolean>
) {
  
  @Composable
  fun AnimatedVisibilityScope.Content() {
    // Reading the state during composition makes the header recompose whenever visibilityState
    // changes.
    val animateHeader = visibilityState.value
    
    // Keyed on the four captured values, so the action is rebuilt only when one of them changes,
    // not on every recomposition.
    val orderHeaderClickAction = remember(scope, activity, rewardsState, ratingState) {
      ActionLambda2(scope, activity, rewardsState, ratingState, 8)
    }
    OrderHeader(pickupTime, order.orderType, animateHeader, orderHeaderClickAction)
  }
}
