package analytics.screens

/** One item of a basket as a tracking event lists it: its id, how many and the price of one, in whole units. */
data class TrackingItem(val itemId: String, val quantity: Int, val price: Double?) {
    fun toTrackingValue(): Map<String, Any?> = mapOf("item_id" to itemId, "quantity" to quantity, "price" to price)
}
