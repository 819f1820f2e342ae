package app.storeview

import androidx.lifecycle.j0_2

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
class BaseStoreViewModel : j0_2()
