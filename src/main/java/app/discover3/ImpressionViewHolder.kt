package app.discover3

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.rows.DiscoverRow

/**
 * A bucket of items in the feed (every bucket type that the adapter lists no view for): its title and its items'
 * cards, side by side. A heart's tap goes to the favourite consumers; the list shares the feed's pool of item views.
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

    init {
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
    }
}
