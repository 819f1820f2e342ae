package app.checkout

/** The order that the checkout is creating; the delivery options hold it, and no screen fills it in yet. */
class CreateOrderData
