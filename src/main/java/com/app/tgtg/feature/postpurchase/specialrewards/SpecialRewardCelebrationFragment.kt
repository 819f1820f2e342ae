/*
 * Shows the special reward celebration screen as Compose content bound to a PostPurchaseViewModel
 * scoped to this fragment. The view model's rewardResult is collected as Compose state, and button
 * clicks are dispatched back to the same instance. Injection runs once, on the first attach,
 * through the lazily built component manager, and getContext returns a wrapped host context.
 */
package com.app.tgtg.feature.postpurchase.specialrewards

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.postpurchase.PostPurchaseViewModel
import specialrewards.RewardEntryPoint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.feature.helpdesk.ui.GoTheme as NewAppTheme

class SpecialRewardCelebrationFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    /**
     * Built once on the first attach from the raw host context; getContext returns it.
     */
    private var componentContext: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * When true, getContext returns the wrapper even after the fragment is detached.
     */
    private var disableGetContextFix = false

    // With the getContext fix enabled, no context is reported while detached.
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        ensureComponentContext()
        return componentContext
    }

    /**
     * Hilt's fragment factory, with the default one as fallback, builds rewardViewModel so it can
     * receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * viewModels() scopes this instance to the fragment, so it is not the activity-scoped instance
     * other screens get through activityViewModels.
     */
    private val rewardViewModel: PostPurchaseViewModel by viewModels()
    private val manager: Any = Any()
    /**
     * Guards injectFragment, since both onAttach overloads can run for one attach.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstance: Bundle?): View {
        // collectAsState makes the screen recompose on each new rewardResult value.
        return ComposeView(requireContext()).apply {
            setContent {
                NewAppTheme {
                    SpecialRewardCelebrationScreen(
                        special = rewardViewModel.rewardResult.collectAsState().value,
                        onButtonClick = rewardViewModel::dispatch,
                    )
                }
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater carries the component context wrapper into inflated views.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock = manager) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this as SpecialRewardCelebrationFragment)
                }
            }
        }
        // Safe to force here because the synchronized block above assigns it when null.
        return componentManager!!.generatedComponent()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            // Calls super.getContext() because the override would recurse back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this as SpecialRewardCelebrationFragment)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws when a wrapper made for one activity is attached to another.
        Preconditions.checkState(
            componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureComponentContext()
        injectFragment()
    }

    private fun injectFragment() {
        // The flag is set before injecting, so a second call on the same attach returns at once.
        if (!injected) {
            injected = true
            (generatedComponent() as RewardEntryPoint).injectRewardEntry(this as SpecialRewardCelebrationFragment)
        }
    }
}
