/*
 * Runs MainActivity on the profile tab, and the settings and account screens it opens, against
 * StubBackend with a freshly logged-in user in each test. Tests seed the backend with an order, a
 * special reward, a loyalty card or a voucher before the screen is built, so the tab loads that
 * data on setup. Each test then checks texts through Screens and reads which activity a tap
 * started through Robolectric's shadow. profileWithLoyaltyCard shares the loyalty set-up between
 * two tests. The My Store test hands the account screen's result back to MainActivity by hand. The
 * last test drives the hidden backend switch on the settings screen's version label.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.Analytics
import app.experiment.BottomNavItem
import app.experiment.DateFormatter
import app.network.StubBackend
import app.serverselector.ServerRepository
import app.testing.Orders
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.badges.ui.BadgesActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.feature.tabprofile.avatar.AvatarActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity
import app.discover.UserRepository
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import profile.tooltip.AvatarDesign
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The profile tab (its special rewards' card opens the rewards, its loyalty card stamps orders), the account (My Store), the settings menu that it opens, and the hidden backend switch there. */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theProfileTabShowsTheUsersCardsAndOrdersAndOpensThem() {
        // nanoTime in the address gives each test its own account, so data seeded by other tests
        // does not show up.
        val token = Screens.logIn(app, "profile-${System.nanoTime()}@example.com")
        val bag = Orders.order(token, "3001")
        // The expected name is read from the logged-in user in the repository, not hard-coded.
        val name = (app.component.userRepositoryProvider.get() as UserRepository).currentUser().name!!
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        val texts = Screens.texts(main)
        // Each text is also passed as the assertion message, so a failure names the missing text.
        // The order's card is found by its store name, "Corner Bakery".
        listOf(name, app.getString(R.string.profile_orders_title), "Corner Bakery", app.getString(R.string.co2e_saved_title),
            app.getString(R.string.profile_store_signup_title), app.getString(R.string.invite_friends)).forEach { assertTrue(it, it in texts) }
        Screens.click(main, app.getString(R.string.co2e_saved_title))
        // nextStartedActivity takes the latest started intent off the queue, so each check reads
        // the one its click just started.
        assertEquals(Co2eSavedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Screens.click(main, app.getString(R.string.settings_account))
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Screens.click(main, "Corner Bakery")
        val order = shadowOf(main).nextStartedActivity
        // Pairing the class with the order id lets one assertion check both.
        assertEquals(SurpriseBagOrderActivity::class.java.name to bag.getString("order_id"),
            order.component!!.className to (order.extras!!.get("ORDER_ID") as OrderId).value)
    }

    @Test
    fun aSpecialRewardToUseShowsOnTheProfileAndOpensTheRewards() {
        val email = "reward-${System.nanoTime()}@example.com"
        Screens.logIn(app, email)
        // The reward is seeded as CLAIMED, the state this test expects the profile to show.
        StubBackend.post("stub/specialRewards", JSONObject().put("email", email).put("reward", JSONObject()
            .put("reward_id", "r-$email").put("status", "CLAIMED").put("reward_name", "A free coffee")))
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        Screens.click(main, "A free coffee")
        assertEquals(SpecialRewardsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** A new user whom a store's programme gave a loyalty card of [maxPoints] stamps collects an order; the profile tab. */
    private fun profileWithLoyaltyCard(maxPoints: Int): MainActivity {
        val email = "loyalty-$maxPoints-${System.nanoTime()}@example.com"
        val token = Screens.logIn(app, email)
        StubBackend.post("stub/loyaltyCard", JSONObject().put("email", email).put("max_points", maxPoints)
            .put("voucher_value", 500).put("expiry_date", "2027-01-01T00:00:00Z"))
        val bags = Orders.order(token, "3001")
        // Redeeming collects the order, which gives the card one stamp. A 5-stamp card then shows
        // 1/5, and a 1-stamp card is full and has a voucher.
        StubBackend.post("api/order/v8/${bags.getString("order_id")}/redeem", JSONObject(), token)
        return Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
    }

    @Test
    fun aJoinedLoyaltyCardStampsTheOrdersCollected() {
        val main = profileWithLoyaltyCard(5)
        assertTrue(Screens.shows(main, "1/5"))
        Screens.click(main, app.getString(R.string.loyalty_info_button_secondary))
        // After the secondary info button is tapped, the stamps string formatted with 1 and 5 must
        // show.
        assertTrue(Screens.shows(main, app.getString(R.string.loyalty_card_stamps, 1, 5)))
    }

    @Test
    fun aFullLoyaltyCardsVoucherOpensTheVouchers() {
        val main = profileWithLoyaltyCard(1)
        assertTrue(Screens.shows(main, app.getString(R.string.enter_coupon_code)))
        // Each read takes one intent off the queue. The loop drains it, so the next read can only
        // be the tap's.
        while (shadowOf(main).nextStartedActivity != null) Unit // what opened before the tap
        Screens.click(main, app.getString(R.string.enter_coupon_code))
        assertEquals(VoucherActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theReferralCardsPanelMovesTheInvitationOnAndItsCardTellsWhatIsLeft() {
        Screens.logIn(app, "referral-${System.nanoTime()}@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.click(main, app.getString(R.string.profile_referral_button))
        // DateFormatter counts the days to a date 30 days (30 × 86,400,000 ms) ahead, so the
        // expected count is computed the same way as the card's.
        val days = DateFormatter.daysUntil(java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L), true).toInt()
        // The first and third format arguments are the placeholder texts themselves, so the
        // expected string keeps them unformatted, with the day count between.
        assertTrue(Screens.shows(main, app.resources.getQuantityString(R.plurals.profile_referral_days_left, days, "%1\$s", days, "%2\$s")))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theBadgeBannerShowsTheBadgeInProgressAndOpensTheBadges() {
        Screens.logIn(app, "banner-${System.nanoTime()}@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        // A new user has made no rescue yet, so the badge in progress shows 0 of 1.
        assertTrue(Screens.shows(main, "0/1"))
        Screens.click(main, "First rescue")
        assertEquals(BadgesActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewVouchersTooltipOpensTheVouchersAndGoes() {
        val email = "tooltip-${System.nanoTime()}@example.com"
        val token = Screens.logIn(app, email)
        // The voucher code and id are the user's unique e-mail. Adding that code through the
        // voucher API gives the user a new voucher, and with it the tooltip.
        StubBackend.post("stub/voucherCodes", JSONObject().put("code", email).put("voucher",
            JSONObject().put("type", "CURRENCY_BASED").put("id", email).put("name", "Five off").put("state", "ACTIVE")))
        StubBackend.post("api/voucher/v4/add", JSONObject().put("activation_code", email), token)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        Screens.click(main, app.getString(R.string.profile_voucher_tooltip))
        assertEquals(VoucherActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Tapping the tooltip also removes it from the tab.
        assertTrue(app.getString(R.string.profile_voucher_tooltip) !in Screens.texts(main))
    }

    @Test
    fun theAvatarEntryOpensTheCustomisationAndKeepsTheChosenDesign() {
        Screens.logIn(app, "avatar-${System.nanoTime()}@example.com")
        val users = app.component.userRepositoryProvider.get() as UserRepository
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        // The avatar entry is found by the user's name.
        Screens.click(main, users.currentUser().name!!)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AvatarActivity::class.java.name, opened.component!!.className)
        val avatar = Robolectric.buildActivity(AvatarActivity::class.java, opened).setup().get()
        Screens.click(avatar, app.getString(R.string.avatar_color_green))
        Screens.click(avatar, app.getString(R.string.avatar_shape_heart))
        Screens.click(avatar, app.getString(android.R.string.ok))
        assertTrue(avatar.isFinishing)
        // The chosen design must be stored in the user repository as JSON, and parsing it back
        // must give the same design.
        assertEquals(AvatarDesign(2, 2, 2), AvatarDesign.fromJson(users.getProfileAvatarDesign()))
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theAccountSwitchesToMyStoreAndTheMainScreenShowsIt() {
        Screens.logIn(app, "mystore-${System.nanoTime()}@example.com")
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup()
        Screens.settle()
        Screens.click(controller.get(), app.getString(R.string.manage_account_title))
        // ManageAccountActivity is started for a result, so it is read with
        // nextStartedActivityForResult.
        val opened = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(ManageAccountActivity::class.java.name, opened.intent.component!!.className)
        val account = Robolectric.buildActivity(ManageAccountActivity::class.java, opened.intent).setup().get()
        assertTrue(Screens.shows(account, app.getString(R.string.manage_account_my_store)))
        Screens.click(account, app.getString(R.string.manage_account_my_store))
        assertTrue(account.isFinishing && Analytics.isMyStoreMode())
        // Robolectric does not pass the finished activity's result back by itself. receiveResult
        // hands RESULT_OK to MainActivity as a real return would.
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_OK, null)
        Screens.settle()
        assertTrue(controller.get().bottomNavigation.menu.findItem(BottomNavItem.MY_STORE.menuId) != null)
        // My Store mode is global state, so it is reset here for later tests.
        Analytics.setMyStoreMode(false)
    }

    @Test
    fun theSettingsMenuOpensTheAccountDetailsAndThePaymentMethods() {
        logInNewUser("settings")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.mi_my_profile)!!.performClick()
        assertEquals(AccountDetailsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<android.view.View>(R.id.mi_payment_cards)!!.performClick()
        assertEquals(PaymentOptionsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun elevenTapsOnTheVersionListTheBackendsOfTheEnvironmentListAndOnePicked() {
        logInNewUser("switch")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val version = settings.findViewById<android.view.View>(R.id.tv_version)!!
        // Ten taps must not open the dialog; only the eleventh does.
        repeat(10) { version.performClick() }
        Screens.settle(300)
        assertNull(ShadowDialog.getLatestDialog())
        version.performClick()
        Screens.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        // The first entry is the app's base URL string behind a label, and it starts out checked.
        assertEquals("Backend stand-in: " + app.getString(R.string.api_base_url), list.adapter.getItem(0))
        assertEquals(0, list.checkedItemPosition)
        // Another URL is selected first so the click's effect shows: clicking the first entry must
        // bring the app's base URL back.
        ServerRepository.select(app, "http://localhost:1/")
        assertEquals("http://localhost:1/", ServerRepository.baseUrl(app))
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(app.getString(R.string.api_base_url), ServerRepository.baseUrl(app))
    }
}
