/*
 * Opens HiddenStoresActivity after seeding the stub with an unlock code tied to store 1001. It
 * then types codes into the search field and presses unlock through the screen's binding. A wrong
 * code first must bring up the generic error. The right code raises an AlertDialog, and once its
 * positive button is pressed the page's texts must include the store's name and no longer the
 * error.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.network.StubBackend
import app.testing.Screens
import app.testing.viewTexts
import com.app.tgtg.App
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * As the help topics open the hidden stores screen: an unknown code says so; a store's code unlocks it, and once
 * its dialog is closed the screen lists what the store offers, without the earlier error.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun aStoresCodeListsItsItemsAfterAnUnknownCodeFailed() {
        Screens.logIn(app, "hidden-stores-screen@example.com")
        // A unique code per run, so no code seeded by another test can unlock this store.
        val code = "screen-code-${System.nanoTime()}"
        StubBackend.post("stub/hiddenStores", JSONObject().put("unlock_code", code).put("store_id", "1001"))
        val page = Robolectric.buildActivity(HiddenStoresActivity::class.java, Intent(app, HiddenStoresActivity::class.java)).setup().get()
        Screens.settle()
        // Each unlock types the code, presses the button and allows 2000 ms for the backend's
        // reply before the texts are read.
        val unlock = { typed: String ->
            (page.binding.searchEditText as EditText).setText(typed)
            page.binding.btnUnlockStore.performClick()
            Screens.settle(2000)
        }
        val error = "Something went wrong. Please try again."
        unlock("not-$code")
        // The full list of texts is the failure message, so a failed check shows what the screen
        // actually displayed.
        assertTrue(Screens.viewTexts(page).toString(), error in Screens.viewTexts(page))
        unlock(code)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle(2000)
        val texts = Screens.viewTexts(page)
        // Checking error !in texts proves the earlier failure message is cleared once a valid code
        // succeeds.
        assertTrue(texts.toString(), "Corner Bakery - Camden" in texts && error !in texts)
    }
}
