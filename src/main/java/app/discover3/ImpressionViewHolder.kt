package app.discover3

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.experiment.ItemViewTracker
import com.app.tgtg.App
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.rows.BucketType
import discover.rows.DiscoverRow

/**
 * A bucket of items in the feed (every bucket type that the adapter lists no view for): its title and its items'
 * cards, side by side. A heart's tap goes to the favourite consumers; the list shares the feed's pool of item views.
 * Each item that shows is reported once to the bucket's impression listener (ItemViewTracker.trackVisibleItems).
 */
class ImpressionViewHolder(context: Context) : DiscoverRowView(context) {
    val binding = BucketCarousel(this)
    private var verticalPosition = 0
    private var shouldShowSpecialRewards = false
    private var favoritesCustomReminderEnabled = false
    private var bucketImpressionListener: ((Any?) -> Unit)? = null
    private var itemConsumer: ((Any?, Any?) -> Unit)? = null
    private var favoriteClickConsumer: ((Any?) -> Unit)? = null
    private var favoriteAdapterConsumer: ((Any?) -> Unit)? = null
    private var bucket: DiscoverBucket? = null

    init {
        binding.itemList.viewTreeObserver.addOnGlobalLayoutListener { trackImpressions() }
        binding.onFavoriteClick = { item ->
            favoriteClickConsumer?.invoke(item)
            favoriteAdapterConsumer?.invoke(item)
        }
    }

    /** The row's place in the feed, set at each bind. */
    fun setVerticalPosition(position: Int) {
        verticalPosition = position
    }

    fun setShouldShowSpecialRewards(show: Boolean) {
        shouldShowSpecialRewards = show
    }

    fun setFavoritesCustomReminderEnabled(enabled: Boolean) {
        favoritesCustomReminderEnabled = enabled
    }

    fun setBucketImpressionListener(listener: ((Any?) -> Unit)?) {
        bucketImpressionListener = listener
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool) = binding.itemList.setRecycledViewPool(pool)

    fun setItemConsumer(consumer: ((Any?, Any?) -> Unit)?) {
        itemConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteClickConsumer = consumer
    }

    fun setFavoriteAdapterConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteAdapterConsumer = consumer
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v is DiscoverBucket) binding.show(v)
        bucket = v as? DiscoverBucket
    }

    private fun trackImpressions() {
        val bucket = bucket ?: return
        ((context.applicationContext as App).component.itemViewTrackerProvider.get() as ItemViewTracker).trackVisibleItems(
            bucket.items.orEmpty(), binding.itemList.layoutManager as LinearLayoutManager, BucketType.DISCOVER,
            bucket.fillerType, verticalPosition,
        ) { bucketImpressionListener?.invoke(it) }
    }
}
