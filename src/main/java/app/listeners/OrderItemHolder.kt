package app.listeners

import Wi.B_2
import Wi.L_2
import Wi.u0_2
import androidx.recyclerview.widget.RecyclerView
import bj.d_2

class OrderItemHolder(val orderItem: OrderItemView) : RecyclerView.ViewHolder(orderItem) {
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: u0_2
    val stateFlow: d_2 = B_2.b(L_2.a)
}
