package app.reward.survey

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity
import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import app.invite.ui.InviteFriendsViewModel
import survey.viewmodel.SurveyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 53, 55 and 56: the invite screen shares the user's invite link; the two surveys take their answers. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theInviteScreenShowsTheCodeAndSharesItsLink() {
        logInNewUser("invite")
        // A device has an Android id, which the view model takes; Robolectric's settings start without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        assertTrue(Screens.shows(invite, app.getString(R.string.invite_friends_share)))
        val code = ViewModelProvider(invite)[InviteFriendsViewModel::class.java].referralResponse!!.referralCode!!
        assertTrue(app.getString(R.string.invite_friends_code, code) in Screens.texts(invite))
        Screens.click(invite, app.getString(R.string.invite_friends_share))
        val chooser = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("invite/$code"))
    }

    @Test
    fun theRewardsSurveyTakesAtMostTwoReasons() {
        logInNewUser("rewards")
        val survey = Robolectric.buildActivity(RewardsSurveyActivity::class.java,
            Intent(app, RewardsSurveyActivity::class.java).putExtra("STORE_NAME", "Corner Bakery").putExtra("DISCOUNT_PERCENTAGE", "20")).setup().get()
        Screens.settle()
        assertTrue(Screens.texts(survey).any { "20% discount at Corner Bakery" in it })
        for (reason in listOf(R.string.rewards_survey_reason_forgot, R.string.rewards_survey_reason_too_far, R.string.rewards_survey_reason_expired)) {
            Screens.click(survey, app.getString(reason))
        }
        Screens.click(survey, app.getString(R.string.survey_submit))
        val viewModel = ViewModelProvider(survey)[NotRedeemedSurveyViewModel::class.java]
        assertEquals(listOf(0, 1) to "", viewModel.result.value)
        assertTrue(survey.isFinishing)
    }

    @Test
    fun theBringBackMagicSurveyClosesOnSubmit() {
        logInNewUser("magic")
        val survey = Robolectric.buildActivity(BringBackMagicActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(survey, app.getString(R.string.bbm_survey_answer_price))
        assertEquals(listOf(false, false, false, false, true, false), ViewModelProvider(survey)[SurveyViewModel::class.java].selectedAnswers.value)
        Screens.click(survey, app.getString(R.string.survey_submit))
        assertTrue(survey.isFinishing)
    }
}
