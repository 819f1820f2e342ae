/*
 * Handles a click on a GenericErrorView with one of three location steps chosen by kind:
 * requesting the fine location permission, offering a dialog about location settings, or
 * requesting a location. Each branch first resolves the hosting activity from the view's context.
 */
package app.ui.widgets

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import app.charity.item.DispatchingAction
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.LocationManager
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import contexts.ContextUtils

class GenericErrorViewClick(private val errorView: GenericErrorView, private val kind: Int) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                // The result reaches the activity's permission callback under request code 201, so
                // that handler must check for the same code.
                ActivityCompat.requestPermissions(
                    ContextUtils.findActivity(errorView.context) as Activity,
                    arrayOf("android.permission.ACCESS_FINE_LOCATION"),
                    201
                )
                Analytics.onLocationPermissionRequested()
            }
            1 -> {
                // The positive button runs DispatchingAction(errorView, 4), while the negative
                // button gets only a label and no action here.
                val builder = AlertDialogBuilder(
                    ContextUtils.findActivity(errorView.context) as Activity
                )
                builder.setTitle(R.string.location_settings_popup_title)
                builder.setMessage(R.string.location_settings_popup_description_fallback)
                builder.setPositiveButton(R.string.location_settings_popup_button_enable_fallback)
                builder.positiveBtnAction = DispatchingAction(errorView, 4)
                builder.setNegativeButton(R.string.location_settings_popup_button_not_now)
                builder.show()
            }
            else -> {
                // Every kind other than 0 and 1 lands here, and the as-cast throws if the context
                // does not lead to an Activity.
                val activity = ContextUtils.findActivity(errorView.context) as Activity
                LocationManager.instance.requestLocation(activity)
            }
        }
    }
}
