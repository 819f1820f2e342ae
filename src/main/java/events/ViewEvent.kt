package events

/**
 * What follows a saving of the charity's collection days, by [kind]: 23, after a usual weekday was turned on or off
 * (DayToggleAction), nothing more: the chips already show the new week.
 */
class ViewEvent(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            23 -> Unit
            else -> throw IllegalArgumentException("ViewEvent has no kind $kind")
        }
    }
}
