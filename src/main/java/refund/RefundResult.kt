package refund

/** How a refund choice ended, as the auto-refund screen tells it. */
enum class RefundResult {
    NOT_READY,
    EMAIL_CONFIRMED,
    REFUNDED_RES_LIFTED,
    REFUNDED_MONEY_RETURNED,
    REFUNDED_VOUCHER_REINSTATED
}
