package Gc

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract

/** Removes the pick-up's event that the app put in the user's calendar; 0 names no event. */
fun deleteCalendarEvent(context: Context, calendarEventId: Long) {
    if (calendarEventId == 0L) return
    context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, calendarEventId), null, null)
}
