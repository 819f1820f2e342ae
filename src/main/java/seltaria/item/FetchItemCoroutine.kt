package seltaria.item

import app.discover.DiscoverRepository
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.Item

/**
 * variant 0 expects a SeltaRiaItem, 1 an Item, and any other value a BasicItem.
 */
internal class FetchItemCoroutine(
    private val variant: Int,
    private val itemRepository: DiscoverRepository,
    private val itemId: String,
    private val latLngInfo: LatLngInfo
) {

    suspend operator fun invoke() : Result<BasicItem> {
        val itemRequest = ItemRequest(latLngInfo)
        val utcOffset = itemRepository.getUtcOffset()
        val is24HourFormat = itemRepository.getIs24HourFormat()
        val result = itemRepository.api.getItem(itemId, request = itemRequest, timezoneOffset = utcOffset, timeFormat = is24HourFormat)
        // each variant narrows the fetched item to the type its caller expects.
        return when (variant) {
            // mapCatching turns a failed cast into a failed Result instead of throwing; an already
            // failed fetch passes through unchanged.
            0 -> result.mapCatching { it as SeltaRiaItem }
            1 -> result.mapCatching { it as Item }
            else -> result.mapCatching { it as BasicItem }
        }
    }

}
