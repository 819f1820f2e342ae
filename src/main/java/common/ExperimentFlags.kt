package common

import android.app.AlarmManager
import android.content.Context
import android.os.Build

object ExperimentFlags {
    /** Whether the app may set exact alarms: always before Android 12, after that as the user allowed it. */
    fun isExactAlarmAllowed(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
}
