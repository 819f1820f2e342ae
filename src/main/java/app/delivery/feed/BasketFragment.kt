package app.delivery.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ui.BasketBannerController
import app.basket.ui.CategoryCarouselController
import app.basket.ui.CategoryCarouselCallback
import com.app.tgtg.model.remote.item.response.CategoryCarouselMnuV2
import app.basket.ui.ParcelFeedImpressionTracker
import app.listeners.MultiScrollListener
import app.di.DetailsDataMule
import app.di.FragmentComponentImpl
import app.experiment.ItemViewTracker
import app.di.Navigator
import app.ui.binding.DeliveryFeedBinding
import app.ui.binding.DeliveryFeedBindingImpl
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.GroupHeaderMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import events.DiscoverOrigin
import managers.ComponentManager
import util.once.OneShotValue

/**
 * The parcel shop, a tab of the main screen (BottomNavItem.MANUFACTURER) for a user whom the backend shows parcel
 * items: the parcel feed that its view model loads (a title row for each group, then its items), and the basket
 * banner (BasketBannerController), which shows what the basket holds as the backend prices it and opens the basket.
 * An item's add button puts one more of it in the basket; tapping an item opens its page, and the story card the
 * manufacturers' about pages. The view model's answers
 * reach the screen through BasketBannerHandler: 0 the feed, 1 loading, 2 the priced basket, 4 an error.
 */
class BasketFragment : Fragment(), FeedDelegate, CaptureState, ItemEventType, GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    val viewModel: ManufacturerItemsViewModel by viewModels()

    var binding: DeliveryFeedBinding? = null

    val loadingIndicator by lazy { LayoutAnimator(context) }

    var basketBannerController: BasketBannerController? = null

    var feedAdapter: DeliveryFeedAdapter? = null

    /** The feed's list, under the name that its scroll listener (MultiScrollListener kind 4) reads. */
    val basketAdapter: DeliveryFeedAdapter? get() = feedAdapter

    /** The fragment's own item-view tracker, from its component. */
    private val itemViewTracker by lazy { (generatedComponent() as FragmentComponentImpl).provider.get() as ItemViewTracker }

    /** The feed's impressions (its items seen, and the story, NPS and basket intro cards). */
    lateinit var deliveryFeedImpressionHandler: ParcelFeedImpressionTracker

    /** The category carousel's state; the scroll selects the category of the section shown. */
    var navigationAdapter: CategoryCarouselController? = null

    /** The feed last shown. */
    var itemsResponse: ManufacturerItemsV2Response? = null

    /** Whether the feed shows its story card; it goes once the story was opened (ActionHandler kind 25). */
    var showsStory = true

    /** Set by a search with a query: if it fails, the whole feed is loaded once instead. */
    var shouldRetrySearch = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val feedBinding = DeliveryFeedBindingImpl(inflater.inflate(R.layout.fragment_delivery_feed, container, false))
        binding = feedBinding
        feedAdapter = DeliveryFeedAdapter(ArrayList(), this)
        feedBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        feedBinding.recyclerView.adapter = feedAdapter
        feedBinding.swipeRefreshLayout.setOnRefreshListener {
            feedBinding.swipeRefreshLayout.isRefreshing = false
            viewModel.resetItemTimestamp()
            performSearch(viewModel.currentSearchQuery)
        }
        basketBannerController = BasketBannerController(feedBinding, viewModel)
        deliveryFeedImpressionHandler = ParcelFeedImpressionTracker(feedBinding, itemViewTracker, viewModel)
        navigationAdapter = CategoryCarouselController(feedBinding, viewModel)
        feedBinding.recyclerView.addOnScrollListener(MultiScrollListener(this, 4))
        return feedBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { event -> event?.take()?.let(BasketBannerHandler(this, 0)) }
        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) { BasketBannerHandler(this, 1)(it) }
        viewModel.basketListener.observe(viewLifecycleOwner) { event -> event?.take()?.let(BasketBannerHandler(this, 2)) }
        viewModel.errorListener.observe(viewLifecycleOwner) { event: OneShotValue? -> BasketBannerHandler(this, 4)(event?.take()) }
        // The category picked in the carousel: the feed scrolls to its section.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { BasketBannerHandler(this, 3)(it) }
        performSearch(viewModel.currentSearchQuery)
    }

    override fun onResume() {
        super.onResume()
        // The basket may have changed on another screen: the banner shows it as it is stored.
        basketBannerController?.restoreBasket(viewModel.getBasketItemsLimit(), viewModel.userId)
    }

    override fun onDestroyView() {
        loadingIndicator.hide()
        binding = null
        basketBannerController = null
        feedAdapter = null
        super.onDestroyView()
    }

    fun performSearch(query: String) {
        viewModel.currentSearchQuery = query
        shouldRetrySearch = query.isNotEmpty()
        viewModel.search(query)
    }

    /** Shows the feed: a title row for each group that has one, then the group's elements that the feed draws. */
    fun showItems(response: ManufacturerItemsV2Response) {
        val feedBinding = binding ?: return
        val rows = feedAdapter?.items ?: return
        rows.clear()
        response.groups.flatMap { it.elements }.filterIsInstance<CategoryCarouselMnuV2>().firstOrNull()?.let { carousel ->
            feedBinding.categoryCarousel.setCategories(carousel.categories) {
                CategoryCarouselCallback(navigationAdapter!!, feedBinding.categoryCarousel, 0)(it.id, it.id)
            }
        }
        for (group in response.groups) {
            if (group.title != null) rows.add(DeliveryFeedItem(GroupHeaderMnuV2(group.title, group.title)))
            group.elements.filter { DeliveryFeedAdapter.shows(it) && (showsStory || it !is InfoMnuV2) }
                .forEach { rows.add(DeliveryFeedItem(it)) }
        }
        feedAdapter?.notifyDataSetChanged()
        feedBinding.genericErrorView.visibility = View.GONE
        feedBinding.emptyLayout.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        feedBinding.swipeRefreshLayout.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setStoryVisible(visible: Boolean) {
        showsStory = visible
        itemsResponse?.let(::showItems)
    }

    /** The feed could not load: the error takes its place. */
    fun showError(error: GenericErrors) {
        val feedBinding = binding ?: return
        feedBinding.swipeRefreshLayout.visibility = View.GONE
        feedBinding.emptyLayout.visibility = View.GONE
        feedBinding.genericErrorView.showError(error)
    }

    /**
     * Puts one more of the item in the user's basket, where the item has stock left and the basket is under its
     * limit; a new basket is for the user's country. The banner then shows the basket priced anew.
     */
    fun addItem(item: BaseItemMnuV2) {
        val basket = viewModel.basketManager
        val itemId = item.itemId.value
        val quantity = basket.getQuantity(itemId)
        if (!basket.canAddItemToBasket(quantity, item.availableStock)) return
        if (basket.countryId.isNullOrEmpty()) basket.countryId = viewModel.userRepository.user().countryId
        basket.setQuantity(itemId, quantity + 1, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_DELIVERY)
        basketBannerController?.restoreBasket(viewModel.getBasketItemsLimit(), viewModel.userId)
    }

    override fun onItemClicked(item: BaseItemMnuV2) {
        Navigator.openItemView(
            ManufacturerItemDetailsActivity::class.java,
            item.itemId,
            DetailsDataMule(requireActivity(), origin = DiscoverOrigin.MANUFACTURER_BUCKET),
        )
    }
}
