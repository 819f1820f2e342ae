/*
 * An empty ViewModel holding no state and exposing no members.
 */
package app.address.validation

import androidx.lifecycle.ViewModel

class AddressViewModel() : ViewModel() {}
