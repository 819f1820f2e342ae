/*
 * Reacts to page changes for two hosts. For the browse fragment it binds the selected tab header,
 * resets the other one, and records the tab in the fragment and in CharityScheduleScreen. It also
 * re-anchors the pager below the tab bar or across the whole parent. For the about-pages activity
 * it shows the Back, Next or Got-it buttons for each page and fades some in, using pendingBackFade
 * to remember that Back was hidden on page 0.
 */
package app.browse

import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.compose.widgets.AppUiHelpers
import app.coroutine.lambda.CharityScheduleScreen
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity

/**
 * caseIndex selects what target is: 0 BrowseFragment tabs, 1 ManufacturerAboutActivity pages. The
 * other kinds are in TabPageCallbackKinds.kt, which is not built.
 */
class TabPageCallback(private val target: Any, private val caseIndex: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(i: Int) {
        // A caseIndex other than 0 or 1 throws IllegalArgumentException on the first page
        // selection, not when the callback is built.
        when (caseIndex) {
            0 -> {
                val fragment = target as BrowseFragment
                val tabLayout = fragment.binding.tabLayout
                // Page 0 binds tab 0 and resets tab 1; every other page index is treated as tab 1,
                // with the roles swapped.
                if (i == 0) {
                    tabLayout.getTabAt(0)?.let { tab ->
                        val adapter = fragment.viewPagerAdapter
                        // The non-null assertion means each tab must already have a custom view
                        // when a page is selected; the same view is reassigned after being
                        // rebound.
                        val tabView = tab.customView!!
                        adapter.bindTabView(0, tabView)
                        tab.customView = tabView
                    }
                    tabLayout.getTabAt(1)?.let { tab ->
                        val adapter = fragment.viewPagerAdapter
                        val tabView = tab.customView!!
                        adapter.resetTabView(1, tabView)
                        tab.customView = tabView
                    }
                    CharityScheduleScreen.selectTab(0)
                    fragment.currentTab = 0
                    // isMagicBag is true only for the first tab.
                    fragment.applyTabState(isMagicBag = true)
                } else {
                    tabLayout.getTabAt(0)?.let { tab ->
                        val adapter = fragment.viewPagerAdapter
                        val tabView = tab.customView!!
                        adapter.resetTabView(0, tabView)
                        tab.customView = tabView
                    }
                    tabLayout.getTabAt(1)?.let { tab ->
                        val adapter = fragment.viewPagerAdapter
                        val tabView = tab.customView!!
                        adapter.bindTabView(1, tabView)
                        tab.customView = tabView
                    }
                    CharityScheduleScreen.selectTab(1)
                    fragment.currentTab = 1
                    fragment.applyTabState(isMagicBag = false)
                }
                // Fresh params replace the pager's previous ones, so rules or margins set on it
                // elsewhere are dropped.
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                )
                // On page 0 the pager sits below the tab layout; on any other page it is stretched
                // between the parent's top and bottom edges, so the tab layout no longer pushes it
                // down.
                if (i == 0) {
                    params.addRule(RelativeLayout.BELOW, R.id.tabLayout)
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                fragment.binding.viewPager.layoutParams = params
            }
            1 -> {
                val activity = target as ManufacturerAboutActivity
                // Pages 0 and 2 have their own branches; page 1 and any other index fall to the
                // else branch.
                when (i) {
                    0 -> {
                        AppUiHelpers.setVisible(activity.binding.btnBack, false)
                        // Records that Back was hidden, so the next arrival at page 1 fades it
                        // back in.
                        activity.pendingBackFade = true
                    }
                    2 -> {
                        // On page 2 only Got it is shown, fading from transparent to opaque over
                        // 700 ms.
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
                        // Because the flag is cleared right after, the fade runs once per visit to
                        // page 0; coming back to page 1 from page 2 shows Back with no animation.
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
