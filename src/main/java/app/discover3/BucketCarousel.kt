package app.discover3

import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.dispatch5.LambdaDispatcher
import app.profile.ui.BucketListFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * A discover row's bucket of items: its title above its items' cards (MultiViewAdapter's discover items) in a
 * horizontal list, and a "see all" that opens the bucket's own screen. A card's tap opens the item; its heart turns the
 * item's favourite through the feed's view model and hands the item to [onFavoriteClick].
 */
class BucketCarousel(private val row: DiscoverRowView) {
    val tvTitle = TextView(row.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) }
    val itemList = RecyclerView(row.context).apply {
        layoutManager = LinearLayoutManager(row.context, LinearLayoutManager.HORIZONTAL, false)
    }
    /** Opens the bucket's own screen with all its items (LambdaDispatcher 18). */
    val seeAll = TextView(row.context).apply { setText(R.string.discover_bucket_see_all) }
    var onFavoriteClick: ((BasicItem) -> Unit)? = null

    init {
        row.orientation = LinearLayout.VERTICAL
        val padding = (16 * row.resources.displayMetrics.density).toInt()
        tvTitle.setPadding(padding, padding, padding, padding / 2)
        row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        seeAll.setPadding(padding, padding, padding, padding / 2)
        row.addView(LinearLayout(row.context).apply {
            addView(tvTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(seeAll)
        })
        row.addView(itemList)
    }

    fun show(bucket: DiscoverBucket) {
        tvTitle.text = bucket.title
        seeAll.setOnClickListener { LambdaDispatcher(18, row, bucket).invoke(it) }
        itemList.adapter = MultiViewAdapter(bucket.items ?: ArrayList()) {
            // No kind of the feed adapter's favourite consumers' type, DiscoverCallback, turns a favourite.
            (FragmentManager.findFragment<Fragment>(row) as? BucketListFragment)?.viewModel?.toggleFavorite(it)
            onFavoriteClick?.invoke(it)
        }
    }
}
