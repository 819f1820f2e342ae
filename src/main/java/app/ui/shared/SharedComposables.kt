/*
 * Holds shared Compose building blocks (a notification settings screen, a length-capped text
 * field, labelled rows, buttons, headers) next to helpers that turn CameraX capture configs into
 * Camera2 capture requests and small utilities for bundles, durations, byte escaping, text
 * constraints, Hilt entry points and coroutine futures. The notification screen keeps local switch
 * state in sync with the passed settings and a view model, and enables its save button only after
 * an edit. The camera helpers share one log tag: buildCaptureRequest and
 * buildCaptureRequestWithoutTarget both apply template overrides first and implementation options
 * last. The JvmName makes Java callers see these top-level functions on a class named
 * SharedComposables.
 */
@file:JvmName("SharedComposables")

package app.ui.shared

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.workaround.TemplateParamsOverride
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.StreamSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.concurrent.futures.CallbackToFutureAdapter
import buttons.PrimaryButton
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import app.experiment.formatDistance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui4.UiHelpers.Companion.DailyReminderPicker as DailyReminderSetting
import notifications.NotificationSettingsViewModel
import settings.SettingSwitchRow
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType
import theme.Dimens
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.ln
import androidx.camera.core.Logger as CameraLogger

/**
 * Log tag shared by the capture request helpers below, including the unsupported-key message in
 * applyImplementationOptions.
 */
private const val CAPTURE_REQUEST_TAG = "Camera2CaptureRequestBuilder"

/**
 * Renders the notification settings form. Switch states live in local state and are refreshed from
 * settings. Edits go to the view model or to the callbacks, and hasChanges gates the save button
 * until the view model reports saveCompleted. A null settings leaves every switch at its false
 * default.
 */
@Composable
fun NotificationSettingsContent(
    viewModel: NotificationSettingsViewModel,
    settings: PushNotificationsSettings?,
    calendarPermissionGranted: Boolean,
    pushNotificationsEnabled: Boolean,
    onCalendarReminderToggle: () -> Unit,
    onPushNotificationToggle: () -> Unit,
    onSettingsSaved: () -> Unit,
    onNewsletterDialogChange: (Boolean) -> Unit,
    onShowNotificationDialogChange: (Boolean) -> Unit,
) {
    // These start false and only take real values once the effect below sees non-null settings, so
    // the first frame can show all switches off.
    var newsletterEnabled by remember { mutableStateOf(false) }
    var calendarReminderEnabled by remember { mutableStateOf(false) }
    var storeUpdatesEnabled by remember { mutableStateOf(false) }
    var newOffersEnabled by remember { mutableStateOf(false) }
    var remindersEnabled by remember { mutableStateOf(false) }
    // Seeded from preferences at first composition. It is refreshed only when the settings effect
    // reruns, not when the picker below reports a choice.
    var dailyReminder by remember { mutableStateOf<DailyReminder?>(viewModel.preferences.dailyReminder) }
    var hasChanges by remember { mutableStateOf(false) }
    val saveCompleted by viewModel.saveCompleted.collectAsState()

    // Runs whenever saveCompleted changes. A true value clears hasChanges, which disables the save
    // button again.
    LaunchedEffect(saveCompleted) {
        if (saveCompleted) hasChanges = false
    }
    // Takes over the stored values whenever the settings or the calendar permission change.
    LaunchedEffect(settings, calendarPermissionGranted) {
        if (settings != null) {
            newsletterEnabled = settings.newsletter
            calendarReminderEnabled = calendarPermissionGranted && viewModel.isCalendarReminderEnabled()
            storeUpdatesEnabled = settings.storeUpdates
            newOffersEnabled = settings.newOffers
            remindersEnabled = settings.reminders
            dailyReminder = viewModel.preferences.dailyReminder
        }
    }
    // Turning calendar permission off while the switch is on forces it off and counts as an
    // unsaved change. Turning permission on changes nothing here; the effect above recomputes the
    // switch from the view model.
    LaunchedEffect(calendarPermissionGranted) {
        if (!calendarPermissionGranted && calendarReminderEnabled) {
            calendarReminderEnabled = false
            hasChanges = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
    ) {
        // Switching the newsletter on is applied at once. Switching it off does not change the
        // state here; it only asks the caller to show a dialog, so the switch stays on until
        // settings change.
        SettingSwitchRow(2132019019, 2132019018, false, checked = newsletterEnabled, onCheckedChange = { checked ->
            if (checked) {
                newsletterEnabled = true
                viewModel.setNewsletter(true)
                hasChanges = true
            } else {
                onNewsletterDialogChange(true)
            }
        })
        Spacer(Modifier.height(Dimens.spacingL))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Spacer(Modifier.height(Dimens.spacingM))
        // The local flag flips and the caller's toggle runs on every change. The view model is not
        // told directly.
        SettingSwitchRow(2132018994, 2132018993, false, checked = calendarReminderEnabled, onCheckedChange = { checked ->
            calendarReminderEnabled = checked
            hasChanges = true
            onCalendarReminderToggle()
        })
        Spacer(Modifier.height(Dimens.spacingL))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Spacer(Modifier.height(Dimens.spacingM))
        // This switch mirrors the caller's pushNotificationsEnabled and keeps no local state.
        // Turning it on delegates to onPushNotificationToggle, and turning it off only requests a
        // dialog.
        SettingSwitchRow(2132019028, 2132019027, false, checked = pushNotificationsEnabled, onCheckedChange = { checked ->
            if (checked) onPushNotificationToggle() else onShowNotificationDialogChange(true)
        })
        Spacer(Modifier.height(Dimens.spacingL))
        // Each of these three rows passes pushNotificationsEnabled as an argument and shows
        // pushNotificationsEnabled && flag. With push off they read as off, while the local flag
        // and the stored setting keep the last choice.
        SettingSwitchRow(2132019034, 2132019033, true, pushNotificationsEnabled, pushNotificationsEnabled && storeUpdatesEnabled) {
            storeUpdatesEnabled = it
            viewModel.editSettings { settings -> settings.copy(storeUpdates = it) }
            hasChanges = true
        }
        Spacer(Modifier.height(Dimens.spacingL))
        SettingSwitchRow(2132019017, 2132019016, true, pushNotificationsEnabled, pushNotificationsEnabled && newOffersEnabled) {
            newOffersEnabled = it
            viewModel.editSettings { settings -> settings.copy(newOffers = it) }
            hasChanges = true
        }
        Spacer(Modifier.height(Dimens.spacingL))
        SettingSwitchRow(2132019031, 2132019030, true, pushNotificationsEnabled, pushNotificationsEnabled && remindersEnabled) {
            remindersEnabled = it
            viewModel.editSettings { settings -> settings.copy(reminders = it) }
            hasChanges = true
        }
        Spacer(Modifier.height(Dimens.spacingL))
        // The chosen reminder goes straight to the view model and marks the form as changed.
        DailyReminderSetting(pushNotificationsEnabled, dailyReminder) { reminder ->
            viewModel.setDailyReminder(reminder)
            hasChanges = true
        }
        Spacer(Modifier.height(Dimens.spacingXxxl))
        // Enabled only while hasChanges is true. The click only calls onSettingsSaved, so saving
        // and the later saveCompleted signal belong to the caller and the view model.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingXl),
            text = stringResource(2132019029),
            type = ButtonType.REGULAR,
            size = ButtonSize.LARGE,
            enabled = hasChanges,
            onClick = { onSettingsSaved() },
        )
    }
}

/**
 * Wraps BasicTextField in the material text field decoration at a fixed 40dp height. Any edit
 * whose result is longer than maxLength is dropped whole, not cut down. With maxLength 100 and 95
 * characters typed, pasting 10 more leaves the value unchanged.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    value: String,
    singleLine: Boolean,
    enabled: Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    label: @Composable () -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    textStyle: TextStyle = TextStyle.Default,
    onValueChange: (String) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The decoration is drawn from the caller's value, not from the field's internal text, so the
    // label and placeholder follow what the caller keeps in state.
    BasicTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier.fillMaxWidth().height(40.dp),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            TextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
                interactionSource = interactionSource,
                label = label,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
            )
        },
    )
}

/**
 * White surface with a 24dp shadow. It reports the content's measured height in pixels to
 * onHeightChanged on first layout and on every later size change.
 */
@Composable
fun ElevatedSurface(onHeightChanged: (Int) -> Unit, content: @Composable () -> Unit) {
    Surface(color = AppColors.white, shadowElevation = 24.dp) {
        Box(Modifier.onSizeChanged { onHeightChanged(it.height) }) {
            content()
        }
    }
}

/**
 * Draws an icon and a text line from resource ids.
 */
@Composable
fun InfoRow(iconRes: Int, textRes: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(iconRes), contentDescription = null)
        Spacer(Modifier.width(Dimens.spacingM))
        Text(
            text = stringResource(textRes),
            textAlign = TextAlign.Start,
            style = AppTypography.body,
        )
    }
    // This spacer sits outside the Row, so it lands in the caller's layout after the row, giving a
    // gap between stacked rows.
    Spacer(Modifier.size(Dimens.spacingM))
}

/**
 * Copies every option that CaptureRequestOptions takes from config onto the builder, treating each
 * option token as a CaptureRequest.Key. Because callers run this last, these values override
 * template and config settings set earlier.
 */
fun applyImplementationOptions(builder: CaptureRequest.Builder, config: Config) {
    val bundle = CaptureRequestOptions.Builder.from(config).build()
    for (option in bundle.config.listOptions()) {
        @Suppress("UNCHECKED_CAST")
        val key = option.token as CaptureRequest.Key<Any?>
        // A key the builder rejects is logged and skipped, so one unsupported key does not stop
        // the remaining options from being applied.
        try {
            builder.set(key, bundle.config.retrieveOption(option))
        } catch (e: IllegalArgumentException) {
            CameraLogger.e(CAPTURE_REQUEST_TAG, "CaptureRequest.Key is not supported: $key")
        }
    }
}

/**
 * Applies the per-template override values for this template id; a template with no overrides sets
 * nothing.
 */
fun applyTemplateParamsOverride(builder: CaptureRequest.Builder, template: Int, templateParamsOverride: TemplateParamsOverride) {
    for ((key, value) in templateParamsOverride.getOverrideParams(template)) {
        @Suppress("UNCHECKED_CAST")
        builder.set(key as CaptureRequest.Key<Any?>, value)
    }
}

/**
 * Builds a request for captureConfig's surfaces. It returns null when there is no device or no
 * target surface, and it throws if any surface was not configured. Settings are applied in order:
 * template overrides, frame rate, stabilization, JPEG rotation and quality, then implementation
 * options, so later steps win on shared keys.
 */
@Throws(CameraAccessException::class)
fun buildCaptureRequest(
    captureConfig: CaptureConfig,
    device: CameraDevice?,
    configuredSurfaceMap: Map<DeferrableSurface, Surface>,
    isRepeatingRequest: Boolean,
    templateParamsOverride: TemplateParamsOverride,
): CaptureRequest? {
    var stabilizationMode: Int? = null
    if (device == null) return null
    val templateType = captureConfig.templateType
    val options = captureConfig.implementationOptions
    val surfaces = captureConfig.surfaces
    val targets = ArrayList<Surface>()
    // Every DeferrableSurface must already be mapped to a configured Surface. One missing entry
    // aborts the whole request before any builder is created.
    for (deferrableSurface in surfaces) {
        val surface = configuredSurfaceMap[deferrableSurface]
            ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
        targets.add(surface)
    }
    if (targets.isEmpty()) return null
    val captureResult = captureConfig.cameraCaptureResult
    val builder: CaptureRequest.Builder
    // Template 5 is CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG. A reprocess request is made only on
    // API 23+ when the config carries a TotalCaptureResult to reprocess from.
    if (Build.VERSION.SDK_INT >= 23 && templateType == 5 && captureResult != null &&
        captureResult.captureResult is TotalCaptureResult
    ) {
        CameraLogger.d(CAPTURE_REQUEST_TAG, "createReprocessCaptureRequest")
        builder = device.createReprocessCaptureRequest(captureResult.captureResult as TotalCaptureResult)
    } else {
        CameraLogger.d(CAPTURE_REQUEST_TAG, "createCaptureRequest")
        builder = if (templateType == 5) {
            // Reprocessing without a usable capture result falls back to a regular template.
            device.createCaptureRequest(if (isRepeatingRequest) 1 else 2)
        } else {
            device.createCaptureRequest(templateType)
        }
    }
    // Overrides go first so the config-specific values below can replace them.
    applyTemplateParamsOverride(builder, templateType, templateParamsOverride)
    // An unspecified frame rate range leaves the template's own AE target range in place.
    if (captureConfig.expectedFrameRateRange != StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) {
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, captureConfig.expectedFrameRateRange)
    }
    // A value of 1 in either config mode forces 0. Otherwise preview 2 maps to 2, then video 2
    // maps to 1, and any other pair leaves the key unset. For example, preview 0 with video 2 sets
    // 1, and preview 1 with video 2 sets 0.
    if (captureConfig.previewStabilizationMode != 1 && captureConfig.videoStabilizationMode != 1) {
        if (captureConfig.previewStabilizationMode == 2) {
            stabilizationMode = 2
        } else if (captureConfig.videoStabilizationMode == 2) {
            stabilizationMode = 1
        }
    } else {
        stabilizationMode = 0
    }
    if (stabilizationMode != null) {
        builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, stabilizationMode)
    }
    if (options.containsOption(CaptureConfig.OPTION_ROTATION)) {
        builder.set(CaptureRequest.JPEG_ORIENTATION, options.retrieveOption(CaptureConfig.OPTION_ROTATION) as Int)
    }
    if (options.containsOption(CaptureConfig.OPTION_JPEG_QUALITY)) {
        // The Camera2 JPEG_QUALITY key takes a Byte, so the stored Int is narrowed.
        builder.set(CaptureRequest.JPEG_QUALITY, (options.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY) as Int).toByte())
    }
    applyImplementationOptions(builder, options)
    for (surface in targets) {
        builder.addTarget(surface)
    }
    // The config's tag bundle goes on the request, so it can be read back from the capture
    // callbacks for this request.
    builder.setTag(captureConfig.tagBundle)
    return builder.build()
}

/**
 * Builds a request from the config's template with overrides, frame rate and implementation
 * options, but adds no target surfaces, no stabilization and no JPEG settings. It returns null
 * only when device is null.
 */
@Throws(CameraAccessException::class)
fun buildCaptureRequestWithoutTarget(
    captureConfig: CaptureConfig,
    device: CameraDevice?,
    templateParamsOverride: TemplateParamsOverride,
): CaptureRequest? {
    if (device == null) return null
    val templateType = captureConfig.templateType
    CameraLogger.d(CAPTURE_REQUEST_TAG, "template type = $templateType")
    val builder = device.createCaptureRequest(templateType)
    applyTemplateParamsOverride(builder, templateType, templateParamsOverride)
    if (captureConfig.expectedFrameRateRange != StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED) {
        builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, captureConfig.expectedFrameRateRange)
    }
    applyImplementationOptions(builder, captureConfig.implementationOptions)
    return builder.build()
}

fun distanceInMeters(point1: LatLngInfo, point2: LatLngInfo): Double {
    val results = FloatArray(2)
    // distanceBetween writes the distance in meters into results[0] and the initial bearing into
    // results[1]. Only the distance is returned, and that distance is the same in either point
    // order.
    Location.distanceBetween(point2.latitude, point2.longitude, point1.latitude, point1.longitude, results)
    return results[0].toDouble()
}

/**
 * Returns value plus the log of (limit - value), in base 4 for values up to 10 and base 5 above.
 * For limit 14 and value 10 the result is 10 + ln4/ln4 = 11. For limit 25 and value 20 it is 20 +
 * 1 = 21. A value equal to limit is returned unchanged.
 */
fun softenedValue(limit: Float, value: Float): Float {
    val offset = if (value == limit) {
        0.0
    } else if (value <= 10.0f) {
        ln((limit - value).toDouble()) / ln(4.0)
    } else {
        ln((limit - value).toDouble()) / ln(5.0)
    }
    return value + offset.toFloat()
}

/**
 * Throws with a message naming the entry; a null key is reported before a null value.
 */
fun checkEntryNotNull(key: Any?, value: Any?) {
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    }
    if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

/**
 * Zero passes; only values below zero throw, with name in the message.
 */
fun checkNonNegative(value: Int, name: String) {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
}

/**
 * Converts a dimension resource from pixels to dp using the current density. For example, 24px at
 * density 3.0 gives 8.0.
 */
@Composable
fun getDimensionDp(id: Int): Float {
    val density = LocalDensity.current
    return LocalResources.current.getDimension(id) / density.density
}

/**
 * Renders bytes as text with C-style escapes. Printable ASCII is kept as-is, the quote,
 * apostrophe, backslash and common control bytes get letter escapes, and every other byte becomes
 * a backslash plus three octal digits.
 */
fun escapeBytes(input: androidx.datastore.preferences.protobuf.ByteString): String {
    val builder = StringBuilder(input.size())
    for (i in 0 until input.size()) {
        // byteAt gives a signed Byte, so bytes of 128 and above arrive here as negative Ints and
        // always take the octal branch.
        val b = input.byteAt(i).toInt()
        when (b) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> {
                if (b in 32..126) {
                    builder.append(b.toChar())
                } else {
                    // Three-digit octal escape.
                    builder.append('\\')
                    // Masking after the shift keeps only the byte's own bits despite sign
                    // extension. Byte 200 arrives as -56 and yields digits 3, 1, 0, so it prints
                    // as \310.
                    builder.append(((b ushr 6 and 3) + 48).toChar())
                    builder.append(((b ushr 3 and 7) + 48).toChar())
                    builder.append(((b and 7) + 48).toChar())
                }
            }
        }
    }
    return builder.toString()
}

/**
 * Picks the constraints a text layout is measured with. The width is the text's intrinsic width
 * rounded up and kept within the incoming bounds, and the height is limited only by maxHeight.
 */
fun finalTextConstraints(maxIntrinsicWidth: Float, overflow: TextOverflow, constraints: Constraints, softWrap: Boolean): Constraints {
    val isEllipsis = overflow == TextOverflow.Ellipsis ||
        overflow == TextOverflow.StartEllipsis ||
        overflow == TextOverflow.MiddleEllipsis
    // The width may only be bounded when the text can wrap or ellipsize; otherwise it is measured
    // as unbounded so one long line is not squeezed.
    val maxWidth = if ((softWrap || isEllipsis) && constraints.hasBoundedWidth) {
        constraints.maxWidth
    } else {
        Int.MAX_VALUE
    }
    // With tight constraints the fixed width is used as-is. Otherwise, for min 0, max 300 and an
    // intrinsic width of 120.4, the width is ceil(120.4) = 121.
    val width = if (constraints.minWidth != maxWidth) {
        ceil(maxIntrinsicWidth).toInt().coerceIn(constraints.minWidth, maxWidth)
    } else {
        maxWidth
    }
    // The chosen width becomes the maximum with a minimum of 0, and fitPrioritizingWidth gives the
    // width precedence when packing it with the height.
    return Constraints.fitPrioritizingWidth(minWidth = 0, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
}

/**
 * Returns the children whose visibility is VISIBLE, in child order. INVISIBLE and GONE children
 * are both left out.
 */
fun visibleChildren(group: ViewGroup): ArrayList<View> {
    val children = ArrayList<View>()
    val childCount = group.childCount
    for (i in 0 until childCount) {
        val child = group.getChildAt(i)
        if (child.visibility == View.VISIBLE) {
            children.add(child)
        }
    }
    return children
}

/**
 * Formats nanoseconds as a value in s, ms or µs, rounded to the nearest unit and right-aligned to
 * 6 characters.
 */
fun formatDuration(ns: Long): String {
    val s = when {
        // Integer division truncates toward zero, so half a unit is subtracted for negatives and
        // added for positives to round half away from zero. For -1500 ns the result is
        // (-2000)/1000 = -2 µs.
        ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
        // The 999_500 cutoffs make values that would round to 1000 of a unit show in the next
        // unit. For 999_600 ns the result is (999_600 + 500_000)/1_000_000 = 1 ms, not 1000 µs.
        ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    // Seconds carry a trailing space so that "s " has the same width as "ms" and "µs" before
    // padding. For example, 1_499_999 ns becomes "  1 ms".
    return String.format("%6s", s)
}

/**
 * Returns the component cast to the entry point type. A component manager is unwrapped through
 * generatedComponent() until a GeneratedComponent is reached, and any other object throws
 * IllegalStateException.
 */
fun <T> getEntryPoint(entryPoint: Class<T>, component: Any): T {
    if (component is GeneratedComponent) {
        return entryPoint.cast(component)
    }
    if (component !is GeneratedComponentManager<*>) {
        throw IllegalStateException(
            "Given component holder " + component.javaClass.toString() +
                " does not implement " + GeneratedComponent::class.java.toString() +
                " or " + GeneratedComponentManager::class.java.toString(),
        )
    }
    // Recursion lets nested managers unwrap one level at a time.
    return getEntryPoint(entryPoint, component.generatedComponent() as Any)
}

/**
 * Runs block in a new scope over context and exposes its outcome as a ListenableFuture. The result
 * completes the future, coroutine cancellation cancels it, and any other throwable fails it.
 */
fun <T> launchAsFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> T): ListenableFuture<T> {
    val start = CoroutineStart.DEFAULT
    return CallbackToFutureAdapter.getFuture { completer ->
        val job = CoroutineScope(context).launch(start = start) {
            try {
                completer.set(block())
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        // Cancelling the future cancels only the launched coroutine, not any Job in context.
        // The listener runs inline on the cancelling thread.
        completer.addCancellationListener({ job.cancel() }, { it.run() })
    }
}

/**
 * Emits three info rows straight into the caller's layout. OrderTypeIcon selects it for CATERING.
 */
@Composable
fun CateringRow() {
    InfoRow(2131231931, 2132017258)
    InfoRow(2131231238, 2132017259)
    InfoRow(2131231929, 2132017260)
}

/**
 * Stores the key with a null String value, so the key is present while its value reads as null.
 */
fun putNull(bundle: Bundle, key: String) {
    bundle.putString(key, null)
}

@Composable
fun CharityRow() {
    InfoRow(2131231928, 2132017241)
}

/**
 * Stored under a fixed key, so readers must look it up with exactly this string.
 */
fun putDeepLinkIntent(intent: Intent, bundle: Bundle) {
    bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
}

/**
 * Zero is rejected as well as negative values.
 */
fun checkPositivePx(px: Int) {
    if (px <= 0) {
        throw IllegalArgumentException("px must be > 0.")
    }
}

fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
    bundle.putBundle(key, value)
}

@Composable
fun DistanceLabel(item: BasicItem, textColor: Color) {
    // A distance of exactly 0.0 draws nothing and takes no space; any other value is formatted and
    // cut to one line with an ellipsis.
    if (item.distance != 0.0) {
        Text(
            text = formatDistance(item.distance),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.caption,
        )
    }
}

fun putStringValue(key: String, value: String, bundle: Bundle) {
    bundle.putString(key, value)
}

fun putStringArrayValue(bundle: Bundle, key: String, value: Array<String>) {
    bundle.putStringArray(key, value)
}

/**
 * Chooses the set of info rows for the order type. Every type not listed falls back to
 * PlaceholderRow.
 */
@Composable
fun OrderTypeIcon(type: OrderType) {
    when (type) {
        OrderType.MANUFACTURER -> ManufacturerRow()
        OrderType.CHARITY -> CharityRow()
        OrderType.CATERING -> CateringRow()
        else -> PlaceholderRow()
    }
}

fun putStringListValue(bundle: Bundle, key: String, value: List<String>) {
    // Reuses the list when it already is an ArrayList and builds one from it otherwise, since the
    // Bundle call takes an ArrayList.
    bundle.putStringArrayList(key, if (value is ArrayList<String>) value else ArrayList(value))
}

@Composable
fun PlaceholderRow() {
    InfoRow(2131231930, 2132017262)
    InfoRow(2131231928, 2132017261)
}

/**
 * A spacer-led row with a plural string chosen by count, followed by a gap in the caller's layout.
 */
@Composable
fun EmptyMessage(count: Int) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.size(Dimens.spacingM))
        Text(
            text = pluralStringResource(2131886089, count),
            textAlign = TextAlign.Start,
            style = AppTypography.body,
        )
    }
    Spacer(Modifier.size(Dimens.spacingM))
}

/**
 * The whole column, image and caption, is one click target. The image has no content description,
 * so the caption text is what it exposes.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(2131231840), contentDescription = null)
        Text(
            text = stringResource(2132019231),
            modifier = Modifier.padding(top = 5.dp),
            color = AppColors.textPrimary,
            style = AppTypography.caption,
        )
    }
}

/**
 * Same layout as BackButton, with the icon tinted in the primary color.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(2131231884),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.primary),
        )
        Text(
            text = stringResource(2132019118),
            modifier = Modifier.padding(top = 5.dp),
            color = AppColors.textPrimary,
            style = AppTypography.caption,
        )
    }
}

@Composable
fun ManufacturerRow() {
    InfoRow(2131231930, 2132018877)
    InfoRow(2131231928, 2132018878)
    InfoRow(2131231238, 2132018879)
}

@Composable
fun OrderTypeHeader(orderType: OrderType) {
    Text(
        text = stringResource(2132017243),
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = -Dimens.spacingM),
        textAlign = TextAlign.Center,
        style = AppTypography.title,
    )
    Spacer(Modifier.size(Dimens.spacingM))
    OrderTypeIcon(orderType)
}

/**
 * Draws five icons in a row. Stars numbered up to rating use the first painter and the rest use
 * the second, so rating 3 gives three of the first and two of the second. A rating of 0 or less
 * uses the second painter for all five, and 5 or more uses the first for all five.
 */
@Composable
fun StarRating(rating: Int, modifier: Modifier) {
    Row(modifier = modifier.wrapContentWidth(), verticalAlignment = Alignment.Top) {
        for (star in 1 until 6) {
            // The spacing is read from resources on every pass and added after each star, the last
            // one included.
            val spacing = getDimensionDp(2131166313)
            Icon(
                painter = painterResource(if (rating >= star) 2131231700 else 2131231699),
                contentDescription = null,
                modifier = Modifier.padding(end = spacing.dp),
                tint = Color.Unspecified,
            )
        }
    }
}

@Composable
fun FixedScaleTextButton(label: String, enabled: Boolean, onClicked: () -> Unit) {
    // The original density is kept so only the font scale is replaced, leaving dp sizes as they
    // were.
    val density = LocalDensity.current.density
    // Keeps the label size independent of the system font scale.
    CompositionLocalProvider(LocalDensity provides Density(density, 1.0f)) {
        TextButton(onClick = onClicked, enabled = enabled) {
            Text(label)
        }
    }
}

/**
 * Centered title chosen by count and shifted up by spacingM, followed by EmptyMessage with the
 * same count.
 */
@Composable
fun ItemSectionHeader(count: Int) {
    Text(
        text = pluralStringResource(2131886084, count),
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = -Dimens.spacingM),
        textAlign = TextAlign.Center,
        style = AppTypography.title,
    )
    Spacer(Modifier.size(Dimens.spacingM))
    EmptyMessage(count)
}

/** Sets a state flag: the push settings' switches (app.ui.settings.SwitchChangeHandler) mark whether there are unsaved changes. */
fun setStateValue(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
