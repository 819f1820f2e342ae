/*
 * Serves different roles through untyped fields whose meaning depends on how the instance was
 * built. Built with the four-argument constructor, it takes image callbacks and draws each image
 * into a widget's RemoteViews. Built through getInstance, it is a process-wide instance that hands
 * tasks to a RequestQueue on a one-thread executor. migrateStorage reads the same fields as an
 * analytics source, SharedPreferences and an ErrorLogger, and each method must be called only on
 * an instance set up for its role, since the casts throw ClassCastException otherwise.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.RemoteViews
import app.analytics.ClickSource
import kotlinx.coroutines.flow.FlowCollector
import app.migration.MigrationStep
import app.migration.StorageVersion
import app.logging.ErrorLogger
import app.image.BitmapConverter
import app.image.ImageResult
import app.concurrent.NamedThreadFactory
import app.legacy.SuspendingHandler
import app.storage.Storage
import app.storage.StorageRegistry
import app.imageload.ImageListener
import java.util.Locale
import java.util.concurrent.Executors

class MessengerIpcClient : ImageListener {
    lateinit var owner: Any
    lateinit var target: Any
    /**
     * enqueue may replace this with a new RequestQueue.
     */
    lateinit var queue: Any
    var widgetId: Int = 0

    /**
     * All three callbacks redraw the widget; a null image sets a null bitmap.
     */
    override fun onImage(image: ImageResult?) {
        updateWidget(image)
    }

    override fun onResult(result: ImageResult) {
        updateWidget(result)
    }

    override fun onError(image: ImageResult?) {
        updateWidget(image)
    }

    /**
     * Runs the legacy step only when the settings ask for it, then steps 0 and 1 in order, and
     * records the new version only if all succeed; any Throwable is logged and leaves the version
     * unchanged.
     */
    suspend fun migrateStorage() {
        val amplitude = owner as ClickSource
        val c = amplitude.settings
        try {
            if (c.migrateLegacyData) {
                val instanceName = c.instanceName?.lowercase(Locale.getDefault())
                // The default instance keeps the unsuffixed storage name
                val t = if (instanceName != null && instanceName.isNotEmpty() && instanceName != "\$default_instance") {
                    "com.amplitude.api_$instanceName"
                } else {
                    "com.amplitude.api"
                }
                // A registered Storage for the same name is reused, so a new one is created only
                // on first use of that name.
                val s = StorageRegistry.storages.getOrPut(t) { Storage( c.context, t, c.loggerProvider.getLogger(amplitude) ) }
                SuspendingHandler(amplitude, s).run()
            }
            MigrationStep(amplitude, c, 0).run()
            MigrationStep(amplitude, c, 1).run()
            val sp = target as SharedPreferences
            sp.edit().putInt("storage_version", StorageVersion.V3.version()).apply()
        } catch (t: Throwable) {
            val p = (queue as ErrorLogger)
            p.log("Failed to migrate storage: ${t.message}")
        }
    }

    fun updateWidget(image: ImageResult?) {
        val views = queue as RemoteViews
        views.setImageViewBitmap(widgetId, image?.let { BitmapConverter.toBitmap(it) })
        AppWidgetManager.getInstance(owner as Context).updateAppWidget(target as ComponentName, views)
    }

    /**
     * The lock on this instance keeps a queue swap and resend from interleaving with another
     * enqueue. When sendRequest refuses the task, a new RequestQueue replaces the old one and
     * receives it again; that second result is not checked.
     */
    @Synchronized
    fun enqueue(task: ActivityModule): FlowCollector<*> {
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Queueing $task")
        }
        if (!(queue as RequestQueue).sendRequest(task)) {
            queue = RequestQueue(this)
            (queue as RequestQueue).sendRequest(task)
        }
        return task.completionSource.result
    }

    /**
     * Leaves every lateinit field unset until getInstance fills them.
     */
    constructor()

    companion object {
        lateinit var instance: MessengerIpcClient

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient {
            // The check and the creation run under the companion lock, so concurrent first calls
            // build one instance.
            if (!this::instance.isInitialized) {
                // One thread, wrapped so callers cannot reconfigure the pool.
                val executor = Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, NamedThreadFactory("MessengerIpcClient")))
                val i = MessengerIpcClient()
                i.queue = RequestQueue(i)
                i.widgetId = 1
                i.target = executor
                i.owner = context.applicationContext
                instance = i
            }

            return instance
        }
    }

    /**
     * Sets every field for the widget-drawing role.
     */
    constructor(context: Context, componentName: ComponentName, remoteViews: RemoteViews, widgetId: Int) {
        owner = context
        target = componentName
        queue = remoteViews
        this.widgetId = widgetId
    }
}
