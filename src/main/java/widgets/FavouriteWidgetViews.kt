/*
 * Turns a favourites widget state into RemoteViews and pushes them to the AppWidgetManager for one
 * widget id. updateAppWidget picks a layout by state type. For Available it fills three item slots
 * through bindItem, stamps the time through setUpdatedTime, and wires a refresh tap and an
 * open-app tap. Every message state fills one shared layout with a title, a button text and a
 * button tap. Taps are PendingIntents: widgetBroadcast sends an action back to
 * FavouritesLargeWidget, and openAppIntent starts the app's launch activity. clockTime turns ISO
 * instants into local HH:mm and gives "" when the time is null or cannot be parsed.
 */
package widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.evdebex.model.Available
import app.evdebex.model.Error
import app.evdebex.model.FavouriteWidgetInfo
import app.evdebex.model.Loading
import app.evdebex.model.LoggedOut
import app.evdebex.model.NoFavourites
import app.evdebex.model.NotLoggedIn
import app.evdebex.model.Unavailable
import com.app.tgtg.R
import com.app.tgtg.favWidget.FavouritesLargeWidget
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Draws one favourites widget for its state: up to three favourites, or a message with one button.
 */
fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    widgetState: FavouriteWidgetInfo?
) {
    // This layout stays for a null state, for Loading and Empty, and for any type not matched below.
    var remoteViews = RemoteViews(
        context.packageName,
        2131558595
    )
    if (widgetState is Loading) {
    } else if (widgetState is Available) {
        remoteViews = RemoteViews(
            context.packageName,
            2131558594
        )
        // The three slots show items 0, 1 and 2, and a slot past the end of the list gets
        // null. The first slot passes null as its last view ID, where the others pass one.
        val list = widgetState.items
        // The first slot has nothing above it to separate, so its divider id is null and
        // bindItem's dividerId?.let leaves no divider to toggle.
        bindItem(
            context,
            remoteViews,
            if (list != null) list.get(0) as FavouriteWidgetItem else null,
            2131362816,
            2131362815,
            2131362821,
            2131362818,
            2131362820,
            2131362819,
            2131362814,
            null
        )
        // For example, with two items the second slot shows item 1. In the third slot size > 2 is
        // false, so it gets null and bindItem hides it together with its divider.
        val num = if (list != null) list.size else null
        bindItem(
            context,
            remoteViews,
            if (num!! > 1) list!!.get(1) as FavouriteWidgetItem else null,
            2131362824,
            2131362526,
            2131362829,
            2131362527,
            2131362529,
            2131362528,
            2131362525,
            2131362812
        )
        // The third slot is filled only when the list holds at least three items. Items past index
        // 2 are never drawn.
        bindItem(
            context,
            remoteViews,
            if (list!!.size > 2) list.get(2) as FavouriteWidgetItem else null,
            2131362832,
            2131362831,
            2131362837,
            2131362834,
            2131362836,
            2131362835,
            2131362830,
            2131362813
        )
        // currentTime goes through clockTime, so a missing or unparsable time leaves the clock
        // part of the updated-at text empty.
        setUpdatedTime(
            context,
            remoteViews,
            2131362840,
            widgetState.currentTime
        )
        // widgetBroadcast uses the action's hashCode as the request code. Refresh, ACTION_REFRESH
        // and ACTION_CUSTOMER_ACCOUNT therefore get separate PendingIntents, and
        // FLAG_UPDATE_CURRENT does not make one replace another.
        remoteViews.setOnClickPendingIntent(
            2131362839,
            widgetBroadcast(
                context,
                "ACTION_CONTENT_REFRESH"
            )
        )
        // The header tap uses the same launch PendingIntent as each item slot.
        remoteViews.setOnClickPendingIntent(
            2131362811,
            openAppIntent(
                context
            )
        )
    } else if (widgetState is NotLoggedIn) {
        // Each remaining state reuses layout 2131558598. It sets its own strings into
        // 2131362485 and 2131362484 and its own click action on 2131362484.
        remoteViews = RemoteViews(
            context.packageName,
            2131558598
        )
        remoteViews.setTextViewText(
            2131362485,
            context.getString(
                2132018075
            )
        )
        remoteViews.setTextViewText(
            2131362484,
            context.getString(
                2132018076
            )
        )
        // In the NotLoggedIn, NoFavourites and LoggedOut states the button opens the app. The
        // Error and Unavailable states send a broadcast to the widget instead.
        remoteViews.setOnClickPendingIntent(
            2131362484,
            openAppIntent(
                context
            )
        )
    } else if (widgetState is NoFavourites) {
        remoteViews = RemoteViews(
            context.packageName,
            2131558598
        )
        remoteViews.setTextViewText(
            2131362485,
            context.getString(
                2132018069
            )
        )
        remoteViews.setTextViewText(
            2131362484,
            context.getString(
                2132018070
            )
        )
        remoteViews.setOnClickPendingIntent(
            2131362484,
            openAppIntent(
                context
            )
        )
    } else if (widgetState is LoggedOut) {
        remoteViews = RemoteViews(
            context.packageName,
            2131558598
        )
        remoteViews.setTextViewText(
            2131362485,
            context.getString(
                2132018073
            )
        )
        remoteViews.setTextViewText(
            2131362484,
            context.getString(
                2132018074
            )
        )
        remoteViews.setOnClickPendingIntent(
            2131362484,
            openAppIntent(
                context
            )
        )
    } else if (widgetState is Error) {
        remoteViews = RemoteViews(
            context.packageName,
            2131558598
        )
        remoteViews.setTextViewText(
            2131362485,
            context.getString(
                2132018071
            )
        )
        remoteViews.setTextViewText(
            2131362484,
            context.getString(
                2132018072
            )
        )
        // The Error button asks the widget provider to refresh, unlike the list layout's button,
        // which sends ACTION_CONTENT_REFRESH.
        remoteViews.setOnClickPendingIntent(
            2131362484,
            widgetBroadcast(
                context,
                "ACTION_REFRESH"
            )
        )
    } else if (widgetState is Unavailable) {
        remoteViews = RemoteViews(
            context.packageName,
            2131558598
        )
        remoteViews.setTextViewText(
            2131362485,
            context.getString(
                2132018067
            )
        )
        remoteViews.setTextViewText(
            2131362484,
            context.getString(
                2132018068
            )
        )
        // The Unavailable button sends ACTION_CUSTOMER_ACCOUNT to FavouritesLargeWidget. What that
        // action does is decided by the provider's receiver, not here.
        remoteViews.setOnClickPendingIntent(
            2131362484,
            widgetBroadcast(
                context,
                "ACTION_CUSTOMER_ACCOUNT"
            )
        )
    }
    // Any failure from updateAppWidget is swallowed, so the caller never sees it.
    try {
        // updateAppWidget replaces the widget's whole view for this id, so each state must set
        // every view it needs. Nothing carries over from the previous drawing.
        appWidgetManager.updateAppWidget(
            appWidgetId,
            remoteViews
        )
    } catch (e: Throwable) {
    }
}

/**
 * A 24-hour pattern. For example, an instant at 13:05 UTC on a device set to UTC+2 shows as 15:05.
 * The formatter is immutable, so one shared instance serves every call.
 */
private val clockFormat = DateTimeFormatter.ofPattern("HH:mm")

/** An ISO 8601 time as the device's local clock time, or "" when there is none. */
private fun clockTime(iso: String?): String =
    runCatching { Instant.parse(iso).atZone(ZoneId.systemDefault()).format(clockFormat) }.getOrDefault("")

/**
 * Fills one favourite's slot; a slot with no favourite is hidden, with the divider above it.
 */
private fun bindItem(
    context: Context,
    views: RemoteViews,
    item: FavouriteWidgetItem?,
    rootId: Int,
    logoId: Int,
    titleId: Int,
    storeId: Int,
    pickupId: Int,
    itemNameId: Int,
    coverId: Int,
    dividerId: Int?
) {
    // The slot and its divider take the same visibility, so a missing item never leaves a stray
    // divider between visible slots.
    val visibility = if (item == null) View.GONE else View.VISIBLE
    views.setViewVisibility(rootId, visibility)
    dividerId?.let { views.setViewVisibility(it, visibility) }
    // A hidden slot returns here and gets no text and no tap.
    if (item == null) return
    // Null names become empty text rather than the word "null".
    views.setTextViewText(titleId, item.displayName ?: "")
    views.setTextViewText(storeId, item.getStoreNameAndBranch() ?: "")
    views.setTextViewText(itemNameId, item.itemName ?: "")
    val interval = item.pickupInterval
    // Both ends go through clockTime separately, for example "09:00 - 10:30". A missing or
    // malformed end shows as an empty side, as in "09:00 - ".
    views.setTextViewText(pickupId, "${clockTime(interval.intervalStart)} - ${clockTime(interval.intervalEnd)}")
    // Every slot uses request code 0 with the same launch intent, so all slots resolve to one
    // PendingIntent that opens the app.
    views.setOnClickPendingIntent(rootId, openAppIntent(context))
}

private fun setUpdatedTime(context: Context, views: RemoteViews, viewId: Int, currentTime: String?) {
    // The formatted clock time is the format argument of R.string.widget_updated_at.
    views.setTextViewText(viewId, context.getString(R.string.widget_updated_at, clockTime(currentTime)))
}

/** A tap that sends the widget the given action. */
private fun widgetBroadcast(context: Context, action: String): PendingIntent =
    PendingIntent.getBroadcast(
        context,
        action.hashCode(),
        Intent(context, FavouritesLargeWidget::class.java).setAction(action),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

/** A tap that opens the app at its start, where a logged-out user logs in. */
private fun openAppIntent(context: Context): PendingIntent =
    PendingIntent.getActivity(
        context,
        0,
        context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
