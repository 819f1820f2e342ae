/*
 * Lists the questions of the help desk object held by the activity-scoped HelpViewModel. A tap
 * stores that question in the view model, then navigates to R.id.fragTopic. Nothing is drawn if no
 * object is set.
 */
package com.app.tgtg.feature.helpdesk.ui.question

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.findNavController
import com.app.tgtg.R
import com.app.tgtg.feature.helpdesk.ui.HelpRow
import help.HelpViewModel
import theme.AppColors

/** The questions of the help desk object that the help center shows; one opens its answer. */
@Composable
fun QuestionScreen() {
    val viewModel: HelpViewModel = viewModel(LocalContext.current as ComponentActivity)
    val view = LocalView.current
    val helpDeskObject = viewModel.currentHelpDeskObject() ?: return
    Column(Modifier.fillMaxSize().background(AppColors.ScreenBackground)) {
        helpDeskObject.listOfQuestions.forEach { question ->
            question.questionTxt?.let { text ->
                HelpRow(stringResource(text)) {
                    // This is set before navigate, so the screen composed next can read it from
                    // the shared view model.
                    viewModel.question = question
                    view.findNavController().navigate(R.id.fragTopic)
                }
            }
        }
    }
}
