package app.ui.compose2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * A view model that holds only its screen's saved state; ProviderFactory's view-model factory (id 11) makes it from
 * the creation extras (NavigationAction kind 3).
 */
class ContextualKey(val savedStateHandle: SavedStateHandle) : ViewModel()
