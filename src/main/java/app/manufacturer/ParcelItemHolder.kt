/*
 * Pairs the item screen's binding with its activity and exposes that activity as its Context.
 */
package app.manufacturer

import android.content.Context
import app.ui.binding.BasketBinding
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity

class ParcelItemHolder(
    val binding: BasketBinding,
    val activity: ManufacturerItemDetailsActivity
) {
    val context: Context get() = activity
}
