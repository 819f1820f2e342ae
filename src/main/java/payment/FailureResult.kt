package payment

/** The backend refused to price the item ([error]): it can't be had. */
class FailureResult(val error: Throwable) : PriceResult
