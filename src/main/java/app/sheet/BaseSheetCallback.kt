package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet's callback as the app's sheets write it: the new state first, then the sheet. [onSheetShown] is
 * for a sheet that acts once it is shown; the behavior's own callbacks are handed on to [onStateChanged].
 */
abstract class BaseSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

    open fun onSheetShown(view: View?) {
    }

    abstract fun onStateChanged(newState: Int, view: View?)

    override fun onStateChanged(bottomSheet: View, newState: Int) = onStateChanged(newState, bottomSheet)

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
