/*
 * An empty ViewModel with no fields or methods of its own.
 */
package app.storeview

import androidx.lifecycle.ViewModel

class BaseStoreViewModel : ViewModel()
