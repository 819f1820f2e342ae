package Ze

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy

/** A screen's deferred action; [kind] selects the screen and what runs. */
class ClickHandler(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The legacy item page's checkout closed: its button works again and the page refreshes on resume.
            5 -> (target as ItemViewActivityLegacy).apply {
                binding.btnPositive.isEnabled = true
                viewModel.refreshOnResume = true
            }
            else -> throw IllegalArgumentException("ClickHandler has no kind $kind")
        }
    }
}
