package app.item.ui2

/** A page of the charity's order history: its orders by month (yyyy-MM), and how many pages there are. */
data class CharityHistoryPage(val items: Map<String, List<Any>>, val totalPages: Int)
