package app.ui.referral

/** The click of a [ComposedClickable]: either kind runs [onClick]. */
class BackgroundModifier(val kind: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
