package app.evdebex.model

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.coroutine.lambda.Analytics
import app.network.ApiService
import com.app.tgtg.favWidget.WidgetUpdateWorker
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

/**
 * The favourites home-screen widget's data: the server's widget response, and the update of every
 * widget through WidgetUpdateWorker, one at a time.
 */
class FavouriteWidgetRepository(
    val context: Context,
    private val apiService: ApiService,
    private val workManager: WorkManager
) {
    suspend fun fetch(): Result<FavouriteWidgetResponse> = apiService.getFavoriteWidget()

    /** A newer request replaces one that has not run yet. */
    fun updateWidgets() {
        workManager.enqueueUniqueWork(
            WidgetUpdateWorker.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(WidgetUpdateWorker::class.java)
        )
    }

    /** The favourites changed: the widgets show them anew. */
    fun refresh() = updateWidgets()

    /** On log-out nothing of the user's favourites stays on the home screen. */
    fun clear() {
        Analytics.saveFavouriteResponse(null)
        updateWidgets()
    }
}
