/*
 * Backs a ViewPager2 with a list that callers fill: the page count is the list size and each
 * position returns the stored fragment itself, so an index past the list throws.
 */
package app.about.ui

import androidx.fragment.app.Fragment
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(activity: ManufacturerAboutActivity) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    val fragments = ArrayList<Fragment>()

    override fun createFragment(i: Int): Fragment {
        return this.fragments[i]
    }

    override fun getItemCount(): Int {
        return this.fragments.size
    }
}
