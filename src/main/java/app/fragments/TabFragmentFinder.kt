/*
 * Finds the fragment for the tab named by the shared defaultTab. It uses the tab's enum name as
 * the fragment tag and returns null when no fragment has that tag.
 */
package app.fragments

import androidx.fragment.app.FragmentManager
import app.experiment.BottomNavItem
import app.origin.OriginFragment

class TabFragmentFinder(supportFragmentManager: FragmentManager) {

    companion object {
        /**
         * Shared and mutable across all finders, so changing it changes what every
         * findCurrentFragment call looks up.
         */
        var defaultTab = BottomNavItem.DISCOVER
    }

    private val fragmentManager: FragmentManager = supportFragmentManager

    fun findCurrentFragment(): OriginFragment? {
        val tag = defaultTab.name
        return fragmentManager.findFragmentByTag(tag) as OriginFragment?
    }

}
