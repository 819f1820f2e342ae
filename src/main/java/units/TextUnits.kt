package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Font sizes as compiled-form code makes them. */
object TextUnits {
    /** [value] scale-independent pixels; the second argument, the packed unit's spare bits, is not read. */
    @Suppress("UNUSED_PARAMETER")
    fun sp(value: Float, unused: Long): TextUnit = value.sp
}
