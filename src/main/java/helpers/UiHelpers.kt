/*
 * Gathers standalone helpers: an abstract window and view helper with shared constants, JSON
 * readers that build Amplitude events, a per-character cost lookahead that picks one of six modes,
 * byte and bounds checks, serialization descriptor builders, and Compose screens for item details,
 * feedback, login, dialogs, text selection, Lottie playback and rating. The linked paths are few.
 * chooseEncodingMode calls computeBarPattern to compare costs. The JSON readers build on the
 * optString and optJSONObject helpers. RatingScreen moves through pages until it calls
 * submitRating, which sends the rating, starts any photo upload, logs analytics and sets the
 * activity result, in that order. Composable state lives in remember or rememberSaveable, with
 * cleanup registered through DisposableEffect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package helpers

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.screens.AnalyticsValue
import com.amplitude.core.events.IngestionMetadata
import com.amplitude.core.utilities.toMapObj
import analytics.ParamValue
import com.amplitude.core.events.BaseEvent as ResponseModel
import android.Manifest
import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import androidx.activity.SystemBarStyle as G_2
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.datastore.preferences.protobuf.q0_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.order.request.OrderRatingRequest
import com.app.tgtg.model.remote.order.request.RatingCategory
import com.google.android.gms.internal.measurement.f2_2
import com.amplitude.core.events.Plan as w_2
import dialog.DialogContent
import feedback.FeedbackCallbacks
import feedback.FeedbackType
import feedback.ItemFeedbackState
import formatting.FlashSalesFormatter
import androidx.compose.ui.geometry.toStringAsFixed
import hex.HexDigits
import item.ItemImage
import item.rememberContentScrollState
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.serializer
import layout.PlaceableState
import layout.SimpleLayout
import login.LoginCallbacks
import login.LoginProvider
import login.LoginProviderButton
import login.LoginState
import org.json.JSONArray
import org.json.JSONObject
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionLifecycleCheckerEffect
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.PreviewPermissionState
import platform.PlatformLocals
import rating.AmountSpentSection
import rating.BoughtAnythingElseSection
import rating.CommentSection
import rating.OverallSection
import rating.PhotoSection
import rating.QualitySection
import rating.QuantitySection
import rating.RatingContent
import rating.RatingError
import rating.RatingReason
import rating.RatingSource
import rating.RatingTopBar
import app.item.viewmodel.RatingViewModel
import rating.ServiceSection
import rating.ShoppedBeforeSection
import rating.SurpriseBagSection
import rating.UspSection
import rating.VarietySection
import rating.WouldBuyAgainSection
import rating.showsUspQuestion
import androidx.navigation.serialization.RouteDecoder
import androidx.navigation.serialization.generateNavArguments
import runtime.ChangeApplier
import runtime.ListState
import selection.SelectableRegistry
import selection.SelectionContent
import selection.SelectionController
import selection.SelectionKind
import selection.TextSelection
import selection.isMagnifierSupported
import selection.rememberSelectionMenuState
import strings.hasContent
import theme.AppColors
import theme.AppDimens
import theme.AppTypography

/**
 * Subclasses must supply view animation, window and system bar setup, a content layout resource
 * and margin measurement. Only onWindowConfigured has a body, and that body does nothing.
 */
abstract class UiHelpers {
    /**
     * Returns the animator rather than running anything itself, so the caller decides when to
     * start it and what to chain onto it.
     */
    abstract fun animateView(visibility: Int, view: View): ViewPropertyAnimator

    /**
     * Takes one G_2 style per bar, a dark flag per bar, the window and its root view. How the
     * styles and flags combine is left to each implementation.
     */
    abstract fun configureWindow(
        statusBarStyle: G_2,
        navigationBarStyle: G_2,
        window: Window,
        rootView: View,
        isStatusBarDark: Boolean,
        isNavigationBarDark: Boolean
    )

    abstract fun getContentLayoutRes(): Int

    /**
     * Gets both the view and its margin params, so an implementation can combine the view's size
     * with the margins when it returns the Int.
     */
    abstract fun measureMargin(view: View, margin: ViewGroup.MarginLayoutParams): Int

    /**
     * The empty body makes overriding optional, unlike the abstract members above.
     */
    open fun onWindowConfigured(window: Window) = Unit

    companion object {
        /**
         * All three defaults are zero.
         */
        const val DEFAULT_FLAGS: Int = 0

        const val DEFAULT_MODE: Int = 0

        const val DEFAULT_STATE: Int = 0

        /**
         * Volatile makes a write from one thread visible to readers on other threads. JvmField
         * exposes the value to Java as a plain static field. It stays null until something assigns
         * it.
         */
        @JvmField
        @Volatile
        var sharedInstance: InstanceHolder? = null
    }
}

// Creates a NavHostController with the Compose graph, destination and dialog navigators
fun createNavController(context: Context): NavHostController {
    return NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

/**
 * Compares the two primitive values directly.
 */
internal fun longsEqual(a: Long, b: Long): Boolean {
    return a == b
}

/**
 * Rounds each of the first six costs up into rounded, marks in mins how many times each index
 * holds the smallest rounded value, and returns that smallest value. Both output arrays need at
 * least six slots. Example: costs 2.0, 3.7, 3.7, 3.7, 4.0, 5.25 give rounded 2, 4, 4, 4, 4, 6, a
 * return of 2, and mins 1, 0, 0, 0, 0, 0.
 */
fun computeBarPattern(counts: FloatArray, rounded: IntArray, mins: ByteArray): Int {
    // Cleared first so marks left by an earlier call cannot leak into this result.
    mins.fill(0)
    var min = Int.MAX_VALUE
    var i = 0
    while (i < 6) {
        // Rounding up makes 3.2 and 3.9 compare as equal, since both become 4.
        rounded[i] = Math.ceil(counts[i].toDouble()).toInt()
        // A strictly lower value restarts the tally, because indices that matched the old minimum
        // no longer do.
        if (min > rounded[i]) {
            mins.fill(0)
            min = rounded[i]
        }
        // This runs after a possible reset, so the index that set a new minimum marks itself.
        if (min == rounded[i]) {
            mins[i]++
        }
        i++
    }
    return min
}

/**
 * Unpacks one half of the 64-bit measured value. Vertical orientation takes the low 32 bits and
 * any other orientation takes the high 32 bits.
 */
fun getMeasuredSize(p: PlaceableState): Int {
    return if (p.orientation === Orientation.Vertical) {
        (p.measuredValue() and 0xffffffffL).toInt()
    } else {
        (p.measuredValue() shr 32).toInt()
    }
}

/**
 * Returns an empty string instead of throwing when the JSON has no "error" key.
 */
internal fun getErrorMessage(json: JSONObject): String {
    return if (!json.has("error")) "" else json.getString("error")
}

/**
 * Always throws. The message shows the character and its code as four hex digits. Example: 'é' has
 * code 0xE9, so hexString is "e9", two zeros are prefixed, and the message ends in "(0x00e9)".
 */
internal fun throwIllegalCharacter(c: Char) {
    val hexString: String = Integer.toHexString(c.code)
    // A Char code is at most 0xFFFF, so hexString has at most four digits and this count is never
    // negative.
    val numPrefixZeros = 4 - hexString.length
    val zeroPrefix = "0000".substring(0, numPrefixZeros)
    throw IllegalArgumentException("Illegal character: $c (0x$zeroPrefix$hexString)")
}

fun isDigit(c: Char): Boolean {
    return c in '0'..'9'
}

/**
 * True for codes 128 through 255 inclusive, the span right above the 7-bit range.
 */
internal fun isLatin1Extended(c: Char): Boolean {
    val range = '\u0080'..'ÿ'
    return c.code in range.first.code..range.last.code
}

/**
 * Accepts exactly carriage return, '*', '>', space, the digits 0 to 9 and the capitals A to Z.
 */
internal fun isCodeSetCharacter(c: Char): Boolean {
    return c == '\r' || c == '*' || c == '>' || c == ' ' || isDigit(c) || c in 'A'..'Z'
}

/**
 * Estimates a running cost for each of six modes (indices 0 to 5) as it reads characters from
 * startPos, then returns the index it judges cheapest. It decides early once at least four
 * characters are read and one cost clearly wins; otherwise it decides at the end of the sequence.
 * Example: currentMode 0 and "1234" give costs 2.0, 3.67, 3.67, 3.67, 4.0 and 5.25 after four
 * digits. These round to 2, 4, 4, 4, 4 and 6, so index 0 is strictly cheapest and 0 is returned.
 */
fun chooseEncodingMode(startPos: Int, currentMode: Int, sequence: CharSequence): Int {
    // With nothing left to read, the current mode is kept.
    if (startPos >= sequence.length) {
        return currentMode
    }
    val counts = FloatArray(6)
    // Starting costs favor staying put: from mode 0, index 0 starts at 0 and the others at 1, or
    // 1.25 for index 5. From another mode, that mode starts at 0 and the rest start one higher.
    // currentMode must be 0 to 5, or the assignment on the last line of the else branch goes out
    // of bounds.
    if (currentMode == 0) {
        counts[0] = 0.0f
        counts[1] = 1.0f
        counts[2] = 1.0f
        counts[3] = 1.0f
        counts[4] = 1.0f
        counts[5] = 1.25f
    } else {
        counts[0] = 1.0f
        counts[1] = 2.0f
        counts[2] = 2.0f
        counts[3] = 2.0f
        counts[4] = 2.0f
        counts[5] = 2.25f
        counts[currentMode] = 0.0f
    }
    // c counts the characters consumed. The loop only ends through one of its returns.
    var c = 0
    while (true) {
        // End-of-input rule: index 0 wins any tie for the minimum. Indices 5, 4, 2 and 3 win only
        // as the sole minimum, checked in that order. Every other case returns 1.
        if (startPos + c == sequence.length) {
            val mins = ByteArray(6)
            val rounded = IntArray(6)
            val min: Int = computeBarPattern(counts, rounded, mins)
            var totalMBlocks = 0
            var i = 0
            while (i < 6) {
                totalMBlocks += mins[i]
                i++
            }
            return if (rounded[0] == min) {
                0
            } else if (totalMBlocks == 1 && mins[5] > 0) {
                5
            } else if (totalMBlocks == 1 && mins[4] > 0) {
                4
            } else if (totalMBlocks == 1 && mins[2] > 0) {
                2
            } else if (totalMBlocks != 1 || mins[3] <= 0) {
                1
            } else {
                3
            }
        }
        // c is incremented right after the read, so startPos + c is the next unread position from
        // here on.
        val cursor: Char = sequence[startPos + c]
        c++
        if (isDigit(cursor)) {
            counts[0] += 0.5f
        } else if (isLatin1Extended(cursor)) {
            counts[0] = Math.ceil(counts[0].toDouble()).toFloat() + 2.0f
        } else {
            counts[0] = Math.ceil(counts[0].toDouble()).toFloat() + 1.0f
        }
        // For index 1, space, digits and capitals cost two thirds each, codes 128 to 255 cost
        // 2.67, and anything else costs 1.33.
        if (cursor == ' ' || (cursor >= '0' && cursor <= '9') ||
            (cursor >= 'A' && cursor <= 'Z')
        ) {
            counts[1] += 0.6666667f
        } else if (isLatin1Extended(cursor)) {
            counts[1] += 2.6666667f
        } else {
            counts[1] += 1.3333334f
        }
        // Same pattern as index 1, but with lowercase letters in the cheap set instead of
        // capitals.
        if (cursor == ' ' || (cursor >= '0' && cursor <= '9') ||
            (cursor >= 'a' && cursor <= 'z')
        ) {
            counts[2] += 0.6666667f
        } else if (isLatin1Extended(cursor)) {
            counts[2] += 2.6666667f
        } else {
            counts[2] += 1.3333334f
        }
        // For index 3, isCodeSetCharacter characters cost two thirds each, codes 128 to 255 cost
        // 4.33, and all others cost 3.33.
        if (isCodeSetCharacter(cursor)) {
            counts[3] += 0.6666667f
        } else if (isLatin1Extended(cursor)) {
            counts[3] += 4.3333335f
        } else {
            counts[3] += 3.3333333f
        }
        // For index 4, every character from space through '^' costs 0.75, codes 128 to 255 cost
        // 4.25, and all others cost 3.25.
        if (cursor >= ' ' && cursor <= '^') {
            counts[4] += 0.75f
        } else if (isLatin1Extended(cursor)) {
            counts[4] += 4.25f
        } else {
            counts[4] += 3.25f
        }
        // Index 5 adds a flat 1 per character, whatever the character is.
        counts[5] += 1.0f
        // Early decisions start only after four characters, so short prefixes cannot settle the
        // mode.
        if (c >= 4) {
            val rounded = IntArray(6)
            val mins = ByteArray(6)
            computeBarPattern(counts, rounded, mins)
            var totalMBlocks = 0
            var i = 0
            while (i < 6) {
                totalMBlocks += mins[i]
                i++
            }
            // Index 0 wins early only when it is strictly below all five others, not merely tied.
            if (rounded[0] < rounded[5] && rounded[0] < rounded[1] && rounded[0] < rounded[2] &&
                rounded[0] < rounded[3] && rounded[0] < rounded[4]
            ) {
                return 0
            }
            // Index 5 wins when it is strictly cheaper than index 0. It also wins when none of
            // indices 1 to 4 shares the minimum.
            if (rounded[5] < rounded[0]
                || mins[1] + mins[2] + mins[3] + mins[4] == 0
            ) {
                return 5
            }
            // Indices 4, 2 and 3 win early only when each is the sole minimum, checked in that
            // order.
            if (totalMBlocks == 1 && mins[4] > 0) {
                return 4
            }
            if (totalMBlocks == 1 && mins[2] > 0) {
                return 2
            }
            if (totalMBlocks == 1 && mins[3] > 0) {
                return 3
            }
            // Index 1 has to beat indices 0, 5, 4 and 2 by more than one whole unit. Then it wins
            // outright if it is also below index 3.
            if (rounded[1] + 1 < rounded[0] && rounded[1] + 1 < rounded[5] &&
                rounded[1] + 1 < rounded[4] && rounded[1] + 1 < rounded[2]
            ) {
                if (rounded[1] < rounded[3]) {
                    return 1
                }
                // On a tie with index 3, the scan looks further ahead. It starts one position past
                // the next unread character and looks for carriage return, '*' or '>' before any
                // character outside the code set. Finding one returns 3. Reaching a non-code-set
                // character or the end returns 1.
                if (rounded[1] == rounded[3]) {
                    var p = startPos + c + 1
                    while (true) {
                        if (p >= sequence.length) {
                            break
                        }
                        val next: Char = sequence[p]
                        if (next == '\r' || next == '*' || next == '>') {
                            return 3
                        }
                        if (!isCodeSetCharacter(next)) {
                            break
                        }
                        p++
                    }
                    return 1
                }
            }
        }
    }
}

/**
 * Returns null instead of throwing when the key is absent. getJSONObject still throws if the key
 * exists but its value is not an object.
 */
internal fun optJSONObject(key: String, json: JSONObject): JSONObject? {
    return if (!json.has(key)) null else json.getJSONObject(key)
}

/**
 * Returns null for an absent key. If the key exists, getString supplies its value as a string.
 */
internal fun optString(key: String, json: JSONObject): String? {
    return if (!json.has(key)) null else json.getString(key)
}

// Leaves groups until the given index lies inside the current parent group
fun ListState.moveToParentOf(applier: ChangeApplier, index: Int) {
    // Each pass checks whether index is strictly above currentIndex and below ninetyDegrees, or
    // whether both are zero. If neither holds, it calls advance, notifies the applier when
    // isAvailable holds for the new currentIndex, then calls reset and checks again. Only that
    // check ends the loop, so advance and reset have to move currentIndex to a position that
    // satisfies it.
    while (true) {
        val parent = currentIndex
        if (index > parent && index < ninetyDegrees || parent == 0 && index == 0) {
            return
        }
        advance()
        if (isAvailable(currentIndex)) {
            applier.notifyChanged()
        }
        reset()
    }
}

/**
 * Returns a notification permission state and reports each request's outcome through
 * onPermissionResult. In inspection mode it returns a fixed granted state, so previews need no
 * Activity or launcher.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberNotificationPermissionState(onPermissionResult: (Boolean) -> Unit): PermissionState {
    return if (LocalInspectionMode.current) {
        PreviewPermissionState(Manifest.permission.POST_NOTIFICATIONS, PermissionStatus.Granted)
    } else {
        val context = LocalContext.current
        // remember has no keys, so this runs once while the call stays in composition. It follows
        // baseContext links from the local context until it reaches an Activity, and throws if it
        // hits a context that is not a ContextWrapper first. Example: an Activity wrapped once in
        // a ContextWrapper is found on the second pass.
        val permissionState = remember {
            var current: Context = context
            while (true) {
                if (current !is ContextWrapper) {
                    throw IllegalStateException("Permissions should be called in the context of an Activity")
                }
                if (current is Activity) {
                    break
                }
                current = current.baseContext
            }
            MutablePermissionState(Manifest.permission.POST_NOTIFICATIONS, context, current as Activity)
        }
        // Lets the state recheck its status as the lifecycle changes, so a grant made outside the
        // app is picked up.
        PermissionLifecycleCheckerEffect(permissionState)
        // The status is refreshed before the callback runs, so onPermissionResult already sees the
        // updated state.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            permissionState.refreshPermissionStatus()
            onPermissionResult(granted)
        }
        // The launcher is attached only while this effect is active and is cleared on disposal, so
        // the state never holds a launcher from a composition that has left. Both keys restart the
        // effect if either object changes.
        DisposableEffect(permissionState, launcher) {
            permissionState.launcher = launcher
            onDispose {
                permissionState.launcher = null
            }
        }
        permissionState
    }
}

/**
 * Copies a JSON object into an event field by field. Keys are in snake_case except productId and
 * revenueType. Every field except event_type is optional, and a missing key leaves that property
 * null rather than failing.
 */
fun parseAnalyticsEvent(json: JSONObject): ResponseModel {
    val event = ResponseModel()
    // Read with getString, so a missing event_type throws JSONException and no event comes back.
    event.eventType = json.getString("event_type")
    event.userId = optString("user_id", json)
    event.deviceId = optString("device_id", json)
    // The has() check comes first because getLong, getDouble and getInt throw on a missing key.
    // price, quantity, revenue, the location pair, event_id and session_id follow the same
    // pattern.
    event.timestamp = if (json.has("time")) {
        json.getLong("time")
    } else {
        null
    }
    val eventProperties = optJSONObject("event_properties", json)
    event.eventProperties = if (eventProperties == null) {
        null
    } else {
        // The four map fields go through toMapObj and then toMutableMap, so the event receives its
        // own mutable map.
        eventProperties.toMapObj().toMutableMap()
    }
    val userProperties = optJSONObject("user_properties", json)
    event.userProperties = if (userProperties == null) {
        null
    } else {
        userProperties.toMapObj().toMutableMap()
    }
    val groups = optJSONObject("groups", json)
    event.groups = if (groups == null) {
        null
    } else {
        groups.toMapObj().toMutableMap()
    }
    val groupProperties = optJSONObject("group_properties", json)
    event.groupProperties = if (groupProperties == null) {
        null
    } else {
        groupProperties.toMapObj().toMutableMap()
    }
    event.appVersion = optString("app_version", json)
    event.platform = optString("platform", json)
    event.osName = optString("os_name", json)
    event.osVersion = optString("os_version", json)
    event.deviceBrand = optString("device_brand", json)
    event.deviceManufacturer = optString("device_manufacturer", json)
    event.deviceModel = optString("device_model", json)
    event.carrier = optString("carrier", json)
    event.country = optString("country", json)
    event.region = optString("region", json)
    event.city = optString("city", json)
    event.dma = optString("dma", json)
    event.language = optString("language", json)
    event.price = if (json.has("price")) {
        json.getDouble("price")
    } else {
        null
    }
    event.quantity = if (json.has("quantity")) {
        json.getInt("quantity")
    } else {
        null
    }
    event.revenue = if (json.has("revenue")) {
        json.getDouble("revenue")
    } else {
        null
    }
    event.productId = optString("productId", json)
    event.revenueType = optString("revenueType", json)
    event.locationLat = if (json.has("location_lat")) {
        json.getDouble("location_lat")
    } else {
        null
    }
    event.locationLng = if (json.has("location_lng")) {
        json.getDouble("location_lng")
    } else {
        null
    }
    event.ip = optString("ip", json)
    event.idfa = optString("idfa", json)
    event.idfv = optString("idfv", json)
    event.adid = optString("adid", json)
    event.androidId = optString("android_id", json)
    // This field uses JSONObject.optString with a null fallback directly, not the local optString
    // helper.
    event.appSetId = json.optString("android_app_set_id", null)
    event.eventId = if (json.has("event_id")) {
        json.getLong("event_id")
    } else {
        null
    }
    event.sessionId = if (json.has("session_id")) {
        json.getLong("session_id")
    } else {
        null
    }
    event.insertId = optString("insert_id", json)
    event.library = if (json.has("library")) {
        json.getString("library")
    } else {
        null
    }
    event.partnerId = optString("partner_id", json)
    // The plan is built from branch, source, version and versionId, and each one falls back to
    // null when absent. A "plan" value that is not an object makes getJSONObject throw.
    event.plan = if (!json.has("plan")) {
        null
    } else {
        val plan = json.getJSONObject("plan")
        w_2(
            plan.optString("branch", null),
            plan.optString("source", null),
            plan.optString("version", null),
            plan.optString("versionId", null)
        )
    }
    // Built the same way as the plan, from source_name and source_version.
    event.ingestionMetadata = if (!json.has("ingestion_metadata")) {
        null
    } else {
        val meta = json.getJSONObject("ingestion_metadata")
        IngestionMetadata(
            meta.optString("source_name", null),
            meta.optString("source_version", null),
        )
    }
    return event
}

/**
 * Keeps the array order. A single element that is not an object, or that lacks event_type, aborts
 * the whole list with a JSONException.
 */
fun parseAnalyticsEvents(jsonArray: JSONArray): ArrayList<ResponseModel> {
    val events = ArrayList<ResponseModel>()
    var i = 0
    while (i < jsonArray.length()) {
        events.add(parseAnalyticsEvent(jsonArray.getJSONObject(i)))
        ++i
    }
    return events
}

/**
 * Builds all eight nibbles from most to least significant, then skips leading entries equal to
 * '0'. Zero returns early because trimming would otherwise leave nothing. Each shift is masked
 * with 0xf, which drops the sign bits that shr copies in. Negative inputs have a top nibble of 8
 * or more. Example: 0x1A0 gives nibbles 0,0,0,0,0,1,10,0; with DIGITS[0] as '0', start stops at 5
 * and the trailing zero stays.
 */
fun toHexStringTrimmed(i: Int): String {
    if (i == 0) {
        return "0"
    }
    val digits = HexDigits.DIGITS
    val hex = charArrayOf(
        digits[i shr 28 and 0xf],
        digits[i shr 24 and 0xf],
        digits[i shr 20 and 0xf],
        digits[i shr 16 and 0xf],
        digits[i shr 12 and 0xf],
        digits[i shr 8 and 0xf],
        digits[i shr 4 and 0xf],
        digits[i and 0xf]
    )
    var start = 0
    while (start < 8 && hex[start] == '0') {
        start++
    }
    return hex.concatToString(start, 8)
}

/**
 * optInt yields 0 for an element that cannot be read as an int. The result therefore always has
 * the same length as the JSON array.
 */
internal fun toIntArray(jSONArray: JSONArray): IntArray {
    return IntArray(jSONArray.length()) { jSONArray.optInt(it) }
}

/**
 * getJSONObject throws on the first element that is not an object, so a mixed array produces no
 * list at all.
 */
internal fun toJSONObjectList(jSONArray: JSONArray): ArrayList<JSONObject> {
    val arrayList = ArrayList<JSONObject>()
    var i = 0
    while (true) {
        if (i >= jSONArray.length()) {
            return arrayList
        }
        arrayList.add(jSONArray.getJSONObject(i))
        i++
    }
}

/**
 * Rebuilds a typed route object from saved state. It collects each generated navigation argument's
 * NavType under the argument's name, then lets the route's serializer read the values through a
 * RouteDecoder over the SavedStateHandle. typeMap supplies NavTypes for custom argument types.
 */
@OptIn(InternalSerializationApi::class)
internal fun deserializeRoute(savedStateHandle: SavedStateHandle, route: KClass<*>, typeMap: Map<KType, NavType<*>>): Any {
    val typeMapStrings = LinkedHashMap<String, NavType<*>>()
    val basicSerializer = route.serializer()
    // LinkedHashMap keeps arguments in generation order. A repeated name keeps its first position
    // and takes the later type.
    for (argument in basicSerializer.generateNavArguments(typeMap)) {
        typeMapStrings[argument.name] = argument.argument.type
    }
    return basicSerializer.deserialize(RouteDecoder(savedStateHandle, typeMapStrings))
}

/**
 * Reads a packed pair: the high 32 bits hold x's float bits and the low 32 bits hold y's. Equal
 * halves print the circular form with one value, otherwise the elliptical form with both. A NaN
 * never equals itself, so a NaN radius always prints as elliptical.
 */
fun cornerRadiusToString(value: Long): String {
    val x = Float.fromBits((value shr 32).toInt())
    val y = Float.fromBits((value and 0xffffffffL).toInt())
    return if (x == y) {
        "CornerRadius.circular(" + x.toStringAsFixed(1) + ")"
    } else {
        "CornerRadius.elliptical(" + x.toStringAsFixed(1) + ", " + y.toStringAsFixed(1) + ")"
    }
}

/**
 * 191.toByte() is -65. The test is therefore true for signed values -64 to 127, which are unsigned
 * 0x00 to 0x7F and 0xC0 to 0xFF. It is false only for 0x80 to 0xBF, the UTF-8 continuation bytes.
 */
internal fun isNotUtf8Continuation(b: Byte): Boolean {
    return b > 191.toByte()
}

/**
 * Shows a tappable header row that expands to reveal allergen text, and its chevron turns 180
 * degrees while open. The text is chosen in order: the allergen description when hasContent
 * accepts it, then a link string wrapping the allergen URL in an anchor, then a generic info
 * string.
 */
@Composable
fun AllergensSection(item: BasicItem?) {
    // Plain remember, so the open state resets when the section leaves composition or the
    // configuration changes.
    val isExpanded = remember { mutableStateOf(false) }
    // Animates toward 180 while open and back to 0 when closed, so the chevron turns as the state
    // flips.
    val rotation = animateFloatAsState(
        targetValue = if (isExpanded.value) 180.0f else 0.0f,
        label = "allergens_chevron_rotation"
    )
    val allergensUrl = item?.information?.allergensInfo?.url
    var allergensText: String? = item?.information?.allergensInfo?.description
    // Only the link text holds HTML (the anchor around the URL).
    var isLinkText = false
    if (hasContent(allergensText)) {
        // the description is shown as it is
    } else if (!allergensUrl.isNullOrEmpty()) {
        // The resource's two placeholders receive the opening and closing anchor tags, so the tag
        // wraps whatever text the resource puts between them.
        allergensText = String.format(stringResource(R.string.allergens_link), "<a href='$allergensUrl'>", "</a>")
        isLinkText = true
    } else {
        allergensText = stringResource(R.string.allergens_info)
    }
    Column {
        Row(
            modifier = Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { isExpanded.value = !isExpanded.value }
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132018379),
                modifier = Modifier.weight(1.0f),
                style = if (isExpanded.value) AppTypography.bodyBold else AppTypography.body
            )
            Image(
                painter = painterResource(2131231145),
                contentDescription = null,
                modifier = Modifier.rotate(rotation.value),
                colorFilter = ColorFilter.tint(AppColors.neutral)
            )
            Spacer(Modifier.width(AppDimens.spacingS))
        }
        // Opening and closing resizes this box over 250 ms at a constant rate instead of jumping.
        Box(modifier = Modifier.animateContentSize(tween(durationMillis = 250, easing = LinearEasing))) {
            if (isExpanded.value) {
                Column {
                    Spacer(Modifier.size(AppDimens.spacingS))
                    Text(
                        text = if (isLinkText) {
                            AnnotatedString.fromHtml(allergensText ?: "")
                        } else {
                            AnnotatedString(allergensText ?: "")
                        },
                        style = AppTypography.body
                    )
                }
            }
        }
    }
}

/**
 * Draws a circular checkbox. It has a 2 dp primary ring, filled with primary and showing a 16 dp
 * check when checked, or filled with surface and no icon otherwise. It sets the Checkbox role for
 * accessibility but attaches no click handling, so any toggle has to come from the caller's
 * modifier.
 */
@Composable
internal fun CheckmarkIcon(
    isChecked: Boolean,
    modifier: Modifier,
    size: Dp = 24.dp
) {
    // Clipping comes before the background, so the fill stays inside the circle.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .border(2.dp, AppColors.primary, CircleShape)
            .background(if (!isChecked) AppColors.surface else AppColors.primary)
            .semantics { role = Role.Checkbox },
        contentAlignment = Alignment.Center
    ) {
        if (isChecked) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppColors.surface
            )
        }
    }
}

/**
 * Stacks a 160 dp image and three overlays in one Box: one at top start, one at top end and one at
 * bottom start. Each overlay receives the item or its values together with width.
 */
@Composable
internal fun ItemCard(
    item: BasicItem,
    sizeString: Color,
    width: Float
) {
    Box {
        ItemImage(
            Modifier
                .fillMaxWidth()
                .height(160.dp)
                .padding(start = AppDimens.spacingXs, top = AppDimens.spacingXs, end = AppDimens.spacingXs)
                .clip(RoundedCornerShape(8.dp)),
            item,
            width
        )
        val itemTags = item.itemTags
        // The top-start overlay is composed only when the item has a non-empty tag list.
        if (itemTags != null && !itemTags.isEmpty()) {
            q0_2.l(
                Modifier.align(Alignment.TopStart).zIndex(1.0f).offset(12.dp, 12.dp),
                item.itemTags ?: emptyList()
            )
        }
        // A missing rating is passed as an empty string, so the top-end overlay is always
        // composed.
        val displayValue = item.information.averageItemRating?.displayValue
        // zIndex 1 keeps this overlay and the tag overlay above the image. The offsets inset them
        // 12 dp from their corners.
        q0_2.i(
            Modifier.align(Alignment.TopEnd).zIndex(1.0f).offset((-12).dp, 12.dp),
            displayValue ?: "",
            sizeString,
            width
        )
        f2_2.g(
            Modifier.align(Alignment.BottomStart).padding(start = AppDimens.spacingM, bottom = AppDimens.spacingS),
            item,
            width
        )
    }
}

/**
 * Emits a header, an image, the selected type's title and an underlined footer link straight into
 * the caller's layout, with no container of its own. The caller's layout therefore decides how
 * they stack. Only the footer reacts to taps, and it calls onFeedbackTypeLinkClick.
 */
@Composable
fun FeedbackTypeSection(type: FeedbackType, callbacks: FeedbackCallbacks) {
    Text(
        text = stringResource(R.string.feedback_type_header),
        style = AppTypography.titleSmall
    )
    Spacer(modifier = Modifier.height(AppDimens.spacingXl))
    Image(painter = painterResource(2131231099), contentDescription = null)
    Spacer(modifier = Modifier.height(AppDimens.spacingL))
    Text(
        text = stringResource(type.titleRes),
        textAlign = TextAlign.Center,
        style = AppTypography.body
    )
    Spacer(modifier = Modifier.height(AppDimens.spacingXl))
    Text(
        text = stringResource(R.string.feedback_type_footer),
        modifier = Modifier.clickable { callbacks.onFeedbackTypeLinkClick() },
        style = AppTypography.link.copy(
            color = AppColors.primary,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
    )
}

/**
 * Lays out a title, the item's description and an optional row of chips for the interval and
 * warehouse texts, and ends with a divider. Both chip texts are computed by FlashSalesFormatter on
 * each composition, and either may be null.
 */
@Composable
fun FlashSaleItemCard(modifier: Modifier = Modifier, item: SeltaRiaItem) {
    val context = LocalContext.current
    val intervalText = FlashSalesFormatter.intervalText(context, item)
    val warehouseText = FlashSalesFormatter.warehouseText(context, item)
    Column(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
        Text(
            text = stringResource(2132018380),
            modifier = Modifier.wrapContentHeight().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = AppColors.textPrimary,
            style = AppTypography.subtitle
        )
        // A blank description is treated like a missing one and shows as empty text, so the text
        // slot keeps its place.
        val description = item.information.description?.takeUnless { it.isBlank() }
        Text(
            text = description ?: "",
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp).wrapContentHeight(),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
        // The chip row is skipped when neither text exists. When only one exists, that chip
        // appears alone.
        if (intervalText != null || warehouseText != null) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)) {
                if (intervalText != null) {
                    Text(
                        text = intervalText,
                        modifier = Modifier
                            .wrapContentHeight()
                            .background(AppColors.chipBackground, RoundedCornerShape(46.dp))
                            .padding(horizontal = 8.dp),
                        color = AppColors.textPrimary,
                        style = AppTypography.caption
                    )
                    // The gap follows only the interval chip, so there is no trailing space when
                    // the warehouse chip is absent.
                    Spacer(Modifier.width(8.dp))
                }
                if (warehouseText != null) {
                    Text(
                        text = warehouseText,
                        modifier = Modifier
                            .wrapContentHeight()
                            .background(AppColors.chipBackground, RoundedCornerShape(46.dp))
                            .padding(horizontal = 8.dp),
                        color = AppColors.textPrimary,
                        style = AppTypography.caption
                    )
                }
            }
        }
        HorizontalDivider(modifier = Modifier.padding(top = 16.dp), color = AppColors.divider)
    }
}

/**
 * The whole row is clickable and runs link, including the icon and the trailing spacer. The text
 * takes the free width before the icon.
 */
@Composable
fun ReportLinkButton(link: () -> Unit) {
    Row(
        modifier = Modifier
            .background(AppColors.surface)
            .composed { Modifier.clickable(onClick = link) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.feedback_type_report),
            modifier = Modifier.weight(0.8f),
            color = AppColors.textPrimary,
            style = AppTypography.body
        )
        Image(
            painter = painterResource(2131231468),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppColors.neutral)
        )
        Spacer(Modifier.width(AppDimens.spacingS))
    }
}

/**
 * Shows a full-width card with an icon, a header and a value. SpaceBetween puts the icon at the
 * start and the value at the end, and centers the header in the space between them.
 */
@Composable
fun InfoRow(
    iconRes: Int,
    header: String,
    value: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(AppDimens.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = AppColors.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(iconRes), contentDescription = null)
            Text(text = header)
            Text(text = value)
        }
    }
}

/**
 * Stacks the report title and the allergen section. Only when the item has a smiley report link
 * does it add a divider and a report button under them.
 */
@Composable
internal fun SmileyReportSection(
    state: ItemFeedbackState,
    callbacks: FeedbackCallbacks
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.spacingL)) {
        Text(
            text = stringResource(R.string.item_feedback_report_title),
            style = AppTypography.title
        )
        AllergensSection(state.item)
        val smileyReportLink = state.item.information.smileyReportLink
        // Held in a local, so the null check smart-casts it and the click lambda captures the
        // non-null value.
        if (smileyReportLink != null) {
            HorizontalDivider(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(AppColors.neutral)
            )
            ReportLinkButton({ callbacks.onSmileyReportClick(smileyReportLink) })
        }
    }
}

/**
 * Shows one button per provider in list order, spaced by spacingM. Each click hands its own
 * provider back.
 */
@Composable
internal fun ProviderList(modifier: Modifier, providers: List<LoginProvider>, onProviderClick: (LoginProvider) -> Unit) {
    Column(
        modifier = modifier.padding(
            start = AppDimens.spacingXl,
            end = AppDimens.spacingXl,
            bottom = AppDimens.spacingXxxl
        ),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingM)
    ) {
        for (provider in providers) {
            LoginProviderButton(provider, { onProviderClick(provider) }, null)
        }
    }
}

/**
 * Fills the screen with a title and a full-width image at the top and the provider buttons pinned
 * at the bottom. Tapping the image calls onCloseClick without a ripple.
 */
@Composable
internal fun LoginSection(
    modifier: Modifier = Modifier,
    state: LoginState,
    callbacks: LoginCallbacks
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(top = AppDimens.spacingXxl)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.item_feedback_login_title),
                modifier = Modifier.padding(top = AppDimens.spacingXxl),
                color = AppColors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTypography.headline.copy(letterSpacing = 0.02.em)
            )
            val interactionSource = remember { MutableInteractionSource() }
            Image(
                painter = painterResource(2131231828),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(2131166329))
                    .clickable(interactionSource = interactionSource, indication = null) { callbacks.onCloseClick() },
                contentScale = ContentScale.FillWidth
            )
        }
        // Rebuilt on every composition, always in the order Google, Facebook, Email, Other.
        val providers = buildList {
            add(LoginProvider.Google)
            add(LoginProvider.Facebook)
            add(LoginProvider.Email)
            add(LoginProvider.Other)
        }
        ProviderList(
            Modifier.align(Alignment.BottomCenter).padding(bottom = AppDimens.spacingL),
            providers
        ) { callbacks.onProviderClick(it) }
    }
}

/**
 * Runs the rating flow as a list of pages. The page index comes from the view model, and an index
 * past the last page submits the rating and closes the screen. The page list is rebuilt on each
 * composition from the view model's current answers, so answering some questions can add or remove
 * later pages.
 */
@Composable
fun RatingScreen(navController: NavHostController) {
    val viewModel = hiltViewModel<RatingViewModel>()
    // The photo page is dropped once a photo is picked. That shortens the list and moves the index
    // at which submission fires.
    val photoSection = if (viewModel.photoPicker.selectedUri.value != null) null else PhotoSection
    val uspSection = if (!showsUspQuestion(viewModel.itemType())) null else UspSection
    val ratingSections = listOfNotNull(
        OverallSection, ServiceSection, QualitySection, VarietySection, QuantitySection, CommentSection,
        photoSection, uspSection
    )
    // Customers already known to have shopped here get the bought-anything-else page instead of
    // the shopped-before page. The amount page appears only when it is not hidden and
    // boughtAnythingElse is exactly true.
    val storeSections = listOfNotNull(
        if (viewModel.hasShoppedBefore) BoughtAnythingElseSection else ShoppedBeforeSection,
        WouldBuyAgainSection,
        if (viewModel.hideAmountSpent || viewModel.boughtAnythingElse.value != true) null else AmountSpentSection,
        SurpriseBagSection
    )
    val invitationId = viewModel.order()?.invitationId
    // Store pages come first, and only for orders whose invitation id is null or blank. Example: a
    // blank id, no photo picked, the USP question shown, hasShoppedBefore false and
    // boughtAnythingElse not true give 3 store pages plus 8 rating pages, so page 11 submits.
    val sections = if (invitationId.isNullOrBlank()) storeSections + ratingSections else ratingSections
    val currentPage = viewModel.currentPage.collectAsState()
    // Starts at -1, so no page counts as previous before the first effect runs. The top bar
    // receives this value.
    val previousPage = remember { mutableIntStateOf(-1) }
    val showExitDialog = remember { mutableStateOf(false) }
    val activity = FlashSalesFormatter.findActivity(LocalContext.current)
    // Keyed on the page index, so it runs once per page change. An index at or past the page count
    // submits and pops the screen; any other index is recorded as the previous page.
    LaunchedEffect(currentPage.value) {
        if (currentPage.value >= sections.size) {
            submitRating(viewModel, activity)
            navController.popBackStack()
        } else {
            previousPage.intValue = currentPage.value
        }
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { RatingTopBar(previousPage, sections, viewModel, activity, showExitDialog) }
    ) { _ ->
        RatingContent(navController, viewModel, activity)
    }
}

/**
 * Sends the rating request, starts an optional photo upload, logs two analytics events and sets
 * the activity result, in that order. The request and upload happen only when the view model has
 * an order. Analytics and the result are sent either way, with order-based values null or skipped.
 */
fun submitRating(viewModel: RatingViewModel, activity: Activity?) {
    val intent = Intent()
    val overallRating = viewModel.overallRating
    // The result intent carries the overall rating and the order id back to whoever started the
    // activity.
    intent.putExtra("ORDER_RATING", overallRating.value)
    intent.putExtra("ORDER_ID", viewModel.order()?.orderId)
    val analytics = viewModel.analytics
    val wouldBuyAgain = viewModel.wouldBuyAgain
    val amountSpent = viewModel.amountSpent
    val wentForSurpriseBag = viewModel.wentForSurpriseBag
    val shoppedHereBefore = viewModel.shoppedHereBefore
    val hasShoppedBefore = viewModel.hasShoppedBefore
    val boughtAnythingElse = viewModel.boughtAnythingElse
    val quantityRating = viewModel.quantityRating
    val varietyRating = viewModel.varietyRating
    val qualityRating = viewModel.qualityRating
    val serviceRating = viewModel.serviceRating
    val order = viewModel.order()
    if (order != null) {
        val orderRepository = viewModel.orderRepository
        val orderId = order.orderId
        val invitationId = order.invitationId
        val overallComment = viewModel.overallComment
        // A null or empty overall comment is sent as null.
        val overallCategory = RatingCategory(
            rating = overallRating.value,
            comment = if (overallComment != null && overallComment.length != 0) overallComment else null
        )
        // Each category sends a zero rating as null and drops its catch-all OTHER reason before
        // mapping the rest to API names.
        val serviceCategory = RatingCategory(
            serviceRating.value.takeIf { it > 0 },
            viewModel.serviceReasons.filter { it != RatingReason.COLLECTION_OTHER }.map { it.apiName() },
            viewModel.serviceComment
        )
        val qualityCategory = RatingCategory(
            qualityRating.value.takeIf { it > 0 },
            viewModel.qualityReasons.filter { it != RatingReason.QUALITY_OTHER }.map { it.apiName() },
            viewModel.qualityComment
        )
        val varietyCategory = RatingCategory(
            varietyRating.value.takeIf { it > 0 },
            viewModel.varietyReasons.filter { it != RatingReason.VARIETY_OTHER }.map { it.apiName() },
            viewModel.varietyComment
        )
        val quantityCategory = RatingCategory(
            quantityRating.value.takeIf { it > 0 },
            viewModel.quantityReasons.filter { it != RatingReason.QUANTITY_OTHER }.map { it.apiName() },
            viewModel.quantityComment
        )
        val contentDescription = viewModel.contentDescription
        // The USP category sends reasons and a comment but no rating.
        val uspCategory = RatingCategory(
            reasons = viewModel.uspReasons.filter { it != RatingReason.USP_QUESTION_OTHER }.map { it.apiName() },
            comment = viewModel.uspComment
        )
        // Invitation orders never send this answer. For other orders, a customer known to have
        // shopped before sends true, and anyone else sends their own answer, which may be null.
        val shoppedBefore = if (order.invitationId != null) {
            null
        } else {
            hasShoppedBefore.takeIf { it } ?: shoppedHereBefore.value
        }
        // Commas become dots, so "12,50" is sent as "12.50". An empty amount is sent as null.
        val normalizedAmount = amountSpent.value.replace(",", ".", false)
        val request = OrderRatingRequest(
            overallCategory, serviceCategory, qualityCategory, varietyCategory, quantityCategory,
            uspCategory, boughtAnythingElse.value, shoppedBefore, wentForSurpriseBag.value, contentDescription,
            if (normalizedAmount.length == 0) null else normalizedAmount
        )
        // The request goes to the repository before the photo step, so a failure to prepare the
        // photo does not stop the rating from being sent.
        orderRepository.rateOrder(orderId, request, invitationId, wouldBuyAgain.value)
        val photoUri = viewModel.photoPicker.selectedUri.value
        if (photoUri != null) {
            val currentOrder = viewModel.order()
            if (currentOrder != null) {
                // A null prepared file posts a generic error and skips the upload. Otherwise
                // pictureUploaded is set before the upload launches, and the analytics below read
                // that flag.
                val preparedFile = viewModel.prepareFilesForUploadService.prepareFile(false, photoUri)
                if (preparedFile == null) {
                    viewModel.errorEvent.post(RatingError.GENERIC)
                } else {
                    viewModel.pictureUploaded = true
                    viewModel.viewModelScope.launch {
                        viewModel.uploadPhoto(currentOrder, preparedFile)
                    }
                }
            }
        }
    }
    // A short event with only the order id and the overall rating.
    analytics.track(
        AnalyticsEvent.BRAZE_CORE_PURCHASE_RATED,
        mapOf(
            AnalyticsParam.ORDER_ID to ParamValue(viewModel.order()?.orderId?.value),
            AnalyticsParam.OVERALL to ParamValue(overallRating.value)
        )
    )
    // LinkedHashMap keeps the parameters in insertion order. A key written twice, like
    // ITEM_CATEGORY, keeps its first position and takes the later value.
    val params = LinkedHashMap<AnalyticsParam, ParamValue>()
    // Sent in place of any answer left null or empty below.
    var skippedValue: Any? = AnalyticsValue.SKIPPED.value()
    val orderForIds = viewModel.order()
    if (orderForIds != null) {
        params[AnalyticsParam.ORDER_ID] = ParamValue(orderForIds.orderId.value)
        params[AnalyticsParam.ITEM_CATEGORY] = ParamValue(orderForIds.itemCategory?.name)
    }
    val orderType = viewModel.order()?.orderType
    if (orderType != null) {
        params[AnalyticsParam.ITEM_TYPE] = ParamValue(orderType.name)
    }
    val itemCategory = viewModel.order()?.itemCategory
    if (itemCategory != null) {
        params[AnalyticsParam.ITEM_CATEGORY] = ParamValue(itemCategory.name)
    }
    val source = viewModel.savedStateHandle.get<RatingSource>("SOURCE")
    params[AnalyticsParam.SOURCE] = ParamValue((source ?: RatingSource.ORDER).analyticsValue())
    params[AnalyticsParam.PICTURE_UPLOADED] = ParamValue(viewModel.pictureUploaded)
    // CONTENT_DESCRIBED is null when a photo was uploaded. Otherwise it tells whether a non-blank
    // content description was entered.
    val contentDescribed = if (viewModel.pictureUploaded) {
        null
    } else {
        !viewModel.contentDescription.isNullOrBlank()
    }
    params[AnalyticsParam.CONTENT_DESCRIBED] = ParamValue(contentDescribed)
    params[AnalyticsParam.OVERALL] = ParamValue(overallRating.value)
    params[AnalyticsParam.RATING_DESCRIBED] = ParamValue(!viewModel.overallComment.isNullOrBlank())
    // Mirrors the page choice in RatingScreen, so only the question that was shown gets logged.
    if (hasShoppedBefore) {
        params[AnalyticsParam.BOUGHT_ANYTHING_ELSE] = ParamValue(boughtAnythingElse.value ?: skippedValue)
    } else {
        params[AnalyticsParam.SHOPPED_HERE_BEFORE] = ParamValue(shoppedHereBefore.value ?: skippedValue)
    }
    // Uses the same condition as the amount page. The normalized text is parsed as a float, so
    // "12,50" logs 12.5, while unparseable or empty text logs the skipped marker.
    if (!viewModel.hideAmountSpent && boughtAnythingElse.value == true) {
        val spent = amountSpent.value.replace(",", ".", false).takeIf { it.length > 0 }
        params[AnalyticsParam.HOW_MUCH_SPENT] = ParamValue(spent?.toFloatOrNull() ?: skippedValue)
    }
    params[AnalyticsParam.WOULD_BUY_AGAIN] = ParamValue(wouldBuyAgain.value ?: skippedValue)
    params[AnalyticsParam.WENT_FOR_SURPRISE_BAG] = ParamValue(wentForSurpriseBag.value ?: skippedValue)
    params[AnalyticsParam.SERVICE] = ParamValue(serviceRating.value.takeIf { it > 0 } ?: skippedValue)
    // Reasons are logged only for ratings 1 to 3, and an empty reason list logs the skipped
    // marker. Unlike the request, analytics keep OTHER reasons and use enum names. Example: a
    // service rating of 2 with no reasons logs SERVICE 2 and SERVICE_REASON skipped; a rating of 0
    // logs SERVICE skipped and no reason key.
    if (serviceRating.value in 1..3) {
        val reasons = viewModel.serviceReasons.ifEmpty { null }
        params[AnalyticsParam.SERVICE_REASON] = ParamValue(reasons?.map { it.name } ?: skippedValue)
    }
    params[AnalyticsParam.FOOD_QUALITY] = ParamValue(qualityRating.value.takeIf { it > 0 } ?: skippedValue)
    if (qualityRating.value in 1..3) {
        val reasons = viewModel.qualityReasons.ifEmpty { null }
        params[AnalyticsParam.QUALITY_REASON] = ParamValue(reasons?.map { it.name } ?: skippedValue)
    }
    params[AnalyticsParam.FOOD_VARIETY] = ParamValue(varietyRating.value.takeIf { it > 0 } ?: skippedValue)
    if (varietyRating.value in 1..3) {
        val reasons = viewModel.varietyReasons.ifEmpty { null }
        params[AnalyticsParam.VARIETY_REASON] = ParamValue(reasons?.map { it.name } ?: skippedValue)
    }
    if (quantityRating.value in 1..3) {
        val reasons = viewModel.quantityReasons.ifEmpty { null }
        params[AnalyticsParam.QUANTITY_REASON] = ParamValue(reasons?.map { it.name } ?: skippedValue)
    }
    params[AnalyticsParam.FOOD_QUANTITY] = ParamValue(quantityRating.value.takeIf { it > 0 } ?: skippedValue)
    // skippedValue is overwritten here after its last other use, so WHY_THIS_BAG gets the USP
    // reason names, or the skipped marker when there are none.
    if (showsUspQuestion(viewModel.itemType())) {
        val reasons = viewModel.uspReasons.ifEmpty { null }
        if (reasons != null) {
            skippedValue = reasons.map { it.name }
        }
        params[AnalyticsParam.WHY_THIS_BAG] = ParamValue(skippedValue)
    }
    analytics.track(AnalyticsEvent.CORE_PURCHASE_RATED, params)
    // Set last, with result code 128. A null activity receives no result.
    activity?.setResult(128, intent)
}

/**
 * Shows a dialog whose body DialogContent builds entirely from these parameters and a remembered
 * scroll state. Every text parameter is a resource id or null.
 */
@Composable
fun AppDialog(
    title: Int? = null,
    message: Int? = null,
    annotatedMessage: AnnotatedString? = null,
    mainBtnText: Int? = null,
    image: Int,
    mainBtnColor: Color = AppColors.primary,
    mainBtnOnClick: () -> Unit,
    secondaryBtnText: Int? = null,
    secondaryBtnOnClick: (() -> Unit)? = null,
    backgroundColor: Color = Color.White,
    secondaryBtnColor: Color = AppColors.primary,
    onDismiss: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
    footerText: Int? = null
) {
    val scrollState = rememberContentScrollState()
    // When onDismiss is null, dismiss requests do nothing, so the dialog stays until the caller
    // removes it from composition.
    Dialog(onDismissRequest = { onDismiss?.invoke() }, properties = properties) {
        // The arguments are positional, so their order has to match DialogContent's parameter list
        // exactly.
        DialogContent(
            scrollState, title, message, annotatedMessage, footerText, mainBtnText, mainBtnColor,
            mainBtnOnClick, secondaryBtnText, image, backgroundColor, secondaryBtnOnClick, secondaryBtnColor
        )
    }
}

/**
 * Builds a primitive STRING descriptor under the given serial name.
 */
fun stringDescriptor(serialName: String): SerialDescriptor {
    return PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)
}

/**
 * Connects a SelectionController to gesture, focus, key, clipboard, magnifier and menu handling
 * for children, with the selection itself hoisted to the caller. A change flows from the
 * controller through onSelectionChange, which updates the controller and tells the caller. The
 * caller's next composition then passes the value back in.
 */
@Composable
fun SelectionLayout(
    modifier: Modifier,
    selection: TextSelection?,
    onSelectionChange: (TextSelection?) -> Unit,
    children: @Composable () -> Unit
) {
    // rememberSaveable with the registry's Saver keeps it across configuration changes. The
    // controller below uses plain remember and is rebuilt after one.
    val registry = rememberSaveable(saver = SelectableRegistry.Saver) { SelectableRegistry() }
    val controller = remember { SelectionController(registry) }
    val clipboard = PlatformLocals.clipboard.current
    val coroutineScope = rememberCoroutineScope()
    // These fields are reassigned on every composition, so the controller always holds the current
    // haptics, callbacks, menu state and scope.
    controller.hapticFeedback = PlatformLocals.hapticFeedback.current
    // The copy lambda is recreated only when the scope or the clipboard changes. setText runs
    // inside a coroutine launched on that scope.
    controller.onCopy = remember(coroutineScope, clipboard) {
        { text -> coroutineScope.launch { clipboard.setText(text) } }
    }
    val textToolbar = PlatformLocals.textToolbar.current
    controller.onSelectionChange = { newSelection ->
        controller.setSelection(newSelection)
        onSelectionChange(newSelection)
    }
    // Re-applies the caller's selection on every composition, so the caller's value wins over the
    // controller's own.
    controller.setSelection(selection)
    controller.menuState = rememberSelectionMenuState(SelectionKind.StaticText, null)
    controller.coroutineScope = coroutineScope
    // The chain makes the container focusable so key events arrive. The second pointerInput has
    // its own fixed key, so its handler runs separately from the selection gestures.
    val gestureModifier = Modifier
        .pointerInput(Unit) { controller.detectSelectionGestures(this) }
        .onGloballyPositioned { controller.onContainerPositioned(it) }
        .focusRequester(controller.focusRequester)
        .onFocusChanged { controller.onFocusChanged(it) }
        .focusable(true, null)
        .pointerInput(8675309) { controller.detectRelease(this) }
        .onKeyEvent { controller.onKeyEvent(it) }
    var magnifierModifier: Modifier = Modifier
    // The magnifier is added only when the container is positioned and focused, the selection
    // covers at least one character, and the platform supports it.
    if (controller.containerCoordinates() != null && controller.hasFocus()) {
        val current = controller.currentSelection()
        if ((if (current != null) current.start != current.end else false) && isMagnifierSupported()) {
            magnifierModifier = Modifier.composed { controller.magnifierModifier() }
        }
    }
    SimpleLayout(
        modifier = modifier.then(
            androidx.compose.foundation.text.contextmenu.modifier.a_2.a(gestureModifier.then(magnifierModifier)) { builder ->
                controller.addContextMenuItems(builder)
            }
        )
    ) {
        SelectionContent(controller, registry, children)
    }
    // onRelease runs when the layout leaves composition.
    DisposableEffect(controller) {
        onDispose { controller.onRelease() }
    }
}

/**
 * Keeps the selection in local state, starting with none, and lets SelectionLayout update it.
 */
@Composable
fun SelectableTextContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    var selection by remember { mutableStateOf<TextSelection?>(null) }
    SelectionLayout(modifier, selection, { selection = it }, content)
}

/**
 * A null value is skipped, so the key stays absent or keeps any value it already had. A non-null
 * value replaces an existing entry.
 */
internal fun putIfNotNull(json: JSONObject, key: String, value: Any?) {
    value?.let { json.put(key, it) }
}

/**
 * Plays a Lottie composition through a remembered animatable and returns it, so callers read
 * progress from it. Playback follows isPlaying, and speed is scaled by the system animator
 * duration setting.
 */
@Composable
fun animateCompositionAsState(
    composition: LottieComposition?,
    isPlaying: Boolean = true,
    restartOnPlay: Boolean = false,
    speed: Float = 1.0f,
    iterations: Int = 1
): LottieAnimatable {
    val cancellationBehavior = LottieCancellationBehavior.Immediately
    // Both checks throw IllegalArgumentException during composition if they fail.
    require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
    require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
    val animatable = rememberLottieAnimatable()
    val wasPlaying = remember { mutableStateOf(isPlaying) }
    // Example for the scaling below: with animator_duration_scale 2.0, a speed of 1.0 becomes 0.5.
    // A missing setting counts as 1.0.
    val context = LocalContext.current
    // Honour the system animator duration scale
    val actualSpeed = speed / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
    // The effect restarts whenever composition, isPlaying, actualSpeed or iterations changes,
    // which cancels any running animate call. Immediately stops at once rather than finishing the
    // current iteration.
    LaunchedEffect(composition, isPlaying, null, actualSpeed, iterations) {
        // Returns to the beginning only on a false-to-true change with restartOnPlay set.
        // Otherwise playback continues from where it stopped.
        if (isPlaying && !wasPlaying.value && restartOnPlay) {
            animatable.resetToBeginning()
        }
        // Recorded before the early return, so a pause is remembered and the next play counts as a
        // change.
        wasPlaying.value = isPlaying
        if (!isPlaying) return@LaunchedEffect
        animatable.animate(
            composition,
            iterations = iterations,
            speed = actualSpeed,
            cancellationBehavior = cancellationBehavior
        )
    }
    return animatable
}

/**
 * Compares byteCount bytes pairwise and stops at the first mismatch. A zero or negative count
 * returns true. Nothing checks bounds here, so a range running past either array throws
 * ArrayIndexOutOfBoundsException.
 */
fun rangeEquals(aOffset: Int, a: ByteArray, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

/**
 * Builds a descriptor of any kind except CLASS. It runs builderAction on a fresh builder and takes
 * the element names the action added. A blank name or CLASS kind throws IllegalArgumentException.
 */
fun buildKindDescriptor(serialName: String, kind: SerialKind, vararg typeParameters: SerialDescriptor, builderAction: ClassSerialDescriptorBuilder.() -> Unit): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builderAction()
    // The element count comes from the names the builder collected, so the descriptor has exactly
    // the elements builderAction declared.
    return SerialDescriptorImpl(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

/**
 * The CLASS counterpart of buildKindDescriptor. It drops the kind check and fixes the kind to
 * StructureKind.CLASS.
 */
fun buildSerialDescriptor(serialName: String, vararg typeParameters: SerialDescriptor, builderAction: ClassSerialDescriptorBuilder.() -> Unit): SerialDescriptorImpl {
    require(!serialName.isBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName)
    sdBuilder.builderAction()
    return SerialDescriptorImpl(serialName, StructureKind.CLASS, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
}

/**
 * Runs an empty builder action, so the descriptor has zero elements. Passing StructureKind.CLASS
 * still throws.
 */
fun buildEmptyKindDescriptor(serialName: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>): SerialDescriptorImpl {
    return buildKindDescriptor(serialName, kind, *typeParameters, builderAction = {})
}

/**
 * Throws when the range offset..offset + byteCount does not fit in size. Example: size 10, offset
 * 8, byteCount 3 throws, because 10 - 8 = 2 is less than 3.
 */
fun checkBounds(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative exactly when either value is negative. Comparing size -
    // offset instead of adding offset + byteCount avoids a sum that could overflow.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Merges every key's array of ints into one set. Each value must be a JSON array, or getJSONArray
 * throws. Elements that are not ints count as 0, and duplicates across arrays collapse. toSet
 * keeps the order in which each value first appears.
 */
internal fun collectIntValues(json: JSONObject): Set<Int> {
    val result = ArrayList<Int>()
    val keys = json.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        val array = json.getJSONArray(key)
        result.addAll(toIntArray(array).toList())
    }
    return result.toSet()
}

/**
 * Closes the resource and does nothing for null. With a pending cause, a failure while closing is
 * attached to cause as suppressed and is not thrown.
 */
fun closeResource(closeable: AutoCloseable?, cause: Throwable?) {
    if (closeable == null) return
    // With no pending cause, the resource is closed directly and any exception from closing
    // reaches the caller.
    if (cause == null) {
        when (closeable) {
            is AutoCloseable -> closeable.close()
            is ExecutorService -> closeExecutor(closeable)
            is TypedArray -> closeable.recycle()
            is MediaMetadataRetriever -> closeable.release()
            is MediaDrm -> closeable.release()
            is DrmManagerClient -> closeable.release()
            is ContentProviderClient -> closeable.release()
            else -> throw IllegalArgumentException()
        }
    } else
        try {
            closeable.close()
        } catch (e: Throwable) {
            // Attaching the close failure keeps the original cause as the primary error.
            cause.addSuppressed(e)
        }
}
