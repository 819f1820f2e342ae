package app.activity

import activities.PositiveButtonHost

/**
 * The base of the item screens whose own context listener injects them (the legacy item view, the
 * parcel basket, the catering item): inject() runs the screen's injectDependencies() unless the
 * screen injects in inject() itself.
 */
abstract class ActivityFinisherB : BaseActivity() {

    /** The screen whose positive button the checkout enables again; the catering screen registers itself. */
    var positiveButtonHost: PositiveButtonHost? = null

    /** The item screen itself, which the legacy item view sets as it is created. */
    var activity: ActivityFinisherB? = null

    open fun inject() = injectDependencies()

    open fun injectDependencies() {}

    /** BaseActivity's context listener injects the screen itself, as Hilt's inject() reaches the most derived screen's. */
    override fun injectTokenManager() = inject()
}
