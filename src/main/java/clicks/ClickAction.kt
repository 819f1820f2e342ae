package clicks

/**
 * A click that hands on to one of the vouchers screen's callbacks: kind 23 its back button, 24 its used-and-expired
 * row.
 */
class ClickAction(@JvmField val kind: Int, @JvmField val callback: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
