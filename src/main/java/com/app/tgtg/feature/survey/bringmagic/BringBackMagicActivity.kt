package com.app.tgtg.feature.survey.bringmagic

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.charity.item.DispatchingAction
import app.coroutine.lambda.TokenManager
import survey.viewmodel.SurveyViewModel

/** The bring-back-magic survey: why the user stopped coming, sent as tracking events. */
class BringBackMagicActivity : Hilt_BringBackMagicActivity() {

    lateinit var tokenManager: TokenManager

    val viewModel: SurveyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BringBackMagicScreen(viewModel, onClose = { finish() })
        }
    }

    override fun onResume() {
        super.onResume()
        // A logout while the survey is shown opens the log-in screen in a new task.
        tokenManager.onLogout = { DispatchingAction(this, 25)() }
    }
}
