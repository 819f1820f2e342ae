package com.app.tgtg.customview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.ui.widgets.GenericErrorActionClick
import app.ui.widgets.GenericErrorViewClick
import com.app.tgtg.model.local.GenericErrors
import databinding.GenericErrorViewBinding

/**
 * Shown in place of a list that has nothing to show: a title, a supporting text and, where the error has one, a
 * button that runs its action. Without location, the button asks for the permission, for the location settings or
 * for a location, whichever is missing.
 */
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: GenericErrorViewBinding = GenericErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun showError(error: GenericErrors) {
        visibility = View.VISIBLE
        when (error) {
            is GenericErrors.Generic -> show(2132018205, null, null, null)
            is GenericErrors.Offline -> show(2132017303, 2132017302, null, null)
            is GenericErrors.NoResultWithFilterOn -> show(2132017297, 2132017296, 2132017295, GenericErrorActionClick(error, 0))
            is GenericErrors.NoRecipeFound -> show(2132018192, 2132018190, 2132018191, GenericErrorActionClick(error, 1))
            is GenericErrors.NoRecipeSaved -> show(2132019686, 2132019685, 2132018157, GenericErrorActionClick(error, 2))
            is GenericErrors.NoResultWithDiscoverSearch -> show(2132017294, null, 2132017293, GenericErrorActionClick(error, 3))
            is GenericErrors.NoResultWithDiscoverSearchAndFilters ->
                show(2132019759, 2132019758, 2132019757, GenericErrorActionClick(error, 4))
            is GenericErrors.LocationNotAvailable -> show(2132018220, 2132018219, 2132018218, GenericErrorActionClick(error, 5))
            is GenericErrors.NoResultsWithCurrentLocation ->
                show(2132018000, 2132017299, 2132017298, GenericErrorActionClick(error, 6))
            is GenericErrors.NoLocationSelected -> show(2132017292, 2132017291, 2132017290, GenericErrorActionClick(error, 7))
            is GenericErrors.NoOrders -> show(2132019130, 2132019129, 2132019128, GenericErrorActionClick(error, 8))
            is GenericErrors.NoCo2eSaved -> show(2132017753, 2132017752, 2132017751, GenericErrorActionClick(error, 9))
            is GenericErrors.UnknownError -> show(2132018205, null, 2132018218, GenericErrorActionClick(error, 10))
            is GenericErrors.LocationServiceNotAvailable -> show(2132018217, 2132018216, 2132018215, GenericErrorViewClick(this, locationStep()))
        }
    }

    /** 0 without the location permission, 1 with location turned off, 2 when only a location is wanting. */
    private fun locationStep(): Int {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return when {
            !granted -> 0
            manager == null || !LocationManagerCompat.isLocationEnabled(manager) -> 1
            else -> 2
        }
    }

    private fun show(titleRes: Int, descriptionRes: Int?, buttonRes: Int?, onClick: ((View) -> Unit)?) {
        binding.errorTitle.setText(titleRes)
        binding.errorDescription.visibility = if (descriptionRes == null) View.GONE else View.VISIBLE
        descriptionRes?.let { binding.errorDescription.setText(it) }
        binding.errorButton.visibility = if (buttonRes == null || onClick == null) View.GONE else View.VISIBLE
        buttonRes?.let { binding.errorButton.setText(it) }
        binding.errorButton.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(it) } })
    }
}
