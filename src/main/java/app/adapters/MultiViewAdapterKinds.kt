/*
 * A RecyclerView adapter that lists rating items in a single mode, 3. The constructor fixes that
 * mode and stores the item list and the rating view that the rows report to. getItemCount and
 * onCreateViewHolder read the mode and the list, and each created NpsViewHolder gets the list.
 * onBindViewHolder wires that row's eleven score buttons, its close, submit and image listeners,
 * and its labels, then shows the panel that matches the item's viewState. Any mode other than 3
 * gives zero rows, and creating a holder in that mode throws.
 */
package app.adapters

import app.ui.callbacks.MultiActionLambda
import bindings.ItemDetailsBinding
import bindings.ItemViewBinding
import bindings.MultiLayoutBinding
import app.basket.ui.DispatchLambda
import com.app.tgtg.R
import com.app.tgtg.customview.npsratingview.NpsRatingView
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import app.experiment.formatDistance
import itemui.getOrCreatePickupInterval
import itemui.getOrCreateStoreInformation
import app.nps.NpsClickListener
import app.nps.NpsItem
import app.nps.NpsViewHolder
import nps.NpsViewState
import app.nps.RatingClickListener
import app.database.orders.SearchLambda
import app.dispatch5.PopupState
import storemodules.StoreBannerView
import app.dispatch5.StoreInfoView
import app.dispatch5.StoreLocationView
import storemodules.StoreMapView
import app.dispatch5.StoreViewBase
import app.storeview.StoreModuleWrapper
import app.ui.compose.ViewTouchListener
import app.ui4.UiHelpers
import app.experiment.ConnectivityUtils
import app.experiment.DateFormatter
import app.compose.helpers.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * MultiViewAdapter's mode that the tree does not build (3, NPS ratings): its fields, constructors and branches, over classes that no file declares. Left
 * out of the build (build/excluded.txt): MultiViewAdapter holds the modes that the tree builds.
 */
internal class MultiViewAdapterKinds : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the value 3 has branches. The constructor always sets it, so the default of 0 is
     * replaced before any method runs.
     */
    var adapterType = 0
    /**
     * The rows read this list by position, so its size is the row count. It stays null only if the
     * constructor is bypassed, and then getItemCount throws at the non-null assertion.
     */
    var ratingAdapter: ArrayList<NpsItem>? = null
    /**
     * This rating view is passed to each holder on its first bind and to each row's close
     * callback.
     */
    var currentRating: NpsRatingView? = null

    constructor(npsRatingViewCallback: NpsRatingView, itemList: ArrayList<NpsItem>) {
        this.adapterType = 3
        this.currentRating = npsRatingViewCallback
        this.ratingAdapter = itemList
    }

    override fun getItemCount(): Int {
        when(adapterType) {
            3 -> return ratingAdapter!!.size
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        when(adapterType) {
            3 -> {
                val binding = ItemDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NpsViewHolder(binding, ratingAdapter)
            }
        }
        // Reached for any adapterType other than 3; no holder type exists for those modes.
        throw IllegalStateException("Unknown adapter type: $adapterType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(adapterType) {
            3 -> {
                var carsListItem = holder as NpsViewHolder
                // A position outside the list throws IndexOutOfBoundsException here. A null list
                // makes the assertion on the next check throw.
                var RatingItem = ratingAdapter?.get(position)
                var rating = currentRating
                var bind = carsListItem.binding
                // The holder keeps the first rating view it was given; later binds do not replace
                // it.
                if(carsListItem.currentRating == null){
                    carsListItem.currentRating = rating
                }

                // The name is shown only when the item asks for it and has one. A null name with
                // showItemName set still hides the line.
                if (RatingItem!!.showItemName && (RatingItem.itemName != null)){
                    bind.feedback.text = RatingItem.itemName
                    bind.feedback.visibility = View.VISIBLE

                }   else {
                    // INVISIBLE rather than GONE keeps the feedback line's space in the layout.
                    bind.feedback.visibility = View.INVISIBLE
                }

                // Multi-item rows get the item rating wording, and all other rows get the store
                // rating wording.
                if (RatingItem.isMultiItem) {
                    bind.ratingBase.labelText.text = bind.root.context.getString(R.string.item_rating_description) } else {
                    bind.ratingBase.labelText.text = bind.root.context.getString(R.string.store_rating_description)
                }
                // The callback captures this row's position together with the shared rating view.
                UiHelpers.setOnClickCallback(bind.ivClose, SearchLambda(rating, position, 4))

                var ratingBase = bind.ratingBase
                var imgText = bind.imageText

                // Eleven buttons cover scores 0 to 10; index i is score i.
                val listRatingViews = arrayOf(
                    ratingBase.buttonRate0,
                    ratingBase.buttonRate1,
                    ratingBase.buttonRate2,
                    ratingBase.buttonRate3,
                    ratingBase.buttonRate4,
                    ratingBase.buttonRate5,
                    ratingBase.buttonRate6,
                    ratingBase.buttonRate7,
                    ratingBase.buttonRate8,
                    ratingBase.buttonRate9,
                    ratingBase.buttonRate10
                )

                // This must equal the array's length of eleven. A larger count would throw when
                // the button array is indexed.
                val count: Int = 11

                // The holder's button array is replaced on every bind, so it always holds this
                // row's buttons.
                carsListItem.ratingViews = listRatingViews
                (0 until count).forEach { i ->
                    val view = listRatingViews[i]
                    // Only the button equal to the item's stored rating is styled as selected.
                    NpsViewHolder.styleRatingView(view, RatingItem.rating == i)
                    // Each listener captures score i and this bind's position. A recycled row's
                    // buttons get new listeners on each bind.
                    view.setOnClickListener(RatingClickListener(carsListItem, RatingItem!!, i, view, position))

                }

                var editTextView = imgText.textView
                editTextView.setOnTouchListener(ViewTouchListener(4))

                bind.submitButton.setOnClickListener(NpsClickListener(carsListItem, RatingItem, position))

                // The item and holder are passed in the opposite order to the submit button's
                // call, so Kotlin picks a different NpsClickListener constructor.
                imgText.imageView.setOnClickListener(NpsClickListener(RatingItem, carsListItem, position))
                when (RatingItem.viewState) {
                    // The item's viewState decides which of the three panels the holder shows, so
                    // rebinding restores the step the user had reached.
                    NpsViewState.ViewStateRating -> carsListItem.showRatingState(RatingItem)
                    NpsViewState.ViewStateFeedback -> carsListItem.showFeedbackState(RatingItem)
                    // Only the thank-you panel also receives the row's position.
                    NpsViewState.ViewStateThankYou -> carsListItem.showThankYouState(RatingItem, position)
                }
            }
        }
    }
}
