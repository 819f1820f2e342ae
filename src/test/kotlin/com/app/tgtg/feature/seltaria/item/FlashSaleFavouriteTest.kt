/*
 * Checks that the heart on an item page toggles the item's favourite state on the stub backend. A
 * plain Activity is built as the caller so that Navigator.openItemView can start the item page
 * from it. The started intent is taken from the Robolectric shadow and used to build the page. The
 * heart is found through Compose semantics, because it has no text to click by. After each tap,
 * its state is checked by asking the backend, not the screen.
 */
package com.app.tgtg.feature.seltaria.item

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.DetailsDataMule
import app.di.Navigator
import app.network.StubBackend
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.model.remote.ItemId
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The flash-sale page's heart marks the flash sale as the user's favourite (ContactUsSuspendLambda 13), and a second tap unmarks it. */
@RunWith(RobolectricTestRunner::class)
class FlashSaleFavouriteTest {
    /**
     * Walks the view tree depth first and collects every Compose root, since a window can hold
     * more than one. A RootForTest is returned as it is, without searching its children.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Logs in again with the same email to get a token, then reads the favourite flag from the
     * item endpoint. The state checked is therefore the backend's, not what the page shows.
     */
    private fun isFavourite(email: String): Boolean {
        val token = StubBackend.logIn(email).getString("access_token")
        return JSONObject(StubBackend.post("api/item/v9/5001", JSONObject(), token).second).getBoolean("favorite")
    }

    @Test
    fun heartMarksTheFlashSale() {
        Screens.logIn(ApplicationProvider.getApplicationContext<App>(), "flashfavourite@example.com")
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(SeltaRiaItemActivity::class.java, ItemId("5001"), DetailsDataMule(list))
        val page = Robolectric.buildActivity(SeltaRiaItemActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(Screens.shows(page, "Bread crates"))
        // The item starts as not a favourite, so the first tap must turn it on.
        assertFalse(isFavourite("flashfavourite@example.com"))
        // The header's two icon buttons, back and the heart, are its clickable nodes without a text.
        val icons = roots(page.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null }
        // Each root is measured and laid out first so its semantics tree is current. icons[1] is
        // the heart because the header lists back first, so this index depends on that node order.
        icons[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The tap's backend call needs time to land before isFavourite reads it.
        Screens.settle(1500)
        assertTrue(isFavourite("flashfavourite@example.com"))
        // The same node from the earlier lookup is tapped again; the icons are not looked up
        // afresh between taps.
        icons[1].config[SemanticsActions.OnClick].action!!.invoke()
        Screens.settle(1500)
        assertFalse(isFavourite("flashfavourite@example.com"))
    }
}
