/*
 * Builds the screen for entering or correcting a charity id. CharityIdScreen reads a prefilled id
 * from the route and an error from RalvoBexViewModel. CharityIdErrorContent lays out the title,
 * the input field, the texts and the error message, and CharityIdTextField collects digits and
 * reports a finished id. A prefilled id sits in the screen's text state and is shown instead of
 * typed input until the field gains focus, when onRetry clears it. Once eight or more characters
 * are present, the field clears focus, starts its scale animation and passes the id on to
 * goToLoadingCharity.
 */
package app.charity.login

import android.content.res.Resources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.zIndex
import androidx.navigation.toRoute
import topbar.AppTopBar
import buttons.AppTextButton
import com.app.tgtg.feature.charity.ui.model.CharityIdError
import extensions.toPx
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.charity2.ProvideCharityIdScreen as CharityIdRoute
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import units.toTextUnit

/**
 * Wraps ContactUsSheetContent in a modal bottom sheet. Both a dismiss gesture and the content's
 * close action go to onCloseClicked, so the caller alone decides when the sheet leaves
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ContactUsSheet(
    sheetState: SheetState,
    onContactUsClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // The empty dragHandle lambda replaces the default handle with nothing.
    ModalBottomSheet(
        onDismissRequest = { onCloseClicked() },
        sheetState = sheetState,
        dragHandle = {}
    ) {
        // Sheet content
        ContactUsSheetContent(
            onContactUsClicked = onContactUsClicked,
            onCloseClicked = onCloseClicked
        )
    }
}

/**
 * The field's text comes from one of two sources: the caller's prefilled text when it is non-null,
 * otherwise its own typed inputText. Each edit schedules a coroutine that hands the value on once
 * it is long enough.
 */
@Composable
internal fun CharityIdTextField(
    modifier: Modifier,
    focusRequester: FocusRequester,
    text: String?,
    enabled: Boolean,
    isError: Boolean,
    onFocusChanged: () -> Unit,
    onRetry: () -> Unit,
    onComplete: (String) -> Unit
) {
    // Typed text kept locally. It is also written while a prefilled text is showing, so editing a
    // prefilled id carries the edited value over once text becomes null.
    var inputText by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // The pending completion check. It is cancelled on every new value, so a check that has not
    // run yet cannot hand on an older value.
    var job by remember { mutableStateOf<Job?>(null) }
    // Set only to true here, never back. It both drives the scale target and is passed to the
    // cells.
    var completed by remember { mutableStateOf(false) }
    // Scale stays at 1 until completed, then waits 500 ms and grows to 50 over the next 500 ms.
    val scale by animateFloatAsState(
        targetValue = if (completed) 50f else 1f,
        animationSpec = tween(durationMillis = 500, delayMillis = 500),
        label = "textfieldScale"
    )
    // Starts empty and survives recomposition; this function only passes it on. The cell width
    // below comes from the whole device's display metrics, not from this field's layout size. For
    // example, a 1080 px screen with a 48 px margin gives (1080 − 48) / 9 ≈ 114.7 px per cell.
    val cells = remember { SnapshotStateList<Any?>() }
    // Screen width without the margins, split into nine cells
    val cellWidth =
        ((Resources.getSystem().displayMetrics.widthPixels - Dimens.screenMargin.toPx()) / 9).toFloat()
    // A non-null prefilled text wins over typed input. After the screen nulls it through onRetry,
    // the field shows inputText.
    val value = text ?: inputText
    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            inputText = newValue
            job?.cancel()
            job = scope.launch {
                // A charity's id has 8 digits, so it is handed on only once all of them are typed.
                if (newValue.length < 8) return@launch
                // This line is reached only when the new value has at least eight characters. The
                // caller's callback runs before completed flips, so focus is cleared (hiding the
                // keyboard) before the animation and the hand-off.
                onFocusChanged()
                completed = true
                onComplete(newValue)
            }
        },
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Gaining focus while a prefilled text exists calls onRetry. In the screen that
                // sets text to null, which turns enabled false on the next composition, so this
                // fires only once per prefilled id.
                if (it.isFocused && enabled) onRetry()
            },
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 24.toTextUnit(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        ),
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        decorationBox = { innerTextField ->
            CharityIdDigitCells(
                cells = cells,
                cellWidth = cellWidth,
                completed = completed,
                scale = scale,
                isError = isError,
                enabled = enabled,
                text = text,
                inputText = inputText,
                innerTextField = innerTextField
            )
        }
    )
}

/**
 * Centres the title, field and texts in a full-size box that is padded for the keyboard and
 * navigation bar, and pins a text button to the bottom. An error message is shown only when both
 * an error and a prefilled text are present.
 */
@Composable
internal fun CharityIdErrorContent(
    focusRequester: FocusRequester,
    text: String?,
    error: CharityIdError?,
    goToLoadingCharity: (String) -> Unit,
    onRetry: () -> Unit,
    onComplete: () -> Unit
) {
    // Used by the field's completion callback to drop focus once an id is complete.
    val focusManager = LocalFocusManager.current
    Box(
        Modifier.background(AppColors.background).fillMaxSize().imePadding().navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                .padding(horizontal = Dimens.paddingDefault),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2132017487),
                modifier = Modifier.padding(Dimens.paddingDefault),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.title.copy(textAlign = TextAlign.Center)
            )
            Spacer(Modifier.height(Dimens.spacingMedium))
            // zIndex 2 keeps the field drawn above its siblings in the column while it scales up.
            // The field is marked as in error only for CHARITY_NOT_FOUND, although the other
            // errors still show a message below.
            CharityIdTextField(
                modifier = Modifier.zIndex(2f),
                focusRequester = focusRequester,
                text = text,
                enabled = text != null,
                isError = error == CharityIdError.CHARITY_NOT_FOUND,
                onFocusChanged = { focusManager.clearFocus() },
                onRetry = onRetry,
                onComplete = { goToLoadingCharity(it) }
            )
            Spacer(Modifier.height(Dimens.paddingDefault))
            Text(
                text = stringResource(2132017479),
                color = AppColors.secondary,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
            // Without a prefilled text there is no id to report an error for or to retry. Inside
            // this block text is smart-cast to non-null.
            if (error != null && text != null) {
                // The inner padding is applied after the background, so it spaces the text inside
                // the coloured box, while the outer padding spaces the box from its neighbours.
                val errorModifier = Modifier
                    .padding(horizontal = Dimens.paddingDefault, vertical = Dimens.paddingMedium)
                    .background(AppColors.secondary, RoundedCornerShape(12))
                    .padding(Dimens.paddingSmall)

                when (error) {
                    CharityIdError.CHARITY_NOT_FOUND -> {
                        Text(
                            text = stringResource(2132017480),
                            modifier = errorModifier,
                            color = AppColors.background,
                            textAlign = TextAlign.Center,
                            style = AppTypography.body
                        )
                    }

                    CharityIdError.TOO_MANY_REQUESTS -> {
                        Text(
                            text = stringResource(2132017481),
                            modifier = errorModifier,
                            color = AppColors.background,
                            textAlign = TextAlign.Center,
                            style = AppTypography.body
                        )
                    }

                    CharityIdError.UNKNOWN -> {
                        // For UNKNOWN the whole message box is clickable and retries with the
                        // current prefilled id.
                        val clickableModifier = errorModifier.composed {
                            Modifier.clickable { goToLoadingCharity(text) }
                        }
                        val message = stringResource(2132017482)
                        val retryText = stringResource(2132017483)
                        // Underline the retry part of the message when it is found
                        val annotatedText = buildAnnotatedString {
                            append(message)
                            // indexOf returns −1 when retryText is not part of message, and then
                            // no style is added. For example, in "Failed, try again" the text "try
                            // again" starts at 8, so characters 8 to 16 are styled.
                            val start = message.indexOf(retryText)
                            if (start >= 0) {
                                addStyle(
                                    SpanStyle(
                                        color = AppColors.highlight,
                                        textDecoration = TextDecoration.Underline
                                    ),
                                    start,
                                    start + retryText.length
                                )
                            }
                        }
                        Text(
                            text = annotatedText,
                            modifier = clickableModifier,
                            color = AppColors.background,
                            textAlign = TextAlign.Center,
                            style = AppTypography.body
                        )
                    }
                }
            }
        }
        // Opens the contact sheet through onComplete; it does not submit the id.
        AppTextButton(
            modifier = Modifier
                .zIndex(0f)
                .padding(horizontal = Dimens.paddingDefault, vertical = Dimens.paddingDefault)
                .align(Alignment.BottomCenter),
            text = stringResource(2132017478),
            onClick = onComplete
        )
    }
}

/**
 * Ties the view model, the route's prefilled id and the contact sheet together. The text state
 * starts from the route and becomes null on the field's first focus, and the sheet's visibility
 * flag decides whether ContactUsSheet is composed at all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CharityIdScreen(
    viewModel: RalvoBexViewModel,
    goToLoadingCharity: (charityId: String) -> Unit,
    back: () -> Unit
) {
    val context = LocalContext.current
    // Read on every recomposition, whereas the LaunchedEffect below only sees the value from the
    // first composition.
    val fetchedError = viewModel.fetchCharityIdError()
    // Remembered, so later edits or clears are not overwritten by the route value on
    // recomposition. A route without an id starts the field in typing mode.
    var text: String? by remember {
        mutableStateOf(viewModel.savedStateHandle.toRoute<CharityIdRoute>().charityId)
    }
    // skipPartiallyExpanded makes the sheet open fully rather than stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showBottomSheet by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // Runs once. Focus is requested only when there is no error, so an error screen opens with the
    // message visible rather than with the keyboard.
    LaunchedEffect(Unit) {
        if (fetchedError == null) focusRequester.requestFocus()
    }
    Column {
        AppTopBar(
            title = "",
            backgroundColor = AppColors.background,
            onBackClicked = { back() }
        )
        // onRetry nulls text, which turns the field from showing the prefilled id to accepting new
        // typing.
        CharityIdErrorContent(
            focusRequester = focusRequester,
            text = text,
            error = fetchedError,
            goToLoadingCharity = goToLoadingCharity,
            onRetry = { text = null },
            onComplete = { showBottomSheet = true }
        )
    }
    // The sheet exists in composition only while this flag is true.
    if (showBottomSheet) {
        ContactUsSheet(
            sheetState = sheetState,
            onContactUsClicked = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Cleared only after hide() completes, so the slide-out animation runs before
                    // the sheet is removed.
                    showBottomSheet = false
                }
            },
            onCloseClicked = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // Same as the contact action: hide first, then remove the sheet.
                    showBottomSheet = false
                }
            }
        )
    }
}
