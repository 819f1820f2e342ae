package app.ui.callbacks

import android.app.Activity
import android.app.DatePickerDialog
import androidx.core.content.ContextCompat as ColorResources
import app.account.ui.AccountDetailsViewModel
import app.account.ui.BirthDateSetListener
import app.account.ui.DialogClickListener
import app.adapters.MultiViewAdapter
import com.app.tgtg.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit
import androidx.sqlite.SQLiteConnection
import app.basket.ui.DispatchLambda
import com.app.tgtg.model.remote.brief.BriefOrder
import dao.BriefOrderDao_Impl

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * Single callback object that runs one of several small actions, chosen by [kind],
 * on the two captured values [first] and [second].
 */
public class MultiActionLambda(
    public val kind: Int,
    public val first: Any?,
    public val second: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(input: Any?): Any? = when (this.kind) {
      2 -> {
      val dao = this.first as BriefOrderDao_Impl
      val orders = this.second as List<BriefOrder>
      val connection = input as SQLiteConnection
      dao.insertAdapter.insert(connection, orders)
      Unit
      }
      15 -> {
      val activity = this.first as Activity?
      val viewModel = this.second as AccountDetailsViewModel
      val value = input as String
      if (activity != null) {
          val yearInt: Int
          val monthInt: Int
          val dayInt: Int
          if (value.length == 0) {
              val instance: Calendar = Calendar.getInstance()
              dayInt = instance.get(Calendar.DAY_OF_MONTH)
              monthInt = instance.get(Calendar.MONTH)
              yearInt = instance.get(Calendar.YEAR)
          }
          else {
              val localDate = LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
              dayInt = localDate.getDayOfMonth()
              monthInt = localDate.getMonth().getValue() - 1
              yearInt = localDate.getYear()
          }
          val datePickerDialog = DatePickerDialog(activity, BirthDateSetListener(viewModel), yearInt,
              monthInt,
              dayInt)
          datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis())
          datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() -
              TimeUnit.DAYS.toMillis(36500L))
          datePickerDialog.setButton(-3, activity.getString(R.string.delete), DialogClickListener(viewModel, 0))
          datePickerDialog.setButton(-1, activity.getString(R.string.date_picker_btn_okay), datePickerDialog)
          datePickerDialog.setButton(-2, activity.getString(R.string.cancel), datePickerDialog)
          datePickerDialog.show()
          val button = datePickerDialog.getButton(-1)
          if (button != null) {
              button.setAllCaps(false)
          }
          val button3 = datePickerDialog.getButton(-2)
          if (button3 != null) {
              button3.setAllCaps(false)
          }
          val button2 = datePickerDialog.getButton(-3)
          if (button2 != null) {
              button2.setTextColor(ColorResources.getColor(activity, R.color.green_without_alpha))
              button2.setAllCaps(false)
          }
      }
      Unit
      }
      // Kind 29. The other kinds are in MultiActionLambdaKinds.kt, which is not built.
      else -> {
      val adapter = this.first as MultiViewAdapter
      val item = this.second as SeltaRiaItem
      (adapter.clickListener as DispatchLambda).invoke(item)
      Unit
      }
    }
}
