package app.delivery.feed

/** The handler of the parcel feed's card events (its screen, BasketFragment), as the feed's rows hand it on. */
interface ItemEventType
