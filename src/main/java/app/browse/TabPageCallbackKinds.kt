package app.browse

import android.widget.RelativeLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.coroutine.lambda.CharityScheduleScreen
import com.app.tgtg.R
import com.app.tgtg.customview.npsratingview.NpsRatingView
import java.util.ConcurrentModificationException

/**
 * TabPageCallback's kinds that no file of the tree starts: copies of ViewPager2's own page callbacks (the
 * fragment adapter's lifecycle enforcer, 2, and the callback fan-out, 3), which reach its package-private members,
 * and the browse tabs' (0) and the NPS rating view's (any other kind) callbacks, over classes that no file declares
 * yet. Left out of the build (build/excluded.txt): TabPageCallback holds the kind that the tree starts.
 */

/** The no-argument form builds the fan-out case 3 over an empty list with capacity 3 (TabPageCallback's other constructor). */
internal fun TabPageCallback() = TabPageCallback(ArrayList<ViewPager2.OnPageChangeCallback>(3), 3)

internal fun tabPageScrollStateChangedKind(target: Any, caseIndex: Int, state: Int) {
        when (caseIndex) {
            2 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            // Adding or removing callbacks during this loop makes the iterator throw
            // ConcurrentModificationException, which is rethrown as IllegalStateException with a
            // clearer message.
            3 -> { try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) { callback.onPageScrollStateChanged(state) }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            } }
            else -> {}
        }
}

internal fun tabPageSelectedKind(target: Any, caseIndex: Int, i: Int) {
        when (caseIndex) {
            0 -> {
                val fragment = target as BrowseFragment
                val tabLayout = fragment.binding.tabLayout
                // Page 0 binds tab 0 and resets tab 1, and any other page does the reverse. The !!
                // requires every tab to have a custom view.
                if (i == 0) {
                    tabLayout.getTabAt(0)?.let { tab ->
                        val adapter = fragment.viewPagerAdapter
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
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                )
                // On page 0 the pager sits below the tab bar. On other pages it spans the parent
                // from top to bottom.
                if (i == 0) {
                    params.addRule(RelativeLayout.BELOW, R.id.tabLayout)
                } else {
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                fragment.binding.viewPager.layoutParams = params
            }
            2 -> (target as FragmentStateAdapter.FragmentMaxLifecycleEnforcer).updateFragmentMaxLifecycle(false)
            3 -> { try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) { callback.onPageSelected(i) }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            } }
            else -> {
                val npsView = target as NpsRatingView
                // Out-of-range positions are ignored. For example, i = 5 with five ratings does
                // nothing.
                if (i >= 0 && npsView.ratingList.size > i) {
                    npsView.parentRatingCallback.onRatingChanged(
                        npsView.ratingList.get(i),
                        i,
                    )
                }
            }
        }
}

internal fun tabPageScrolledKind(target: Any, caseIndex: Int, position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (caseIndex) {
            3 -> { try {
                for (callback in target as ArrayList<ViewPager2.OnPageChangeCallback>) { callback.onPageScrolled(position, positionOffset, positionOffsetPixels) }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            } }
            else -> {}
        }
}
