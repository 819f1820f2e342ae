/*
 * Runs one of five FlashSalesListActivity callbacks, chosen by index. Index 0 goes back. Index 1
 * sends an impression to the list view model's tracker. Index 2 applies a loaded DiscoverBucket to
 * the toolbar and list. Index 3 shows or hides a loading overlay. Any other index handles a
 * finishing result, with a toast on failure.
 */
package app.seltaria.viewmodel

import actions.SharedAction
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.SharedCallback
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import common.ImageLoader
import common.TaskRootNavigator
import listeners.SharedClickListener
import listeners.SharedRecyclerListener
import loading.LoadingOverlay
import tracking.Impression
import viewmodels.OrderLeftMoreView
import views.ViewVisibility

class SeltaRiaListCallback(
  val activity: FlashSalesListActivity,
  val index: Int
) : (Any?) -> Unit {
  override fun invoke(p: Any?) {
    when (index) {
      0 -> {
        activity.onBackPressedDispatcher.onBackPressed()
      }
      1 -> {
        // The cast is unchecked, so a non-Impression argument throws ClassCastException.
        val impression = p as Impression
        val viewModel = activity.listViewModelLazy.value as OrderLeftMoreView
        viewModel.tracker.track(impression)
      }
      2 -> {
        // A null bucket is ignored and the screen is left unchanged.
        val bucket = p as DiscoverBucket?
        if (bucket != null) {
          activity.bucket = bucket
          bucket.displayType
          (activity.binding.toolbarTitle as TextView).text = activity.bucket?.title
          val adapter = activity.adapter
          val binding = activity.binding
          val toolbarButton = binding.toolbarButton as ImageButton
          val toolbarIcon = binding.ivToolbarIcon as ImageView
          val recyclerView = binding.recyclerView as RecyclerView
          toolbarButton.setOnClickListener(SharedClickListener(activity, 2))
          (binding.toolbarTitle as TextView).text = activity.bucket?.title
          val iconUrl = activity.bucket?.iconUrl
          // The icon is shown only for a non-null, non-empty URL; otherwise its visibility is not
          // touched.
          if (iconUrl != null && iconUrl.length != 0) {
            ViewVisibility.setVisible(toolbarIcon, true)
            activity.bucket?.iconUrl?.let { ImageLoader.load(it, toolbarIcon) }
          }
          adapter.onItemClick = SharedCallback(activity, 25)
          adapter.onItemAction = SharedAction(activity, 3)
          val manager: LinearLayoutManager = object : LinearLayoutManager(activity) {}
          // Orientation 1 is LinearLayoutManager.VERTICAL, so the list scrolls vertically.
          manager.orientation = 1
          recyclerView.layoutManager = manager
          recyclerView.adapter = adapter
          activity.bucket?.let { adapter.submitBucket(it) }
          recyclerView.addOnScrollListener(SharedRecyclerListener(activity, 1))
          // Previously tracked items are cleared so the new bucket's items are counted again.
          activity.impressionHelper.trackedItems.clear()
          val layoutManager = (activity.binding.recyclerView as RecyclerView).layoutManager
          // findFirstVisibleItemPosition returns -1 when nothing is laid out yet. In that case the
          // check is deferred through pendingImpressionCheck.
          if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > -1) {
            activity.trackVisibleImpressions()
          } else {
            activity.pendingImpressionCheck = true
          }
        }
      }
      3 -> {
        val show = p as Boolean?
        if (show != null) {
          if (show) {
            // The overlay is created on first show and reused after that.
            if (activity.loadingOverlay == null) {
              activity.loadingOverlay = LoadingOverlay(activity)
            }
            activity.loadingOverlay?.show(activity.binding.container as ConstraintLayout)
          } else {
            // Hiding before any show does nothing, because the overlay is still null.
            activity.loadingOverlay?.hide()
          }
        }
      }
      else -> {
        val success = p as Boolean?
        if (success != null) {
          if (!success) {
            // A failed result shows a short toast built from a string resource before the screen
            // is left.
            Toast.makeText(activity, activity.getString(2132018392), Toast.LENGTH_SHORT).show()
          }
          // Nothing happens if the activity is already finishing. A task-root activity navigates
          // through TaskRootNavigator instead of calling finish().
          if (!activity.isFinishing) {
            if (activity.isTaskRoot) {
              TaskRootNavigator(activity).navigate()
            } else {
              activity.finish()
            }
          }
        }
      }
    }
  }
}
