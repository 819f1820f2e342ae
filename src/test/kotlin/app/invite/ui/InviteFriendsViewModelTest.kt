/*
 * Checks that the invite friends screen, opened for a freshly logged-in user, shows how referrals
 * work. It also checks that the reward text contains some number, without fixing the amount.
 * Tapping the invite button must start a chooser whose wrapped intent carries a link ending in
 * "invite/" and the view model's referral code. The login and the Android id are set before the
 * activity is built.
 */
package app.invite.ui

import android.content.Intent
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invite friends screen shows what a referral gives, and its invite button shares the user's invite link. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theReferralsRewardShowsAndTheInviteLinkIsShared() {
        // nanoTime makes the address unique for this test run.
        Screens.logIn(app, "invite-${System.nanoTime()}@example.com")
        // A device has an Android id, which the view model takes; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        assertTrue(Screens.shows(activity, "How it works"))
        // The reward text must contain at least one digit, so no particular amount is checked.
        assertTrue(Screens.texts(activity).any { it.startsWith("Invite a friend: you both get") && it.any(Char::isDigit) })
        assertTrue("Use it within 30 days" in Screens.texts(activity))

        Screens.click(activity, "Invite friends")
        Screens.settle()
        // nextStartedActivity returns the chooser that the tap started.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; the link is that intent's
        // EXTRA_TEXT.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(link.endsWith("invite/" + activity.viewModel.referralResponse!!.referralCode))
    }
}
