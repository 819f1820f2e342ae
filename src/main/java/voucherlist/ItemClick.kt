package voucherlist

/** A voucher row's click (kind 9): hands the voucher on to the screen's details callback. */
class ItemClick(@JvmField val kind: Int, @JvmField val callback: Function1<*, *>) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(voucher: Any?) {
        (callback as Function1<Any?, Any?>).invoke(voucher)
    }
}
