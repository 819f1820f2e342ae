/*
 * A RecyclerView ViewHolder whose item view is the given StoreViewBase.
 */
package app.storeview

import androidx.recyclerview.widget.RecyclerView.ViewHolder as G0_2
import app.dispatch5.StoreViewBase

class StoreModuleWrapper(
    val base: StoreViewBase
) : G0_2(base)
