package payment

/**
 * What asking the backend for prices gave: an item's [SuccessResult], a basket's [PriceSuccess] or [PriceLoaded]; a basket's
 * [SoldOutFailure], [TaxServiceDownFailure] or [MissingTaxDataFailure]; [FailureResult] or [NoOpResult].
 */
interface PriceResult
