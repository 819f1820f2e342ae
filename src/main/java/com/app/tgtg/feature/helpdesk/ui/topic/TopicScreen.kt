/*
 * Shows a title and the two help topics built from the view model's helpDeskConstants. Tapping a
 * topic stores it as the current help desk object on the activity-scoped view model, then
 * navigates to R.id.fragDetail, where QuestionScreen reads it back.
 */
package com.app.tgtg.feature.helpdesk.ui.topic

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.findNavController
import com.app.tgtg.R
import com.app.tgtg.feature.helpdesk.ui.HelpRow
import D5.howTgtgWorks
import D5.joinTgtgObject
import help.HelpViewModel
import theme.AppColors
import theme.AppTypography

/** The help center's entry: its topics; one opens its questions. */
@Composable
fun TopicScreen(title: String) {
    val viewModel: HelpViewModel = viewModel(LocalContext.current as ComponentActivity)
    val view = LocalView.current
    // The list is built once per view model instance, so recomposition does not rebuild it. Both
    // builders are passed null.
    val topics = remember(viewModel) { with(viewModel.helpDeskConstants) { listOf(howTgtgWorks(null), joinTgtgObject(null)) } }
    Column(Modifier.fillMaxSize().background(AppColors.ScreenBackground)) {
        Text(title, style = AppTypography.Title, color = AppColors.TitleText, modifier = Modifier.padding(16.dp))
        topics.forEach { topic ->
            HelpRow(stringResource(topic.toolbarTitle)) {
                // This must come before navigate, so the next screen finds the object when it
                // first composes.
                viewModel.setHelpDeskObject(topic)
                view.findNavController().navigate(R.id.fragDetail)
            }
        }
    }
}
