package app.ui.itemcard

import com.app.tgtg.model.remote.ItemId

class ItemIdNullCheck(val variant: Int) : Function1<ItemId, Unit> {
    // No-op callback; only the non-null parameter contract applies.
    override fun invoke(id: ItemId) {
    }

    /**
     * Shared instances for variants 0 and 1. invoke never reads variant, so both behave the same.
     */
    companion object {
        @JvmField
        val ITEM_CARD_CHECK = ItemIdNullCheck(0)

        @JvmField
        val FLASH_SALE_CHECK = ItemIdNullCheck(1)
    }
}
