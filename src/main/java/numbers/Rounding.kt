package numbers

import kotlin.math.roundToLong

/** Distances as tracking reports them: to one decimal. */
object Rounding {
    @JvmStatic
    fun round(value: Double): Double = (value * 10).roundToLong() / 10.0
}
