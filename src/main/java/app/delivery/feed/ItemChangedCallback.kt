package app.delivery.feed

/** Where a parcel feed row reports a change of its item (the feed's view holders hold it). */
interface ItemChangedCallback
