/*
 * Serves as a no-argument click handler whose behaviour depends on kind. Kinds 0 and 1 pass
 * dayOffset to target as an Int callback. Any other kind flips one weekday in a CharityViewModel's
 * mutableDays list, writes the list back and then calls deleteDays.
 */
package app.coroutines

import app.charity.ui3.CharityViewModel
import events.ViewEvent
import java.time.DayOfWeek

/** Click action: passes [dayOffset] to a callback, or toggles that weekday in a [CharityViewModel]. */
class DayToggleAction(
    private val target: Any?,
    private val dayOffset: Int,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit)(dayOffset)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Int) -> Unit)(dayOffset)
            }
            else -> {
                val viewModel = target as CharityViewModel
                // dayOffset counts from zero at Monday, so 0 gives MONDAY and 6 gives SUNDAY; any
                // value outside 0..6 makes DayOfWeek.of throw.
                val day: DayOfWeek = DayOfWeek.of(dayOffset + 1)
                val flow = viewModel.mutableDays
                val current = (flow.value as Collection<*>).toMutableList()
                if (current.contains(day)) current.remove(day) else current.add(day)
                flow.value = current.filterNotNull()
                viewModel.deleteDays(ViewEvent(23))
            }
        }
    }
}
