package actions

/**
 * The flash sales' list's row action (kind 3, on FlashSalesListActivity), which the list's adapter keeps. No file
 * tells what it does: the rows hand their taps to the adapter's onItemClick.
 */
class SharedAction(val target: Any?, val kind: Int)
