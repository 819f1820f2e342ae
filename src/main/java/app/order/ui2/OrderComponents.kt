package app.order.ui2

/** The base of the order screens' small value types (an order's state: Primary, Secondary, PrimaryOrderState; an entered value). */
abstract class OrderComponents
