package payment

import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification

/** The item's prices, as the backend gave them. */
class SuccessResult(val priceSpecification: ExtendedPriceSpecification) : PriceResult
