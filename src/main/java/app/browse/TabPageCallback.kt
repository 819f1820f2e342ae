package app.browse

import androidx.viewpager2.widget.ViewPager2
import app.compose.widgets.AppUiHelpers
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity

/**
 * caseIndex selects what target is: 1 ManufacturerAboutActivity pages. The other kinds are in
 * TabPageCallbackKinds.kt, which is not built.
 */
class TabPageCallback(private val target: Any, private val caseIndex: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(i: Int) {
        when (caseIndex) {
            1 -> {
                val activity = target as ManufacturerAboutActivity
                when (i) {
                    // Page 0 hides the back button and arms pendingBackFade, so the next arrival
                    // on page 1 fades back in over 700 ms.
                    0 -> {
                        AppUiHelpers.setVisible(activity.binding.btnBack, false)
                        activity.pendingBackFade = true
                    }
                    // Page 2 swaps back and next for the got-it button, which fades in from
                    // transparent over 700 ms.
                    2 -> {
                        AppUiHelpers.setVisible(activity.binding.btnGotIt, true)
                        AppUiHelpers.setVisible(activity.binding.btnBack, false)
                        AppUiHelpers.setVisible(activity.binding.btnNext, false)
                        with(activity.binding.btnGotIt) {
                            alpha = 0f
                            animate().alpha(1f).setDuration(700).start()
                        }
                    }
                    else -> {
                        AppUiHelpers.setVisible(activity.binding.btnBack, true)
                        AppUiHelpers.setVisible(activity.binding.btnNext, true)
                        AppUiHelpers.setVisible(activity.binding.btnGotIt, false)
                        // The fade runs once per visit to page 0. Reaching page 1 any other way
                        // shows back at full opacity.
                        if (i == 1 && activity.pendingBackFade) {
                            with(activity.binding.btnBack) {
                                alpha = 0f
                                animate().alpha(1f).setDuration(700).start()
                            }
                            activity.pendingBackFade = false
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("TabPageCallback has no kind $caseIndex")
        }
    }
}
