/*
 * Runs the action of a GenericErrors value after casting it to the subtype chosen by kind, so one
 * click handler class covers every error type listed.
 */
package app.ui.widgets

import android.view.View
import com.app.tgtg.model.local.GenericErrors

class GenericErrorActionClick(val error: GenericErrors, private val kind: Int) : (View) -> Unit {

    override fun invoke(p1: View) {
        // kind must match the error's actual subtype or the cast throws ClassCastException; for
        // example, kind 3 needs a NoResultWithDiscoverSearch, and any kind outside 0 to 9, such as
        // 12, expects an UnknownError.
        when (kind) {
            0 -> (error as GenericErrors.NoResultWithFilterOn).action()
            1 -> (error as GenericErrors.NoRecipeFound).action()
            2 -> (error as GenericErrors.NoRecipeSaved).action()
            3 -> (error as GenericErrors.NoResultWithDiscoverSearch).action()
            4 -> (error as GenericErrors.NoResultWithDiscoverSearchAndFilters).action()
            5 -> (error as GenericErrors.LocationNotAvailable).action()
            6 -> (error as GenericErrors.NoResultsWithCurrentLocation).action()
            7 -> (error as GenericErrors.NoLocationSelected).action()
            8 -> (error as GenericErrors.NoOrders).action()
            9 -> (error as GenericErrors.NoCo2eSaved).action()
            else -> (error as GenericErrors.UnknownError).action()
        }
    }
}
