package app.experiment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The device's side of the push settings that the reminder step syncs. */
object ExperimentHelper {

    /** Whether calendar alerts can be given: the app may write to the calendar (the reminder step asks for it). */
    @JvmStatic
    fun calendarAlertsEnabled(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
}
