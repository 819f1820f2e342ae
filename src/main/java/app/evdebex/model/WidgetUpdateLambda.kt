/*
 * Works out one favourites widget state and draws it on every given widget id through
 * updateAppWidget. The session is checked first, then the Analytics login flag, and either failing
 * check returns early with LoggedOut or NotLoggedIn. Otherwise the state comes from the cached
 * response when offline, or from the widget's repository fetch, whose successful response is saved
 * back to Analytics.
 */
package app.evdebex.model

import android.appwidget.AppWidgetManager
import android.content.Context
import com.app.tgtg.favWidget.FavouritesLargeWidget
import app.logging.ErrorLogger
import app.experiment.ConnectivityUtils
import app.coroutine.lambda.Analytics
import widgets.updateAppWidget

class WidgetUpdateLambda(
    private val widget: FavouritesLargeWidget,
    private val context: Context,
    private val appWidgetIds: IntArray,
    private val appWidgetManager: AppWidgetManager
) {
    suspend operator fun invoke() {

        // A null here means both login checks passed, so the state must still be resolved from the
        // cache or the network below.
        val widgetInfo : FavouriteWidgetInfo? = when {
            !widget.authRepository.session.isLoggedIn() -> {
                LoggedOut
            }

            Analytics.isNotLoggedIn() -> {
                NotLoggedIn
            }

            else -> {
                null
            }
        }

        if(widgetInfo != null){
            appWidgetIds.forEach { id ->
                updateAppWidget(
                    context,
                    appWidgetManager,
                    id,
                    widgetInfo
                )
            }
            return
        }

        if (Analytics.hasCachedFavourites()) {
            Analytics.saveFavouriteResponse(null)
            Analytics.setFavouriteDirty(false)
        }

        // Offline: fall back to the cached response
        if (!ConnectivityUtils.isConnected(context)) {
            val cached = Analytics.getCachedFavouriteResponse()
            // A missing cache gives null, which the update below turns into Empty, and a cached
            // response with null or empty items gives Empty directly.
            val info : FavouriteWidgetInfo? = cached?.let {
                if(!it.items.isNullOrEmpty()) {
                    Available(it.currentTime,it.items)
                }else {
                    Empty
                }
            }
            appWidgetIds.forEach { appWidgetId ->
                updateAppWidget(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    info ?: Empty
                )
            }
            return
        }

        with(widget.favouriteWidgetRepository().fetch()){
            getOrNull()?.let { response ->
                Analytics.saveFavouriteResponse(response)
                // Items take priority over the count: empty items with noOfFavourites 0 give
                // NoFavourites, while empty items with a count of 3, or null, give Unavailable.
                val info = if (!response.items.isNullOrEmpty()){
                    Available(response.currentTime, response.items)
                }else if (response.noOfFavourites == 0){
                    NoFavourites
                }else{
                    Unavailable("")
                }
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        info
                    )
                }
            }
            // On failure the error is logged first, and then every widget id shows Error.
            exceptionOrNull()?.let { error ->
                ErrorLogger.instance.log(error)
                appWidgetIds.forEach { appWidgetId ->
                    updateAppWidget(
                        context,
                        appWidgetManager,
                        appWidgetId,
                        Error
                    )
                }
            }
        }
    }
}
