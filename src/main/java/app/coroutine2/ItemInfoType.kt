package app.coroutine2

/** What an item's info sheet explains (its dynamic price, an ingredient, a tag): the sheet's kinds parcel themselves. */
interface ItemInfoType
