package app.coroutine2

import kotlinx.coroutines.flow.FlowCollector
import app.events.FavoriteClicked
import app.item.ui2.Repository
import analytics.screens.TrackingScreen
import com.app.tgtg.model.local.SnackBarType

/*
 * DeleteCardAction's member that nothing in the tree calls: the item page's favourite toggle over a repository that
 * no file declares (app.item.ui2.Repository). Left out of the build (build/excluded.txt): DeleteCardAction holds
 * the deletion of a saved card, which BiometricsViewModel calls.
 */
internal class DeleteCardActionKinds {
    /**
     * Snack bar and tracking run only when the item reads as favorite after the toggle call.
     */
    suspend fun toggleFavorite(repository:Repository, event: FavoriteClicked, flowCollector: FlowCollector<ContentState>){
        repository.itemRepository.toggleFavourite(itemFromSquare=event.item)
        if (event.item.favorite) {
            repository.snackBarNavigator.showSnackBar(SnackBarType.ITEM_VIEW_ADDED_TO_FAVORITE)
            repository.favoriteViewTracker.trackFavorite(item=event.item, screen= TrackingScreen.ITEM)
        }
        // Retry until the state update is applied without a concurrent change
        while (true){
            val it= repository.state.value
            var newState= it
            if (it is ItemLoaded) {
                // Only a loaded state is replaced; any other state is written back unchanged.
                newState= it.copy(item = event.item)
            }
            if(repository.state.compareAndSet(it, newState)){
                // Emission happens after the compare-and-set succeeds, so a retried pass does not emit.
                if (it is ItemLoaded) flowCollector.emit(newState)
                break
            }
        }
    }
}
