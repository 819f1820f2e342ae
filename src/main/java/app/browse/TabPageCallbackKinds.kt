package app.browse

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.customview.npsratingview.NpsRatingView
import java.util.ConcurrentModificationException

/**
 * TabPageCallback's kinds that no file of the tree starts: copies of ViewPager2's own page callbacks (the
 * fragment adapter's lifecycle enforcer, 2, and the callback fan-out, 3), which reach its package-private members,
 * and the NPS rating view's (any other kind) callback, over a class that no file declares yet. Left out of the build
 * (build/excluded.txt): TabPageCallback holds the kinds that the tree starts.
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
