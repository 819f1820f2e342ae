/*
 * Base for fragments that read a DiscoverOrigin from their arguments once the view exists, keeping
 * UNKNOWN when none is stored. Subclasses supply createAdapter, and requireArguments throws if the
 * fragment has no arguments.
 */
package app.origin

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.experiment.BottomNavItem
import events.DiscoverOrigin

abstract class OriginFragment : Fragment() {

    abstract fun createAdapter(): BottomNavItem

    var origin: DiscoverOrigin = DiscoverOrigin.UNKNOWN

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // On API 34 and later the typed getSerializable is used, while older versions use the
        // deprecated form with a safe cast, which turns a wrong type into null.
        val originValue =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                args.getSerializable(DISCOVER_ORIGIN, DiscoverOrigin::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(
                    DISCOVER_ORIGIN
                ) as? DiscoverOrigin
            })
        origin = originValue ?: origin
    }

    companion object {
        private const val DISCOVER_ORIGIN = "ORIGIN"
    }
}
