package navigation

import androidx.fragment.app.Fragment

/** A fragment to show over the current screen, under [tag]. */
class FragmentDestination(
    val tag: String?,
    val fragmentClass: Class<out Fragment>,
)
