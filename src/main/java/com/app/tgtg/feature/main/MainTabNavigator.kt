package com.app.tgtg.feature.main

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.experiment.BottomNavItem
import com.app.tgtg.R
import events.DiscoverOrigin

/**
 * The main graph's navigator (navigation/main_navigation): a destination that a tab's fragment navigates to
 * (BaseFragment.navigateTo) opens the main screen's tab that shows it; the graph's start is the screen as it opens.
 */
@Navigator.Name("tab")
class MainTabNavigator(private val activity: MainActivity) : Navigator<NavDestination>() {
    override fun createDestination(): NavDestination = NavDestination(this)

    @Deprecated("The navigator's one-destination form, which the default list form calls.")
    override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination {
        when (destination.id) {
            R.id.homeScreen -> activity.openTab(BottomNavItem.DISCOVER, DiscoverOrigin.NAVIGATION)
            R.id.favoritesScreen -> activity.openTab(BottomNavItem.FAVORITES, DiscoverOrigin.NAVIGATION)
        }
        return destination
    }
}
