/*
 * Packs six unrelated single-argument callbacks into one class. kind picks the branch and fixes
 * the types target and arg must have, and a mismatched pair fails at the casts. Kind 1 and the
 * fallback branch register navigation destinations on a NavGraphBuilder. The other branches set
 * semantics, clamp a scroll delta or update a location search. Kinds 0 to 4 are matched
 * explicitly, and any other value takes the CO2e branch.
 */
package app.profile.ui2

import J0.T_2
import J0.U_2
import J0.V_2
import J0.r_2
import L1.A_2
import L1.k
import L1.y_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.charity.lambda.NavScreenContent
import app.invite.ui.InviteFriendsComposables
import app.location.mode.DisplayMode
import app.location.picker.LocationPickerViewModel
import app.location.search.SearchState
import app.ui.referral.ReferralInfoRoute
import app.ui.referral.ReferralRoute
import app.ui.referral.ReferralShareRoute
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import y0.E_2
import y0.l0_2

/** Single-argument callbacks; [kind] selects which one [target] is used for. */
class NavHostContent(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Card semantics: exposes the voice-over text of the order card.
                val details = target as OrderDetails
                val receiver = arg as A_2
                y_2.d(receiver, details.cardVoiceOverText)
                return Unit
            }
            1 -> {
                // Navigation graph of the invite friends flow.
                val activity = target as InviteFriendsActivity
                val builder = arg as NavGraphBuilder
                // The routes map to InviteFriendsComposables pages 0, 1 and 2; any other page
                // would show the info screen.
                builder.composable<ReferralRoute> { entry ->
                    InviteFriendsComposables(activity, 0)(this, entry)
                }
                builder.composable<ReferralShareRoute> { entry ->
                    InviteFriendsComposables(activity, 1)(this, entry)
                }
                builder.composable<ReferralInfoRoute> { entry ->
                    InviteFriendsComposables(activity, 2)(this, entry)
                }
                return Unit
            }
            2 -> {
                // Semantics of the cursor handle, anchored in the middle.
                val selection = target as r_2
                val receiver = arg as A_2
                (receiver as k).f(V_2.c, U_2(E_2.Cursor, selection.a(), T_2.Middle, true))
                return Unit
            }
            3 -> {
                // Scroll delta, clamped so the offset stays between 0 and the maximum.
                val position = target as l0_2
                var delta = arg as Float
                val offset = position.a
                val newOffset = offset.h() + delta
                val maximum = position.b
                // Example: current value 90, maximum 100, delta 30 gives 120, above the maximum,
                // so delta becomes 10. Value 5 with delta -20 gives -15, below zero, so delta
                // becomes -5.
                if (newOffset > maximum.h()) {
                    delta = maximum.h() - offset.h()
                } else if (newOffset < 0.0f) {
                    delta = -offset.h()
                }
                offset.i(offset.h() + delta)
                // Returns the delta actually applied, which is smaller in size than arg whenever a
                // bound was hit.
                return delta
            }
            4 -> {
                // Search text changed: keep the current filters and reset the display mode.
                val viewModel = target as LocationPickerViewModel
                val query = arg as String
                // The new state copies the current filters, so only the query changes, and it is
                // set before the display mode is reset.
                viewModel.updateState(SearchState(query, viewModel.state.value.filters))
                viewModel.setDisplayMode(DisplayMode.DEFAULT)
                return Unit
            }
            else -> {
                // Navigation graph of the CO2e saved screen.
                val activity = target as Co2eSavedActivity
                val builder = arg as NavGraphBuilder
                // This destination uses a plain string route, unlike the typed routes of kind 1,
                // and its content comes from NavScreenContent code 9.
                builder.composable("co2e_saved_overview") { entry ->
                    NavScreenContent(activity, 9)(this, entry)
                }
                return Unit
            }
        }
    }
}
