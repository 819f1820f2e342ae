/*
 * Drives the order-invitation flow end to end under Robolectric against StubBackend. Users log in
 * at the stub, their tokens are stored in the app graph's TokenManager, and the session's start
 * data is fetched. Activities are then built from real intents and their buttons clicked by string
 * resource. Each test checks both the screens' texts and the invitation and order states read
 * straight from the stub. The app acts as whichever user was stored last, so use() must run for a
 * user before that user's screen is opened or clicked. One test instead checks the pick-up
 * window's formatting under a swapped default time zone.
 */
package app.ui.invitation

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.TokenManager
import app.network.StubBackend
import app.order.data.OrderDataMule
import app.testing.Orders
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderType
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import pickup.PickupTimes
import repositories.SessionManager
import java.util.TimeZone

/**
 * The buyer shares a Surprise Bag order from its screen; the friend opens the invitation, accepts it and
 * collects the order in the buyer's place, or gives it back; the buyer sees the invitation taken, and can withdraw
 * one that no friend took.
 */
@RunWith(RobolectricTestRunner::class)
class OrderInvitationTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Every ActivityController that open and tap build is added here, so the After hook can close
     * them all whether or not the test passed.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = Screens.close(screens)

    /** Logs in a user of their own and makes them the app's user; answers their access token. */
    private fun user(name: String): String {
        StubBackend.start()
        // The nanoTime suffix gives each call a fresh e-mail, so several users in one test, or
        // repeated runs, never log in to the same account at the stub.
        return StubBackend.logIn("$name-${System.nanoTime()}@example.com").also(::use).getString("access_token")
    }

    private fun use(tokens: JSONObject) {
        (app.component.tokenManagerProvider.get() as TokenManager)
            .saveTokens(tokens.getString("access_token"), tokens.getString("refresh_token"), 3600)
        // Saving tokens alone does not load the user. fetchAppStart is awaited with runBlocking
        // and getOrThrow, so a failed start fails the test here instead of at a later click.
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
    }

    private fun open(data: OrderDataMule): SurpriseBagOrderActivity =
        Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, order.OrderScreenLauncher.intent(app, data)).also(screens::add).setup().get()
            .also { Screens.settle(2000) }

    /** The friend taps the shared link: the manifest hands it to DeepLinkActivity, which opens the order's screen. */
    private fun tap(link: String): SurpriseBagOrderActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity goes through the manifest's intent filters. A link that no filter claims
        // makes it null and fails the test at the !!.
        val handler = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, intent.setClassName(app, handler)).also(screens::add).setup().get()
        Screens.settle()
        // DeepLinkActivity does not show the order itself. The intent it started is taken from its
        // shadow and built as a second activity.
        return Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, shadowOf(deepLink).nextStartedActivity).also(screens::add).setup().get()
            .also { Screens.settle(2000) }
    }

    private fun invitation(token: String, orderId: String) =
        JSONObject(StubBackend.post("api/invitation/v1/order/$orderId", JSONObject(), token).second)

    /** The buyer's order screen: the sharing tab, its share button; answers the link that the share sheet got. */
    private fun share(orderId: String): String {
        val activity = open(OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        Screens.click(activity, app.getString(R.string.order_tab_invitation))
        Screens.click(activity, app.getString(R.string.invitation_share))
        Screens.settle(1000)
        // The share button starts a chooser. The actual share intent is wrapped in the chooser's
        // EXTRA_INTENT, and the link is that intent's EXTRA_TEXT.
        val chooser = shadowOf(activity).nextStartedActivity
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun aFriendAcceptsTheSharedOrderTheBuyerSeesItTakenAndTheFriendGivesItBack() {
        val buyerEmail = "buyer-${System.nanoTime()}@example.com"
        StubBackend.start()
        val buyer = StubBackend.logIn(buyerEmail).also(::use)
        val buyerToken = buyer.getString("access_token")
        val orderId = Orders.order(buyerToken, "3001").getString("order_id")

        val link = share(orderId)
        val shared = invitation(buyerToken, orderId)
        assertEquals("PENDING", shared.getString("state"))
        // The link's last path segment is the invitation's external id, which is what tap later
        // resolves.
        assertTrue(link.endsWith("/invitation/" + shared.getString("external_id")))

        // From here on the app runs as the friend, so the tapped link and the accept act on the
        // friend's account.
        val friend = StubBackend.logIn("friend-${System.nanoTime()}@example.com").also(::use)
        val friendToken = friend.getString("access_token")
        val friendScreen = tap(link)
        assertTrue(Screens.shows(friendScreen, app.getString(R.string.bag_description, "1", "Bakery bag")))
        Screens.click(friendScreen, app.getString(R.string.collect_bag_button_text))
        Screens.click(friendScreen, app.getString(R.string.yes_i_want_to_go))
        Screens.settle(2000)
        // After the accept, the invitation reads ACCEPTED, the buyer's order COLLECTION_DELEGATED
        // and the friend's ACTIVE. All three are read through the stub, not from the screen.
        assertEquals("ACCEPTED", invitation(buyerToken, orderId).getString("state"))
        assertEquals("COLLECTION_DELEGATED", Orders.fetch(buyerToken, orderId).getString("state"))
        assertEquals("ACTIVE", Orders.fetch(friendToken, orderId).getString("state"))

        // The buyer's tokens are stored again, so the newly opened screen loads the order as the
        // buyer.
        use(buyer)
        val buyerScreen = open(OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        Screens.click(buyerScreen, app.getString(R.string.order_tab_invitation))
        assertTrue(Screens.shows(buyerScreen, app.getString(R.string.invitation_state_accepted)))

        // friendScreen is still alive. The friend's tokens are restored so that giving the order
        // back runs under the friend's account.
        use(friend)
        Screens.click(friendScreen, app.getString(R.string.invitation_give_back))
        Screens.click(friendScreen, app.getString(R.string.yes_cancel_my_invite))
        Screens.settle(2000)
        // Giving the order back returns the invitation to PENDING and finishes the friend's
        // screen.
        assertEquals("PENDING", invitation(buyerToken, orderId).getString("state"))
        assertTrue(friendScreen.isFinishing)
    }

    @Test
    fun theBuyerWithdrawsAnInvitationThatNoFriendTook() {
        val buyerToken = user("buyer")
        val orderId = Orders.order(buyerToken, "3001").getString("order_id")
        // share is called here only for its side effect of creating the invitation; its link is
        // not used.
        share(orderId)

        val activity = open(OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        // The cancel button is clicked on a freshly opened screen, without opening the invitation
        // tab first.
        Screens.click(activity, app.getString(R.string.cancel_invite))
        Screens.settle(1000)

        assertEquals("DISABLED", invitation(buyerToken, orderId).getString("state"))
        // After the withdrawal the cancel action is gone and the share button is offered again,
        // matching the DISABLED state.
        assertFalse(app.getString(R.string.cancel_invite) in Screens.texts(activity))
        assertTrue(Screens.shows(activity, app.getString(R.string.invitation_share)))
    }

    @Test
    fun theBuyersOpenScreenFollowsAFriendTakingTheInvitation() {
        val buyerToken = user("buyer")
        val orderId = Orders.order(buyerToken, "3001").getString("order_id")
        val activity = open(OrderDataMule(orderId = OrderId(orderId), orderType = OrderType.MAGICBAG))
        Screens.click(activity, app.getString(R.string.order_tab_invitation))
        Screens.click(activity, app.getString(R.string.invitation_share))
        val externalId = invitation(buyerToken, orderId).getString("external_id")
        // The friend is logged in only at the stub and never stored in the app. The buyer's screen
        // therefore keeps the buyer's session while the accept happens outside it.
        val friendToken = StubBackend.logIn("friend-${System.nanoTime()}@example.com").getString("access_token")
        StubBackend.post("api/invitation/v1/$externalId/accept", JSONObject(), friendToken)
        // The longer settle gives the open screen time to reflect the accept without any click.
        Screens.settle(4000)
        assertTrue(Screens.shows(activity, app.getString(R.string.invitation_state_accepted)))
    }

    /** The pick-up window reads in the store's time, its zone named, where the store's zone keeps summer time and the device's doesn't. */
    @Test
    fun aStoreWhoseZoneKeepsSummerTimeShowsItsOwnPickUpTimes() {
        val device = TimeZone.getDefault()
        // The default zone is swapped to Africa/Abidjan, which stays at UTC all year. It is
        // restored in finally so later tests keep the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Abidjan"))
        try {
            val window = PickupInterval("2025-07-01T10:00:00Z", "2025-07-01T11:00:00Z")
            val text = PickupTimes.formatPickupInterval(PickupTimes.isLocalTimeZone("Europe/London"), window, "Europe/London")!!
            // Worked example: a 10:00–11:00 UTC window falls in London's summer time, UTC+1, so it
            // must read 11:00 - 12:00 followed by the zone's name in brackets. A formatter that
            // used the device's UTC zone would print 10:00 - 11:00.
            assertTrue(text, text.startsWith("11:00 - 12:00 ("))
        } finally {
            TimeZone.setDefault(device)
        }
    }

    @Test
    fun aLinkToAnInvitationThatDoesNotExistShowsAnError() {
        user("friend")
        // An unknown external id still resolves through the manifest to DeepLinkActivity, and the
        // order screen it leads to shows the generic error.
        val screen = tap("https://share.example/invitation/nothing-here")
        assertTrue(Screens.shows(screen, app.getString(R.string.generic_error_message)))
    }
}
