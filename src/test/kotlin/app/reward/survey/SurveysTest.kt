/*
 * Checks the two survey screens through their Compose content, each after a fresh user is logged
 * in. The rewards survey is opened with the store, discount and time extras that it formats into
 * its heading. Once it is submitted, its answers are read back from the screen's view model. The
 * magic survey's selection is read from its view model before submit.
 */
package app.reward.survey

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.testing.Screens
import app.testing.logInNewUser
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity
import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity
import survey.viewmodel.SurveyViewModel
import org.junit.Assert.assertThrows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The two surveys take their answers. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun theRewardsSurveyTakesAtMostTwoReasons() {
        logInNewUser("rewards")
        val survey = Robolectric.buildActivity(RewardsSurveyActivity::class.java,
            Intent(app, RewardsSurveyActivity::class.java).putExtra("STORE_NAME", "Corner Bakery").putExtra("DISCOUNT_PERCENTAGE", "20")
                .putExtra("DATE_UTC", "2026-01-31T10:00:00Z")).setup().get()
        Screens.settle()
        // The heading must combine both extras and the year taken from DATE_UTC; any one shown
        // text that matches is enough.
        assertTrue(Screens.texts(survey).any { "20% discount at Corner Bakery ran out on " in it && "2026." in it })
        Screens.click(survey, app.getString(R.string.rewards_survey_reason_forgot))
        Screens.click(survey, app.getString(R.string.rewards_survey_reason_too_far))
        // With two reasons chosen, a third can't be pressed.
        assertThrows(IllegalStateException::class.java) { Screens.click(survey, app.getString(R.string.rewards_survey_reason_expired)) }
        Screens.click(survey, app.getString(R.string.survey_submit))
        val viewModel = ViewModelProvider(survey)[NotRedeemedSurveyViewModel::class.java]
        // The result pairs the indexes of the chosen reasons, in the order clicked here (forgot
        // first, too far second), with the free text, which is left empty.
        assertEquals(listOf(0, 1) to "", viewModel.result.value)
        assertTrue(survey.isFinishing)
    }

    @Test
    fun theBringBackMagicSurveyClosesOnSubmit() {
        logInNewUser("magic")
        val survey = Robolectric.buildActivity(BringBackMagicActivity::class.java).setup().get()
        Screens.settle()
        Screens.click(survey, app.getString(R.string.bbm_survey_answer_price))
        // There is one flag per answer; pressing the price answer sets only the fifth.
        assertEquals(listOf(false, false, false, false, true, false), ViewModelProvider(survey)[SurveyViewModel::class.java].selectedAnswers.value)
        Screens.click(survey, app.getString(R.string.survey_submit))
        assertTrue(survey.isFinishing)
    }
}
