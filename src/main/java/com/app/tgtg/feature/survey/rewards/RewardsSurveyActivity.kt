/*
 * Hosts the Compose rewards survey screen, passing it the IS_REDEEMED flag (false when absent) and
 * finishing when the screen navigates up. On every resume it points the injected token manager's
 * logout callback at a dispatcher bound to this activity.
 */
package com.app.tgtg.feature.survey.rewards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.coroutine.lambda.TokenManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.reward.survey.ActionDispatcher

@AndroidEntryPoint
class RewardsSurveyActivity : Hilt_RewardsSurveyActivity() {

    @Inject
    lateinit var tokenManager: TokenManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val isRedeemed = intent.getBooleanExtra("IS_REDEEMED", false)
        setContent {
            RewardsSurveyScreen(isRedeemed = isRedeemed, navigateUp = { finish() })
        }
    }

    override fun onResume() {
        super.onResume()
        // Reassigned on each resume, so the most recently resumed activity owns the callback.
        tokenManager.onLogout = { ActionDispatcher(this, 0)() }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
