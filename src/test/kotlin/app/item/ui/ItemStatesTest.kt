package app.item.ui

import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The state that an item's page shows: a Surprise Bag is picked up in a window, a parcel is delivered. */
class ItemStatesTest {
    private val json = Json { ignoreUnknownKeys = true }
    private val information = """"item": {"item_id": "2002", "item_price": {"code": "GBP", "decimals": 2, "minor_units": 899}}"""

    @Test
    fun onlyAnItemThatIsPickedUpIsInactiveWithoutAPickupWindow() {
        val parcel = json.decodeFromString(ManufacturerItem.serializer(), """{$information, "items_available": 2}""")
        val bag = json.decodeFromString(Item.serializer(), """{$information, "items_available": 2}""")
        assertEquals(ItemState.FEW_LEFT, parcel.getItemState())
        assertEquals(ItemState.INACTIVE_TODAY, bag.getItemState())
        val soldOut = json.decodeFromString(ManufacturerItem.serializer(), """{$information, "items_available": 0}""")
        assertEquals(ItemState.SOLD_OUT, soldOut.getItemState())
    }
}
