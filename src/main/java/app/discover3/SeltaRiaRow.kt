package app.discover3

import android.content.Context
import android.util.AttributeSet
import discover.rows.DiscoverRow
import discover.rows.TitledBucketRow

/** The flash sales' bucket: its title and its items' cards, side by side; a heart's tap goes to the favourite consumer. */
class SeltaRiaRow(context: Context, attrs: AttributeSet?) : DiscoverRowView(context, attrs) {
    val binding = BucketCarousel(this)
    private var seltaRiaConsumer: ((Any?, Any?) -> Unit)? = null
    private var favoriteClickConsumer: ((Any?) -> Unit)? = null

    init {
        binding.onFavoriteClick = { favoriteClickConsumer?.invoke(it) }
    }

    fun setSeltaRiaConsumer(consumer: ((Any?, Any?) -> Unit)?) {
        seltaRiaConsumer = consumer
    }

    fun setFavoriteClickConsumer(consumer: ((Any?) -> Unit)?) {
        favoriteClickConsumer = consumer
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v is TitledBucketRow) binding.show(v.bucket)
    }
}
