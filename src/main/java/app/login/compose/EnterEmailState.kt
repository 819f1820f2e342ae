/*
 * Holds the enter-email screen state: an optional error string resource (null for none) and a
 * loading flag, both off by default.
 */
package app.login.compose

import androidx.annotation.StringRes

data class OblaRelEnterEmailState(
    @StringRes
    val errorMessage: Int? = null,
    val isLoading: Boolean = false
)
