package com.app.tgtg.feature.flashsales.list

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.experiment.DateFormatter
import app.item.ui.getOrCreateStoreInformation
import app.listeners.ViewClickListener
import app.seltaria.viewmodel.SeltaRiaListCallback
import app.seltaria.viewmodel.SeltaRiaViewModelProvider
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discover.rows.BucketType
import loading.LoadingOverlay
import tracking.Impression
import viewmodels.OrderLeftMoreView

/**
 * The flash sales' list: the discover feed's flash-sale bucket in full (its filler type comes as FILLER_TYPE), loaded
 * by its view model (OrderLeftMoreView); SeltaRiaListCallback shows the bucket, the loading and a failure, and a row's
 * tap opens the flash sale's page (CallbackRouter 25). The rows seen are tracked as impressions, once each.
 */
class FlashSalesListActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 21))
    }

    @Suppress("UNCHECKED_CAST")
    val listViewModelLazy: Lazy<ViewModel> = ViewModelLazy(
        OrderLeftMoreView::class,
        SeltaRiaViewModelProvider(this, 1) as () -> ViewModelStore,
        SeltaRiaViewModelProvider(this, 0) as () -> ViewModelProvider.Factory,
        SeltaRiaViewModelProvider(this, 2) as () -> CreationExtras,
    )
    lateinit var binding: FlashSalesListBinding
    var bucket: DiscoverBucket? = null
    val adapter = SeltaRiaListAdapter()
    val impressionHelper = ImpressionHelper()
    var loadingOverlay: LoadingOverlay? = null
    lateinit var config: BucketFillerType

    /** Set while the list has laid out no row yet: the rows seen are tracked once it has. */
    var pendingImpressionCheck = false
        set(value) {
            field = value
            if (value) binding.recyclerView.post { onListScrolled() }
        }

    /** The ids of the flash sales already tracked as seen on this list. */
    class ImpressionHelper {
        val trackedItems = HashSet<String>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FlashSalesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarButton.setOnClickListener(ViewClickListener(this, 2))
        config = BucketFillerType(intent.getStringExtra("FILLER_TYPE"))
        val viewModel = listViewModelLazy.value as OrderLeftMoreView
        viewModel.loading.observe(this) { SeltaRiaListCallback(this, 3).invoke(it) }
        viewModel.bucket.observe(this) { SeltaRiaListCallback(this, 2).invoke(it) }
        viewModel.finishResult.observe(this) { SeltaRiaListCallback(this, 4).invoke(it) }
        if (savedInstanceState == null || viewModel.bucket.value == null) viewModel.load(config)
    }

    /** MultiScrollListener's kind 1: the list moved, so rows may have come into sight. */
    fun onListScrolled() {
        pendingImpressionCheck = false
        trackVisibleImpressions()
    }

    /** Tracks each flash sale in sight that this list hasn't tracked yet (SeltaRiaListCallback 1). */
    fun trackVisibleImpressions() {
        val manager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = manager.findFirstVisibleItemPosition()
        if (first < 0) return
        for (position in first..manager.findLastVisibleItemPosition()) {
            val item = adapter.items.getOrNull(position) ?: continue
            if (!impressionHelper.trackedItems.add(item.information.itemId.value)) continue
            SeltaRiaListCallback(this, 1).invoke(
                Impression("", DateFormatter.currentTimestamp(), DateFormatter.currentTimeZone(), item.information.itemId,
                    BucketType.FLASH_SALES, item.itemsAvailable, config.fillerType, 0, position,
                    item.information.coverPicture.pictureId, item.information.logoPicture.pictureId, null, "Android",
                    "25.11.0", getOrCreateStoreInformation(item).storeNameAndBranch),
            )
        }
    }

    /** The activity context injector's kind 21 injects through here: the token manager. */
    fun inject() = injectTokenManager()
}
