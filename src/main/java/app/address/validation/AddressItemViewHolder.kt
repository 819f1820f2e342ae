/*
 * Base for picker rows, letting the adapter bind any row with its item and editable flag.
 */
package app.address.validation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AddressItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: ProvinceAdapterItem, isEditable: Boolean)


}
