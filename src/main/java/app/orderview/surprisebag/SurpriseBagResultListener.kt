/*
 * Handles two kinds of activity results for the order screen, chosen by the int given at
 * construction. It also receives the completed review-info task. Case 0 passes the rating result
 * back to the caller, updates the view model and may start the in-app review flow. Case 1 passes
 * result codes 1001 and 1002 back and closes the screen.
 */
package app.orderview.surprisebag

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderId
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.launch

class SurpriseBagResultListener(
  private val activity: SurpriseBagOrderActivity,
  private val int: Int
) : ActivityResultCallback<ActivityResult>, OnCompleteListener<ReviewInfo> {
  
  override fun onActivityResult(p1: ActivityResult) {
    when (int) {
      0 -> {
        val data: Intent? = p1.data
        val orderId: OrderId? =
          if (data != null) data.getParcelableExtra<OrderId>("ORDER_ID") else null
        val string = orderId?.value
        val data2 = p1.data
        // A missing extra gives 0, not null; intExtra is null only when the result had no intent.
        val intExtra: Int? = data2?.getIntExtra("ORDER_RATING", 0)
        // Returns result code 128 to the caller with the order id rebuilt and the rating.
        activity.setResult(128, Intent().apply {
          putExtra("ORDER_ID", string?.let { OrderId(it) })
          putExtra("ORDER_RATING", intExtra)
        })
        activity.ratingResultReceived = true
        if (intExtra != null) {
          val viewModel = activity.viewModel
          viewModel.viewModelScope.launch(block = OrderUpdateLambda(viewModel, intExtra, null))
        }
        
        // The review flow starts only for a rating of 5, and only if onComplete has already stored
        // a ReviewInfo; otherwise nothing happens.
        if (intExtra != null && intExtra == 5) {
          activity.reviewInfo?.let {
            activity.reviewManager.value.launchReviewFlow(
              activity,
              it
            )
          }
        }
      }
      
      1 -> {
        val i = p1.resultCode
        // Only 1001 and 1002 are passed back to the caller before a back press; any other result
        // code is ignored.
        if (i != 1001) {
          if (i == 1002) {
            activity.setResult(1002)
            activity.onBackPressedDispatcher.onBackPressed()
          }
        } else {
          activity.setResult(1001)
          activity.onBackPressedDispatcher.onBackPressed()
        }
      }
    }
  }
  
  override fun onComplete(p1: Task<ReviewInfo>) {
    if (p1.isSuccessful) {
      // A failed task leaves reviewInfo unchanged, which stops the review flow in onActivityResult
      // from running.
      activity.reviewInfo = p1.result
    }
  }
}
