package payment

import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification

/** A basket's prices, tax included. */
class PriceSuccess(val specifications: ExtendedPriceSpecification) : PriceResult

/** A basket's prices as an estimate: a US basket priced with no address to reckon its tax from. */
class PriceLoaded(val specifications: ExtendedPriceSpecification) : PriceResult

/** None of the basket's items can be had any more. */
object SoldOutFailure : PriceResult

/** The backend's tax service can't price the basket now. */
object TaxServiceDownFailure : PriceResult

/** The backend lacks what the basket's tax is reckoned from. */
object MissingTaxDataFailure : PriceResult
