/*
 * Handles the events of one browse-bucket screen through a single callback. The `kind` given at
 * construction picks the reaction: track an impression, go back, render a bucket into the adapter,
 * show or hide a paging loader, react to a boolean result and close, or show an error bar. Each
 * branch casts its argument to the type that kind expects, so pairing a kind with the wrong value
 * throws ClassCastException.
 */
package discover.browse

import app.experiment.AlertBuilder
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.item.callback.BasicItemHolder
import recycler.ItemWrapper
import recycler.ItemType2
import app.ui.binding.QuizItemBinding
import app.ui.widgets.PageLoader
import tracking.Impression
import kotlin.jvm.functions.Function1

/**
 * Kinds 0 to 4 are matched explicitly, and any other value falls through to the error-bar branch.
 */
class BrowseBucketHandler(val activity: BrowseBucketActivity, val kind: Int) : Function1<Any?, Unit> {
	override fun invoke(o: Any?) {
		val b = activity
		when (kind) {
			0 -> {
				val it = o as Impression
				val bvm = b.viewModel.value
				bvm.eventRepository.trackImpression(it)
			}
			1 -> {
				val it = o as View
				b.onBackPressedDispatcher.onBackPressed()
			}
			2 -> {
				val it = o as DiscoverBucket?
				if (it == null) return
				b.displayType = it.displayType
				val data = ArrayList<Any>()
				val adapter = b.adapter
				// The adapter is cleared before rows are built. addItems below runs even when
				// displayType is null, so such a bucket shows only its title over an empty list.
				adapter.clearItems()
				val titleView = ((b.binding.header as QuizItemBinding).title as TextView)
				titleView.text = it.title
				
				// Items are only listed when the bucket has a display type
				if (b.displayType != null) {
					if (!it.description.isNullOrEmpty()) {
						// The description row is added first, so it sits above every item row.
						data.add(ItemWrapper(BasicItemHolder(11, null, it.description), ItemType2.ITEM_EXTRA_2))
					}
					val items = it.items
					if (items != null) data.addAll(items.m0().map { item -> ItemWrapper(BasicItemHolder(13, item, null), ItemType2.BASE_ITEM) })
				}
				adapter.addItems(data.m0())
			}
			3 -> {
				val it = o as Boolean?
				if (it == null) return
				if (it) {
					// The loader is created on the first true and reused for every later show and
					// hide.
					if (b.pagingHelper == null)
						b.pagingHelper = PageLoader(b)
					b.pagingHelper?.show((b.binding.coordinator as CoordinatorLayout))
				} else {
					b.pagingHelper?.hide()
				}
			}
			4 -> {
				val it = o as Boolean?
				if (it == null) return
				// The toast shows only for false. After it, whether the value was true or false,
				// an unfinished activity either shows the alert when it is the task root or
				// finishes.
				if (!it) {
					Toast.makeText(b, b.getString(R.string.favourite_widget_toast_error), Toast.LENGTH_SHORT).show()
				}
				if (!b.isFinishing) {
					if (b.isTaskRoot) AlertBuilder(b).show()
					else b.finish()
				}
			}
			else -> {
				// This cast is non-null, so a null value throws here. False leaves any bar already
				// shown in place.
				val it = o as Boolean
				if (it) {
					(b.binding.messageBar as MessageBarView).showMessage(R.string.browse_bucket_error_message, R.drawable.ic_error)
				}
			}
		}
	}
}
