package app.checkout

// The mode picks which fixed set of state updates is applied to the view model.
internal class FlagToggleCoroutine(private val viewModel: DeliveryOptionsViewModel, private val mode: Int) {
    suspend operator fun invoke() {
        // Modes 0 to 2 each have their own updates; any other value, negative included, only
        // clears the submitting flag.
        when (mode) {
            0 -> {
                viewModel.countryCodeState.emit(null)
                viewModel.isSubmittingLD.emit(true)
            }

            1 -> viewModel.isLoadingLD.emit(false)
            2 -> {
                viewModel.selectedItemLD.value = null
                viewModel.selectedOptionState.emit(null)
                viewModel.trackDeliveryOptionsShown()
            }

            else -> viewModel.isSubmittingLD.emit(false)
        }
    }
}
