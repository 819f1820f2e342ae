package com.app.tgtg.feature.login.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseActivity
import app.adapters.MultiViewAdapter
import app.network.ApiService
import app.notificationsettings.BackPressedHandler
import app.onboarding.OnboardingItem
import app.onboarding.OnboardingSurveyKey
import app.onboarding.OnboardingSurveyState
import app.optin.OptInContext
import app.prefs.AppPreferences
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.feature.login.optin.OptInActivity
import com.app.tgtg.model.remote.user.requests.OnboardingSurveyRequest
import kotlinx.coroutines.launch
import onboarding.AnswerToggler

/**
 * The first-run onboarding after the first log-in of this install: its pages (MultiViewAdapter mode 4), a welcome and
 * the survey's questions, whose answers (OnboardingSurveyState) go to the backend; then the newsletter opt-in, which
 * chains the push opt-in and then the location (a sign-up without one picks it) or the main screen.
 */
class OnboardingActivity : BaseActivity(), AnswerToggler {

    /** The listener's onboarding variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    /** The pages' views: back turns the pager a page back (BackPressedHandler action 12). */
    class Views(val onboardingViewPager: ViewPager2)

    lateinit var binding: Views

    /** The question that each page asks: none on the welcome page. */
    private val questions = listOf(null, OnboardingSurveyKey.HOW_DID_YOU_HEAR, OnboardingSurveyKey.FOOD_WASTE)
    val surveyState = OnboardingSurveyState(mutableMapOf())
    private lateinit var pages: ArrayList<OnboardingItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pages = arrayListOf(
            OnboardingItem(title = getString(R.string.onboarding_welcome_title), body = getString(R.string.onboarding_welcome_body)),
            OnboardingItem(
                surveyHeader = getString(R.string.onboarding_survey_heard_header), surveyDescription = getString(R.string.onboarding_survey_pick_one),
                surveyOptions = resources.getStringArray(R.array.onboarding_survey_heard_options).toList()
            ),
            OnboardingItem(
                surveyHeader = getString(R.string.onboarding_survey_waste_header), surveyDescription = getString(R.string.onboarding_survey_pick_one),
                surveyOptions = resources.getStringArray(R.array.onboarding_survey_waste_options).toList()
            ),
        )
        val pager = ViewPager2(this).apply {
            adapter = MultiViewAdapter(pages, this@OnboardingActivity)
            isUserInputEnabled = false
        }
        val next = Button(this).apply {
            setText(R.string.onboarding_continue)
            setOnClickListener { next() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(next)
        })
        binding = Views(pager)
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 12))
    }

    /** A page's option tapped: it answers the page's question, or, tapped again, no longer does. */
    override fun toggleAnswer(page: Int, option: Int) {
        val question = questions[page] ?: return
        val answers = surveyState.onboardingAnswerMap
        answers[question] = if (answers[question] == option) null else option
    }

    /** The next page, or, after the last, the answers sent (the survey may go unanswered) and on to the opt-in. */
    private fun next() {
        val pager = binding.onboardingViewPager
        if (pager.currentItem < pages.size - 1) {
            pager.currentItem += 1
            return
        }
        val answers = surveyState.onboardingAnswerMap.mapNotNull { (question, option) ->
            option?.let { question.name + ":" + pages[questions.indexOf(question)].surveyOptions!![it] }
        }
        lifecycleScope.launch {
            if (answers.isNotEmpty()) {
                (application as App).component.apiServiceProvider.get().let { it as ApiService }.saveOnboardingSurvey(OnboardingSurveyRequest(answers))
            }
            val context = if (AppPreferences.isSignUp()) OptInContext.SIGNUP else OptInContext.LOGIN
            startActivity(
                Intent(this@OnboardingActivity, OptInActivity::class.java).putExtra("OPT_IN_TYPE", "newsletter").putExtra("OPT_IN_CONTEXT", context)
            )
            finish()
        }
    }
}
