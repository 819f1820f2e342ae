/*
 * Builds two full-screen Compose survey pages. One is driven by NotRedeemedSurveyViewModel and
 * offers selectable options; the other is driven by RedeemedSurveyViewModel and asks for a star
 * rating. Each page stacks a scrolling column under a submit button pinned to the bottom of an
 * outer Box. The column holds a fixed-height header (close icon, title, and a line with discount,
 * store and date), then the question body. State comes in from flows collected with
 * collectAsState, so each emission recomposes the page, and user input goes back out through
 * view-model calls. On both pages the close icon and the submit button call a view-model method
 * first and onClose second.
 */
package app.reward.survey

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import app.helpers.AppHelpers
import com.app.tgtg.R
import options.ItemCardModifierLambda3
import options.SelectableOptionButton
import theme.AppColors
import theme.AppTypography

/**
 * Holds the two page composables and the button content lambdas they pass to Button.
 */
object SurveyScreens {
    /**
     * Button content for RewardSurveyPage's submit button; it shows the submit label inside the
     * button's row.
     */
    val FirstButtonBackground: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.survey_submit))
    }
    /**
     * Button content for DiscountSurveyPage's submit button, showing the same submit label.
     */
    val SecondButtonBackground: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.survey_submit))
    }

    /**
     * Shows seven selectable options and reveals a free-text field when the flag at index
     * answerCount - 1 is set. The answers list must hold at least seven entries, because the
     * option loop reads indices 0 to 6 unconditionally. Submit stays disabled until at least one
     * entry is true.
     */
    @JvmStatic
    @Composable
    fun RewardSurveyPage(viewModel: NotRedeemedSurveyViewModel, onClose: () -> Unit) {
        // answerCount is only used to locate the flag that opens the free-text field; the number
        // of options drawn is fixed at seven by the loop below.
        val answerCount = viewModel.answerCount
        val rewardSurveyInfo = viewModel.rewardSurveyInfo
        // Delegated state: every new list from answersFlow recomposes the page, which recomputes
        // option states, text-field visibility and the submit button's enabled flag.
        val answers: List<Boolean> by viewModel.answersFlow.collectAsState()
        // The last option asks for a free-text answer
        val selectedQuestion = viewModel.answersFlow.collectAsState().value[answerCount - 1]
        // Current free text, passed back into the text field as its value, so typing round-trips
        // through updateFeedback before it appears.
        val otherText by viewModel.feedbackFlow.collectAsState()

        // The Box lets the submit button declared after the scrolling column draw on top of it,
        // aligned to the bottom edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.ScreenBackground)
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
            ) {
                Column(
                    modifier = Modifier
                        .background(AppColors.HeaderBackground)
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(280.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // Close icon in the header's top-right corner, tinted with the accent
                        // color.
                        Image(
                            painter = painterResource(2131231861),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 16.dp, end = 16.dp)
                                .composed {
                                    // composed is needed so remember can run inside the modifier
                                    // and keep one interaction source across recompositions;
                                    // indication null removes the press ripple.
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // dismissSurvey is called before onClose in the same click
                                        // handler, so the view model is notified before the caller
                                        // closes the page.
                                        viewModel.dismissSurvey()
                                        onClose()
                                    }
                                }
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(AppColors.Accent)
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(2132019727),
                            modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 8.dp),
                            style = AppTypography.Title.copy(color = AppColors.TitleText, textAlign = TextAlign.Center)
                        )
                        // Formats the description with three arguments. When rewardSurveyInfo is
                        // null, the percentage and store fall back to empty strings, while the
                        // date formatter still receives null.
                        Text(
                            text = stringResource(
                                2132019726,
                                rewardSurveyInfo?.discountPercentage ?: "",
                                rewardSurveyInfo?.storeName ?: "",
                                DateFormatter.formatDate(rewardSurveyInfo?.dateUtc)
                            ),
                            modifier = Modifier.padding(start = 40.dp, top = 8.dp, end = 40.dp),
                            style = AppTypography.Body.copy(color = AppColors.DescriptionText, textAlign = TextAlign.Center)
                        )
                    }
                }
                // Question body: a heading, the seven options, the optional free-text field and a
                // trailing spacer.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxSize()
                        .background(AppColors.ScreenBackground)
                        .padding(bottom = 16.dp)
                ) {
                    Text(
                        text = stringResource(2132019724),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                        style = AppTypography.Subtitle.copy(color = AppColors.BodyText, textAlign = TextAlign.Left)
                    )
                    // Runs the body once before checking the condition, like a do-while, with
                    // checkRecord2 as the position counter.
                    var checkRecord0 = true
                    var checkRecord2 = 0
                    while (checkRecord0) {
                        var itemCardModifierLambda3: ItemCardModifierLambda3
                        // Post-increment: questionPosition takes the current counter and the
                        // counter moves on, so the passes use 0 through 6. questionPosition is a
                        // fresh val each pass, so each click lambda below keeps its own index.
                        val questionPosition = checkRecord2++
                        val answered = answers[questionPosition]
                        // Positions 0 to 5 each have their own label resource; position 6 falls
                        // through to the else resource.
                        val stringResourceValue = stringResource(
                            when (questionPosition) {
                                0 -> 2132019717
                                1 -> 2132019718
                                2 -> 2132019719
                                3 -> 2132019720
                                4 -> 2132019721
                                5 -> 2132019722
                                else -> 2132019723
                            }
                        )
                        // Once two answers are picked, the remaining options are disabled
                        itemCardModifierLambda3 = if (!answered) {
                            // Counts selected answers across the whole list; a count above one
                            // means two or more are chosen. Example: answers true at 1 and 4 give
                            // a count of 2, so every unchosen option becomes Disabled while
                            // positions 1 and 4 stay Selected.
                            if (answers
                                    .count { it }
                                    .let { it > 1 }
                            ) ItemCardModifierLambda3.Disabled else ItemCardModifierLambda3.Unselected
                        } else ItemCardModifierLambda3.Selected
                        // Tapping an option hands its index to toggleAnswer; the new list then
                        // arrives through answersFlow and recomposes this loop.
                        SelectableOptionButton(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            stringResourceValue,
                            itemCardModifierLambda3,
                            { viewModel.toggleAnswer(questionPosition) }
                        )
                        // Stops after position 6: there the check is 7 < 7, which is false, so
                        // exactly seven options are drawn.
                        checkRecord0 = questionPosition + 1 < 7
                    }
                    // Uses the flag read at the top of the function, so the prompt and the text
                    // field appear or vanish together with the entry at answerCount - 1.
                    if (selectedQuestion) {
                        Text(
                            text = stringResource(2132019725),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp),
                            style = AppTypography.Body.copy(color = AppColors.DescriptionText, textAlign = TextAlign.Center)
                        )
                        // The 120dp height is applied before the 16dp padding, so the field itself
                        // gets 120 - 2 × 16 = 88dp of height.
                        OutlinedTextField(
                            value = otherText,
                            onValueChange = { feedbackText -> viewModel.updateFeedback(feedbackText) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(120.dp)
                                .padding(16.dp),
                            textStyle = AppTypography.Body.copy(color = AppColors.BodyText),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            shape = RoundedCornerShape(8.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                cursorColor = AppColors.BodyText,
                                focusedBorderColor = AppColors.FocusedBorder,
                                unfocusedBorderColor = AppColors.UnfocusedBorder
                            )
                        )
                    }
                    // Adds 40dp of blank space at the end of the scrolling content, so the last
                    // option or text field can scroll further up from the overlaid submit button.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                    )
                }
            }
            // Linear scan for any true entry, stopping at the first one. An empty or all-false
            // list leaves it false and keeps submit disabled. Example: [false, true, false, ...]
            // sets it at index 1 and breaks.
            var anyAnswerSelected = false
            val anyAnswerSelected2 = answers
            var checkRecord3 = 0
            while (checkRecord3 < anyAnswerSelected2.size) {
                if (anyAnswerSelected2[checkRecord3]) {
                    anyAnswerSelected = true
                    break
                }
                checkRecord3++
            }
            // submitSurvey runs before onClose in the same click. animateColorAsState is given a
            // constant target, so the container color stays AppColors.Accent.
            Button(
                onClick = {
                    viewModel.submitSurvey()
                    onClose()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .height(40.dp)
                    .align(Alignment.BottomCenter),
                enabled = anyAnswerSelected,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = animateColorAsState(AppColors.Accent, label = "").value
                ),
                content = FirstButtonBackground
            )
        }
    }

    /**
     * Asks for a star rating plus optional free text. Unlike the other page, the text field is
     * always shown and submit depends only on the rating being above zero.
     */
    @JvmStatic
    @Composable
    fun DiscountSurveyPage(viewModel: RedeemedSurveyViewModel, onClose: () -> Unit) {
        // Nullable survey info; its fields fall back to empty strings in the description below.
        val answer = viewModel.rewardSurveyInfo
        val otherText by viewModel.feedbackFlow.collectAsState()
        // Collected as state, so a new rating both redraws the RatingBar and re-evaluates the
        // submit button.
        val rating: Int by viewModel.ratingFlow.collectAsState()

        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppColors.ScreenBackground)
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
            ) {
                Column(
                    modifier = Modifier
                        .background(AppColors.HeaderBackground)
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .height(260.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Image(
                            painter = painterResource(2131231861),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(top = 16.dp, end = 16.dp)
                                .composed {
                                    clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        viewModel.dismissSurvey()
                                        onClose()
                                    }
                                }
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(AppColors.Accent)
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(top = 16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(2132019731),
                            modifier = Modifier.padding(start = 40.dp, end = 40.dp, bottom = 8.dp),
                            style = AppTypography.Title.copy(color = AppColors.TitleText, textAlign = TextAlign.Center)
                        )
                        Text(
                            text = stringResource(
                                2132019730,
                                answer?.discountPercentage ?: "",
                                answer?.storeName ?: "",
                                DateFormatter.formatDate(answer?.dateUtc)
                            ),
                            modifier = Modifier.padding(start = 40.dp, top = 8.dp, end = 40.dp),
                            style = AppTypography.Body.copy(color = AppColors.DescriptionText, textAlign = TextAlign.Center)
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .fillMaxSize()
                        .background(AppColors.ScreenBackground)
                        .padding(bottom = 16.dp)
                ) {
                    Text(
                        text = stringResource(2132019728),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                        style = AppTypography.Subtitle.copy(color = AppColors.BodyText, textAlign = TextAlign.Left)
                    )
                    // Pushes the new rating straight onto ratingFlow with tryEmit rather than
                    // through a view-model method as feedback does; the collected state then feeds
                    // the rating back into the bar.
                    AppHelpers.RatingBar(
                        rating = rating,
                        onRatingChange = { newRating ->
                            viewModel.ratingFlow.tryEmit(newRating)
                        }
                    )
                    Text(
                        text = stringResource(2132019729),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                        style = AppTypography.Subtitle.copy(color = AppColors.BodyText, textAlign = TextAlign.Left)
                    )
                    // Always visible on this page; each edit goes to updateFeedback and returns
                    // through feedbackFlow as the field's value.
                    OutlinedTextField(
                        value = otherText,
                        onValueChange = { feedbackText -> viewModel.updateFeedback(feedbackText) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 40.dp),
                        textStyle = AppTypography.Body.copy(color = AppColors.BodyText),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        shape = RoundedCornerShape(8.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = AppColors.BodyText,
                            focusedBorderColor = AppColors.FocusedBorder,
                            unfocusedBorderColor = AppColors.UnfocusedBorder
                        )
                    )
                }
            }
            // Enabled only for a rating above zero: 0 keeps it disabled, while 1 or more enables
            // it. The click submits, then closes.
            Button(
                onClick = {
                    viewModel.submitSurvey()
                    onClose()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
                    .height(40.dp)
                    .align(Alignment.BottomCenter),
                enabled = rating > 0,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = animateColorAsState(AppColors.Accent, label = "").value
                ),
                content = SecondButtonBackground
            )
        }
    }
}
