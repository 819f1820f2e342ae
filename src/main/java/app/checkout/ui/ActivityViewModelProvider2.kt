/*
 * Each value is an extension on CheckoutBottomSheet that returns an inner lambda, so
 * requireActivity() runs only when that lambda is invoked, which throws if the sheet is no longer
 * attached.
 */
package app.checkout.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

// Providers for view models scoped to the hosting activity.
internal val onActivityViewModelStore: CheckoutBottomSheet.() -> () -> ViewModelStore =
    { { requireActivity().viewModelStore } }

/**
 * All three providers hand back the same activity's store, extras and factory, so their view
 * models are shared with the activity.
 */
internal val onActivityDefaultViewModelCreationExtras: CheckoutBottomSheet.() -> () -> CreationExtras =
    { { requireActivity().defaultViewModelCreationExtras } }

internal val onActivityDefaultViewModelProviderFactory: CheckoutBottomSheet.() -> () -> ViewModelProvider.Factory =
    { { requireActivity().defaultViewModelProviderFactory } }
