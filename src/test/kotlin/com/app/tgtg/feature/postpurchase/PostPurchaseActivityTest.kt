package com.app.tgtg.feature.postpurchase

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.LinearLayout
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.TokenManager
import app.discover.UserRepository
import app.network.StubBackend
import app.testing.Orders
import app.testing.Screens
import app.testing.viewTexts
import app.ui.widgets.ShareBottomSheetDialog
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.item.response.ItemType
import kotlinx.coroutines.runBlocking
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
import repositories.SessionManager

/** Jobs 38 and 34: what follows a purchase, as the checkout opens it after the payment, and sharing it. */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** Logs [email] in as a user of [country]; answers the access token. */
    private fun logIn(email: String, country: String, wantsPush: Boolean = false): String {
        StubBackend.start()
        val tokens = StubBackend.logIn(email)
        val token = tokens.getString("access_token")
        StubBackend.post("api/user/v2/update", JSONObject().put("country_id", country).put("wants_push_notifications", wantsPush), token)
        (app.component.tokenManagerProvider.get() as TokenManager).saveTokens(token, tokens.getString("refresh_token"), 3600)
        runBlocking { (app.component.sessionManagerProvider.get() as SessionManager).fetchAppStart().getOrThrow() }
        return token
    }

    /** The screen as the checkout opens it after a payment: the order, its item, the item's type and the quantity. */
    private fun open(order: JSONObject, type: ItemType) = Robolectric.buildActivity(PostPurchaseActivity::class.java,
        Intent(app, PostPurchaseActivity::class.java).putExtra("ORDER_ID", OrderId(order.getString("order_id")))
            .putExtra("ITEM_ID", ItemId(order.getString("item_id"))).putExtra("ITEM_TYPE", type)
            .putExtra("QUANTITY", order.getInt("quantity"))).setup().get()

    /** Job 38: with notifications off, the reminder and the phone prompts follow; the number given is kept, then the order opens. */
    @Test
    fun promptsFollowThePurchaseThenTheOrderOpens() {
        val token = logIn("prompts@example.com", "DK")
        val order = Orders.order(token, "3001")
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = open(order, ItemType.MAGIC_BAG)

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
    }

    /**
     * Job 7: the reminder step syncs the push settings with the device's: notifications blocked turn the user's push
     * opt-in off, and calendar writes allowed turn the calendar alerts on at the backend. Its switch asks for the
     * notification permission; a refusal is kept and the flow goes on.
     */
    @Test
    fun theReminderStepSyncsThePushSettingsAndAsksForNotifications() {
        val token = logIn("sync@example.com", "DK", wantsPush = true)
        val order = Orders.order(token, "3001")
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR)
        val activity = open(order, ItemType.MAGIC_BAG)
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
     * Job 34: after a parcel's purchase the success screen recommends another parcel; its share button opens the
     * share sheet, whose story button hands Instagram's story the share image.
     */
    @Test
    fun successScreenSharesToInstagramsStory() {
        val token = logIn("sharer@example.com", "GB")
        val order = Orders.order(token, "2001")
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
        val activity = open(order, ItemType.MANUFACTURER)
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
