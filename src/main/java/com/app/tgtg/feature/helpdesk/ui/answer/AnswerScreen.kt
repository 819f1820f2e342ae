/*
 * Renders the answer for the question held by the activity-scoped HelpViewModel, the same instance
 * on which QuestionScreen stores the tapped question. Nothing is drawn while no question is set.
 * Titles and answers are paired by position. The optional button turns its action into a
 * StoreLoginActivity extra, and the last row calls onHelpClicked.
 */
package com.app.tgtg.feature.helpdesk.ui.answer

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.helpdesk.QuestionType
import com.app.tgtg.feature.helpdesk.ui.HelpRow
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import help.HelpViewModel
import theme.AppColors
import theme.AppTypography

/**
 * The answer to the question that the help center shows: its texts, its titled answers, the button that its action
 * opens (the store sign-up or the store recommendation), and the way to more help.
 */
@Composable
fun AnswerScreen(onHelpClicked: () -> Unit) {
    val activity = LocalContext.current as ComponentActivity
    // Scoping to the activity, not to the navigation entry, is what lets this screen read the
    // question set on the previous one.
    val viewModel: HelpViewModel = viewModel(activity)
    val question = viewModel.question ?: return
    Column(Modifier.fillMaxSize().background(AppColors.ScreenBackground)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            question.questionTxt?.let { Text(stringResource(it), style = AppTypography.Title, color = AppColors.TitleText) }
            question.answerTxt.orEmpty().forEach { Text(stringResource(it), color = AppColors.BodyText) }
            // zip stops at the shorter list. With two titles and three answers, two pairs are
            // shown and the third answer is dropped.
            question.multipleTitles.orEmpty().zip(question.multipleAnswers.orEmpty()).forEach { (title, answer) ->
                Text(stringResource(title), style = AppTypography.Subtitle, color = AppColors.TitleText)
                Text(stringResource(answer), color = AppColors.BodyText)
            }
            val button = question.btnTxt
            // Both must hold: a true flag with no button text shows no button.
            if (question.shouldShowBtn && button != null) {
                Button(onClick = {
                    val extra = when (question.btnAction) {
                        QuestionType.WEBVIEW_JOIN_AS_A_STORE -> "GO_TO_STORE_SIGNUP_WEB"
                        QuestionType.CONTACT_US_SUGGEST_STORE -> "GO_TO_RECOMMEND_STORE"
                        null -> null
                    }
                    if (extra != null) activity.startActivity(Intent(activity, StoreLoginActivity::class.java).putExtra(extra, true))
                }) { Text(stringResource(button)) }
            }
        }
        // The row is labelled with the question's titleTxt, not with its question text.
        if (question.showNeedHelpBtn) HelpRow(stringResource(question.titleTxt), onHelpClicked)
    }
}
