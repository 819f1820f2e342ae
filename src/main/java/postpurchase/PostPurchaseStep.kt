package postpurchase

/** The steps of the post-purchase flow, in the order the flow offers them. */
enum class PostPurchaseStep {
    ADD_EMAIL,
    ADD_REMINDER,
    ADD_PHONE_NUMBER,
    END,
}
