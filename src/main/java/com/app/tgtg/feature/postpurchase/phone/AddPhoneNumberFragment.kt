/*
 * Shows the add-phone-number screen as Compose content and reacts to purchase results and
 * navigation effects. The activity-scoped PostPurchaseViewModel drives the screen state and a
 * collector. A failed status shows a toast. A successful status sets user.phone and dispatches
 * NavigateToReserve to NumberViewModel, whose navigation flow then opens the reserve or special
 * reward destination. Injection runs once, on the first attach, before any view exists, and back
 * presses navigate up.
 */
package com.app.tgtg.feature.postpurchase.phone

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import phone.NumberViewModel
import phone.PhoneEntryPoint
import app.postpurchase.PostPurchaseViewModel
import ui.setLightStatusBarIcons
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.tgtg.feature.helpdesk.ui.GoTheme as NewAppTheme

class AddPhoneNumberFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    /**
     * Holds the host context wrapped once, on the first attach; getContext hands out this wrapper
     * instead of the raw host context.
     */
    private var componentContext: ContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Read from the host context when the wrapper is first built; when true, getContext keeps
     * returning the wrapper after detach.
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
     * Builds view models through Hilt's fragment factory, with the default factory as fallback, so
     * both delegates below can receive injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Scoped to the host activity, so this state is shared with other fragments of that activity;
     * numberViewModel lives only as long as this fragment.
     */
    private val phoneViewModel: PostPurchaseViewModel by activityViewModels()
    private val numberViewModel: NumberViewModel by viewModels()

    /**
     * Lock object used only by generatedComponent.
     */
    private val manager: Any = Any()
    /**
     * Set before injecting so that whichever onAttach overload runs second skips injection.
     */
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        if (!injected) {
            injected = true
            (generatedComponent() as PhoneEntryPoint).injectPhoneEntry(this as AddPhoneNumberFragment)
        }
        // Passing this fragment as owner ties the callback to its lifecycle, so it stops handling
        // back presses once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saveInstance: Bundle?): View {
        requireActivity().window.setLightStatusBarIcons(isLight = false)
        // Both collectors run in the view lifecycle scope, so they are cancelled with the view and
        // started again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            phoneViewModel.postPurchase.collectLatest { purchase ->
                when (purchase.status) {
                    ScreenState.OnCreate -> {}
                    ScreenState.OnLoading -> {}
                    ScreenState.OnFail -> {
                        // Uses orUnknownError when the error or its message is null.
                        requireContext().showToast(purchase.error?.message.orUnknownError())
                    }
                    ScreenState.OnSuccess -> {
                        // Sets user.phone to null when phoneNumber is null, then asks
                        // numberViewModel to navigate, which surfaces as an effect in the second
                        // collector.
                        user.phone = purchase.phoneNumber?.completeNumber
                        numberViewModel.dispatch(event = PhoneEvent.NavigateToReserve)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            numberViewModel.navigation.collect { effect ->
                when (effect) {
                    // This effect leaves the screen in place; only the other two effects navigate.
                    PhoneEffect.AddPhoneNumber -> {}
                    PhoneEffect.FromSpecialReward -> {
                        findNavController().navigatePhoneToSpecialReward()
                    }

                    PhoneEffect.FromReserve -> {
                        findNavController().navigatePhoneToReserve()
                    }
                }
            }
        }
        // The UI reads the same postPurchase flow through collectAsState, so it recomposes on each
        // emission; button clicks go to phoneViewModel and toolbar events go to numberViewModel.
        return ComposeView(requireContext()).apply {
            setContent {
                NewAppTheme {
                    AddPhoneNumberScreen(
                        state = phoneViewModel.postPurchase.collectAsState().value,
                        onButtonClick = phoneViewModel::dispatch,
                        onToolbarSelect = numberViewModel::dispatch,
                        onInfoSheetExpand = { findNavController().navigatePhoneToInfoSheet() },
                    )
                }
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater over a component context wrapper, so views inflated for this
        // fragment see that context.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this))
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock = manager) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this as AddPhoneNumberFragment)
                }
            }
        }
        // Non-null here because the block above assigns it.
        return componentManager!!.generatedComponent()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this as AddPhoneNumberFragment)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Throws if a wrapper already exists for a different activity than the one now attaching.
        Preconditions.checkState(
            componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureComponentContext()
        // Does nothing if onAttach(Context) has already injected.
        injectFragment()
    }

    private fun injectFragment() {
        if (!injected) {
            injected = true
            (generatedComponent() as PhoneEntryPoint).injectPhoneEntry(this as AddPhoneNumberFragment)
        }
    }

    /**
     * Enabled from creation, so every back press handled by this callback navigates up.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
}
