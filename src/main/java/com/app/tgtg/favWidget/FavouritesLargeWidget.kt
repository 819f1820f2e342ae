package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.evdebex.model.FavouriteWidgetRepository
import app.evdebex.model.WidgetUpdateLambda
import com.app.tgtg.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repositories.SessionManager

/**
 * The favourites home-screen widget. Each update runs WidgetUpdateLambda for the widget's ids; the
 * refresh buttons of its layouts send ACTION_REFRESH and ACTION_CONTENT_REFRESH back to it, and
 * ACTION_CUSTOMER_ACCOUNT opens the app.
 */
class FavouritesLargeWidget : AppWidgetProvider() {
    lateinit var authRepository: SessionManager
    private lateinit var component: app.di.ApplicationComponent

    fun favouriteWidgetRepository(): FavouriteWidgetRepository =
        component.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository

    override fun onReceive(context: Context, intent: Intent) {
        component = (context.applicationContext as App).component
        authRepository = component.sessionManagerProvider.get() as SessionManager
        when (intent.action) {
            ACTION_REFRESH, ACTION_CONTENT_REFRESH -> updateAll(context)
            ACTION_CUSTOMER_ACCOUNT -> context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val pending = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                WidgetUpdateLambda(this@FavouritesLargeWidget, context, appWidgetIds, appWidgetManager)()
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        const val ACTION_REFRESH = "ACTION_REFRESH"
        const val ACTION_CONTENT_REFRESH = "ACTION_CONTENT_REFRESH"
        const val ACTION_CUSTOMER_ACCOUNT = "ACTION_CUSTOMER_ACCOUNT"

        /** Sends the widget the system's update broadcast for every id it has on the home screen. */
        fun updateAll(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, FavouritesLargeWidget::class.java))
            context.sendBroadcast(
                Intent(context, FavouritesLargeWidget::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
