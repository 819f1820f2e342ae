/*
 * Renders the survey as a column of toggleable answer buttons, a free-text field and a submit
 * button, all reading from and writing to one SurveyViewModel. The answers and the text live in
 * the view model's flows. The screen only collects them and sends each change back, so a toggle or
 * keystroke shows only after the view model updates. Submitting is handed to SwitchLambda together
 * with the view model and onClose.
 */
package com.app.tgtg.feature.survey.bringmagic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui5.SwitchLambda
import com.app.tgtg.R
import options.ItemCardModifierLambda3
import options.SelectableOptionButton
import survey.viewmodel.SurveyViewModel
import theme.AppColors
import theme.AppTypography

/**
 * Answer labels by position: entry i labels answers[i], so this order must match the view model's
 * answers. questionCount must not exceed these six entries, or questions[position] throws.
 */
private val questions = intArrayOf(
    R.string.bbm_survey_answer_no_stores_nearby,
    R.string.bbm_survey_answer_sold_out,
    R.string.bbm_survey_answer_pickup_times,
    R.string.bbm_survey_answer_bag_contents,
    R.string.bbm_survey_answer_price,
    R.string.bbm_survey_answer_other,
)

/**
 * The survey's questions as options to pick, a free-text answer, and submit, which tracks the
 * answers (or a skip when none is picked) and closes the screen.
 */
@Composable
fun BringBackMagicScreen(viewModel: SurveyViewModel, onClose: () -> Unit) {
    val answers by viewModel.selectedAnswers.collectAsState()
    val freeText by viewModel.freeTextAnswer.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.ScreenBackground)
            .safeDrawingPadding()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The title takes the remaining width (weight 1f), which pushes the close button to the
        // row's end at its natural width.
        Row {
            Text(text = stringResource(R.string.bbm_survey_title), modifier = Modifier.weight(1f), style = AppTypography.Title, color = AppColors.TitleText)
            TextButton(onClick = onClose) { Text(stringResource(R.string.bbm_survey_close), color = AppColors.Accent) }
        }
        Text(text = stringResource(R.string.bbm_survey_question), modifier = Modifier.padding(vertical = 16.dp), style = AppTypography.Subtitle, color = AppColors.BodyText)
        for (position in 0 until viewModel.questionCount) {
            // Each button's look comes from answers[position]. Tapping position 2 calls
            // toggleAnswer(2), and once answers[2] flips, that button recomposes as Selected.
            SelectableOptionButton(
                Modifier.fillMaxWidth().padding(bottom = 8.dp),
                stringResource(questions[position]),
                if (answers[position]) ItemCardModifierLambda3.Selected else ItemCardModifierLambda3.Unselected,
                { viewModel.toggleAnswer(position) },
            )
        }
        // The field is controlled, so an edit that would reach the limit is dropped whole rather
        // than cut. A long paste therefore leaves the previous text in place.
        OutlinedTextField(
            value = freeText,
            // Text of 1024 characters or more is not taken.
            onValueChange = { if (it.length < 1024) viewModel.freeTextAnswer.value = it },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            label = { Text(stringResource(R.string.bbm_survey_free_text)) },
        )
        // A new SwitchLambda is built on each tap and run at once.
        Button(onClick = { SwitchLambda(28, viewModel, onClose)() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.survey_submit))
        }
    }
}
