package app.navigation.lambdas

import android.app.Activity
import androidx.navigation.NavController

/** A navigation action of a screen; [kind] selects it. */
class NavControllerLambda(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Back from the recipe generator's recipe list (24) and saved recipes (25): the screen before, or out of the
            // generator where the list is its first screen.
            24, 25 -> if (!navController.popBackStack()) (navController.context as? Activity)?.finish()
            else -> throw IllegalArgumentException("NavControllerLambda has no kind $kind")
        }
    }
}
