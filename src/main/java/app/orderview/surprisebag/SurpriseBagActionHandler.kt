/*
 * Holds one callback for several actions on the surprise bag order screen and picks its behaviour
 * from the int given at construction. p1 is cast to a different type in each case (event, String,
 * SpecialReward, BasicItem, Int), so a mismatched argument throws ClassCastException. Any int
 * outside 0 to 6 does nothing.
 */
package app.orderview.surprisebag

import android.content.Intent
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.charity.lambda.OrderRatingCoroutine
import app.di.Navigator
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import content.links.InfoPageType
import events.SurpriseBagEvent
import kotlinx.coroutines.launch

class SurpriseBagActionHandler(
  private val activity: SurpriseBagOrderActivity,
  private val int: Int
) : (Any?) -> Unit {
  
  override fun invoke(p1: Any?) {
    when (int) {
      0 -> {
        // Only event type 11 launches the reload coroutine; other event types are ignored.
        if ((p1 as SurpriseBagEvent).eventType == 11) {
          activity.lifecycleScope.launch(block = SurpriseBagReloader(activity, null, 2))
        }
      }
      
      1 -> {
        val str = p1 as String
        // Both a connection and a valid URL are needed to open the web view; otherwise a toast
        // with duration 0, which is Toast.LENGTH_SHORT, is shown.
        if (ConnectivityUtils.isConnected(activity) && URLUtil.isValidUrl(str)) {
          Navigator.openWebViewDefaults(
            activity,
            InfoPageType.ALLERGENS,
            str,
            R.string.app_bar_title_allergens
          )
        } else {
          Toast.makeText(
            activity,
            activity.getString(R.string.allergen_data_connection_required_content),
            0
          ).show()
        }
      }
      
      2 -> {
        activity.refresh()
      }
      
      3 -> {
        val rewardId = (p1 as SpecialReward).rewardId
        activity.startActivity(
          Intent(activity, SpecialRewardsActivity::class.java).apply {
            putExtra("REMOTE_SELECTED_REWARD", rewardId)
          },
          TransitionAnimations.customAnimationBundle(
            activity,
            R.anim.slide_up,
            R.anim.activity_empty_animation
          )
        )
        // Finishes the order screen right after starting the rewards screen, so going back from
        // rewards skips this screen.
        activity.finish()
      }
      
      4, 6 -> {
        val basicItem = p1 as BasicItem
        // The view model records the selected item id before the item is opened.
        activity.viewModel.selectItem(basicItem.information.itemId)
        activity.openItem(basicItem)
      }
      
      5 -> {
        val int = p1 as Int
        activity.lifecycleScope.launch(block = OrderRatingCoroutine(activity, int, null, 2))
      }
    }
  }
}
