package app.savedstate

import androidx.lifecycle.viewmodel.CreationExtras

/** Keeps the creation extras from which the view models of an activity get their saved state. */
class SavedStateHelper {
    var extras: CreationExtras? = null

    fun needsExtras(): Boolean = extras == null

    fun applyExtras(extras: CreationExtras) {
        this.extras = extras
    }
}
