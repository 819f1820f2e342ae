/*
 * Backs the discover RecyclerView with a public row list. getItemViewType hands each row's
 * layoutFile to onCreateViewHolder, which builds the matching DiscoverRowView subclass and wires
 * its callbacks, with ImpressionViewHolder as the fallback. onBindViewHolder then pushes the row
 * and the current flags into the view. Callers fill rows and set the handler properties.
 */
package app.discover3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.discover2.RecipeGeneratorPromoCard
import app.experiment.ConsumerWrapper
import app.misc.FlowConsumer
import app.profile.ui.DiscoverCallback
import app.profile.ui.FragmentAction
import app.profile.ui.ProfileDispatchFunction
import app.discover3.LoyaltyPromoRemover as AdapterAction
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import discover.rows.DiscoverRow
import loyalty.LoyaltyPromoCard
import tasks.DeferredTask

class DiscoverAdapter() : RecyclerView.Adapter<BucketViewHolder>() {
    /**
     * Mutable and open to callers; nothing in this class notifies the adapter when it changes.
     */
    @JvmField
    val rows = ArrayList<DiscoverRow>()

    /**
     * One pool shared by every fallback-branch view through setViewPool, so those views do not
     * each keep their own.
     */
    val bucketViewPool = RecyclerView.RecycledViewPool()

    /**
     * Returns the index of the first row whose runtime class equals the argument's exactly, so
     * subclasses don't match, or -1 if none matches; e.g. for rows of classes [A, B, B] and a B
     * argument the result is 1.
     */
    fun indexOfRowType(row: DiscoverRow): Int {
        var i = 0
        for (r in rows) {
            if (r.javaClass == row.javaClass) {
                return i
            }
            i += 1
        }
        return -1
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * The row's layoutFile doubles as the view type, so rows with equal values share holders, and
     * a value without its own branch in onCreateViewHolder gets the fallback view.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].layoutFile
    }

    override fun onBindViewHolder(holder: BucketViewHolder, position: Int) {
        val r = rows[position]
        val rowView = holder.rowView
        if (rowView is ImpressionViewHolder) {
            rowView.setVerticalPosition(position)
        }
        // Flags are read at each bind, so a change reaches rows already on screen only when they
        // are rebound.
        if (rowView is ImpressionViewHolder) {
            rowView.setShouldShowSpecialRewards(shouldShowSpecialRewards)
            rowView.setFavoritesCustomReminderEnabled(favoritesCustomReminderEnabled)
        }
        rowView.setDiscoverRow(r)
        if (r is DiscoverBucket) {
            // Recommendation buckets keep their holder out of recycling, so that view is not
            // reused for another position.
            if (r.displayType == "RECOMMENDATIONS") {
                holder.setIsRecyclable(false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BucketViewHolder {
        var bucketView : DiscoverRowView
        // Consumers wrapped via ?.let and onChangeLocationClicked are captured here, so a property
        // that is null or reassigned after a view is created leaves that view as it was;
        // CallbackAdapter instead reads owner's handlers on each call.
        when (viewType) {
            2131558557 -> {
                bucketView = HeaderView(parent.context)
            }
            2131558561 -> {
                bucketView = DiscoverBucketView(parent.context)
            }
            2131558563 -> {
                bucketView = RemovableRow(parent.context)
                bucketView.setOnRemoveBtnClicked(AdapterAction(this, 2))
            }
            2131558566 -> {
                bucketView = SeltaRiaRow(parent.context, null)
                bucketView.setSeltaRiaConsumer(seltaRiaConsumer?.let { ConsumerWrapper(3, it) })
                bucketView.setFavoriteClickConsumer(
                    favoriteClickConsumer?.let { FlowConsumer(2, it) }
                )
            }
            2131558571 -> {
                bucketView = LoyaltyPromoCard(parent.context)
                bucketView.setOnLoyaltyCardPromoClicked(CallbackAdapter(this, 0))
                bucketView.setOnLoyaltyCardPromoDismissed(AdapterAction(this, 0))
            }
            2131558572 -> {
                bucketView = ContainerLayout(parent.context)
                bucketView.setOnChangeLocationClicked(onChangeLocationClicked)
            }
            2131558573 -> {
                bucketView = SpacerView(parent.context)
            }
            2131558575 -> {
                bucketView = FilterRow(parent.context)
                // Kind 2 hits CallbackAdapter's default branch, which casts the argument to a row
                // list for onBucketsLoaded.
                bucketView.setOnFilterClicked(CallbackAdapter(this, 2))
            }
            2131558576 -> {
                bucketView = SelfRemovingCard(parent.context)
                bucketView.selfRemovalRunnable = DeferredTask(7, bucketView, this)
            }
            2131558577 -> {
                bucketView = RecipeGeneratorPromoCard(parent.context)
                bucketView.setOnRecipeGeneratorPromoCardClicked(AdapterAction(this, 1))
                bucketView.selfRemovalRunnable = DeferredTask(6, bucketView, this)
            }
            2131558579 -> {
                bucketView = SurpriseBagView(parent.context)
            }
            else -> {
                bucketView = ImpressionViewHolder(parent.context)
                bucketView.setBucketImpressionListener(CallbackAdapter(this, 1))
                bucketView.setViewPool(bucketViewPool)
                bucketView.setItemConsumer(itemConsumer?.let { ConsumerWrapper(2, it) })
                bucketView.setFavoriteClickConsumer(
                    favoriteClickConsumer?.let { FlowConsumer(2, it) }
                )
                bucketView.setFavoriteAdapterConsumer(
                    favoriteAdapterConsumer?.let { FlowConsumer(2, it) }
                )
            }
        }
        val holder = BucketViewHolder(bucketView)
        return holder
    }

    var shouldShowSpecialRewards = false

    var favoritesCustomReminderEnabled = false

    var onChangeLocationClicked: FragmentAction? = null
    @JvmField
    var onRecipeGeneratorClicked: () -> Unit = {}

    @JvmField
    var onRefreshRequested: () -> Unit = {}

    var onFilterClicked: () -> Unit = {}

    /**
     * Read by CallbackAdapter kind 1 on each impression; while it is null, impressions are
     * dropped.
     */
    var impressionConsumer: DiscoverCallback? = null

    var onLoyaltyCardClicked: (LoyaltyCardDetails) -> Unit = {}

    @JvmField
    var onLoyaltyCardDismissed: () -> Unit = {}

    var itemConsumer: ProfileDispatchFunction? = null

    var onBucketsLoaded: (List<DiscoverRow>) -> Unit = {}

    var favoriteClickConsumer: DiscoverCallback? = null

    var favoriteAdapterConsumer: DiscoverCallback? = null

    var seltaRiaConsumer: ProfileDispatchFunction? = null

    @JvmField
    var seltaRiaClickConsumer: FragmentAction? = null
}
