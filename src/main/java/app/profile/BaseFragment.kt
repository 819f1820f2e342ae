package app.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.experiment.BottomNavItem

/**
 * A tab of the main screen: it names its bottom navigation item and opens the other destinations
 * of the main navigation graph.
 */
abstract class BaseFragment : Fragment() {

    abstract val trackingScreen: BottomNavItem

    /** Opens a destination of the main graph; the home screen is given the tab to show. */
    fun navigateTo(destination: Int, tab: HomeTab? = null) {
        findNavController().navigate(destination, tab?.let { bundleOf(HomeTab.KEY to it.name) })
    }
}
