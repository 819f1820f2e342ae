package app.di

import dagger.hilt.android.components.ViewModelComponent

/**
 * The view-model bindings of ActivityModule: SwitchingProvider(component, module, id) builds each
 * view model here by its id.
 */
internal object ViewModelBindings {
  fun create(module: ViewModelComponent, id: Int): Any = when (id) {
    else -> throw AssertionError(id)
  }
}
