/*
 * Variant 0 collects profileState and any other value collects location picker events, each into a
 * ProfileFlowCollector with the matching variant; collect suspends until cancelled or completed.
 */
package app.profile.ui

suspend fun DetailScreen.collectProfileItems(variant: Int) {
    when (variant) {
        0 -> {
            getStateViewModel().profileState.collect(ProfileFlowCollector(this, 0))
        }
        else -> {
            locationPickerViewModel.value.events.collect(ProfileFlowCollector(this, 1))
        }
    }
}
