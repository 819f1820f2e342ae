package payment

/** What asking the backend for an item's prices gave: [SuccessResult], [FailureResult] or [NoOpResult]. */
sealed interface PriceResult
