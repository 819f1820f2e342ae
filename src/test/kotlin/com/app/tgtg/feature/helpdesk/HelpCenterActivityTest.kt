/*
 * Walks the help center the way a user would, through Screens.click on visible texts, and checks
 * each step by the toolbar title. Each test logs in with an address made unique by
 * System.nanoTime. The second test starts with the GO_TO_ORDER_HELP extra, so the activity opens
 * straight on the order topic's questions.
 */
package com.app.tgtg.feature.helpdesk

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help center goes from its topics to a topic's questions and to a question's answer. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * The !! fails the test at once if the toolbar title view is missing.
     */
    private fun title(activity: HelpCenterActivity) = activity.findViewById<TextView>(R.id.tv_toolbar_title)!!.text.toString()

    @Test
    fun aTopicLeadsToItsQuestionAndItsAnswer() {
        // The nanoTime suffix gives each call a new address.
        Screens.logIn(app, "help-${System.nanoTime()}@example.com")
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        Screens.settle()
        assertEquals("We're here to help", title(activity))

        Screens.click(activity, "Join as a store")
        assertEquals("Join as a store", title(activity))
        Screens.click(activity, "How can my store join?")
        assertTrue("Sign your store up and start selling your surplus food." in Screens.texts(activity))

        Screens.click(activity, "Sign up your store")
        // The answer's button hands over to store login, and its extra asks for the store signup
        // web page.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoreLoginActivity::class.java.name, next.component!!.className)
        // The default of false makes an absent extra fail the check.
        assertTrue(next.getBooleanExtra("GO_TO_STORE_SIGNUP_WEB", false))
    }

    @Test
    fun orderHelpOpensOnItsQuestions() {
        Screens.logIn(app, "order-help-${System.nanoTime()}@example.com")
        val intent = Intent(app, HelpCenterActivity::class.java).putExtra("GO_TO_ORDER_HELP", true)
        val activity = Robolectric.buildActivity(HelpCenterActivity::class.java, intent).setup().get()
        Screens.settle()
        assertEquals("Help with an order", title(activity))
        assertTrue("Something went wrong with my catering order" in Screens.texts(activity))
    }
}
