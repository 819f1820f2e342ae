package app.profile

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.experiment.BottomNavItem
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * A tab of the main screen: it names its bottom navigation item and opens the other destinations
 * of the main navigation graph. Its component is made from its activity's, its view models through
 * Hilt's factory, the way Hilt's generated fragment bases do it.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    abstract val trackingScreen: BottomNavItem

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Opens a destination of the main graph; the home screen is given the tab to show. */
    fun navigateTo(destination: Int, tab: HomeTab? = null) {
        findNavController().navigate(destination, tab?.let { bundleOf(HomeTab.KEY to it.name) })
    }
}
