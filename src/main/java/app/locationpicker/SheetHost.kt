package app.locationpicker

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The location picker's container, which its bottom sheet's layout (LocationPickerBinding) is added to. */
open class SheetHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CoordinatorLayout(context, attrs) {
    companion object {
        /** Read by the compiled-form NotificationDismissListener; its value is not used. */
        @JvmField val stableFlag = 0
    }
}
