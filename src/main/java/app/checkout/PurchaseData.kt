package app.checkout

/** What the user is buying in the checkout; the delivery options publish it, and no screen fills it in yet. */
class PurchaseData
