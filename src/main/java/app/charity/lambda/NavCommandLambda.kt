/*
 * Carries out one of four navigation commands chosen by callType. The first three navigate to a
 * given route, to a charity by id, or to item details by id. The last fills in a NavGraph options
 * block: it pops back to a destination found from the current graph, then sets single-top launch
 * and state restore. Each call returns Unit.
 */
package app.charity.lambda

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import navbuilders.PopUpToConfig
import navigation.DestinationGraph
import navigation.DestinationLambda
import navigation.NavController
import navigation.NavControllerBase
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavOptionsBuilder
import routes.CharityRoute
import routes.ItemDetailsRoute
import routes.NavigationParam
import sequences.SequenceBuilders
import sequences.SequenceOps

/**
 * The controller is used as a NavControllerBase; the type that p1 must have depends on callType.
 */
class NavCommandLambda(
    val receiver: NavController,
    val callType: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val navController: NavControllerBase = receiver
        when (this.callType) {
            0 -> {
                val navigationParam = p1 as NavigationParam
                val x2 = CharityOrderActivity.RESULT_NONE
                NavControllerBase.navigate(navController, navigationParam)
            }
            1 -> {
                val charityId = p1 as String
                NavControllerBase.navigate(navController, CharityRoute(charityId))
            }
            2 -> {
                val it = p1 as String
                // Item details open with only the id; the other two parameters are fixed to null
                // and false.
                NavControllerBase.navigate(navController, ItemDetailsRoute(it, null, false))
            }
            else -> {
                val navigateScope = p1 as NavGraph
                val value7 = DestinationGraph.DEFAULT_ID
                val graph = navController.impl.getGraph()
                // The popUpTo target is the id of the last destination in the sequence generated
                // from the current graph by DestinationLambda(7).
                val destinationId = (SequenceOps.last(
                    SequenceBuilders.generate(graph, DestinationLambda(7))
                ) as NavDestination).impl.id
                // PopUpToConfig(26) runs against a fresh NavOptionsBuilder only so its inclusive
                // and saveState choices can be read back. Those values overwrite the false set
                // just before.
                val builder = PopUpToConfig(26)
                navigateScope.popUpToId = destinationId
                navigateScope.inclusive = false
                val navOptionsBuilder = NavOptionsBuilder()
                builder.invoke(navOptionsBuilder)
                navigateScope.inclusive = navOptionsBuilder.inclusive
                navigateScope.saveState = navOptionsBuilder.saveState
                // Single-top launch and state restore are set after the pop-up values, whatever
                // those turned out to be.
                navigateScope.launchSingleTop = true
                navigateScope.restoreState = true
            }
        }
        return Unit
    }
}
