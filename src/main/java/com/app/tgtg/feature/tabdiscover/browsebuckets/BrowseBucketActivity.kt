/*
 * Shows one bucket of items as a vertical list. It reads the title, display type and filler type
 * from the intent, sets up the toolbar and RecyclerView, and asks the view model to search only
 * when a filler type is present. LiveData observers append loaded items, start or stop the loading
 * view, and show an error toast. BrowseBucketLayoutManager reads binding, adapter, bucket,
 * firstLayout and impressionHelper to log impressions, which is why those members are not private.
 */
package com.app.tgtg.feature.tabdiscover.browsebuckets

import app.listeners.OrdersAdapter
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.notificationsettings.BackPressedHandler
import app.activity.BaseActivity
import discover.browse.BrowseBucketViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import app.experiment.ConnectivityUtils
import app.experiment.ItemViewTracker
import app.experiment.ExperimentKey as TrackingEvent
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AboutQuizBinding
import app.ui4.setOnClickCallback
import discover.rows.BucketType
import app.item.callback.ItemListener
import javax.inject.Inject
import app.di.ActivityComponentImpl
import app.di.DetailsDataMule
import app.di.Navigator
import events.DiscoverOrigin
import app.ui.widgets.LayoutAnimator
import app.item.callback.BasicItemHolder
import recycler.ItemType2
import recycler.ItemWrapper

@AndroidEntryPoint
class BrowseBucketActivity : BaseActivity(), ItemListener {
    companion object {
        const val TITLE = "TITLE"
        const val FILLER_TYPE = "FILLER_TYPE"
        const val DISPLAY_TYPE = "DISPLAY_TYPE"
    }

    /**
     * Assigned in onCreate before the layout manager is attached, which reads the list's layout
     * manager through it.
     */
    internal lateinit var binding: AboutQuizBinding
    private val viewModel by viewModels<BrowseBucketViewModel>()
    @Inject
    lateinit var impressionHelper: ItemViewTracker

    private var pagingHelper: LayoutAnimator? = null
    private var displayType: String? = ""
    private var fillerType: String? = ""
    private var title: String? = ""
    /**
     * Context type sent with impressions by the layout manager.
     */
    internal val bucket = BucketType.BUCKET
    internal val adapter = OrdersAdapter(this, ArrayList())
    /**
     * Cleared by the layout manager after the first layout that shows an item, so impressions are
     * tracked once per activity instance.
     */
    internal var firstLayout = true

    private val backCallback = BackPressedHandler(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutQuizBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backCallback)

        // Each extra is null when missing, replacing the empty-string defaults.
        title = intent.getStringExtra(TITLE)
        displayType = intent.getStringExtra(DISPLAY_TYPE)
        fillerType = intent.getStringExtra(FILLER_TYPE)

        binding.toolbar.ivToolbarBack.setOnClickCallback { finish() }
        binding.toolbar.tvToolbarTitle.text = title
        animateElements(binding.appBarLayout, binding.rvView)
        binding.rvView.layoutManager = BrowseBucketLayoutManager(this)
        (binding.rvView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        binding.rvView.setHasFixedSize(true)
        // The adapter's refreshOrders value is the variant of the special-rewards experiment.
        adapter.refreshOrders =
            viewModel.experimentManager.getVariant(TrackingEvent.APPTRK_CM_SPECIAL_REWARDS_EXP)
        binding.rvView.adapter = adapter

        // Setup the ViewModel
        viewModel.buckets.observe(this) { buckets ->
            if (buckets == null) {
                return@observe
            }
            // Each emission appends rather than replaces; a null items list adds nothing, and
            // every item becomes a BASE_ITEM row.
            adapter.addItems(buckets.items.orEmpty().map { ItemWrapper(BasicItemHolder(13, it, null), ItemType2.BASE_ITEM) })
        }
        viewModel.loading.observe(this) { loading ->
            if (loading == null) {
                return@observe
            }
            // True starts the loading view and false stops it; null was skipped above, leaving its
            // state unchanged.
            if (!loading) {
                binding.mbv.stop()
            } else {
                binding.mbv.start()
            }
        }
        viewModel.message.observe(this) { error ->
            if (error == null) {
                return@observe
            }
            // Only true shows the long error toast; false and null show nothing.
            if (error) Toast.makeText(this, R.string.browse_bucket_error_message, Toast.LENGTH_LONG).show()
        }
        viewModel.extra.observe(this) { }

        // Only a filler type starts loading the bucket
        fillerType?.let { fillerType: String ->
            viewModel.search(fillerType)
            // Returning here skips the display-type line below whenever a filler type is set.
            return
        }
        displayType?.let { displayType: String -> (null as String?).equals(displayType, false) }
    }

    /** BaseActivity's context listener injects through here: the token manager, then the impressions' tracker. */
    override fun injectTokenManager() {
        super.injectTokenManager()
        // Keeps a tracker that is already injected; otherwise it is taken from the app component's
        // provider, and the cast throws if component is not an ActivityComponentImpl.
        if (!::impressionHelper.isInitialized) {
            impressionHelper = (component as ActivityComponentImpl).appComponent.itemViewTrackerProvider.get() as ItemViewTracker
        }
    }

    override fun onItemSelected(item: BasicItem) {
        // Without a network, only a short toast appears and nothing opens.
        if (ConnectivityUtils.isNetworkAvailable(this)) {
            // The filler type and the discover-bucket origin travel with the item id to the
            // details screen.
            Navigator.openItemViewLegacy(
                item.information.itemId,
                DetailsDataMule(this, fillerType = fillerType, origin = DiscoverOrigin.SCREEN_DISCOVER_BUCKET),
            )
        } else {
            Toast.makeText(this, R.string.toast_no_internet_title, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemRemoved(item: BasicItem) {
        // The flag is flipped before the view model call, so toggleFavorite receives the item
        // already in its new state.
        item.favorite = !item.favorite
        viewModel.toggleFavorite(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback that was added in onCreate.
        backCallback.remove()
    }
}
