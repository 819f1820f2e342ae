/*
 * Saves a date picked in a DatePickerDialog as a yyyy-MM-dd string through the view model's
 * account service, in a coroutine on the view model's scope, and sends the tracking event at once
 * without waiting for the save.
 */
package app.account.ui

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import tracking.TrackingEvent

class BirthDateSetListener(
    private val viewModel: AccountDetailsViewModel
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Picker and Calendar months are both zero-based, so year 1990, month 0, day 5 formats as
        // 1990-01-05.
        calendar.set(year, month, dayOfMonth)
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
        viewModel.viewModelScope.launch {
            viewModel.accountService.saveBirthDate(formattedDate, null)
        }
        viewModel.track(TrackingEvent.TEMP_ACTION_ACCT_DETAILS_FIELD_SAVE,
            mapOf(TrackingKey.SCREEN to AnalyticsValue("birthday"))
        )
    }
}
