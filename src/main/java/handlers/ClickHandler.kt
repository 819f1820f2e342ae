package handlers

import app.ui.binding.BasketBinding

/** A no-argument callback of the parcel item page; kind selects the body. Kind 15: the checkout closed, so its button works again. */
class ClickHandler(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        15 -> (target as BasketBinding).btnPositiveMnu.isEnabled = true
        else -> throw IllegalArgumentException("ClickHandler has no kind $kind")
    }
}
