/*
 * Email entry step of sign-in: AuthEmailScreen takes the prefilled email from the navigation route
 * and the error and loading flags from the view model, and hands them to EnterEmailContent.
 * Submitting passes the typed text to viewModel.submitEmail, and each NextState the view model
 * sends on its events flow goes to the caller's next callback. The help link sets a flag that
 * shows EmailHelpBottomSheet, and the flag is cleared only after the sheet's hide animation ends.
 * While loading, an overlay covers the content and blocks input.
 */
@file:JvmName("AuthComposables")
package app.login.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.toRoute
import app.ui.compose4.EnterEmailScreen
import buttons.PrimaryButton
import com.app.tgtg.R
import components.LoadingIndicator
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Both a swipe or scrim dismissal and the close action inside the content go to onCloseClicked, so
 * the caller decides how the sheet goes away; the empty dragHandle draws no handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailHelpBottomSheet(
    sheetState: SheetState,
    onCloseClicked: () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = { onCloseClicked() },
        sheetState = sheetState,
        dragHandle = {},
    ) {
        EmailHelpSheetContent(onCloseClicked = onCloseClicked)
    }
}

/**
 * Keeps the typed text and the shown error as local state, so typing does not round-trip through
 * the caller; only the button reports the text, through onSubmit.
 */
@Composable
fun EnterEmailContent(
    modifier: Modifier,
    focusRequester: FocusRequester,
    email: String,
    errorRes: Int?,
    onSubmit: (String) -> Unit,
    onHelpClicked: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Seeded once from email; remember has no key, so a later change to email does not replace
    // what was typed.
    var emailInput by remember { mutableStateOf(email) }
    // Seeded from errorRes; typing sets it to null, so the message disappears as soon as the user
    // edits the field.
    var error by remember { mutableStateOf(errorRes) }

    // Copies errorRes back in whenever it changes, for example when a new submit fails with
    // another message; if the same value comes again, the effect does not rerun and a message
    // cleared by typing stays hidden.
    LaunchedEffect(errorRes) {
        error = errorRes
    }

    Box(modifier = modifier) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.auth_email_screen_purple_header_title),
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.spaceLarge1x),
                color = AppColors.button30,
                textAlign = TextAlign.Center,
                style = AppTypography.heading3
            )
            OutlinedTextField(
                value = emailInput,
                onValueChange = {
                    emailInput = it
                    error = null
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spaceLarge1x)
                    .padding(top = Dimens.spaceLarge2x)
                    .align(Alignment.CenterHorizontally)
                    .focusRequester(focusRequester),
                textStyle = AppTypography.subtitle1.copy(textAlign = TextAlign.Center),
                label = {
                    error?.let { Text(text = stringResource(it)) }
                },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = AppColors.button10,
                    unfocusedTextColor = AppColors.button10,
                    focusedBorderColor = AppColors.itemDetailButtonOutline4,
                    unfocusedBorderColor = AppColors.itemDetailButtonOutline4
                )
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = Dimens.spaceLarge1x)
        ) {
            Text(
                text = stringResource(R.string.auth_email_screen_help_link),
                modifier = Modifier
                    .fillMaxWidth()
                    .composed {
                        // Clickable with no indication shows no ripple; the interaction source is
                        // remembered inside composed, so each use of the modifier has its own.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onHelpClicked
                        )
                    },
                color = AppColors.button10,
                textAlign = TextAlign.Center,
                style = AppTypography.body30
            )
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimens.spaceLarge),
                text = stringResource(R.string.auth_email_screen_next_button),
                onClick = {
                    focusManager.clearFocus()
                    onSubmit(emailInput)
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthEmailScreen(
    modifier: Modifier,
    viewModel: EnterEmailViewModel = hiltViewModel(),
    next: (NextState) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    val state by viewModel.uiStateFlow.collectAsState()
    // Reads the EnterEmailScreen route arguments from the saved state handle; its email prefills
    // the field.
    val emailRoute = viewModel.savedStateHandle.toRoute<EnterEmailScreen>()

    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showSheet by remember { mutableStateOf(false) }
    val sheetScope = rememberCoroutineScope()

    // focusRequester is remembered without a key, so this runs once and focuses the field when the
    // screen first appears.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }

    LaunchedEffect(Unit) {
        // Collects for as long as the screen stays composed, forwarding each event in order to
        // next.
        viewModel.events.collect { next(it) }
    }

    Box(modifier = modifier) {
        EnterEmailContent(
            modifier = Modifier.fillMaxSize(),
            focusRequester = focusRequester,
            email = emailRoute.email,
            errorRes = state.errorMessage,
            onSubmit = viewModel::submitEmail,
            onHelpClicked = { showSheet = true }
        )
        // The sheet is composed only while showSheet is true, so it starts hidden.
        if (showSheet) {
            EmailHelpBottomSheet(
                sheetState = sheetState,
                onCloseClicked = {
                    sheetScope.launch {
                        // Animates the sheet closed before the flag is cleared; clearing the flag
                        // right away would drop the sheet without the animation.
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // invokeOnCompletion also runs when the hide is cancelled, so the flag is
                        // cleared either way.
                        showSheet = false
                    }
                }
            )
        }
        if (state.isLoading) {
            // Covers the screen and swallows touches while the email is submitted.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .composed {
                        // An empty onClick consumes taps so that they do not reach the text field
                        // or the button underneath.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {}
                        )
                    }
            ) {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
