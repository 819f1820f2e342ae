package app.download

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentImpl
import app.discover.AppRepository
import app.experiment.AppConfig
import app.experiment.BottomNavItem
import app.origin.OriginFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import F9.DownloadBinding
import managers.ComponentManager
import webview.WebViewRouter
import webview2.AppWebViewClient

/**
 * The My Store tab's base: a tab of the main screen (OriginFragment) that names its bottom navigation item
 * through [getScreenType]. Its component is made from its activity's, its view models through Hilt's factory,
 * and its injected fields are filled when it attaches, the way Hilt's generated fragment bases do it.
 */
abstract class BaseFragment : OriginFragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ComponentManager(this) }
    private var injected = false

    abstract fun getScreenType(): BottomNavItem

    override fun createAdapter(): BottomNavItem = getScreenType()

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val appComponent = (generatedComponent() as DownloadBinding as FragmentComponentImpl).appComponent
            val fragment = this as MyStoreFragment
            fragment.webViewClient = AppWebViewClient(appComponent.appRepositoryProvider.get() as AppRepository)
            fragment.appConfig = WebViewRouter(appComponent.appContextHolder.context, appComponent.appConfigProvider.get() as AppConfig)
        }
    }
}
