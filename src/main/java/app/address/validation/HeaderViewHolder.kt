/*
 * Binds a header row by showing the item's text; the editable flag is ignored.
 */
package app.address.validation

import app.ui.binding.ItemBinding

class HeaderViewHolder(val itemBinding: ItemBinding) : AddressItemViewHolder(itemBinding.root) {

    override fun bind(item: ProvinceAdapterItem, isEditable: Boolean) {
        itemBinding.headerText.text = item.text
    }
}
