package app.listeners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as u0_2
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope as d_2

class OrderItemHolder(val orderItem: OrderItemView) : RecyclerView.ViewHolder(orderItem) {
    /** The row's countdown job while one runs; the adapter cancels and clears it when the row is recycled. */
    var viewModel: u0_2? = null
    val stateFlow: d_2 = CoroutineScope(Dispatchers.Main)
}
