package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType

/**
 * The title row that the parcel feed shows above a group's elements; the feed's category navigation scrolls to it
 * by its navigationKey. The feed makes it from the group: the server sends none.
 */
data class GroupHeaderMnuV2(
    val title: String?,
    val navigationKey: String?,
    override val elementType: AdapterItemType? = AdapterItemType.GROUP_HEADER,
) : ElementMnuV2()
