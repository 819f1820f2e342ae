package com.app.tgtg.feature.postpurchase

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.checkout.ui.PaymentFragment
import app.coroutine.lambda.Analytics
import app.di.DetailsDataMule
import app.di.Navigator
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import app.ui.widgets.ShareBottomSheetDialog
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.LatestBasketInteraction
import com.app.tgtg.model.local.LatestInteractionOrigin
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What follows a purchase, opened by the checkout once the payment is made, and sharing it. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Logs [email] in as a user of [country], the device online; answers the access token. */
    private fun logIn(email: String, country: String, wantsPush: Boolean = false): String {
        StubBackend.start()
        val token = StubBackend.logIn(email).getString("access_token")
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", country).put("wants_push_notifications", wantsPush), token)
        return Screens.logIn(app, email)
    }

    /** The user's saved card, which the checkout offers. */
    private fun saveCard(token: String) = StubBackend.post("stub/savedPaymentMethods", JSONObject().put("method", JSONObject()
        .put("payment_provider", "ADYEN").put("provider_token", "4242").put("display_value", "Visa •••• 4242")), token)

    /** The payment stand-in over [page] made to answer paid (only a test may): the screen that the checkout opens then. */
    private fun paid(page: FragmentActivity): PostPurchaseActivity {
        Screens.settle(1000)
        (page.supportFragmentManager.findFragmentByTag("PaymentFragment") as PaymentFragment).answer(true)
        Screens.settle(1000)
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(PostPurchaseActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(PostPurchaseActivity::class.java, opened).setup().get()
    }

    /** The Surprise Bag 3001 bought from its page: Checkout, Reserve, the saved card, Reserve, paid. */
    private fun buySurpriseBag(token: String): PostPurchaseActivity {
        saveCard(token)
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemViewLegacy(ItemId("3001"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(ItemViewActivityLegacy::class.java, shadowOf(list).nextStartedActivity).setup().get()
        Screens.settle(3000)
        page.binding.btnPositive.performClick()
        Screens.settle()
        listOf("Reserve", "Visa •••• 4242", "Reserve").forEach { Screens.click(page, it) }
        return paid(page)
    }

    /** Three Snack boxes (parcel 2001) bought through the basket: its checkout, Pay, the saved card, Pay, paid. */
    private fun buyParcels(token: String): PostPurchaseActivity {
        saveCard(token)
        BasketManager(basketKey = (app.component.userRepositoryProvider.get() as UserRepository).getUserKey(), countryId = "GB")
            .setQuantity("2001", 3, LatestBasketInteraction.ADD, LatestInteractionOrigin.SCREEN_ITEM)
        val controller = Robolectric.buildActivity(ParcelBasketActivity::class.java).create().start().resume()
        Screens.settle(2000)
        val basket = controller.visible().get()
        Screens.click(basket, app.getString(R.string.basket_checkout))
        Screens.settle(2000)
        val checkout = basket.supportFragmentManager.findFragmentByTag("CHECKOUT")!!.requireView() as ViewGroup
        val pay = checkout.children.filterIsInstance<Button>().single { it.text == app.getString(R.string.checkout_pay) }
        pay.performClick()
        Screens.click(basket, "Visa •••• 4242")
        pay.performClick()
        return paid(basket)
    }

    /** With notifications off, the reminder and the phone prompts follow; the number given is kept, then the order opens with its pick-up window. */
    @Test
    fun promptsFollowThePurchaseThenTheOrderOpens() {
        val token = logIn("prompts@example.com", "DK")
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = buySurpriseBag(token)

        // The checkout handed the order to the backend as paid.
        val orders = Orders.listed(token)
        assertTrue(orders, "ACTIVE" in orders && "CANDIDATE" !in orders)
        assertTrue(Screens.shows(activity, app.getString(R.string.post_purchase_reminder_title)))
        Screens.click(activity, app.getString(R.string.post_purchase_skip))
        assertTrue(Screens.shows(activity, app.getString(R.string.post_purchase_add_phone_title)))
        Screens.type(activity, app.getString(R.string.post_purchase_phone_code), "45")
        Screens.type(activity, app.getString(R.string.post_purchase_phone_hint), "12345678")
        Screens.click(activity, app.getString(R.string.post_purchase_save))
        Screens.settle(2000)

        val user = JSONObject(StubBackend.post("api/user/v2", JSONObject(), token).second)
        assertEquals("45", user.getString("phone_country_code"))
        assertEquals("12345678", user.getString("phone_number"))
        val orderScreen = shadowOf(activity).nextStartedActivity
        assertEquals(SurpriseBagOrderActivity::class.java.name, orderScreen.component!!.className)
        assertTrue(activity.isFinishing)

        // The order bought carries its item's pick-up window: its screen shows the times (in the store's zone) and
        // counts down to the end.
        val orderId = IntentCompat.getParcelableExtra(orderScreen, "ORDER_ID", OrderId::class.java)!!.value
        val window = Orders.fetch(token, orderId).getJSONObject("pickup_interval")
        val london = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.of("Europe/London"))
        val times = listOf("start", "end").joinToString(" - ") { london.format(Instant.parse(window.getString(it))) }
        val order = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, orderScreen).setup().get()
        assertTrue(Screens.shows(order, "1 x Bakery bag"))
        val shown = Screens.texts(order)
        assertTrue(shown.toString(), shown.any { it.startsWith(times) })
        assertTrue(shown.any { it.startsWith(app.getString(R.string.time_until_expiration) + " ") })
    }

    /**
     * The reminder step syncs the push settings with the device's: notifications blocked turn the user's push
     * opt-in off, and calendar writes allowed turn the calendar alerts on at the backend. Its switch asks for the
     * notification permission; a refusal is kept and the flow goes on.
     */
    @Test
    fun theReminderStepSyncsThePushSettingsAndAsksForNotifications() {
        val token = logIn("sync@example.com", "DK", wantsPush = true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        val activity = buySurpriseBag(token)
        Screens.settle(2000)

        assertTrue(Screens.shows(activity, app.getString(R.string.post_purchase_skip)))
        assertFalse((app.component.userRepositoryProvider.get() as UserRepository).currentUser().wantsPushNotifications)
        val settings = JSONObject(StubBackend.post("api/user/v1/getPushNotificationSettings", JSONObject(), token).second)
        assertTrue(settings.getJSONObject("push_notification_settings").getBoolean("calendar_alerts"))

        Screens.click(activity, app.getString(R.string.post_purchase_reminder_allow))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(Screens.shows(activity, app.getString(R.string.post_purchase_add_phone_title)))
        assertTrue(Analytics.hasDeclinedNotifications())
    }

    /**
     * After a parcel's purchase the success screen recommends another parcel; its share button opens the
     * share sheet, whose story button hands Instagram's story the share image.
     */
    @Test
    fun successScreenSharesToInstagramsStory() {
        val token = logIn("sharer@example.com", "GB")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Instagram is installed, with its story handler.
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = "com.instagram.android"
            applicationInfo = ApplicationInfo().apply { packageName = "com.instagram.android" }
        })
        val story = ComponentName("com.instagram.android", "com.instagram.share.handleractivity.StoryShareHandlerActivity")
        packages.addActivityIfNotPresent(story)
        packages.addIntentFilterForActivity(story, IntentFilter(Intent.ACTION_SEND).apply { addDataType("image/*") })
        val activity = buyParcels(token)
        Screens.settle(3000)

        assertTrue(Screens.viewTexts(activity).toString(), "Tea parcel" in Screens.viewTexts(activity))
        activity.findViewById<LinearLayout>(R.id.share_button_layout)!!.getChildAt(0).performClick()
        val sheet = ShadowDialog.getLatestDialog() as ShareBottomSheetDialog
        sheet.binding.storyLogo.performClick()

        val shared = shadowOf(activity).nextStartedActivity
        assertEquals(story, shared.component)
        assertNotNull(IntentCompat.getParcelableExtra(shared, Intent.EXTRA_STREAM, Uri::class.java))
    }
}
