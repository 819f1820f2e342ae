package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.bucketlist.event.ErrorState
import app.bucketlist.event.FavoriteClick
import app.bucketlist.event.ItemClick
import app.bucketlist.event.TrackImpression
import app.bucketlist.event.UpdateState
import app.bucketlist.viewmodel.FillerViewModel
import badges.BADGES_SCREEN
import badges.BadgesNavigationHandler
import com.app.tgtg.R
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.bucketlist.ui.BucketListActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable

/**
 * An activity's whole content in compiled form (a function of the composer and the changed flags), by kind:
 * 2 the authentication screen, a progress indicator while its view model works and navigates (SuspendLambdaAdapter
 * kind 3 follows its navigation events); 9 the badges screens, a navigation host whose graph BadgesNavigationHandler
 * builds; 23 the filler list (BucketListActivity): a progress indicator until its bucket has loaded, then the bucket's
 * description and its Surprise Bags, or what stopped the load; a bag shown, tapped or marked as a favourite is an
 * event of the list's interactor (TrackImpression, ItemClick, FavoriteClick).
 */
class ScreenContent(private val activity: Any, private val kind: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            2 -> callComposable(composer) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            9 -> callComposable(composer) {
                val activity = activity as BadgesActivity
                NavHost(rememberNavController(), startDestination = BADGES_SCREEN) { BadgesNavigationHandler(activity, 0)(this) }
            }
            23 -> callComposable(composer) {
                val viewModel = ViewModelProvider(activity as BucketListActivity)[FillerViewModel::class.java]
                when (val state = viewModel.uiState.collectAsState().value) {
                    is UpdateState -> LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                        state.description?.let { item { Text(it) } }
                        // A bucket that holds no Surprise Bags (a filler type that the backend doesn't fill) says so.
                        if (state.items.isEmpty()) item { Text(stringResource(R.string.bucket_list_empty)) }
                        val fillerType = (activity as BucketListActivity).intent.getStringExtra("FILLER_TYPE")
                        items(state.items.size) { index ->
                            val item = state.items[index] as BasicItem
                            LaunchedEffect(item.information.itemId) { viewModel.interactor.dispatch(TrackImpression(item, index, fillerType)) }
                            Row(Modifier.clickable { viewModel.interactor.dispatch(ItemClick(item, fillerType)) }.padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically) {
                                Text(item.displayName, Modifier.weight(1f))
                                IconButton({ viewModel.interactor.dispatch(FavoriteClick(item)) }) {
                                    Icon(if (item.favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                        stringResource(R.string.bucket_list_favourite))
                                }
                            }
                        }
                    }
                    is ErrorState -> Text(stringResource(R.string.browse_bucket_error_message), Modifier.padding(16.dp))
                    else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
