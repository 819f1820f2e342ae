package app.postpurchase

internal suspend fun PostPurchaseViewModel.loadStepOrder() {
    val id = this.orderId
    // With no saved order id, nothing is loaded.
    if (id != null) {
        orderRepository.fetchOrder(id)
    }
}
