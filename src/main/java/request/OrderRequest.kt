package request

/** What asks for an order to be reserved (the checkout sheet); its [handler.OrderRequestHandler] takes the order on. */
interface OrderRequest
