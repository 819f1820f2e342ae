/*
 * Builds a notification setup screen, where the user turns push and SMS alerts on, and an animated
 * collection-days intro. SetupScreen keeps its form in remembered Compose state and asks for
 * POST_NOTIFICATIONS on Android 13 and later. Its button passes the push flag, the SMS flag and
 * the joined phone number to the view model's saveSettings, and it moves on only when
 * setupCompleted emits. AnimatedBanner writes into the same state holders SetupScreen owns, so the
 * button reads what was typed. CollectionDaysContent pops six pin images once in turn over a
 * cropped background and offers navigation buttons.
 */
package app.notifications.settings2

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import app.ui.buttons.PrimaryButton
import app.ui.common.IconTextButton
import app.ui.common.OnLifecycleEvent
import app.ui.dialogs.NotificationPermissionDialog
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * The switches only change local state; nothing is stored until the bottom button calls
 * saveSettings, except that a permission result is written to the view model at once.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SetupScreen(
    viewModel: NotificationSettingsViewModel = hiltViewModel(),
    nextScreen: () -> Unit
) {
    // Seeded from stored preferences and re-read on every resume, so it follows changes saved
    // while the screen was in the background.
    val pushEnabled = remember { mutableStateOf(viewModel.preferences.isPushEnabled()) }
    // Starts off on each first composition; unlike push, it is not read from preferences.
    val smsEnabled = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Notifications only need a runtime permission from Android 13 on
    val requestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    // Runs with the system prompt's result, writing it both to the view model and to the switch so
    // the two agree, whether granted or denied.
    val permissionState = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { granted ->
        viewModel.setPushEnabled(granted)
        pushEnabled.value = granted
    }

    val showSettingsDialog = remember { mutableStateOf(false) }
    // Set once this screen has launched the system prompt; after that, turning the switch on again
    // opens the settings dialog instead of prompting again, and the effect below only acts once
    // this is true.
    val permissionRequested = remember { mutableStateOf(false) }
    val phoneInput = remember { mutableStateOf("") }
    val countryCode = remember {
        // Prefilled from the config's suggestion; a null suggestion gives an empty field.
        mutableStateOf(viewModel.config.getAppConfig().phoneCountryCodeSuggestion.orEmpty())
    }
    // Set by the button when SMS is on and the number is blank; any edit to the number field
    // clears it again.
    val phoneError = remember { mutableStateOf(false) }

    // On each resume, such as coming back from the settings page opened by the dialog, the switch
    // is re-synced with the stored preference.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            pushEnabled.value = viewModel.preferences.isPushEnabled()
        }
    }

    // Keyed on the permission status, so it reruns whenever that status changes. It only turns
    // push on when the status is granted after this screen asked, so on older Android or with no
    // request made it does nothing.
    LaunchedEffect(permissionState.status) {
        if (requestPermission && permissionRequested.value && permissionState.status.isGranted) {
            viewModel.setPushEnabled(true)
            pushEnabled.value = true
        }
    }

    LaunchedEffect(Unit) {
        // Started once for the composition's lifetime; every emission of setupCompleted calls
        // nextScreen, which is the only way this screen moves on.
        viewModel.setupCompleted.collect { nextScreen() }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = Dimens.screenPadding)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(2132017546),
                modifier = Modifier.padding(Dimens.screenPadding),
                color = AppColors.accent,
                textAlign = TextAlign.Center,
                style = AppTypography.headline.copy(textAlign = TextAlign.Center)
            )
            HorizontalDivider(thickness = Dimens.spacingSmall, color = Color.Transparent)
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12),
                colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column(modifier = Modifier.padding(Dimens.spacingMedium)) {
                    // Cases in order: turning off just clears the flag; below Android 13 or with
                    // permission held it turns on at once; if already asked and still denied, the
                    // settings dialog opens; otherwise the prompt is launched and the switch stays
                    // off until the callback sets it.
                    Switch(
                        checked = pushEnabled.value,
                        onCheckedChange = { checked ->
                            when {
                                !checked -> pushEnabled.value = false
                                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                                    permissionState.status.isGranted -> pushEnabled.value = true
                                permissionRequested.value -> showSettingsDialog.value = true
                                else -> {
                                    permissionRequested.value = true
                                    permissionState.launchPermissionRequest()
                                }
                            }
                        }
                    )
                    Switch(
                        checked = smsEnabled.value,
                        onCheckedChange = { smsEnabled.value = it }
                    )
                    // The phone fields show only while SMS is on; hiding them keeps the typed
                    // values.
                    AnimatedBanner(focusManager, smsEnabled.value, phoneInput, countryCode, phoneError)
                }
            }
            Text(
                text = stringResource(2132017532),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.spacingMedium),
                color = AppColors.bodyText,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
            HorizontalDivider(thickness = Dimens.spacingSmall, color = Color.Transparent)
        }
        // Focus is cleared first so the keyboard closes before validation or saving.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(Dimens.spacingMedium),
            text = stringResource(2132017535),
            onClick = {
                focusManager.clearFocus()
                if (smsEnabled.value && phoneInput.value.isBlank()) {
                    // Saving is skipped and the number field is marked as an error; nothing else
                    // changes.
                    phoneError.value = true
                } else {
                    // The number is the two fields joined with no separator, e.g. "+00" and "123"
                    // give "+00123". It is passed even when SMS is off, and then may hold only the
                    // country code.
                    viewModel.saveSettings(
                        pushEnabled = pushEnabled.value,
                        smsEnabled = smsEnabled.value,
                        phoneNumber = countryCode.value + phoneInput.value
                    )
                }
            }
        )
    }

    // Confirming opens the system notification settings page for this package; the resume handler
    // above then reloads the push flag when the user returns.
    if (showSettingsDialog.value) {
        NotificationPermissionDialog(
            onConfirm = {
                showSettingsDialog.value = false
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                )
            },
            onDismiss = { showSettingsDialog.value = false }
        )
    }
}

/**
 * notificationsEnabled only decides whether the button leading to notifications appears.
 */
@Composable
fun CollectionDaysContent(
    modifier: Modifier = Modifier,
    navigateToNotifications: () -> Unit,
    navigateToCollectionDays: () -> Unit,
    notificationsEnabled: Boolean
) {
    // Six separate scales, one per pin, all starting at normal size.
    val pinScale1 = remember { Animatable(1f) }
    val pinScale2 = remember { Animatable(1f) }
    val pinScale3 = remember { Animatable(1f) }
    val pinScale4 = remember { Animatable(1f) }
    val pinScale5 = remember { Animatable(1f) }
    val pinScale6 = remember { Animatable(1f) }
    // One flag per pin, flipped to true as the animation reaches it, which switches that pin's
    // painter.
    val pinStates = remember { mutableStateListOf(false, false, false, false, false, false) }

    // Pops each store pin in turn and marks it as selected
    LaunchedEffect(Unit) {
        val scales = listOf(pinScale1, pinScale2, pinScale3, pinScale4, pinScale5, pinScale6)
        // animateTo suspends until it finishes, so pins go one at a time: each is marked, grows to
        // 1.2 and shrinks back to 1 before the next starts. Keyed on Unit, this runs once per
        // entry into composition.
        scales.forEachIndexed { index, scale ->
            pinStates[index] = true
            scale.animateTo(1.2f)
            scale.animateTo(1f)
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Image(
            painter = painterResource(2131230949),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Every pin is 100.dp except pin 4, which gets 110.dp.
        val pinSize = 100.dp
        // With no align modifier this pin sits at the Box's top start.
        Image(
            painter = painterResource(if (pinStates[0]) 2131231304 else 2131231302),
            contentDescription = "Store pin 1",
            modifier = Modifier
                .size(pinSize)
                .graphicsLayer {
                    scaleX = pinScale1.value
                    scaleY = pinScale1.value
                },
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(if (pinStates[1]) 2131231304 else 2131231302),
            contentDescription = "Store pin 2",
            modifier = Modifier
                .size(pinSize)
                .graphicsLayer {
                    scaleX = pinScale2.value
                    scaleY = pinScale2.value
                }
                .align(Alignment.TopEnd),
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(if (pinStates[2]) 2131231304 else 2131231302),
            contentDescription = "Store pin 3",
            modifier = Modifier
                .size(pinSize)
                .graphicsLayer {
                    scaleX = pinScale3.value
                    scaleY = pinScale3.value
                }
                .align(Alignment.CenterStart),
            contentScale = ContentScale.Fit
        )
        // This pin always draws the same image whatever its flag; only its scale animates.
        Image(
            painter = painterResource(2131231303),
            contentDescription = "Store pin 4",
            modifier = Modifier
                .size(10.dp + pinSize)
                .graphicsLayer {
                    scaleX = pinScale4.value
                    scaleY = pinScale4.value
                }
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(if (pinStates[4]) 2131231304 else 2131231302),
            contentDescription = "Store pin 5",
            modifier = Modifier
                .size(pinSize)
                .graphicsLayer {
                    scaleX = pinScale5.value
                    scaleY = pinScale5.value
                }
                .align(Alignment.CenterEnd),
            contentScale = ContentScale.Fit
        )
        Image(
            painter = painterResource(if (pinStates[5]) 2131231304 else 2131231302),
            contentDescription = "Store pin 6",
            modifier = Modifier
                .size(pinSize)
                .graphicsLayer {
                    scaleX = pinScale6.value
                    scaleY = pinScale6.value
                }
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
        // Three colors spread evenly over 0 to 1200 px: clear down to 600, fading to the
        // background color at 1200 and solid below that, so the text at the bottom reads over the
        // pins.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Transparent, AppColors.background),
                        endY = 1200f
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Takes all free height so the texts and buttons sit at the bottom.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(2132017491),
                modifier = Modifier
                    .padding(bottom = Dimens.screenPadding)
                    .padding(horizontal = Dimens.screenPadding),
                color = AppColors.title,
                textAlign = TextAlign.Center,
                style = AppTypography.headline
            )
            Text(
                text = stringResource(2132017489),
                modifier = Modifier
                    .padding(bottom = Dimens.spacingSmall)
                    .padding(horizontal = Dimens.screenPadding),
                color = AppColors.subtitleText,
                textAlign = TextAlign.Center,
                style = AppTypography.body
            )
            // Scrolls sideways so both buttons stay reachable on narrow screens.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconTextButton(
                    Modifier.padding(start = Dimens.screenPadding),
                    2131231292,
                    stringResource(2132017488),
                    onClick = navigateToCollectionDays
                )
                // Shown only while notifications are off, since the user has nothing to turn on
                // otherwise.
                if (!notificationsEnabled) {
                    IconTextButton(
                        Modifier.padding(horizontal = Dimens.screenPadding),
                        2131231467,
                        stringResource(2132017490),
                        onClick = navigateToNotifications
                    )
                }
            }
        }
    }
}

/**
 * The ColumnScope receiver makes AnimatedVisibility use its column variant, which expands and
 * shrinks vertically inside the card. The three state holders are owned by SetupScreen and changed
 * here in place.
 */
@Composable
private fun ColumnScope.AnimatedBanner(
    focusManager: FocusManager,
    visible: Boolean,
    phoneInput: MutableState<String>,
    countryCode: MutableState<String>,
    phoneError: MutableState<Boolean>
) {
    AnimatedVisibility(visible = visible) {
        Column {
            // Free text with a phone keyboard; no format is checked, and the value is later glued
            // in front of the number.
            OutlinedTextField(
                value = countryCode.value,
                onValueChange = { countryCode.value = it },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Next
                )
            )
            // Any keystroke clears the error, so the red state disappears as soon as the user
            // starts typing a number.
            OutlinedTextField(
                value = phoneInput.value,
                onValueChange = {
                    phoneInput.value = it
                    phoneError.value = false
                },
                isError = phoneError.value,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
            )
        }
    }
}
