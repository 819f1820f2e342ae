/*
 * Turns a favorites-list item callback into navigation or an order. It uses the fragment both as
 * the host activity for navigation and as the owner of the view model for orders.
 */
package app.favorites.ui

import app.di.DetailsDataMule
import app.di.Navigator
import app.item.ui.getItemDetailsActivityClass
import com.app.tgtg.model.remote.item.response.BasicItem
import events.DiscoverOrigin

// Handles item callbacks of the favorites list: 0 opens the item, anything else starts an order
class ItemActionHandler(private val fragment: FavoritesFragment, private val actionType: Int) : (BasicItem) -> Unit {
    override fun invoke(item: BasicItem) {
        when (actionType) {
            0 -> {
                // The details activity class is chosen per item, so different kinds of items can
                // open different screens.
                val itemDetailsActivity = item.getItemDetailsActivityClass()
                val id = item.information.itemId
                // requireActivity throws if the fragment is detached, so kind 0 must run while the
                // fragment is attached. The data mule tags the navigation with the favorites
                // origin.
                Navigator.openItemView(
                    itemActivityClass = itemDetailsActivity,
                    itemId = id,
                    dataMule =
                        DetailsDataMule(
                            hostActivity = fragment.requireActivity(),
                            origin = DiscoverOrigin.SCREEN_FAVORITES,
                        ),
                )
            }

            else -> fragment.viewModel.startOrderProcess(item)
        }
    }
}
