package U9

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * The base of a fragment that the graph serves: its component (app.di.FragmentComponentImpl) hangs off its
 * activity's, and the view models it asks for are the graph's.
 */
abstract class ViewBindingFragment(layoutId: Int) : Fragment(layoutId), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
