/*
 * Drives the profile's QR scan flow end to end under Robolectric: the main screen opens on the
 * profile tab, and its scan entry starts the scanner. The typed link goes to the deep-link
 * activity, which opens the item page. Robolectric records started intents without launching them,
 * so each hop takes the shadow's next started intent and builds the following activity from it by
 * hand.
 */
package app.profile

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.experiment.BottomNavItem
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.tabprofile.scanqrcode.ScanQrCodeActivity
import com.app.tgtg.model.remote.ItemId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile's "Scan a QR code" opens the scanner's stand-in, and a scanned item link opens the item. */
@RunWith(RobolectricTestRunner::class)
class ScanQrCodeTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun aScannedItemLinkOpensTheItem() {
        Nearby.logIn("scan")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("DESTINATION", BottomNavItem.PROFILE)).setup().get()
        Screens.settle()
        Screens.click(main, app.getString(R.string.profile_scan_qr_code))
        // nextStartedActivity pops the oldest intent the activity started; if none was started it
        // is null and the next line throws.
        val scanner = shadowOf(main).nextStartedActivity
        assertEquals(ScanQrCodeActivity::class.java.name, scanner.component!!.className)
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, scanner).setup().get()
        Screens.type(scan, app.getString(R.string.scan_qr_code_text), "https://share.example/item/3001")
        Screens.click(scan, app.getString(R.string.scan_qr_code_open))
        val link = shadowOf(scan).nextStartedActivity
        assertTrue(scan.isFinishing)
        val handler = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        Screens.settle()
        val page = shadowOf(handler).nextStartedActivity
        assertEquals(ItemViewActivityLegacy::class.java.name, page.component!!.className)
        // The typed link ends in 3001, and the page must receive exactly that as its ItemId.
        assertEquals("3001", (page.extras!!.get("ITEM_ID") as ItemId).value)
    }
}
