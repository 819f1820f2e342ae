/*
 * Data class that pairs a list of orders with tooltip state, as a CharityScheduleScreen subtype.
 */
package app.main

import app.order.ui2.OrderComponents

data class ActiveOrders(
  val orders: ArrayList<*>,
  val tooltipState: OrderComponents,
) : CharityScheduleScreen()
