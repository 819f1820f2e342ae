package tasks

import app.discover2.RecipeGeneratorPromoCard
import app.discover3.DiscoverAdapter
import app.discover3.DiscoverRowView
import app.discover3.SelfRemovingCard

/**
 * A card's self-removal: takes the card's row (kind 6 the recipe generator's promotion, kind 7 the rating banner)
 * out of the feed's adapter.
 */
class DeferredTask(val kind: Int, private val view: DiscoverRowView, private val adapter: DiscoverAdapter) : Runnable {
    override fun run() {
        val row = when (kind) {
            6 -> (view as RecipeGeneratorPromoCard).row
            else -> (view as SelfRemovingCard).row
        } ?: return
        val index = adapter.indexOfRowType(row)
        if (index != -1) {
            adapter.rows.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
}
