/*
 * Gathers unrelated helpers: Compose UI for sorting choices, a charity item sheet, quantity
 * indicators and an error screen, plus utilities for reflection, starting coroutines, futures,
 * certificate pin strings, SQLite change counts, lenient string formatting, packed float rounding,
 * activity titles and serializer wrappers. The composables share only theme objects and callbacks.
 * SortingBottomSheet splits its choices into pairs for SortingChoiceRow, which draws each one
 * through SortingChoiceItem and sends taps back through onCloseBottomSheet. loadPersistedEvents
 * and persistEvents use the same private file: the first reads it and then deletes it, and the
 * second overwrites it and deletes it if writing fails.
 */
@file:JvmName("ComposeHelpersKt")

package app.compose.helpers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.withStyle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.SQLiteConnection
import buttons.PrimaryButton
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.SortingChoice
import com.facebook.appevents.PersistedEvents
import com.google.common.util.concurrent.ListenableFuture
import images.RemoteImage
import items.logoPicture
import items.store
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DispatchException
import kotlinx.serialization.KSerializer
import okio.ByteString.Companion.toByteString
import pickup.pickupTimeText
import theme.AppColors
import theme.AppDimensions
import theme.AppTypography

/**
 * Looks up the platform class and method by reflection, so any Throwable (missing class, missing
 * method, failed invoke) lands in the catch and yields the empty set instead of crashing.
 */
fun loadEmojiConsistencySet(): Set<*> = try {
    Class.forName("android.text.EmojiConsistency").run {
        val method = getMethod("getEmojiConsistencySet")
        // The static method is invoked with a null receiver. A null result or a non-Set result
        // both fall back to the empty set.
        when (val rawClass = method.invoke(null)) {
            null -> Collections.EMPTY_SET
            !is Set<*> -> Collections.EMPTY_SET
            else -> when (rawClass.all { it is IntArray }) {
                true -> rawClass
                else -> Collections.EMPTY_SET
            }
        }
    }
} catch (e: Throwable) {
    Collections.EMPTY_SET
}

const val ZERO_A = 0

fun runSuspendAction(block: suspend Wi.a_2.() -> Any?, receiver: Wi.a_2, completion: Wi.a_2) {
    try {
        // Builds the coroutine without dispatch and then wraps it with the context's interceptor,
        // so the continuation that is handed on resumes on the dispatcher of the receiver's
        // context.
        val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
        bj.g_2.f(continuation, Unit)
    } catch (e: Throwable) {
        // A DispatchException is unwrapped to its cause, so both the completion and the caller see
        // the underlying failure rather than the dispatch wrapper.
        var exception = e
        if (exception is DispatchException) {
            exception = exception.cause
        }
        // The completion is resumed with the failure before rethrowing, so whoever awaits the
        // completion is told even though the coroutine never ran.
        completion.resumeWith(Result.failure(exception))
        throw exception
    }
}

fun Double.Companion.referenceDoubleCompanion() {
    val serializer = nj.w_2.a
}

@Composable
fun SortingChoiceRow(
    sortingChoice: SortingChoice,
    nextChoice: SortingChoice?,
    itemDividerColor: String?,
    onCloseBottomSheet: (SortingChoice?, Boolean) -> Unit,
) {
    // Each row is preceded by a vertical spacer, so a stack of rows is evenly spaced and also
    // spaced from the top of the sheet.
    Spacer(modifier = Modifier.height(AppDimensions.spacing))
    Row {
        // A choice is drawn as selected when its id equals itemDividerColor, which carries the
        // current choice id despite its name.
        SortingChoiceItem(
            sortingChoice,
            itemDividerColor == sortingChoice.id,
            { choice, selected -> onCloseBottomSheet(choice, selected) },
        )
        // The second slot is optional, because the last pair of an odd-length list has only one
        // choice.
        if (nextChoice != null) {
            Spacer(modifier = Modifier.width(AppDimensions.spacing))
            SortingChoiceItem(
                nextChoice,
                itemDividerColor == nextChoice.id,
                { choice, selected -> onCloseBottomSheet(choice, selected) },
            )
        }
    }
}

fun checkProvidesNotNull(instance: Any?) {
    if (instance == null) {
        // Fails at once with a descriptive NullPointerException when a provider yields null, so
        // the null does not travel further before failing.
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

@Composable
fun NeedHelpSection(modifier: Modifier, onClick: () -> Unit) {
    // The section is drawn on a full rectangle background, with a title, a tappable link line and
    // a divider stacked below it.
    Column(modifier = modifier.background(AppColors.sectionBackground, RectangleShape)) {
        Text(
            text = stringResource(2132017568),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            color = AppColors.textBody,
            style = AppTypography.titleStyle,
        )
        // Only this second text line reacts to taps. It is underlined and drawn in the primary
        // colour so it reads as a link.
        Text(
            text = stringResource(2132017573),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 16.dp)
                .composed { clickable(onClick = onClick) },
            color = AppColors.primary,
            style = AppTypography.linkStyle.copy(textDecoration = TextDecoration.Underline),
        )
        HorizontalDivider(
            modifier = Modifier.testTag("HorizontalDivider"),
            color = AppColors.border,
        )
    }
}

@Composable
fun CharityItemDetails(
    modifier: Modifier = Modifier,
    item: CharityItem,
    onReserveClick: () -> Unit,
    openTermsUrl: () -> Unit,
    close: () -> Unit,
) {
    Column(
        modifier = modifier.padding(bottom = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The close image sits at the right end of a full-width box, so it stays in the top
            // corner whatever the width of the column.
            Image(
                painter = painterResource(2131231315),
                contentDescription = "CloseButton",
                modifier = Modifier
                    .padding(top = 16.dp, end = 16.dp)
                    .align(Alignment.CenterEnd)
                    .composed {
                        // indication is null, so tapping shows no ripple. The interaction source
                        // is remembered inside composed, so each use of the modifier keeps its own
                        // source across recompositions.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = close,
                        )
                    },
            )
        }
        // The logo is clipped to a circle, given a 1dp circular border and cropped to fill 65dp,
        // with a local placeholder shown while it loads.
        RemoteImage(
            url = item.logoPicture().currentUrl,
            contentDescription = "LogoPicture",
            modifier = Modifier
                .clip(CircleShape)
                .border(1.dp, AppColors.border, CircleShape)
                .size(65.dp),
            placeholder = painterResource(2131231230),
            contentScale = ContentScale.Crop,
        )
        Text(
            text = pluralStringResource(2131886102, 1, 1),
            modifier = Modifier.padding(top = 8.dp),
            color = AppColors.textHeading,
            style = AppTypography.titleStyle,
        )
        Text(
            text = item.store().storeNameAndBranch ?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 40.dp),
            color = AppColors.textBody,
            textAlign = TextAlign.Center,
            style = AppTypography.subtitleStyle,
        )
        Text(
            text = pickupTimeText(item),
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 16.dp)
                .background(AppColors.pickupTimeBackground, RoundedCornerShape(108.dp))
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .testTag("PickupTime"),
            color = AppColors.textBody,
            style = AppTypography.bodyStyle,
        )
        HorizontalDivider(
            modifier = Modifier
                .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 32.dp)
                .fillMaxWidth()
                .testTag("HorizontalDivider"),
        )
        // The full terms sentence is styled in the heading colour, and then only the link
        // substring is restyled. For example, a link found at index 9 that is 5 characters long
        // becomes bold primary text over the range 9 until 14.
        val termsText = buildAnnotatedString {
            val terms = stringResource(2132017595)
            val termsLink = stringResource(2132017594)
            val linkStart = terms.indexOf(termsLink)
            val linkEnd = termsLink.length + linkStart
            withStyle(SpanStyle(color = AppColors.textHeading)) {
                append(terms)
            }
            addStyle(SpanStyle(color = AppColors.primary, fontWeight = FontWeight.Bold), linkStart, linkEnd)
        }
        Text(
            text = termsText,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 40.dp)
                .composed {
                    // The whole terms text is one tap target that opens the terms URL, not only
                    // the highlighted link substring.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = openTermsUrl,
                    )
                }
                .testTag("TermsConditions"),
            color = AppColors.textBody,
            textAlign = TextAlign.Center,
            style = AppTypography.bodyStyle,
        )
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            text = stringResource(2132017437),
            onClick = { onReserveClick() },
        )
    }
}

/**
 * Adapts a Deferred to a ListenableFuture. When the Deferred finishes, its result is copied into
 * the future, or its failure, including cancellation, is set as the future's exception.
 */
fun <T> Deferred<T>.createFuture(): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause ->
            if (cause != null) completer.setException(cause) else completer.set(getCompleted())
        }
        // The Deferred itself is returned as the adapter's tag, which the future uses to describe
        // itself in its toString.
        this
    }

suspend fun runForKey(target: K3.t_2, key: String) {
    target.a(key) { }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortingBottomSheet(
    sortingChoices: List<SortingChoice>,
    currentSortingChoiceId: String?,
    sheetState: SheetState,
    showSortingBottomSheet: Boolean,
    onCloseBottomSheet: (SortingChoice?, Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The sheet is only in the composition while the flag is true, so hiding it depends on the
        // caller clearing the flag after onCloseBottomSheet.
        if (showSortingBottomSheet) {
            ModalBottomSheet(
                onDismissRequest = { onCloseBottomSheet(null, false) },
                sheetState = sheetState,
                containerColor = AppColors.bottomSheetBackground,
            ) {
                // Choices are shown two per row
                sortingChoices.chunked(2).forEach { pair ->
                    SortingChoiceRow(pair[0], pair.getOrNull(1), currentSortingChoiceId, onCloseBottomSheet)
                }
            }
        }
    }
}

fun toSha256Pin(certificate: X509Certificate): String {
    // The precondition is checked first, so an unsuitable certificate fails with
    // IllegalArgumentException before its key is read.
    require(B0.c_2.J(certificate)) { "Certificate pinning requires X509 certificates" }
    // Hashes the encoded public key, not the whole certificate, so the pin stays the same for any
    // certificate reissued with the same key. The result is "sha256/" followed by the Base64 of
    // the 32-byte digest.
    return "sha256/" + certificate.publicKey.encoded.toByteString().sha256().base64()
}

fun Int.Companion.referenceIntCompanion() {
    val serializer = nj.L_2.a
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorScreen(error: GenericErrors, onBackPressed: () -> Unit) {
    // The pinned scroll behaviour's connection is attached to the Scaffold, so nested scrolling in
    // the content is reported to it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            IconButton(onClick = onBackPressed) {
                // The icon has no content description, so screen readers get no label from the
                // icon itself.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    ) { paddingValues ->
        Text(text = error.toString(), modifier = Modifier.padding(paddingValues))
    }
}

// Waits until an event arrives in which every change went down without being consumed
suspend fun x1.E_2.awaitFirstSuccessful(): Any? {
    // Loops until a qualifying event arrives, suspending in each pass while the next event is
    // fetched.
    while (true) {
        val event = ud.S0_2.a(this) as x1.l_2
        val changes = event.a
        // Only events whose d field shares a bit with the mask 0x42 are checked. Any other event
        // is skipped and the loop waits again.
        if ((event.d and 0x42) != 0) {
            var allDown = true
            for (i in 0 until changes.size) {
                val change = changes[i] as x1.s_2
                // The first change that fails this test rejects the whole event, and the loop
                // waits for the next one.
                if (change.b() || change.h || !change.d) {
                    allDown = false
                    break
                }
            }
            // On success the first change of the event is returned, not the event.
            if (allDown) return changes[0]
        }
    }
}

fun getChangesCount(connection: SQLiteConnection): Int =
    connection.prepare("SELECT changes()").use { it.step(); it.getLong(0).toInt() }

/**
 * Formats the template without throwing on a bad template or bad arguments. For example, ("a %s b
 * %s", 1) gives "a 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]".
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    // The array is overwritten in place with each argument's string form, so the loop below only
    // appends strings.
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            // An argument whose toString throws an Exception is replaced by a marker naming its
            // class, identity hash and the exception class, and the failure is logged at WARNING.
            // Errors are not caught.
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // Reserves 16 characters per argument plus the template as a size estimate. The builder grows
    // past it if needed.
    val builder = StringBuilder(values.size * 16 + template.length)
    var templateStart = 0
    var i = 0
    while (i < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[i])
        // Skips the two characters of "%s" so the next search starts after this placeholder.
        templateStart = placeholderStart + 2
        i++
    }
    // Whatever follows the last used placeholder, including any unused "%s", is copied as it
    // stands.
    builder.append(template, templateStart, template.length)
    // Arguments without a placeholder are appended in square brackets
    if (i < values.size) {
        builder.append(" [")
        builder.append(values[i])
        for (j in i + 1 until values.size) {
            builder.append(", ")
            builder.append(values[j])
        }
        builder.append(']')
    }
    return builder.toString()
}

fun String.Companion.referenceStringCompanion() {
    val serializer = nj.s0_2.a
}

const val ZERO_B = 0

fun Long.Companion.referenceLongCompanion() {
    val serializer = nj.Q_2.a
}

fun createMapSerializer(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>) =
    nj.F_2(keySerializer, valueSerializer, 1)

@Composable
fun QuantityIndicator(
    modifier: Modifier = Modifier,
    index: Int,
    quantity: Int,
    isShowPill: Boolean,
    pillPercentage: Dp,
) {
    // When quantity equals index, the larger highlighted version is drawn: 57dp tall with the pill
    // and 61dp tall without it, both as wide as pillPercentage.
    if (quantity == index) {
        if (isShowPill) {
            Box(
                modifier = modifier
                    .width(pillPercentage)
                    .height(57.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(2131231176),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        } else {
            Box(
                modifier = modifier
                    .width(pillPercentage)
                    .height(61.dp),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(2131231175),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    } else {
        // Otherwise a square box of side pillPercentage is used.
        Box(
            modifier = modifier.size(pillPercentage),
            contentAlignment = Alignment.Center,
        ) {
            if (isShowPill) {
                Image(
                    painter = painterResource(2131231184),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            } else {
                Image(
                    painter = painterResource(2131231183),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
                // The number is drawn over the image, and its semantics are cleared so screen
                // readers do not announce the digit on its own.
                Text(
                    text = quantity.toString(),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clearAndSetSemantics { },
                    color = AppColors.quantityText,
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyStyle,
                )
            }
        }
    }
}

const val ZERO_C = 0

@Composable
fun EmptyStateMessage() {
    // An 8dp divider is placed above the message row.
    Divider(thickness = 8.dp, color = AppColors.divider)
    Row(
        modifier = Modifier.background(AppColors.bannerBackground, CircleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The small dot is a circle of 8dp with 6dp padding around it, drawn before the text.
        Box(
            modifier = Modifier
                .padding(6.dp)
                .size(8.dp)
                .background(AppColors.indicatorDot, CircleShape),
        )
        Text(
            text = stringResource(2132017556),
            modifier = Modifier.padding(end = 8.dp),
            color = AppColors.textBody,
            style = AppTypography.titleStyle,
        )
    }
}

/**
 * On a top-level function this locks on the file's JVM class.
 */
@Synchronized
fun loadPersistedEvents(): PersistedEvents {
    val context = vd.s_2.a()
    var ois: ObjectInputStream? = null
    var persistedEvents: PersistedEvents? = null
    try {
        // A missing file raises FileNotFoundException and is treated as there being no saved
        // events.
        val inputStream = context.openFileInput("AppEventsLogger.persistedevents")
        ois = wd.g_2(BufferedInputStream(inputStream))
        // The stored object is cast back to PersistedEvents. Any failure to read or cast is
        // logged, and an empty instance is returned.
        persistedEvents = ois.readObject() as PersistedEvents
    } catch (fex: FileNotFoundException) {
        // Expected if no file of persisted events
    } catch (e: Exception) {
        Log.w("wd.h", "Got unexpected exception while reading events: ", e)
    } finally {
        Od.V_2.d(ois)
        try {
            // The file is deleted in finally whether or not reading worked, so saved events are
            // handed out at most once and a corrupt file is not read again.
            context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
        } catch (e: Exception) {
            Log.w("wd.h", "Got unexpected exception when removing events file: ", e)
        }
    }
    // Callers get a PersistedEvents instance in every path, new and empty when nothing could be
    // read.
    return persistedEvents ?: PersistedEvents()
}

fun Boolean.Companion.referenceBooleanCompanion() {
    val serializer = nj.g_2.a
}

fun roundFloatPair(bothFloats: Long): Long {
    // The high 32 bits hold one float's bits and the low 32 bits hold another's. Each float is
    // rounded with Math.round to the nearest Int, with halves going up.
    var f0 = Math.round(java.lang.Float.intBitsToFloat((bothFloats shr (4 * 8)).toInt()))
    var f1 = Math.round(java.lang.Float.intBitsToFloat((bothFloats and 0xffffffffL).toInt()))
    // The rounded Ints are packed back into the same two halves as integers, not as float bits.
    // For example, 1.6f and -0.5f give 2 and 0, which is 0x0000000200000000.
    return (f0.toLong() shl (4 * 8)) or
            (f1.toLong() and 0xffffffffL)
}

fun Float.Companion.referenceFloatCompanion() {
    val serializer = nj.C_2.a
}

const val ZERO_D = 0

fun persistEvents(app: PersistedEvents?) {
    val context = vd.s_2.a()
    var oos: ObjectOutputStream? = null
    try {
        // MODE_PRIVATE replaces any existing file with one only this app can read.
        oos = ObjectOutputStream(
            BufferedOutputStream(
                context.openFileOutput(
                    "AppEventsLogger.persistedevents",
                    Context.MODE_PRIVATE,
                ),
            ),
        )
        oos.writeObject(app)
    } catch (e: Throwable) {
        // Any Throwable, including errors, is logged and the partly written file is deleted, so
        // loadPersistedEvents does not meet half-written data.
        Log.w("wd.h", "Got unexpected exception while persisting events: ", e)
        try {
            context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
        } catch (ex: Exception) {
            // ignore
        }
    } finally {
        Od.V_2.d(oos)
    }
}

fun KSerializer<*>.asNullableSerializer(): KSerializer<*> =
    if (descriptor.isNullable) this else nj.a0_2(this)

fun Activity.resolveActivityTitle(): String = try {
    run {
        // The activity info is fetched before the title check, so if this lookup throws, the
        // application label is returned even when the activity has a title.
        val activityInfo =
            packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
        // Fallbacks are tried in this order: the current title, the manifest label resource, the
        // non-localized label, the class name from the info, and finally localClassName.
        if (!title.isBlank()) return "${title}"
        // Activity label set via the 'label' attribute in AndroidManifest.xml file
        if (activityInfo.labelRes != 0) return "${getString(activityInfo.labelRes)}"
        // Non-localized label
        if (!activityInfo.nonLocalizedLabel.isNullOrBlank()) return "${activityInfo.nonLocalizedLabel}"
        // Activity class name
        if (!activityInfo.name.isBlank()) return "${activityInfo.name}"
        // Reached only when every earlier candidate is blank.
        localClassName
    }
} catch (ex: Exception) {
    // Falls back to the application's label when any step above throws.
    applicationInfo.loadLabel(packageManager).toString()
}

const val ZERO_E = 0

// Interleaves the characters of both strings; the first may be at most one character longer
fun NumberSanitizer(input: String, decimalSeparator: String): String {
    // The input may be equal in length to the separator or one character longer. Anything else
    // throws IllegalArgumentException.
    val lengthDifference = input.length - decimalSeparator.length
    if (lengthDifference < 0 || lengthDifference > 1) {
        throw IllegalArgumentException("Invalid input received")
    }

    val builder = StringBuilder(input.length + decimalSeparator.length)
    for (i in 0 until input.length) {
        builder.append(input[i])
        // For example, ("123", "ab") gives "1a2b3" and ("12", "ab") gives "1a2b". The last input
        // character gets no partner when the input is longer.
        if (decimalSeparator.length > i) {
            builder.append(decimalSeparator[i])
        }
    }
    return builder.toString()
}

@Composable
fun SortingChoiceItem(
    sortingChoice: SortingChoice,
    isEmptyStateListEmpty: Boolean,
    onCloseBottomSheet: (SortingChoice?, Boolean) -> Unit,
) {
    // The interaction source is remembered, so the button's press state lasts across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = { onCloseBottomSheet(sortingChoice, true) },
        modifier = Modifier,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isEmptyStateListEmpty) AppColors.primary else AppColors.chipUnselected,
        ),
        contentPadding = PaddingValues(
            AppDimensions.chipHorizontalPadding,
            AppDimensions.chipVerticalPadding,
            AppDimensions.chipHorizontalPadding,
            AppDimensions.chipVerticalPadding,
        ),
        interactionSource = interactionSource,
    ) {
        // A null id shows as an empty label.
        Text(text = sortingChoice.id.orEmpty())
    }
}

const val ZERO_F = 0
