package completion

import orderlist.OrderListViewModel

/** What runs when a job ends, by kind: 7 marks that the order list's page load is over, however it ended. */
class PageLoadCompletion(private val target: Any, private val kind: Int) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            7 -> (target as OrderListViewModel).isLoadingPage = false
            else -> throw IllegalArgumentException("PageLoadCompletion has no kind $kind")
        }
    }
}
