/*
 * A single-argument callback whose meaning is fixed by id: one instance fills in a navigation
 * graph, and the others send the user elsewhere in response to a badge call-to-action. invoke
 * casts its argument to the type its id expects, so an argument of another type throws
 * ClassCastException. Most destinations show an AlertBuilder pointed at a bottom navigation item.
 * Notification settings go through Navigator, and the order list opens as a separate activity.
 */
package badges

import android.content.Intent
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.badge.BadgeCTADestination
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.TransitionAnimations
import app.charity.lambda.NavScreenContent
import androidx.navigation.NavGraphBuilder as NavGraphBuilderScope
import navigation.InjectableNavGraph
import app.di.Navigator
import composition.ComposableContentLambda as ComposableBlock

/**
 * Route under which setupNavigation registers the badges overview screen.
 */
internal const val BADGES_SCREEN = "screen_overview"

// Id 0 builds the badges nav graph; any other id handles a badge CTA destination.
class BadgesNavigationHandler(val activity: BadgesActivity, val id: Int) : (Any?) -> Unit {

    private fun setupNavigation(scope: NavGraphBuilderScope) {
        // The screen's content is NavScreenContent bound to this activity, wrapped as a composable
        // block.
        scope.InjectableNavGraph(BADGES_SCREEN, ComposableBlock(NavScreenContent(activity, 3), true, -1435651559))
    }

    override fun invoke(value: Any?) {
        when (id) {

            0 -> setupNavigation(value as NavGraphBuilderScope)

            else -> {
                // A null value throws here because the cast is to a non-null type.
                when (value as BadgeCTADestination) {
                    BadgeCTADestination.DISCOVER, BadgeCTADestination.ADD_TO_FAVORITES -> {
                        val builder = AlertBuilder(activity)
                        builder.setNavItem(BottomNavItem.DISCOVER)
                        builder.show()
                    }
                    BadgeCTADestination.NOTIFICATION_SETTINGS -> Navigator.openNotificationSettings(activity)

                    BadgeCTADestination.ORDER_LIST -> {
                        activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000,
                            TransitionAnimations.createSlideAnimationOptions(activity, 2130772026, 2130772032))
                    }
                    BadgeCTADestination.MAGIC_PARCEL -> {
                        val builder = AlertBuilder(activity)
                        builder.setNavItem(BottomNavItem.MANUFACTURER)
                        builder.show()
                    }
                }

            }
        }
    }
}
