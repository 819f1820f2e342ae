/*
 * Holds the state of a screen that rates an order, read from the SavedStateHandle entries "ORDER"
 * and "RATING". Values taken from the order (currency symbol, the matching-order flag, the expense
 * exclusion) are computed once at construction. Star ratings and visibility flags live in
 * StateFlows that the screen observes and the set methods update. Per-category reasons and
 * comments are plain mutable fields filled by setReasons, keyed by ListItemModel in the same way
 * as setRating, and prepareFilesForUploadService must be assigned before onPhotoSelected is
 * called.
 */
package app.item.viewmodel

import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.discover.DiscoverRepository
import app.experiment.ExperimentKey
import app.experiment.ExperimentManager
import app.experiment.PageExperiment
import app.evdebex.model.FavouriteWidgetRepository
import app.item.model.ListItemModel
import app.item.model.RatingReason
import app.item.model.ReasonOptions
import app.tasks.OrderRepository
import app.ui.internal.PhotoErrorType
import app.upload.PhotoUploadPreparer
import com.app.tgtg.model.remote.item.ItemCategory
import com.app.tgtg.model.remote.order.Order
import java.util.Currency
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RatingViewModel(
    private val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    private val experimentManager: ExperimentManager,
    val eventTrackingManager: EventTrackingManager,
    val itemRepository: DiscoverRepository,
    val favouriteWidgetRepository: FavouriteWidgetRepository
) : ViewModel() {

    //region public fields
    lateinit var prepareFilesForUploadService: PhotoUploadPreparer

    /**
     * Computed once at construction from the currency code of the order's total price, using
     * java.util.Currency; with no order, price or currency it stays the empty string.
     */
    val currencySymbol: String =
        getOrder()?.totalPrice?.currency?.let { Currency.getInstance(it).symbol } ?: ""

    /**
     * A missing "RATING" entry gives 0. This value seeds the overall rating flow, so it must stay
     * declared above _overallRating, because properties initialise in declaration order.
     */
    val currentRating: Int = savedStateHandle.get<Int>("RATING") ?: 0

    /**
     * Reads the handle on every call instead of caching it, so each property below looks the order
     * up again.
     */
    fun getOrder(): Order? = savedStateHandle.get<Order>("ORDER")

    /**
     * True when any brief order has the same store as this order but a different order id. For
     * example, this order 7 at store 3 plus a brief order 9 at store 3 gives true, while a list
     * holding only order 7 gives false. A null briefOrders list gives false.
     */
    val hasMatchingOrder: Boolean = orderRepository.briefOrders?.any {
        it.briefStoreInfo?.storeId == getOrder()?.storeId && it.orderId != getOrder()?.orderId
    } ?: false

    private val _submittedFlag = MutableStateFlow(false)
    /**
     * Read-only view of the same flow that submittedFlag below exposes as mutable.
     */
    val submittedFlagState = _submittedFlag.asStateFlow()

    val excludedFromExpenseRating: Boolean = getOrder()?.isExcludedFromExpenseRating ?: false

    var ratingSubmitted: Boolean = false
    var overallComment: String? = null
    var overallReasons: List<RatingReason> = emptyList()
    var collectionComment: String? = null
    var collectionReasons: List<RatingReason> = emptyList()
    var qualityComment: String? = null
    var qualityReasons: List<RatingReason> = emptyList()
    var varietyComment: String? = null
    var varietyReasons: List<RatingReason> = emptyList()
    var quantityComment: String? = null
    var quantityReasons: List<RatingReason> = emptyList()
    @JvmField var expenseNote: String? = null
    var fundsNote: String? = null
    //endregion

    //region RatingViewState flows
    private val _overallRating = MutableStateFlow(currentRating)
    /**
     * Starts at the rating passed in the handle, while the four category ratings below all start
     * at 0.
     */
    val overallRating = _overallRating.asStateFlow()

    private val _collectionRating = MutableStateFlow(0)
    val collectionRating = _collectionRating.asStateFlow()

    private val _qualityRating = MutableStateFlow(0)
    val qualityRating = _qualityRating.asStateFlow()

    private val _varietyRating = MutableStateFlow(0)
    val varietyRating = _varietyRating.asStateFlow()

    private val _quantityRating = MutableStateFlow(0)
    val quantityRating = _quantityRating.asStateFlow()

    /**
     * Null until set, so observers can tell an unset state apart from false.
     */
    private val _showCollectionAndQuality = MutableStateFlow<Boolean?>(null)
    val showCollectionAndQuality: StateFlow<Boolean?> = _showCollectionAndQuality

    private val _showQuantityAndVariety = MutableStateFlow<Boolean?>(null)
    val showQuantityAndVariety: StateFlow<Boolean?> = _showQuantityAndVariety

    private val _addPhotoVisible = MutableStateFlow<Boolean?>(null)
    val addPhotoVisible: StateFlow<Boolean?> = _addPhotoVisible

    private val _reasonsState = MutableStateFlow<List<RatingReason>?>(null)
    val reasonsState: StateFlow<List<RatingReason>?> = _reasonsState

    private val _commentText = MutableStateFlow("")
    val commentText: StateFlow<String> = _commentText

    /**
     * Public and mutable as well as exposed through photoCountState; incrementPhotoCount and
     * decrementPhotoCount change it without any bounds.
     */
    val photoCount = MutableStateFlow(0)
    val photoCountState = photoCount.asStateFlow()

    val photoUri = MutableStateFlow<Uri?>(null)
    /**
     * The same flow object as photoUri rather than a read-only view, so a write through either one
     * is seen through both.
     */
    @JvmField val photoUriState = photoUri

    val photoError = MutableStateFlow(PhotoErrorType.NONE)
    @JvmField val photoErrorState: MutableStateFlow<PhotoErrorType> = photoError
    val isLoading = MutableStateFlow(false)
    val isLoadingState = isLoading.asStateFlow()
    val error = MutableStateFlow(false)
    val errorState = error.asStateFlow()

    /** Set once the rating is sent; the screen's close button reads it. */
    @JvmField val submittedFlag: MutableStateFlow<Boolean> = _submittedFlag

    /** The answers of the rating's yes/no questions (an option chosen, a comment and a photo note wanted). */
    @JvmField val optionState = MutableStateFlow(false)
    @JvmField val commentState = MutableStateFlow(false)
    @JvmField val photoNoteState = MutableStateFlow(false)

    /** Whether the order's item is a favourite, for the favourite prompt after the rating. */
    val favoriteState = MutableStateFlow(false)

    /** Raised once a favourite was added from the prompt. */
    val loadingValue: StateFlow<Boolean> get() = isLoadingState

    /** Emits false when the photo step is left. */
    val photoCountValue = MutableStateFlow(false)
    //endregion

    //region public methods
    fun getCategoryReasons(): List<RatingReason> {
        // Only BAKERY, RESTAURANT and OTHER have reason lists; any other category, or a missing
        // order, gives an empty list.
        return when (getOrder()?.itemCategory) {
            ItemCategory.BAKERY -> ReasonOptions.bakeryReasons
            ItemCategory.RESTAURANT -> ReasonOptions.restaurantReasons
            ItemCategory.OTHER -> ReasonOptions.otherReasons
            else -> emptyList()
        }
    }

    fun incrementPhotoCount() {
        photoCount.value += 1
    }

    fun decrementPhotoCount() {
        // There is no lower bound: calling this at 0 gives -1.
        photoCount.value -= 1
    }

    fun onPhotoSelected(uri: Uri) {
        // A size the preparer cannot report is treated as 0, and so as a generic error.
        val fileSize = prepareFilesForUploadService.getFileSize(uri) ?: 0L
        if (fileSize <= 0L) {
            photoError.value = PhotoErrorType.GENERIC
            return
        } else if (fileSize > 15_728_640L) { // 15 MB
            photoError.value = PhotoErrorType.TOO_BIG
            return
        }
        photoUri.value = uri
    }

    fun setReasons(reasons: List<RatingReason>, comment: String?, type: ListItemModel) {
        // Replaces, rather than merges, the stored reasons and comment of the single category
        // named by type; the other categories keep theirs.
        when (type) {
            ListItemModel.OVERALL -> {
                overallReasons = reasons
                overallComment = comment
            }
            ListItemModel.COLLECTION -> {
                collectionReasons = reasons
                collectionComment = comment
                reasons.contains(RatingReason.COLLECTION_OTHER)
            }
            ListItemModel.QUALITY -> {
                qualityReasons = reasons
                qualityComment = comment
                reasons.contains(RatingReason.QUALITY_OTHER)
            }
            ListItemModel.VARIETY -> {
                varietyReasons = reasons
                varietyComment = comment
                reasons.contains(RatingReason.VARIETY_OTHER)
            }
            ListItemModel.QUANTITY -> {
                quantityReasons = reasons
                quantityComment = comment
                reasons.contains(RatingReason.QUANTITY_OTHER)
            }
        }
    }

    fun shouldShowFavouritesPrompt(isOrderFavorite: Boolean): Boolean {
        // Only ratings above 3 can show the prompt. For example, an overall rating of 3 returns
        // false without consulting the experiment manager.
        if (overallRating.value > 3) {
            val addToFavoriteButtonEventTrackingValue = experimentManager.getVariant(ExperimentKey.APPTRK_CE_ADD_TO_FAVORITES_BUTTON)
            val isPartOfExperiment = addToFavoriteButtonEventTrackingValue != null &&
                addToFavoriteButtonEventTrackingValue == PageExperiment.RATING_PAGE.value
            if (isPartOfExperiment && !isOrderFavorite) {
                // Only users in the rating-page variant see the prompt, and only for orders not yet favourited.
                return true
            }
        }
        return false
    }

    fun trackCloseRating(reason: String?) {
        // Sends the close action for the rating page with the given reason, which may be null.
        eventTrackingManager.trackEvent(
            TrackingEvent.ACTION_CLOSE_RATING,
            TrackingKey.RATING_PAGE,
            reason
        )
    }

    fun setAddPhotoVisible(isVisible: Boolean) {
        // Hiding the photo step clears the comment text; showing it leaves the text as it was.
        _addPhotoVisible.value = isVisible
        if (!isVisible) {
            _commentText.value = ""
        }
        // Runs on every call, for show and hide alike, so a call with true followed by one with
        // false raises photoCount by 2.
        incrementPhotoCount()
    }

    fun setRating(rating: Int, ratingType: ListItemModel) {
        // Routes the value to the flow of the given type with no range check; of these flows, only
        // the overall one started from the handle's rating.
        when (ratingType) {
            ListItemModel.OVERALL -> {
                _overallRating.value = rating
            }
            ListItemModel.COLLECTION -> {
                _collectionRating.value = rating
            }
            ListItemModel.QUALITY -> {
                _qualityRating.value = rating
            }
            ListItemModel.VARIETY -> {
                _varietyRating.value = rating
            }
            ListItemModel.QUANTITY -> {
                _quantityRating.value = rating
            }
        }
    }
    //endregion
}
