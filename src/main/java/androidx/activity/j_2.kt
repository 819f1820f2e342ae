package androidx.activity

import loginflow.SplashViewModel

/**
 * The app's Runnables that are posted or submitted, one class for many call sites; kind selects the
 * body. Kind 12: the about page's animation starts. Kinds 18 and 19: the basket banner's progress and colour
 * animations, posted to start on the main thread. Kind 24: the splash screen's wait has run out, so the app goes on
 * without the start data. Kind 6: the legacy item page's reminder was turned on, and its message bar says so.
 */
class j_2(private val target: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            18, 19 -> (target as android.animation.Animator).start()
            24 -> {
                val viewModel = target as SplashViewModel
                if (viewModel.userLiveData.value == null) viewModel.userLiveData.value = true
            }
            // The manufacturers' about page plays its animation a second after it shows.
            12 -> (target as app.about.ui.AboutPageFragment).binding?.animationView?.playAnimation()
            6 -> (target as app.ui.binding.ItemViewBinding).messageBar.showMessage(
                com.app.tgtg.R.string.item_view_reminder_message_bar_description, com.app.tgtg.R.drawable.ic_bell_on_24)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
