package app.delivery.feed

import com.app.tgtg.model.remote.item.response.ElementMnuV2

/** A row of the parcel feed (DeliveryFeedAdapter): a group's title or one of its elements. */
class DeliveryFeedItem(val item: ElementMnuV2) {
    /** The row's element, under the name that the impression tracking reads. */
    val element: ElementMnuV2 get() = item
}
