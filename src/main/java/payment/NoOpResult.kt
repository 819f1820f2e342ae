package payment

/** No answer came from the backend (no network, an answer that can't be read). */
object NoOpResult : PriceResult
