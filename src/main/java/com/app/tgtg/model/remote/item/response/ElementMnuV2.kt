package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import kotlinx.serialization.Serializable

/**
 * One element of the parcel feed. The JSON "type" picks the kind: ItemMnu, HeaderItem and the
 * others.
 */
@Serializable
sealed class ElementMnuV2 {
    abstract val elementType: AdapterItemType?
}
