/*
 * Binds one province row: its name, its abbreviation in parentheses, and a look picked by the
 * province's selected flag and the editable flag. Clicks on the row are routed to the selection
 * handler with the whole item.
 */
package app.address.validation

import android.view.View
import app.ui.binding.OrderState2
import app.ui2.TextStyler
import androidx.core.content.res.ResourcesCompat
import app.ui4.setOnClickCallback
import app.util.DimensionUtils

class ProvinceViewHolder(val itemBinding: OrderState2, val provinceSelectedCallback: SuggestionSelectionHandler) : AddressItemViewHolder(itemBinding.root) {

    override fun bind(item: ProvinceAdapterItem, isEditable: Boolean) {
        // Rows without a province return here before any view is changed or a click handler is
        // set.
        val province = item.province ?: return
        val provinceNameTextView = itemBinding.nameText
        val leftContainer = itemBinding.contentLayout
        val checkIcon = itemBinding.checkIcon
        val container = itemBinding.root

        val abbrevation = itemBinding.abbreviationText

        provinceNameTextView.setText(province.name)

        abbrevation.setText("("+province.abbreviation+")")

        if(province.isSelected) {
            TextStyler.setTextAppearance(abbrevation, 2132083165)
            // While editable, a selected row uses padding and a colored background instead of the
            // check icon; otherwise the check icon marks it.
            if(isEditable) {
                leftContainer.setPadding(DimensionUtils.dpToPx(8), DimensionUtils.dpToPx(2), 0, DimensionUtils.dpToPx(2))
                TextStyler.setTextAppearance(provinceNameTextView, 2132083165)
                container.setBackgroundColor(ResourcesCompat.getColor(container.resources, 2131099684, null))
                checkIcon.visibility = View.GONE
            } else {
                leftContainer.setPadding(DimensionUtils.dpToPx(8), 0, 0, 0)
                TextStyler.setTextAppearance(provinceNameTextView, 2132083159)

                container.setBackgroundColor(ResourcesCompat.getColor(container.resources, 2131100765, null))
                checkIcon.visibility = View.VISIBLE
            }
        } else {
            // Every view touched in the selected branches is reset here, since holders are reused
            // across rows.
            leftContainer.setPadding(0, 0, 0, 0)
            checkIcon.visibility = View.GONE

            TextStyler.setTextAppearance(provinceNameTextView, 2132083152)

            TextStyler.setTextAppearance(abbrevation, 2132083152)
            container.setBackgroundColor(ResourcesCompat.getColor(container.resources, 2131100765, null))
        }

        // Registered on each bind so a reused holder reports its current item.
        container.setOnClickCallback { provinceSelectedCallback.onSuggestionSelected(item) }
    }
}
