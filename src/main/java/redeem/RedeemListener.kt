package redeem

/** Told when the user swiped an order's slider to its end: the order is to be collected. */
fun interface RedeemListener {
    fun onRedeemed()
}
