/*
 * Decodes item JSON straight into the model classes, with no screen or backend involved. It checks
 * the state that getItemState gives a parcel and a bag built from the same fields, and the state
 * of a parcel with no stock. It also checks that an item type missing from ItemType decodes as
 * UNKNOWN under the app's own Json setup.
 */
package app.item.ui

import app.network.ServiceFactoryImpl
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The state that an item's page shows: a Surprise Bag is picked up in a window, a parcel is delivered; and the type that an item's answer names. */
class ItemStatesTest {
    /**
     * Keys that the model class lacks are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * A fragment spliced inside each object's braces. The price is 899 minor units with 2
     * decimals, so 8.99 GBP.
     */
    private val information = """"item": {"item_id": "2002", "item_price": {"code": "GBP", "decimals": 2, "minor_units": 899}}"""

    @Test
    fun onlyAnItemThatIsPickedUpIsInactiveWithoutAPickupWindow() {
        val parcel = json.decodeFromString(ManufacturerItem.serializer(), """{$information, "items_available": 2}""")
        val bag = json.decodeFromString(Item.serializer(), """{$information, "items_available": 2}""")
        assertEquals(ItemState.FEW_LEFT, parcel.getItemState())
        // The same fields give a bag INACTIVE_TODAY, because no pickup window is given.
        assertEquals(ItemState.INACTIVE_TODAY, bag.getItemState())
        val soldOut = json.decodeFromString(ManufacturerItem.serializer(), """{$information, "items_available": 0}""")
        assertEquals(ItemState.SOLD_OUT, soldOut.getItemState())
    }

    @Test
    fun anItemTypeThatTheAppDoesNotListIsUnknown() {
        // Uses the Json instance that ServiceFactoryImpl exposes, so the app's own decoding
        // settings decide how the unknown type is read.
        val item = ServiceFactoryImpl.json.decodeFromString(BaseItemMnuV2.serializer(),
            """{"item_id": "2002", "item_type": "GIFT_BOX", "available_stock": 3}""")
        assertEquals(ItemType.UNKNOWN, item.itemType)
    }
}
