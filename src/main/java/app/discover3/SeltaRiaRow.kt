package app.discover3

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import discover.rows.DiscoverRow
import discover.rows.TitledBucketRow

/**
 * The flash sales' bucket: its title and its items' cards, side by side, and a "see all" to the flash sales' list; a
 * heart's tap goes to the favourite consumer.
 */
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
        if (v is TitledBucketRow) {
            binding.show(v.bucket)
            // "See all" opens the flash sales' own list, which loads the bucket of this filler type in full.
            binding.seeAll.setOnClickListener {
                context.startActivity(Intent(context, FlashSalesListActivity::class.java)
                    .putExtra("FILLER_TYPE", v.bucket.fillerType))
            }
        }
    }
}
