/*
 * Shows a mixed list of header and province rows for the province picker. Each row's Emitter kind
 * maps to a view type, the matching holder is inflated for it, and every holder is bound with the
 * shared selectionEnabled flag.
 */
package app.address.validation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemBinding
import app.ui.binding.OrderState2

class AddressItemAdapter(
    val listWithHeaders: ArrayList<ProvinceAdapterItem>,
    val itemSelectedCallback: SuggestionSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val provinceViewType = 1

    /** The rows, as the form reads them. */
    val items get() = listWithHeaders
    /**
     * Passed to every bind as the holder's editable flag; changing it affects only rows bound
     * afterwards.
     */
    var selectionEnabled: Boolean = false

    override fun getItemCount(): Int {
        return listWithHeaders.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (listWithHeaders[position].itemType) {
            Emitter.HeaderItem -> {
                0
            }

            Emitter.ProvinceItem -> {
                provinceViewType
            }
        }
    }

    /**
     * Every holder this adapter creates extends AddressItemViewHolder, so the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressItemViewHolder).bind(listWithHeaders[position], selectionEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return HeaderViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context)))
            }

            provinceViewType -> return ProvinceViewHolder(OrderState2.inflate(LayoutInflater.from(parent.context)), itemSelectedCallback)
            else -> {
                // Only 0 and 1 are produced by getItemViewType, so any other type here is an
                // error.
                throw IllegalStateException("viewType not set")
            }
        }
    }

}
