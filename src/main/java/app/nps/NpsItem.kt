/*
 * Holds the per-order state of one NPS card: which view it shows, the chosen rating, the typed
 * feedback and display flags. The click listeners and NpsViewHolder write the mutable fields as
 * the user moves between views.
 */
package app.nps

import nps.NpsViewState as ViewState
import com.app.tgtg.model.remote.OrderId

class NpsItem(
    val orderId: OrderId,
    var viewState: ViewState,
    val itemName: String?,
    var rating: Int? = null,
    var feedback: String? = null,
    val showItemName: Boolean = true,
    var itemShown: Boolean = false,
    val isMultiItem: Boolean
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsItem) return false
        // Every property takes part, mutable ones included, so two items are equal only while
        // their current state, rating and feedback also match.
        return orderId == other.orderId &&
                viewState == other.viewState &&
                itemName == other.itemName &&
                rating == other.rating &&
                feedback == other.feedback &&
                showItemName == other.showItemName &&
                itemShown == other.itemShown &&
                isMultiItem == other.isMultiItem
    }

    override fun hashCode(): Int {
        // Combines the same properties as equals with the usual 31 multiplier, with null fields
        // adding 0, so equal items hash alike.
        var result = orderId.hashCode()
        result = 31 * result + viewState.hashCode()
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (feedback?.hashCode() ?: 0)
        result = 31 * result + showItemName.hashCode()
        result = 31 * result + itemShown.hashCode()
        result = 31 * result + isMultiItem.hashCode()
        return result
    }

    override fun toString(): String =
        "NpsItem(orderId=$orderId, viewState=$viewState, itemName=$itemName, rating=$rating, feedback=$feedback" +
                ", showItemName=$showItemName, itemShown=$itemShown, isMultiItem=$isMultiItem)"
}
