/*
 * Feeds a RecyclerView from one of four lists chosen by the constructor, and every adapter
 * callback switches on adapterType to pick that mode's list, view holder and binding. Flash-sale
 * rows inflate an XML layout and bind text, dividers, an image and a click action. Discover items
 * go to a custom view, and onboarding entries go to a ComposeView holder. Store modules use shared
 * companion positions: getItemViewType records where each module kind sits, and onCreateViewHolder
 * later reads that position back from the view type.
 */
package app.adapters

import app.ui.callbacks.MultiActionLambda
import bindings.ItemViewBinding
import bindings.MultiLayoutBinding
import onboarding.AnswerToggler
import app.basket.ui.DispatchLambda
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.experiment.formatDistance
import com.app.tgtg.model.remote.item.response.BasicItem as DiscoverItem
import app.item.ui.getOrCreatePickupInterval
import app.item.ui.getOrCreateStoreInformation
import itemview.DiscoverItemView
import app.dispatch5.PopupState
import storemodules.StoreBannerView
import app.dispatch5.StoreInfoView
import app.dispatch5.StoreLocationView
import storemodules.StoreMapView
import app.dispatch5.StoreViewBase
import app.storeview.StoreModuleWrapper
import app.ui4.UiHelpers
import app.experiment.ConnectivityUtils
import app.experiment.DateFormatter
import app.onboarding.OnboardingItem
import viewcallbacks.SearchCallback
import viewholders.DiscoverItemViewHolder
import app.compose.helpers.ViewFinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * One adapter serves five lists; the constructor used sets adapterType (0 flash sales, 1 discover
 * items, 2 store modules, 3 NPS ratings, 4 onboarding), and only that mode's list is non-null.
 * The modes that the tree builds (0, 1, 2 and 4) are here; the others are in MultiViewAdapterKinds.kt,
 * which is not built.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode selector read by every override; each constructor sets it once. Only the list belonging
     * to this value is non-null, so the `!!` calls below depend on it.
     */
    var adapterType = 0
    /**
     * Mode 0 rows; the size also decides which row is last, and that row hides its bottom divider.
     */
    var listOfItems: List<SeltaRiaItem>? = null
    var clickListener: DispatchLambda? = null
    var mData: ArrayList<DiscoverItem>? = null
    var mClickListener: ((DiscoverItem) -> Unit)? = null
    var storeModules: ArrayList<StoreViewBase>? = null
    var storeInformation: StoreInformation? = null
    var onbordingData: ArrayList<OnboardingItem>? = null
    var onboardingListener: AnswerToggler? = null
    /**
     * Mode 4: onboarding entries plus the listener that is handed to each SearchCallback holder.
     */
    constructor(onboardingList: ArrayList<OnboardingItem>, fragment: AnswerToggler?) {
        this.adapterType = 4
        this.onbordingData = onboardingList
        this.onboardingListener = fragment
    }

    /** The store modules shown, under the name that the store screen fills them by. */
    val views: ArrayList<StoreViewBase>? get() = storeModules

    /**
     * Mode 0: each row's click calls the action built from onItemClicked through holder2.adapter.
     */
    constructor(items: List<SeltaRiaItem>, onItemClicked: DispatchLambda) {
        this.adapterType = 0
        this.listOfItems = items
        this.clickListener = onItemClicked
    }

    /**
     * Mode 1: the listener is stored but is not read by any method here.
     */
    constructor(data: ArrayList<DiscoverItem>, listener: ((DiscoverItem) -> Unit)?) {
        this.adapterType = 1
        mData = data
        mClickListener = listener
    }

    /**
     * Mode 2 starts with an empty module list that the caller fills through views. Every module
     * binds against this one store.
     */
    constructor(store: StoreInformation) {
        this.adapterType = 2
        this.storeModules = ArrayList()
        this.storeInformation = store
    }

    /**
     * Returns the active mode's list size; any mode without a branch throws instead of returning
     * 0.
     */
    override fun getItemCount(): Int {
        when(adapterType) {
            0 -> return listOfItems!!.size
            1 -> return mData!!.size
            2 -> return storeModules!!.size
            4 -> {
                return onbordingData!!.size
            }
            // The other modes are in MultiViewAdapterKinds.kt, which is not built.
            else -> throw IllegalStateException("MultiViewAdapter has no mode $adapterType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        when(adapterType) {
            0 -> {
                // Inflated without attaching, because RecyclerView adds the row itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_layout, parent, false)
                // Every required child is looked up in turn; the first one missing is reported
                var missingId = 2131361991
                // missingId is set before each lookup, so if a lookup returns null, the exception
                // names the child that failed first and no later one.
                val bottomDivider = ViewFinder.findChildViewById<View>(2131361991, view)
                if (bottomDivider != null) {
                    missingId = 2131362150
                    if (ViewFinder.findChildViewById(2131362150, view) as ImageView? != null) {
                        val layout = view as ConstraintLayout
                        missingId = 2131362368
                        val nameText = ViewFinder.findChildViewById(2131362368, view) as TextView?
                        if (nameText != null) {
                            missingId = 2131362411
                            val distanceText = ViewFinder.findChildViewById(2131362411, view) as TextView?
                            if (distanceText != null) {
                                missingId = 2131362563
                                val logoView = ViewFinder.findChildViewById<View>(2131362563, view)
                                if (logoView != null) {
                                    // The logo child is a nested layout, so it gets its own
                                    // binding and the image is read from it later.
                                    val logoBinding = ItemViewBinding.bind(logoView)
                                    missingId = 2131362751
                                    val countText = ViewFinder.findChildViewById(2131362751, view) as TextView?
                                    if (countText != null) {
                                        missingId = 2131363574
                                        val extraText = ViewFinder.findChildViewById(2131363574, view) as TextView?
                                        if (extraText != null) {
                                            missingId = 2131363601
                                            val topDivider = ViewFinder.findChildViewById<View>(2131363601, view)
                                            if (topDivider != null) {
                                                // The constraint layout is passed twice, once as the
                                                // binding's root and once as its container. The root
                                                // supplies the context for strings, and the
                                                // container receives the click callback.
                                                val binding = MultiLayoutBinding(layout, bottomDivider, layout, nameText,
                                                    distanceText, logoBinding, countText, extraText, topDivider, 3)
                                                return SeltaRiaViewHolder(this, binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only reached when one of the lookups above returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Built in code with no parent, so no layout params are set here.
                val view = DiscoverItemView(parent.context)
                return DiscoverItemViewHolder(this, view)
            }
            2 -> {
                // The view type picks a position that getItemViewType stored in the companion
                // object. This works because RecyclerView asks for the type of a position before
                // it creates a holder for it. The holder wraps the module object found at that
                // position.
                val item = when (viewType) {
                    0 -> storeModules!![firstTypePosition]
                    1 -> storeModules!![secondTypePosition]
                    2 -> storeModules!![thirdTypePosition]
                    3 -> storeModules!![fourthTypePosition]
                    4 -> storeModules!![fifthTypePosition]
                    else -> throw IllegalArgumentException("Unknown view type $viewType")
                }
                return StoreModuleWrapper(item)
            }
            4 -> {
                val view = ComposeView(parent.context)
                // -1 is MATCH_PARENT, so the ComposeView fills the parent in both directions.
                view.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
                return SearchCallback(view, onboardingListener)
            }
            else -> throw IllegalStateException("MultiViewAdapter has no mode $adapterType")
        }

    }

    /**
     * Only mode 0 holders carry a job. An active job is cancelled and cleared so that work started
     * for the previous item cannot keep running after the holder is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (adapterType == 0) {
            val holder2: SeltaRiaViewHolder = holder as SeltaRiaViewHolder
            if (holder2.job?.isActive == true) {
                holder2.job?.cancel(null)
                holder2.job = null
            }
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(adapterType) {
            0 -> {
                val holder2: SeltaRiaViewHolder = holder as SeltaRiaViewHolder
                val item = listOfItems!![position]
                val isFirstItem = position == 0
                // With a one-item list, isFirstItem and isLastItem are both true, so both dividers
                // are hidden.
                val isLastItem = position == listOfItems!!.size - 1
                val pickupInterval = item.getOrCreatePickupInterval()
                var millis: Long? = null
                // If there is no interval end, millis stays null and the row counts as not
                // displayable.
                val dateString: String? = pickupInterval.intervalEnd
                if (dateString != null) {
                    millis = DateFormatter.parseMillis(dateString)
                }
                val currentTime = System.currentTimeMillis()
                // Needs stock and an end time still in the future. Example: 3 items ending in ten
                // minutes gives true; 0 items, a missing end, or an end that has passed gives
                // false.
                val shouldDisplayItems = item.itemsAvailable > 0 && millis != null && (millis - currentTime > 0)
                SeltaRiaViewHolder.bindSeltaRia(holder2, item, shouldDisplayItems)
                with (holder2.binding) {
                    val safeContext = holder2.adapter
                    val view = container
                    val bgImage = (logoBinding as ItemViewBinding).ivStoreLogo
                    // The click action captures this item, so rebinding a recycled holder replaces
                    // the old item's callback.
                    UiHelpers.setOnClickCallback(view, MultiActionLambda(29, safeContext, item) as (View) -> Unit)
                    topDivider.setVisibility(if (isFirstItem) View.GONE else View.VISIBLE)
                    bottomDivider.setVisibility(if (isLastItem) View.GONE else View.VISIBLE)
                    // The image falls back in order: the cover picture first, then the store logo,
                    // and finally a transparent image. The transparent image clears any picture
                    // left over from a previous item.
                    if (!ConnectivityUtils.isEmptyUrl(item.information.coverPicture.currentUrl)) {
                        ConnectivityUtils.loadImage(item.information.coverPicture.currentUrl, bgImage, R.drawable.launcher_background)
                    } else if ((!ConnectivityUtils.isEmptyUrl(item.getOrCreateStoreInformation().logoPicture.currentUrl))) {
                        ConnectivityUtils.loadImage(item.getOrCreateStoreInformation().logoPicture.currentUrl, bgImage, R.drawable.launcher_background)
                    } else {
                        bgImage.setImageResource(android.R.color.transparent)
                    }
                    nameText.text = item.information.name
                    distanceText.text = formatDistance(item.distance)
                    // Counts above 5 are capped as text. For example, 7 becomes "5+" and 3 stays
                    // 3, and either is turned into a string for the format argument.
                    val count = if (item.itemsAvailable > 5) "5+" else item.itemsAvailable
                    countText.text = root.context.getString(R.string.available_item_count, count.toString())
                }
            }
            1 -> {
                var factory = holder as DiscoverItemViewHolder
                // Mode 1 only hands the item to the view, which does its own binding.
                factory.view.setItem(mData!![position])
            }
            2 -> {
                val holder3 = holder as StoreModuleWrapper
                // Every module binds to the same storeInformation set by the mode 2 constructor.
                // The position does not change what a module receives.
                holder3.base.bindStore(storeInformation!!)
            }
            4 -> {
                var factory = holder as SearchCallback

                // The position is passed along with the entry so the holder knows which entry it
                // shows.
                var list = onbordingData!![position]

                factory.bind(position, list)

            }
            else -> throw IllegalStateException("MultiViewAdapter has no mode $adapterType")
        }

    }

    /**
     * These positions are shared by every adapter instance, not kept per adapter. Until
     * getItemViewType writes them, each view type maps to the position equal to its own number, 0
     * to 4.
     */
    companion object{
        public var firstTypePosition= 0
        public var secondTypePosition= 1
        public var thirdTypePosition= 2
        public var fourthTypePosition= 3
        public var fifthTypePosition= 4
    }

    /**
     * Modes other than 2 use the default type of 0, and their onCreateViewHolder branches ignore
     * viewType.
     */
    override fun getItemViewType(position: Int): Int {
        if(adapterType == 2) {
            // If two modules of the same kind exist, the later call overwrites the stored
            // position. A holder created afterwards then wraps the module from the most recently
            // queried position.
            val item = storeModules!![position]
            // Each module's position is remembered so onCreateViewHolder can fetch it by view type
            when (item) {
                is StoreLocationView -> {
                    firstTypePosition = position
                    return 0
                }
                is PopupState -> {
                    thirdTypePosition = position
                    return 2
                }
                is StoreMapView -> {
                    fourthTypePosition = position
                    return 3
                }
                is StoreInfoView -> {
                    fifthTypePosition = position
                    return 4
                }
                is StoreBannerView -> {
                    secondTypePosition = position
                    return 1
                }
                else -> throw IllegalArgumentException("Invalid position $position")
            }
        }else{
            // The only path outside mode 2; the base implementation returns 0.
            return super.getItemViewType(position)
        }

    }
}
