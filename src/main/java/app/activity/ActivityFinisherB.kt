package app.activity

/**
 * The base of the item screens whose own context listener injects them (the legacy item view, the
 * parcel basket, the catering item): inject() runs the screen's injectDependencies() unless the
 * screen injects in inject() itself.
 */
abstract class ActivityFinisherB : BaseActivity() {

    open fun inject() = injectDependencies()

    open fun injectDependencies() {}
}
