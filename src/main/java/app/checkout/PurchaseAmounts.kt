package app.checkout

/** The checkout's amounts to pay; the delivery options publish them, and no screen fills them in yet. */
class PurchaseAmounts
