/*
 * Seeds the stub with a CLAIMED reward for the logged-in email and gives the shadow network
 * internet capability. It then opens SpecialRewardsActivity and checks that the reward's name is
 * listed. Clicking the reward opens a dialog whose Compose content is reached through root; from
 * that owner's semantics nodes, the clickable node whose text reads Redeem is invoked. Finally,
 * the view model's selected reward must be REDEEMED and the used-and-expired link must be shown.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.specialrewards

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The special rewards screen lists the rewards that a store gave, and one claimed is redeemed from it. */
@RunWith(RobolectricTestRunner::class)
class SpecialRewardsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Depth-first search of the view tree for the first view that is a RootForTest. Children are
     * tried in index order and the first subtree that yields one wins; any other leaf gives null.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aClaimedRewardIsRedeemed() {
        // The same email is used for the login and for the stub's reward record, which ties the
        // reward to this user.
        val email = "rewards-${System.nanoTime()}@example.com"
        Screens.logIn(app, email)
        StubBackend.post("stub/specialRewards", JSONObject().put("email", email).put("reward", JSONObject()
            .put("reward_id", "r-$email").put("status", "CLAIMED").put("reward_name", "A free coffee").put("store_name", "Corner Bakery")))
        // The device is online: the screen loads the rewards only then.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the active network, so a check of the current network
        // sees internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = Robolectric.buildActivity(SpecialRewardsActivity::class.java).setup().get()
        Screens.settle()
        assertTrue("A free coffee" in Screens.texts(activity))

        Screens.click(activity, "A free coffee")
        // The latest dialog is the one opened by the click on the reward; the !! fails the test if
        // its decor view holds no Compose root.
        val dialog = root(ShadowDialog.getLatestDialog().window!!.decorView)!!
        // Passing true reads the merged tree, where a button's child text merges into the button's
        // node, so one node carries both OnClick and the Redeem text.
        dialog.semanticsOwner.getAllSemanticsNodes(true)
            .first { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Redeem" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle()
        // The status is read from the view model's selected reward, not from the screen, so it
        // reflects the redeem reply.
        assertEquals("REDEEMED", activity.viewModel.selectedReward!!.status)
        assertTrue("See used and expired rewards" in Screens.texts(activity))
    }
}
