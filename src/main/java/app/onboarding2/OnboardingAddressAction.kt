@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.onboarding2

import androidx.compose.material3.SheetState as V2_2
import androidx.compose.runtime.MutableState as Z_2
import com.app.tgtg.model.remote.user.requests.OnboardingUserAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.picker.LocationPickerViewModel

/**
 * Invoked when the user confirms a location in the onboarding flow.
 *
 * In mode 0 it commits the currently selected address to the repository,
 * replaces it in the onboarding repository's address list and updates the
 * user attributes before launching the follow-up coroutine in [scope].
 * Any other mode only launches that coroutine.
 */
internal class OnboardingAddressAction private constructor(
    val mode: Int,
    val scope: CoroutineScope,
    val viewModel: LocationPickerViewModel,
    val navigator: V2_2,
    val callback: Z_2<Boolean>,
) : () -> Any? {
    /**
     * Taking scope first selects mode 1, which skips the address commit and only continues
     * onboarding.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: LocationPickerViewModel,
        navigator: V2_2,
        callback: Z_2<Boolean>,
    ) : this(1, scope, viewModel, navigator, callback)

    /**
     * Taking viewModel before scope is what selects mode 0, so swapping the first two arguments
     * silently picks the other behaviour.
     */
    constructor(
        viewModel: LocationPickerViewModel,
        scope: CoroutineScope,
        navigator: V2_2,
        callback: Z_2<Boolean>,
    ) : this(0, scope, viewModel, navigator, callback)

    override fun invoke(): Any? = when (mode) {
        0 -> {
            val viewModel = this.viewModel
            val repository = viewModel.repository
            // With no selected address both let blocks are skipped, but user attributes are still
            // updated and onboarding still continues.
            viewModel.mutableSearchState.value.selectedAddress?.let { shopLocation ->
                repository.updateSelectedAddress(shopLocation)
            }
            // The state is read again: the repository update above may have changed it.
            viewModel.mutableSearchState.value.selectedAddress?.let { searchResultAddress ->
                viewModel.onboardingRepository.addAddress(
                    OnboardingUserAddress(
                        repository.getSelectedOption().type.name,
                        searchResultAddress,
                    ),
                )
            }
            viewModel.updateUserAttributes()
            // The address and attribute updates above finish before this coroutine is launched.
            scope.launch { viewModel.continueOnboarding(navigator, callback) }
            Unit
        }
        else -> {
            val viewModel = this.viewModel
            scope.launch { viewModel.continueOnboarding(navigator, callback) }
            Unit
        }
    }
}
