/*
 * Feeds a two-page pager inside the browse screen, where page 0 is the list and page 1 the map,
 * and builds and restyles the custom tab views that label them. createFragment records each
 * fragment it makes in fragments by position, so getFragmentAt returns null until the pager has
 * asked for that page. Tab text always comes from getTabTitle. bindTabView and resetTabView
 * restyle an already inflated tab in place, and every tab view must contain a TextView with id
 * name.
 */
package app.item.callback

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.browse.BrowseFragment
import app.browse.map.BrowseMapFragment
import app.search.BrowseListFragment
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import androidx.viewpager2.adapter.FragmentStateAdapter as d_2
import androidx.core.content.ContextCompat
import java.util.HashMap

/**
 * The parent fragment's child fragment manager and lifecycle own the pages, so the pages follow
 * that fragment rather than the activity.
 */
public class TabPagerAdapter(parentFragment: BrowseFragment, activity: MainActivity) : d_2(parentFragment.childFragmentManager, parentFragment.lifecycle) {
    public val activity: Activity = activity
    public val pageCount: Int = 2
    public val fragments: HashMap<Int, Fragment>? = HashMap()
    public override fun getItemCount(): Int {
        return pageCount
    }
    public override fun createFragment(position: Int): Fragment {
        
        // Any position past 1 falls back to a list page; with pageCount fixed at 2, the pager only
        // asks for 0 and 1.
        var created : Fragment = when (position) {
                    0 -> BrowseListFragment()
                    1 -> BrowseMapFragment()
                    else -> {
                        BrowseListFragment()
                    }
                }
        var fragment : Fragment = created
        // A recreated page overwrites the earlier entry for its position, so the map keeps the
        // most recent fragment for each page.
        fragments?.put(position, fragment)
        return fragment
    }
    public fun getTabTitle(position: Int): String {
        // Every position other than 0 gets the all-bags title, for example 1 or any out-of-range
        // value.
        if (position == 0) {
            return activity.getString(R.string.zb_browse_tab_for_you)
        }
        return activity.getString(R.string.zb_browse_tab_all_bags)
    }
    public fun getFragmentAt(position: Int): Fragment? {
        return fragments?.get(position)
    }
    public fun createTabView(position: Int): View {
        
        // Position 0 starts with the selected layout and white text; every other tab starts with
        // the normal layout, gray text and no background.
        if (position == 0) {
            // Inflating with a null parent returns a detached tab root, which the caller attaches.
            val selectedView : View = LayoutInflater.from(activity).inflate(R.layout.browse_tab_item_selected, null)
            val text : TextView = selectedView.requireViewById<TextView>(R.id.name)
            text.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            text.setText(getTabTitle(position))
            text.setBackground(activity.getDrawable(R.drawable.browse_icon_selected_bg))
            return selectedView
        }
        val normalView : View = LayoutInflater.from(activity).inflate(R.layout.browse_tab_item_normal, null)
        val text : TextView = normalView.requireViewById<TextView>(R.id.name)
        text.setTextColor(ContextCompat.getColor(activity, R.color.colorGray3))
        text.setText(getTabTitle(position))
        text.setBackground(null)
        return normalView
    }
    // Highlighted style; only the first tab uses the selected background.
    public fun bindTabView(position: Int, view: View) {
        
        var tab : TextView = view.requireViewById<TextView>(R.id.name)
        if (position == 0) {
            tab.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            tab.setText(getTabTitle(position))
            tab.setBackground(activity.getDrawable(R.drawable.browse_icon_selected_bg))
        } else {
            tab.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            tab.setText(getTabTitle(position))
            tab.setBackground(activity.getDrawable(R.drawable.browse_icon_normal_bg))
        }
    }
    /**
     * Reverses bindTabView for any position by setting gray text and no background, while still
     * setting the title from getTabTitle.
     */
    public fun resetTabView(position: Int, view: View) {
        
        var tab : TextView = view.requireViewById<TextView>(R.id.name)
        tab.setTextColor(ContextCompat.getColor(activity, R.color.colorGray3))
        tab.setText(getTabTitle(position))
        tab.setBackground(null)
    }
}
