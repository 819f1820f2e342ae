/*
 * Drives the discover feed's flash sales from login to a flash sale's page, using only Robolectric
 * and no device. The first test finds the "See all" next to the "Flash sales" title, takes the
 * intent that click started, and builds the list activity from that same intent, so the list gets
 * exactly the extras the feed sends. A row click is then read back as the intent for the item
 * page. The second test builds the list directly with a filler type that has no flash sales, and
 * checks the error toast and the hand-over to the main screen.
 */
package com.app.tgtg.feature.flashsales.list

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.ItemId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The discover feed's flash sales' "see all" opens their list, whose rows open a flash sale's page. */
@RunWith(RobolectricTestRunner::class)
class FlashSalesListActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Walks the view tree depth first, children in order, and returns the first TextView whose
     * text equals [text], or null when no view matches.
     */
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun seeAllListsTheFlashSalesAndOpensOne() {
        Nearby.logIn("flash")
        val main = Nearby.mainScreen()
        val title = view(main.findViewById<View>(R.id.main_fragment_container)!!, "Flash sales")!!
        // The search starts at the title's parent, so it finds the "See all" of the flash sales
        // section and not one of another section.
        view(title.parent as View, "See all")!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(FlashSalesListActivity::class.java.name, next.component!!.className)
        // Building from the captured intent gives the list the same extras the feed put in.
        val list = Robolectric.buildActivity(FlashSalesListActivity::class.java, next).setup().get()
        Screens.settle()
        val shown = Nearby.texts(list.binding.root)
        // The flash sales that can still be had come first.
        assertEquals(listOf("Flash sales", "Corner Bakery (Bread crates)", "4 left", "Green Grocer (Apple boxes)", "Sold out"), shown)
        val rows = list.binding.recyclerView as RecyclerView
        // The first child is the Corner Bakery row, going by the order asserted above, so its page
        // must get item 5001.
        rows.getChildAt(0).performClick()
        val item = shadowOf(list).nextStartedActivity
        assertEquals(SeltaRiaItemActivity::class.java.name, item.component!!.className)
        assertEquals("5001", (item.extras!!.get("ITEM_ID") as ItemId).value)
        assertEquals("FLASH_SALES", item.getStringExtra("FILLER_TYPE"))
        // Each row in sight is tracked as seen once.
        assertEquals(setOf("5001", "5002"), list.impressionHelper.trackedItems)
    }

    @Test
    fun aBucketWithoutFlashSalesSaysSoAndLeaves() {
        Nearby.logIn("noflash")
        // The "UNKNOWN" filler type, together with the "noflash" login, leaves the list with
        // nothing to show.
        val intent = Intent(app, FlashSalesListActivity::class.java).putExtra("FILLER_TYPE", "UNKNOWN")
        val list = Robolectric.buildActivity(FlashSalesListActivity::class.java, intent).setup().get()
        Screens.settle()
        assertEquals(app.getString(R.string.item_load_error), ShadowToast.getTextOfLatestToast())
        // Opened alone, as its task's root, it goes on to the main screen rather than leave the task empty.
        assertEquals(MainActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }
}
