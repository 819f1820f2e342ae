/*
 * Gathers static helpers and composable functions in one companion, and most of them do not depend
 * on each other. A few do call one another: handleShareResult reports each outcome it reaches
 * through logShareDialogResult, buildSelection builds both ends through buildCellBound, both
 * pick-up countdown screens get their text from formatRemainingTime, and InputScreen scrolls its
 * column through scrollableModifier. Each composable uses the Composer in one fixed order: open a
 * restart group, fold parameter checks into a dirty mask, run or skip the body, emit layout nodes
 * in strict start/end pairs, then hand the restart scope a lambda built from the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import A9.A_2
import C6.D
import E1.C0_2
import E1.S0_2
import E9.C_2
import Fc.u_2
import Gc.X_2
import Gd.v_2
import I.p_2
import J0.z_2
import M0.j3_2
import M0.s2_2
import M0.x2_2
import M9.O
import Od.Z_2
import androidx.compose.runtime.ParcelableSnapshotMutableLongState as f0_2
import androidx.compose.runtime.Composer as r_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.Window
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.CreationExtras
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import com.facebook.FacebookException
import com.facebook.FacebookOperationCanceledException
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.internal.measurement.Z1_2
import androidx.compose.ui.Modifier as t_2
import g0.j0_2
import app.ui.compose6.m0_2
import app.ui.compose6.v0_2
import java.io.File
import java.io.FileNotFoundException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutionException
import k1.T_2
import k1.q_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor
import l0.u0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p0.e0_2
import p0.g0_2
import p0.n0_2
import rj.G_2
import rj.L_2
import vd.B_2
import vd.F_2
import vd.s_2
import vd.w_2
import vd.x_2
import x3.H_2
import x3.W_2

/**
 * AppUtils' members that the tree does not call (the HTTP request builder only from its own continuation,
 * app/coroutines/state2/SuspendingCollector.java): copies of libraries' own code (an HTTP client's request and
 * response builders, protobuf's byte escaping, kotlinx.serialization's class lookup, Guava's future wait,
 * Navigation's navigator name, Facebook's share result handling, Play services' check, Compose's text selection
 * and scroll internals) under renamed members, and screens over classes that no file declares (item cover and
 * pick-up countdown, info card, pager and input screens, empty discover bucket, story progress,
 * search field). Left out of the build (build/excluded.txt): AppUtils holds what the tree calls.
 */
internal abstract class AppUtilsKinds {
    companion object {

        /**
         * Builds the request in a fixed order: the builder from A5.e_2(18) takes request.a and
         * then request.b, and the headers go in last. The function is declared suspend but never
         * suspends, so it only needs a coroutine caller and returns at once.
         */
        @JvmStatic
        suspend fun buildHttpRequest(request: e5.r_2): G_2 {
            val builder = A5.e_2(18)
            builder.T(request.a)
            builder.I(request.b, null)
            val headers = Ze.c_2(28)
            // The cast assumes request.c.a maps each name to a list of values. Each value is added
            // on its own, so a name with values [a, b] becomes two header entries of that name, in
            // list order.
            for ((name, values) in request.c.a as Map<String, List<String>>) {
                for (value in values) {
                    headers.h(name, value)
                }
            }
            // The headers are attached once, after every value has been collected. Adding a header
            // after this line would not reach the built request.
            builder.E(headers.k())
            return G_2(builder)
        }

        /**
         * Works the other way from buildHttpRequest: it turns an L_2 response into an e5.s_2. It
         * keeps response.d, response.k and response.l as they are, groups the headers by
         * lowercased name, and passes the source response along as the last argument.
         */
        @JvmStatic
        fun buildHttpResponse(response: L_2): e5.s_2 {
            val headers = LinkedHashMap<String, MutableList<String>>()
            for ((name, value) in response.f as Iterable<Pair<String, String>>) {
                // Locale.ROOT makes the lowercasing independent of the device locale. Names that
                // differ only in case, such as "Set-Cookie: a" and "set-cookie: b", merge under
                // "set-cookie" as [a, b], in the order they arrive.
                val key = name.lowercase(Locale.ROOT)
                headers.getOrPut(key) { ArrayList() }.add(value)
            }
            // The body is built only when response.g is non-null and its j0() result is non-null.
            // Otherwise the response carries a null body.
            val body = response.g?.j0()?.let { e5.t_2(it) }
            // headers.toMap() copies the grouping into a read-only map. The mutable value lists
            // inside it are still the same list objects that were filled above.
            return e5.s_2(response.d, response.k, response.l, e5.q_2(headers.toMap()), body, response)
        }

        /**
         * Renders a byte string as escaped text. Named control bytes and quote characters get
         * backslash escapes, printable ASCII from 32 to 126 is copied as it is, and every other
         * byte becomes a three-digit octal escape. Empty input gives an empty string.
         */
        @JvmStatic
        fun escapeByteString(bytes: Z1_2): String {
            val builder = StringBuilder(bytes.d())
            for (i in 0 until bytes.d()) {
                val b = bytes.a(i)
                // Bytes are signed, so a byte of 0x80 or more turns into a negative Int whose Char
                // never matches a case label. Such bytes fall through to the octal branch below.
                when (b.toInt().toChar()) {
                    '\u0007' -> builder.append("\\a")
                    '\u0008' -> builder.append("\\b")
                    '\u0009' -> builder.append("\\t")
                    '\u000A' -> builder.append("\\n")
                    '\u000B' -> builder.append("\\v")
                    '\u000C' -> builder.append("\\f")
                    '\u000D' -> builder.append("\\r")
                    '"' -> builder.append("\\\"")
                    '\'' -> builder.append("\\'")
                    '\\' -> builder.append("\\\\")
                    else -> if (b >= 32 && b <= 126) {
                        // Printable bytes (32..126) are appended as their own character. Quotes
                        // and the backslash were already handled by the earlier cases, so they
                        // never reach this line.
                        builder.append(b.toInt().toChar())
                    } else {
                        // The three digits below take bits 6-7, 3-5 and 0-2 of the byte. For byte
                        // 0xC3 (-61 as a signed byte) the sign-extended Int still gives 3, 0 and 3
                        // after masking, which yields \303. Byte 0 yields \000.
                        builder.append('\\')
                        // Masking with 3 keeps only bits 6 and 7, so the first digit is always
                        // between 0 and 3, even though ushr works on the sign-extended value.
                        builder.append(('0'.code + ((b.toInt() ushr 6) and 3)).toChar())
                        builder.append(('0'.code + ((b.toInt() ushr 3) and 7)).toChar())
                        builder.append(('0'.code + (b.toInt() and 7)).toChar())
                    }
                }
            }
            // The StringBuilder was sized to the byte count. Escaped bytes take two to four
            // characters, so the builder grows beyond that size when needed.
            return builder.toString()
        }

        /**
         * Returns the root view of the activity's window, or null. It returns null when the
         * Td.a_2.b check on AppUtils is true, when activity is null, when the window is null, or
         * when reading it throws.
         */
        @JvmStatic
        fun getActivityRootView(activity: Activity?): View? {
            // This check comes before any work, so when it is true the activity is never touched.
            if (Td.a_2.b(AppUtils::class.java)) {
                return null
            }
            if (activity == null) {
                return null
            }
            try {
                // A null window exits through the elvis operator before decorView is read.
                val window: Window = activity.window ?: return null
                return window.decorView.rootView
            } catch (e: java.lang.Exception) {
                // ignored, no root view available
            } catch (e2: Throwable) {
                // Any Exception is caught by the first handler and dropped. Only Throwables that
                // are not Exceptions, such as Errors, reach this handler, which passes them to
                // Td.a_2.a together with the AppUtils class.
                Td.a_2.a(e2, AppUtils::class.java)
            }
            return null
        }

        /**
         * Returns the KClass held by this descriptor, following wrapped descriptors,
         * or null if there is none.
         */
        @JvmStatic
        fun findSerialKClass(target: SerialDescriptor): KClass<*>? = when (target) {
            is lj.b_2 -> target.b
            is nj.m0_2 -> findSerialKClass(target.a)
            else -> null
        }

        /**
         * Waits on a future that must already be complete and discards its value. If the future is
         * not done it throws IllegalStateException before waiting. Otherwise it rethrows whatever
         * get() throws (for example ExecutionException) without wrapping it, and keeps the
         * thread's interrupt status as it found it.
         */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun awaitFutureDone(discoverAppsFuture: Qg.c_2) {
            // The precondition means get() below should not block. The check uses isDone, so a
            // cancelled future passes it too, and get() then throws.
            if (!discoverAppsFuture.isDone) {
                throw IllegalStateException(wd.h_2.r("Future was expected to be done: %s", discoverAppsFuture))
            }
            var wasInterrupted = false
            // The loop only repeats after an InterruptedException. Each other path either returns
            // or throws on its first pass.
            while (true) {
                try {
                    discoverAppsFuture.get()
                } catch (e: InterruptedException) {
                    // The interrupt is remembered rather than acted on, and get() is tried again.
                    // Since the future is done, the retry is expected to return at once.
                    wasInterrupted = true
                    continue
                } catch (e: Throwable) {
                    // The interrupt flag is set again before any failure leaves the method, so a
                    // caller that checks Thread.interrupted() still sees the interrupt that was
                    // swallowed earlier.
                    if (wasInterrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                // The same restore happens on the success path. Without it, an interrupt that
                // arrived during get() would be lost.
                if (wasInterrupted) {
                    Thread.currentThread().interrupt()
                }
                return
            }
        }

        /**
         * Returns the navigator name stored for a class, reading its annotation the first time and
         * then caching the result in the shared map x3.X_2.b. Later calls for the same class read
         * only the map.
         */
        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            val names = x3.X_2.b
            // A missing entry reads as null and triggers the annotation lookup. Nothing in this
            // method locks the map.
            var name = names[navigatorClass] as String?
            if (name == null) {
                val annotation = navigatorClass.getAnnotation(x3.V_2::class.java)
                name = annotation?.value
                // A missing annotation, or one whose value is empty, throws
                // IllegalArgumentException with the class's simple name. In that case nothing is
                // cached, so the next call fails the same way.
                require(!name.isNullOrEmpty()) {
                    "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                }
                // Only a non-empty name is cached, so each later lookup for this class returns it
                // straight from the map.
                names[navigatorClass] = name
            }
            return name
        }

        /**
         * Handles an activity result for a share call. It returns false when the intent's call id
         * and the request code do not match the pending call. Otherwise it takes that call out of
         * the pending slot, deletes its attachment file if one exists, works out cancel, error or
         * success from the intent, logs the outcome, notifies the callback, and returns true.
         */
        @JvmStatic
        fun handleShareResult(
            requestCode: Int,
            data: Intent?,
            facebookCallback: ae.f_2
        ): Boolean {
            // The call id comes from the result intent. A null id, which includes a null intent if
            // Od.O.i maps it that way, skips the lookup and leads to the false return below.
            val callId = Od.O.i(data)
            var isError = false
            var pendingCall: Od.a_2? = null
            if (callId != null) {
                val pendingCalls = Od.a_2.d
                // The lock is held on Od.a_2.d while the current call is read, compared and
                // cleared. This way two results for the same call cannot both claim it.
                synchronized(pendingCalls) {
                    // A Td.a_2.b check that is true, or a Throwable while reading Od.a_2.e, leaves
                    // current as null. That means no call matches and the method returns false.
                    val current: Od.a_2? = if (!Td.a_2.b(Od.a_2::class.java)) {
                        try {
                            Od.a_2.e
                        } catch (e: Throwable) {
                            Td.a_2.a(e, Od.a_2::class.java)
                            null
                        }
                    } else {
                        null
                    }
                    // Both the id and the request code must match. A result whose id matches but
                    // whose request code differs leaves the pending call in place for a later
                    // result.
                    if (current != null && current.a() == callId) {
                        val currentRequestCode = if (!Td.a_2.b(current)) {
                            try {
                                current.a
                            } catch (e: Throwable) {
                                Td.a_2.a(e, current)
                                0
                            }
                        } else {
                            0
                        }
                        // A request code read as 0 because a check failed matches only a result
                        // that also uses request code 0.
                        if (currentRequestCode == requestCode) {
                            // The pending slot is cleared inside the lock before the call is
                            // handled, so a second matching result returns false.
                            pendingCalls.u(null)
                            pendingCall = current
                        }
                    }
                }
            }
            // From this point the call belongs to this method. Every path below returns true, even
            // when no callback fires.
            val call = pendingCall ?: return false

            // Only a non-null file found for the call's a() value is passed to Ii.m_2.d. A call
            // without an attachment skips this step.
            val attachmentFile = Od.j_2.a(call.a(), false)
            if (attachmentFile != null) {
                Ii.m_2.d(attachmentFile)
            }

            // A null intent gives no exception, and the success branch then finds no answer
            // bundle, so no callback fires.
            val exception: FacebookException? = if (data != null) {
                var errorData: Bundle?
                if (!Td.a_2.b(Od.O::class.java)) {
                    try {
                        if (!Td.a_2.b(Od.O::class.java)) {
                            try {
                                val resultBundle = Od.O.h(data)
                                // The error test prefers the result bundle. If the bundle exists,
                                // only its "error" key counts. Only when Od.O.h returns null does
                                // the intent's ERROR_TYPE extra decide.
                                isError = resultBundle?.containsKey("error")
                                    ?: data.hasExtra("com.facebook.platform.status.ERROR_TYPE")
                            } catch (e: Throwable) {
                                Td.a_2.a(e, Od.O::class.java)
                            }
                        }
                        // A detected error reads its details from the bundle's "error" entry. When
                        // there is no result bundle, the intent's whole extras are used instead.
                        errorData = if (isError) {
                            val resultBundle = Od.O.h(data)
                            if (resultBundle != null) resultBundle.getBundle("error") else data.extras
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        Td.a_2.a(e, Od.O::class.java)
                        errorData = null
                    }
                } else {
                    errorData = null
                }
                // Whatever errorData holds, including null, goes to Od.O.j. Its result alone
                // decides which branch below runs.
                Od.O.j(errorData)
            } else {
                null
            }

            if (exception != null) {
                // A cancellation exception is reported as "cancelled" without a message. Every
                // other exception is logged as "error" with its message and passed to the
                // callback's t.
                if (exception is FacebookOperationCanceledException) {
                    val callback = facebookCallback.b as Eh.c_2?
                    logShareDialogResult("cancelled", null)
                    callback?.s()
                } else {
                    val callback = facebookCallback.b as Eh.c_2?
                    logShareDialogResult("error", exception.message)
                    callback?.t(exception)
                }
            } else {
                // On the success path the answer bundle is the intent's extras. When Od.O.o
                // approves the protocol version from Od.O.n, the answer is the nested RESULT_ARGS
                // bundle, which can be null if that key is missing.
                var answer: Bundle?
                if (data != null && !Td.a_2.b(Od.O::class.java)) {
                    try {
                        val protocolVersion = Od.O.n(data)
                        answer = data.extras
                        if (Od.O.o(protocolVersion) && answer != null) {
                            // If the nested bundle is missing, answer becomes null and the method
                            // returns true without logging or calling back.
                            answer = answer.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                        }
                    } catch (e: Throwable) {
                        Td.a_2.a(e, Od.O::class.java)
                        answer = null
                    }
                } else {
                    answer = null
                }
                val callback = facebookCallback.b as Eh.c_2?
                if (answer != null) {
                    // The short "completionGesture" key wins when present. Otherwise the longer
                    // platform key is read, which may also be null.
                    val gesture = if (answer.containsKey("completionGesture")) {
                        answer.getString("completionGesture")
                    } else {
                        answer.getString("com.facebook.platform.extra.COMPLETION_GESTURE")
                    }
                    // A null gesture or "post" (any case) counts as success. "cancel" (any case)
                    // counts as cancelled, and any other word becomes an error with the message
                    // "UnknownError".
                    if (gesture != null && !gesture.equals("post", ignoreCase = true)) {
                        if (gesture.equals("cancel", ignoreCase = true)) {
                            logShareDialogResult("cancelled", null)
                            callback?.s()
                        } else {
                            val ex = FacebookException("UnknownError")
                            logShareDialogResult("error", ex.message)
                            callback?.t(ex)
                        }
                    } else {
                        // The post id is read in order of preference: "postId", then the platform
                        // key, then "post_id".
                        val postId = if (answer.containsKey("postId")) {
                            answer.getString("postId")
                        } else if (answer.containsKey("com.facebook.platform.extra.POST_ID")) {
                            answer.getString("com.facebook.platform.extra.POST_ID")
                        } else {
                            answer.getString("post_id")
                        }
                        // Success is logged before the callback's u is called. A null callback
                        // still leaves the log entry.
                        logShareDialogResult("succeeded", null)
                        callback?.u(Zd.a_2())
                    }
                }
            }
            // True tells the caller the result belonged to a pending share call and was consumed,
            // whatever its outcome.
            return true
        }

        /**
         * Logs one share-dialog event carrying the outcome under "fb_share_dialog_outcome". A
         * non-null message is added under "error_message". The event is sent only when F_2.c()
         * returns true.
         */
        @JvmStatic
        fun logShareDialogResult(
            outcome: String?,
            errorMessage: String?
        ) {
            val context: Context = s_2.a()
            val logger = wd.l_2(context, null)
            val params = Bundle()
            params.putString("fb_share_dialog_outcome", outcome)
            // A null message is left out of the bundle rather than stored as a null value.
            if (errorMessage != null) {
                params.putString("error_message", errorMessage)
            }
            // The logger and bundle are built even when the gate is false, so the check only
            // controls whether g is called.
            if (F_2.c()) {
                logger.g(params, "fb_share_dialog_result")
            }
        }

        /**
         * On API level 24 or higher the answer comes from K1_2.n(context). On older levels it is
         * always true without any check.
         */
        @JvmStatic
        fun hasRequiredPlayServices(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= 24) {
                return K1_2.n(context)
            }
            return true
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(accessToken: vd.b_2?, imageUri: Uri, callback: Z_2?): x_2 {
            val uriPath: String? = imageUri.path
            // The scheme is compared ignoring case, so "FILE" also matches. A file Uri whose path
            // is null skips this branch and then fails the content check below.
            if ("file".equals(imageUri.scheme, ignoreCase = true) && uriPath != null) {
                // Opening the file read-only throws FileNotFoundException when it is missing. This
                // method does not close the descriptor itself; it goes into the request's bundle.
                val pfd = ParcelFileDescriptor.open(File(uriPath), ParcelFileDescriptor.MODE_READ_ONLY)
                val resource = w_2(pfd)
                val params = Bundle(1)
                params.putParcelable("file", resource)
                return x_2(accessToken, "me/staging_resources", params, B_2.POST, callback)
            }
            // Schemes other than file and content, including a null scheme, stop here with the
            // message that names both allowed forms.
            if (!"content".equals(imageUri.scheme, ignoreCase = true)) {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
            // A content Uri is wrapped as it is, and nothing is opened at this point.
            val resource = w_2(imageUri)
            val params = Bundle(1)
            params.putParcelable("file", resource)
            return x_2(accessToken, "me/staging_resources", params, B_2.POST, callback)
        }

        /**
         * Builds a scroll modifier along one axis: vertical true picks Vertical, false picks
         * Horizontal. It passes state and state.c to androidx.compose.foundation.a_2.e and then
         * appends ScrollingLayoutElement with the same state and direction.
         */
        @JvmStatic
        fun scrollableModifier(modifier: t_2, state: v0_2, vertical: Boolean): t_2 =
            androidx.compose.foundation.a_2.e(
                modifier,
                state,
                if (vertical) u0_2.Vertical else u0_2.Horizontal,
                true,
                false,
                null,
                state.c,
                true,
                null,
                null,
            ).h(ScrollingLayoutElement(state, vertical))

        /**
         * Creates and remembers a navigation controller, then adds each given navigator to
         * navController.b.s. The add loop runs on every call, not only when the controller is
         * first created.
         */
        @JvmStatic
        fun rememberItemState(vararg navigators: W_2, composer: r_2): H_2 {
            // Reading LocalContext makes this composition depend on the context, so a change of
            // context reaches the checks below.
            val context = app.compose.snapshot.ComposeUtils.consume(composer, LocalContext) as Context
            // The navigators are copied into a fresh array that becomes the key inputs for a1.k.d.
            // A different set of navigators can therefore give a different remembered controller.
            val inputs = Arrays.copyOf(navigators, navigators.size)
            val saver = v4.l_2(s0.h_2(15), i7.e_2(context, 1), false, 20)
            // composer.changed(context) is always called, so the composer's slot sequence stays
            // the same on every pass, even when nothing has been remembered yet.
            val contextChanged = composer.changed(context)
            var init = composer.rememberedValue()
            // The factory S8.a_2(context, 11) is rebuilt only when the context changes or no
            // factory is stored, and a1.k.d receives it as init.
            if (contextChanged || init === androidx.compose.runtime.Composer.Empty) {
                init = S8.a_2(context, 11)
                composer.updateRememberedValue(init)
            }
            // The saver and the factory both capture the context. The trailing 0 and 4 are passed
            // through to a1.k.d as they are.
            val navController = a1.k.d(inputs, saver, init as Function0<*>, composer, 0, 4) as H_2
            // Navigators are added in argument order, once per composition.
            for (navigator in navigators) {
                navController.b.s.a(navigator)
            }
            return navController
        }

        /**
         * Remembers the current time in seconds and returns the formatted time left until
         * [endTime], which is compared in milliseconds. Never negative.
         */
        @JvmStatic
        fun formatRemainingTime(
            endTime: Long?,
            composer: r_2,
        ): String {
            var now = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The seconds state is created once, the first time this slot is read, seeded with the
            // current epoch seconds.
            if (now === empty) {
                now = f0_2(System.currentTimeMillis() / 1000L)
                composer.updateRememberedValue(now)
            }
            val currentSeconds = now as f0_2
            // The ticker effect is rebuilt when endTime changes identity, and it is given both
            // endTime and the seconds state.
            val endChanged = composer.changedInstance(endTime)
            var ticker = composer.rememberedValue()
            if (endChanged || ticker === empty) {
                ticker = f8.j_2(endTime, currentSeconds, null)
                composer.updateRememberedValue(ticker)
            }
            // The effect is keyed on endTime, so a new end time restarts it. Equal end times keep
            // it running.
            app.compose.snapshot.ComposeUtils.launchedEffect(composer, endTime, ticker as Function2<*, *, *>)
            val current = currentSeconds.h()
            // A null endTime counts as 0. For example, with endTime 125000 and current 100, the
            // result is 125000 - 100000 = 25000 ms. With current 130 it would be -5000, which is
            // clamped below.
            val remainingTime = (endTime ?: 0L) - current * 1000L

            // Negative values become 0, so a passed or missing end time formats X_2.k(0L).
            return X_2.k(if (remainingTime >= 0L) remainingTime else 0L)
        }

        /**
         * Returns one end of a selection from a corner cell. On a slot other than cornerCell.b it
         * returns the cell's c or d offset directly. On that slot it picks the start or end half
         * of the packed range that boundCalculation returns.
         */
        @JvmStatic
        fun buildCellBound(
            cornerCell: z_2,
            crossed: Boolean,
            isLeft: Boolean,
            index: Int,
            boundCalculation: J0.j_2,
        ): J0.B_2 {
            val indexBound = if (isLeft) cornerCell.c else cornerCell.d

            // Left ends use cornerCell.c and right ends use cornerCell.d. A different index needs
            // no range, so boundCalculation is not called for it.
            if (index != cornerCell.b) return cornerCell.a(indexBound)

            // For example, a packed value (5L shl 32) or 9 means start 5 and end 9. With crossed
            // false and isLeft true, the xor is true and the start, 5, is chosen. With crossed
            // true and isLeft true, the end, 9, is chosen.
            val boundValue = boundCalculation.a(cornerCell, indexBound)
            // upper 32 bits hold the start, lower 32 bits the end of the range
            return cornerCell.a(
                if (crossed xor isLeft) {
                    (boundValue shr 32).toInt()
                } else {
                    (boundValue and 0xffffffffL).toInt()
                },
            )
        }

        /**
         * Builds a new anchor for index i from cornerCell.f.a(i). It keeps the previous anchor's c
         * value, so only the index and the value from f change.
         */
        @JvmStatic
        fun withNewIndex(anchor: J0.B_2, cornerCell: z_2, i: Int): J0.B_2 {
            val sibling = cornerCell.f.a(i)
            return J0.B_2(sibling, i, anchor.c)
        }

        /**
         * Builds a selection whose first end comes from layout.k() and layout.l() as the left
         * side, and whose second end comes from layout.h() and layout.g() as the right side. The
         * crossed flag it passes is true only when layout.i() equals J0.k.CROSSED.
         */
        @JvmStatic
        fun buildSelection(layout: J0.W_2, boundCalculation: J0.j_2): J0.C_2 {
            // The same crossed flag is given to both ends and to the result, so all three agree on
            // direction.
            val crossed = layout.i() == J0.k.CROSSED
            return J0.C_2(
                buildCellBound(layout.k(), crossed, true, layout.l(), boundCalculation),
                buildCellBound(layout.h(), crossed, false, layout.g(), boundCalculation),
                crossed,
            )
        }

        /**
         * Chooses where one end of a selection should rest after a drag. It returns a plain anchor
         * at the new offset, keeps the previous anchor, or uses a computed anchor from J0.G_2,
         * testing the cases in the order shown. The line index and the computed anchor are built
         * with yi.m_2.a and are read only on the branches that need them.
         */
        @JvmStatic
        fun adjustAnchor(layout: J0.W_2, cornerCell: z_2, previous: J0.B_2): J0.B_2 {
            // layout.a() picks the side being moved. True reads cornerCell.c and layout.l(), false
            // reads cornerCell.d and layout.g().
            val offset = if (layout.a()) cornerCell.c else cornerCell.d
            val slot = if (layout.a()) layout.l() else layout.g()
            val cellSlot = cornerCell.b
            val textLayout = cornerCell.f
            val previousOffset = cornerCell.e
            // A cell on a different slot skips all other tests and anchors at the raw offset.
            if (slot != cellSlot) {
                return cornerCell.a(offset)
            }
            val mode = yi.n_2.NONE
            val lineIndex = yi.m_2.a(mode, J0.F_2(cornerCell, offset, 0))
            val otherOffset = if (layout.a()) cornerCell.d else cornerCell.c
            val anchor = yi.m_2.a(mode, J0.G_2(cornerCell, offset, otherOffset, layout, lineIndex))
            // Moving into another cell always takes the computed anchor.
            if (cornerCell.a != previous.c) {
                return anchor.value as J0.B_2
            }
            // An unchanged offset keeps the previous anchor object, even if the word or line data
            // around it has changed.
            if (offset == previousOffset) {
                return previous
            }
            // A move to another line takes the computed anchor. Only moves within the same line go
            // on to the word check.
            val previousLine = textLayout.b.d(previousOffset)
            if ((lineIndex.value as Number).toInt() != previousLine) {
                return anchor.value as J0.B_2
            }
            val previousAnchorOffset = previous.b
            val wordRange = textLayout.k(previousAnchorOffset)
            val isStart = layout.a()
            // The direction test flips with the side and with crossing. For the start side without
            // crossing, it asks whether offset < previousOffset, so moving from 10 to 7 passes. A
            // previousOffset of -1 always passes.
            if (previousOffset == -1 || offset != previousOffset &&
                (if (isStart xor (cornerCell.b() == J0.k.CROSSED)) offset < previousOffset else offset > previousOffset)
            ) {
                // A word range packed as (4, 12) with a previous anchor at 4 or 12 takes the
                // computed anchor. A previous anchor at 6, inside the word, falls back to the raw
                // offset.
                if (previousAnchorOffset != (wordRange shr 32).toInt() &&
                    previousAnchorOffset != (wordRange and 0xffffffffL).toInt()
                ) {
                    return cornerCell.a(offset)
                }
                return anchor.value as J0.B_2
            }
            // Moves against the tested direction always anchor at the raw offset.
            return cornerCell.a(offset)
        }

        /**
         * Draws an item's cover picture, loaded from coverPicture.currentUrl, inside a box clipped
         * to 8 dp corners with Fc.t_2.H as background. The painter from p_2.F is drawn with the
         * given alpha and a tint q_2 built from that same background.
         */
        @JvmStatic
        fun ItemCoverImage(modifier: t_2, item: BasicItem, alpha: Float, composer: r_2, changed: Int) {
            // Every path from here must reach endRestartGroup below, because the composer requires
            // start and end group calls to stay paired.
            composer.startRestartGroup(-1620418396)
            // Each parameter takes three bits of dirty. A caller that left those bits at 0 gets a
            // fresh check: 4 if modifier changed or 2 if not, and 32/16 and 256/128 for item and
            // alpha. Nonzero caller bits are taken as they are.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(item)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(alpha)) 256 else 128)
            }
            // The first argument is false only when dirty has 2, 16 and 128 set and bit 0 clear,
            // that is, when every parameter is unchanged and no forced run was asked for. In that
            // case the body is skipped.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The same resource painter is passed three times, so the image shows one drawable
                // in each of those three painter slots while the URL is not shown.
                val painter = p_2.F(
                    item.information.coverPicture.currentUrl,
                    app.compose.ComposeResources.painterResource(2131231982, 6, composer),
                    app.compose.ComposeResources.painterResource(2131231982, 6, composer),
                    app.compose.ComposeResources.painterResource(2131231982, 6, composer),
                    composer
                )
                // Clipping comes before the background, so the background is cut to the rounded
                // corners too.
                val clipped = modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(8f)))
                val background = Fc.t_2.H
                val withBackground = clipped.background(compose.color(background), T_2.a)
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val hash = composer.compositeKeyHashCode
                // The 64-bit key hash is folded into an Int by xoring its halves. For example,
                // 0x0000000100000002 folds to 3.
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(withBackground)
                val constructor = app.compose.layout.Layouts.Constructor
                // A reusable node is opened here. The composer creates it on first insertion,
                // reuses it on later passes, and then gets its measure policy, locals, key and
                // modifier set in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key is written only on insertion or when the remembered key differs, which
                // avoids a node update when nothing changed.
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val fill = androidx.compose.foundation.layout.d_2.c
                val tint = q_2(background, 16)
                // (dirty shl 9) and 0x70000 moves alpha's three bits (7-9) to bits 16-18. For
                // example, a changed alpha's 256 becomes 0x20000 in p_2.e's flags.
                p_2.e(
                    painter, null, fill, null, B1.k.a, alpha, tint, composer,
                    ((dirty shl 9) and 0x70000) or 0x61b0, 8
                )
                composer.endNode()
            } else {
                // A skipped pass leaves the node and its children as they were.
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns null when the group cannot restart. Otherwise the lambda
            // stored below gets the original modifier, item, alpha and changed, so this function
            // can run again with the same inputs.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = n6.c_2(modifier, item, alpha, changed, 0)
            }
        }

        /**
         * When the composer.N check passes, it shows the fixed text "Email here" and records the
         * default Modifier. Otherwise it skips the group and keeps the given modifier. The chosen
         * modifier, state, callbacks and changed all go into the restart lambda.
         */
        @JvmStatic
        fun EmailContent(modifier: t_2, state: D, callbacks: Ke.h_2, composer: r_2, changed: Int) {
            composer.startRestartGroup(1773683616)
            val forceFlag = changed and 1
            val resolvedModifier: t_2
            // Only bit 0 of changed is given to N. modifier, state and callbacks never go into a
            // dirty mask here.
            if (composer.N(forceFlag, forceFlag != 0)) {
                app.ui.wrappers.TextComposable.text(
                    "Email here", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0,
                    262142
                )
                // After a run, a restart gets the plain Modifier rather than the caller's
                // modifier.
                resolvedModifier = androidx.compose.ui.Modifier
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets resolvedModifier, so its value depends on which branch
                // ran last.
                scope.d = G6.a_2(resolvedModifier, state, callbacks, changed, 0)
            }
        }

        /**
         * Shows a clickable row with an icon, a label, and the time left until the item's pick-up
         * interval ends. Its text color switches to Fc.t_2.D when the item is unavailable and to
         * Fc.t_2.C otherwise. A spacer after the row is emitted as a sibling node.
         */
        @JvmStatic
        fun ItemPickupCountdown(item: BasicItem, callbacks: Ze.c_2, composer: r_2, changed: Int) {
            composer.startRestartGroup(-883058693)
            // item takes 4 or 2 and callbacks takes 32 or 16. These are ored into changed without
            // checking whether the caller already supplied those bits.
            val dirty = changed or (if (composer.changed(item)) 4 else 2) or (if (composer.changedInstance(callbacks)) 32 else 16)
            // The body is skipped only when dirty has 2 and 16 set and bit 0 clear.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val itemChanged = composer.changedInstance(item)
                var endTime = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The end time is recomputed only when the item instance changes. A missing
                // intervalEnd gives null, which formatRemainingTime treats as 0 and shows as zero
                // time left.
                if (itemChanged || endTime === empty) {
                    val intervalEnd = Qg.a_2.u(item).intervalEnd
                    endTime = if (intervalEnd != null) X_2.h(intervalEnd) else null
                    composer.updateRememberedValue(endTime)
                }
                val end = endTime as Long?
                val remaining = formatRemainingTime(end, composer)
                val itemsAvailable = item.itemsAvailable
                val endChanged = composer.changedInstance(end)
                // The availability state is rebuilt when itemsAvailable or the end time changes.
                // Both checks run on every pass because the or is not short-circuiting.
                val anyChanged = composer.changed(itemsAvailable) or endChanged
                var unavailable = composer.rememberedValue()
                if (anyChanged || unavailable === empty) {
                    // An item counts as unavailable when it has no end time, an end time of 0, or
                    // fewer than 1 item available. For example, 0 items gives true even with a
                    // valid end time.
                    unavailable = app.compose.snapshot.ComposeUtils.mutableStateOf(end == null || end == 0L || item.itemsAvailable < 1)
                    composer.updateRememberedValue(unavailable)
                }
                val textColor = if ((unavailable as androidx.compose.runtime.MutableState<Any?>).value as Boolean) Fc.t_2.D else Fc.t_2.C
                // 32 in bits 4-6 is the value set when composer.changedInstance(callbacks) was true; only then
                // is the click handler rebuilt.
                val callbacksChanged = (dirty and 0x70) == 32
                var onClick = composer.rememberedValue()
                if (callbacksChanged || onClick === empty) {
                    onClick = f8.i_2(0, callbacks)
                    composer.updateRememberedValue(onClick)
                }
                val base = androidx.compose.ui.Modifier
                val clickable = base.clickable(onClick = (onClick as Function0<*>) as () -> Unit)
                val spacing = u_2.c
                // The click target is the modifier before padding, so the padded background area
                // is also clickable.
                val container = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.k(clickable, -spacing, 0.0f, 2),
                            Fc.t_2.q,
                            androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12f))
                        ).padding(all = compose.dp(spacing)).padding(end = compose.dp(spacing))
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The row lays out its children from the start, centered vertically. The icon,
                // label, spacer and time text below become its children in that order.
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                val hash = composer.compositeKeyHashCode
                val compositeKey = ((hash ushr 32) xor hash).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(container)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                p_2.e(app.compose.ComposeResources.painterResource(2131231859, 6, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
                val smallSpacing = u_2.e
                app.ui.wrappers.TextComposable.text(
                    org.bouncycastle.jcajce.provider.digest.a_2.k(base, smallSpacing, composer, 2132018372, composer),
                    null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, Fc.w_2.n, composer, 0,
                    12582912, 131066
                )
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                app.ui.wrappers.TextComposable.text(
                    remaining, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, Fc.w_2.o, composer,
                    0, 12582912, 131066
                )
                // endNode closes the row. The spacer emitted after it is a sibling of the row, not
                // a child.
                composer.endNode()
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(smallSpacing)))
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets item, callbacks and the original changed.
                scope.d = A8.a_2(item, callbacks, changed, 29)
            }
        }

        /**
         * Shows a full-width banner row on Fc.t_2.I with an icon, a label, a 16 dp-high element
         * from x2_2.s, a second label and the time left, all centered horizontally. The end time
         * is computed the same way as in ItemPickupCountdown.
         */
        @JvmStatic
        fun ItemPickupCountdownBanner(item: BasicItem, composer: r_2, changed: Int) {
            composer.startRestartGroup(786973661)
            val dirty = changed or (if (composer.changed(item)) 4 else 2)
            // Only item adds bits here (4 or 2). The body is skipped when bit 1 is set and bit 0
            // is clear.
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val itemChanged = composer.changedInstance(item)
                var endTime = composer.rememberedValue()
                // The end time is remembered per item instance and is null when the interval has
                // no end.
                if (itemChanged || endTime === androidx.compose.runtime.Composer.Empty) {
                    val intervalEnd = Qg.a_2.u(item).intervalEnd
                    endTime = if (intervalEnd != null) X_2.h(intervalEnd) else null
                    composer.updateRememberedValue(endTime)
                }
                val remaining = formatRemainingTime(endTime as Long?, composer)
                val base = androidx.compose.ui.Modifier
                val fillWidth = base.fillMaxWidth(1.0f)
                val background = Fc.t_2.I
                val shape = T_2.a
                // The background uses shape T_2.a before the vertical padding, so the padding
                // falls inside the colored area.
                val container = fillWidth.background(compose.color(background), shape).padding(vertical = compose.dp(u_2.e))
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The row centers its children both ways. The spacing comes from the spacers
                // emitted between them.
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, centerVertically, composer, 54)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(container)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                p_2.e(app.compose.ComposeResources.painterResource(2131231125, 6, composer), null, null, null, null, 0.0f, null, composer, 48, 124)
                val label = af.g_2.a0(2132018396, composer)
                val labelStyle = Fc.w_2.n
                app.ui.wrappers.TextComposable.text(
                    label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0,
                    12582912, 131070
                )
                val spacing = u_2.c
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                // The element from x2_2.s is drawn with background Fc.t_2.H on the same shape and
                // a fixed 16 dp height.
                x2_2.s(
                    base.background(compose.color(Fc.t_2.H), shape).height(compose.dp(16f)),
                    1f, 0L, composer, 54, 4
                )
                app.ui.wrappers.TextComposable.text(
                    org.bouncycastle.jcajce.provider.digest.a_2.k(base, spacing, composer, 2132018397, composer),
                    null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 12582912,
                    131070
                )
                app.compose.layout.Layouts.spacer(composer, base.size(compose.dp(spacing)))
                // The time text uses a copy of style Fc.w_2.o made by O1.T_2.a, and passes no
                // color, unlike the other labels.
                app.ui.wrappers.TextComposable.text(
                    remaining, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    O1.T_2.a(Fc.w_2.o, 0L, 0L, null, null, 0L, null, 0, 0L, null, 16777151), composer, 0, 0, 131070
                )
                // One endNode closes the row. The banner emits no sibling nodes after it.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = b8.l_2(item, changed, 3)
            }
        }

        /**
         * Shows an image above a full-width card that holds a title, a body text and a clickable
         * link line. The link line runs onClick through A_2(15, onClick). The outer and inner
         * columns are separate nodes that are closed in reverse order.
         */
        @JvmStatic
        fun InfoCardWithLink(modifier: t_2, onClick: Function0<*>, composer: r_2, changed: Int) {
            composer.startRestartGroup(1569071409)
            // Only modifier adds bits (4 or 2). Because the skip test also needs bit 4, which can
            // come only from the caller's changed value, the body runs unless the caller passed
            // that bit.
            val dirty = changed or (if (composer.changedInstance(modifier)) 4 else 2)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val outerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, start, composer, 0)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, setModifier)
                val end = androidx.compose.ui.Alignment.End
                // The image is aligned to the end of the outer column and padded 110 dp from that
                // end.
                val imageModifier = androidx.compose.foundation.layout.d_2.u(
                    HorizontalAlignElement(end).padding(end = compose.dp(110f)),
                    null, 3
                )
                p_2.e(app.compose.ComposeResources.painterResource(2131231986, 6, composer), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                val base = androidx.compose.ui.Modifier
                // The card fills the width, wraps its height and has a 12 dp rounded background of
                // Fc.t_2.b, all before padding. The 16 dp padding below then sits inside the
                // colored area.
                val cardModifier = base.fillMaxWidth(1.0f).wrapContentHeight().background(compose.color(Fc.t_2.b), androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12f)))
                val padding = 16f
                val paddedCard = cardModifier.padding(start = compose.dp(padding), top = compose.dp(padding), end = compose.dp(padding), bottom = compose.dp(padding))
                val innerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, start, composer, 0)
                val innerHash = composer.compositeKeyHashCode
                val innerKey = (innerHash xor (innerHash ushr 32)).toInt()
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerMaterialized = composer.materialize(paddedCard)
                // The inner column reuses the constructor and setters read for the outer column,
                // so both nodes are filled the same way.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerKey, composer, innerKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerMaterialized, setModifier)
                val title = af.g_2.a0(2132017189, composer)
                val titleStyle = Fc.w_2.j
                val textColor = Fc.t_2.J
                app.ui.wrappers.TextComposable.text(
                    title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                    384, 12582912, 131066
                )
                val bodyModifier = androidx.compose.foundation.layout.d_2.u(
                    base.padding(top = compose.dp(8f)), null, 3
                )
                app.ui.wrappers.TextComposable.text(
                    af.g_2.a0(2132017188, composer), bodyModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, Fc.w_2.n, composer, 432, 12582912, 131064
                )
                val linkBase = androidx.compose.foundation.layout.d_2.u(
                    base.padding(top = compose.dp(padding)), null, 3
                )
                val clickHandler = A_2(15, onClick)
                // The click handler is attached by d1.a_2.a with S0_2.a, on a modifier that
                // already has 16 dp of top padding.
                val linkModifier = d1.a_2.a(linkBase, S0_2.a, clickHandler)
                app.ui.wrappers.TextComposable.text(
                    af.g_2.a0(2132018146, composer), linkModifier, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, Fc.w_2.u, composer, 384, 12582912, 131064
                )
                // The first endNode closes the card column and the second closes the outer column.
                // Swapping them would break the nesting of the nodes.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // onClick never takes part in the dirty mask. The restart lambda still carries it
                // so a restart reuses the same handler.
                scope.d = M6.g_2(modifier, onClick, changed, 2)
            }
        }

        /**
         * Shows a horizontal pager by calling p_2.i with the orientation fixed to Horizontal. It
         * either keeps the caller's settings or swaps in defaults (see the comment inside), and it
         * remembers the fling behavior and nested scroll connection it builds.
         */
        @JvmStatic
        fun HorizontalPagerLayout(
            pagerState: u0.b_2,
            modifier: t_2,
            contentPadding: e0_2,
            pageSize: u0.f_2,
            pageSpacing: Float,
            verticalAlignment: d1.j_2,
            flingBehavior: m0.j_2,
            userScrollEnabled: Boolean,
            nestedScrollConnection: w1.a_2,
            snapPosition: m0.p_2,
            overscrollEffect: m0_2,
            content: Y0.b_2,
            composer: r_2,
            changed: Int,
        ) {
            composer.startRestartGroup(1860873769)
            // Apart from pagerState's 4 or 2, the constant sets fixed bits for the other
            // parameters, so only pagerState and the caller's changed can change the skip result
            // below.
            val dirty = changed or (if (composer.changedInstance(pagerState)) 4 else 2) or 0x365b6db0
            var resolvedModifier = modifier
            var resolvedPadding = contentPadding
            var resolvedPageSize = pageSize
            var resolvedSpacing = pageSpacing
            var resolvedAlignment = verticalAlignment
            var resolvedFling = flingBehavior
            var resolvedScrollEnabled = userScrollEnabled
            var resolvedConnection = nestedScrollConnection
            var resolvedSnap = snapPosition
            var resolvedOverscroll = overscrollEffect
            // The body is skipped only when dirty and 0x12492493 equals that same mask without bit
            // 0.
            if (composer.shouldExecute((0x12492493 and dirty) != 306783378, dirty and 1)) {
                composer.startDefaults()
                val maskedDirty: Int
                // Supplied arguments are kept only on this path, when bit 0 of changed is set and
                // composer.defaultsInvalid is false. Otherwise every argument except pagerState and content is
                // replaced by the fixed defaults below.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // and 0xfe3fffff clears bits 22-24 of dirty. Both branches apply it, so the
                    // value passed on below never carries those bits.
                    maskedDirty = dirty and 0xfe3fffff.toInt()
                } else {
                    val zero = 0f
                    // Zero padding on all four sides, together with zero spacing and vertical
                    // centering, are the defaults used on this branch.
                    val defaultPadding = g0_2(zero, zero, zero, zero)
                    resolvedSpacing = 0f
                    resolvedAlignment = androidx.compose.ui.Alignment.CenterVertically
                    // flingDirty keeps only pagerState's bits (1-3) from dirty, adds 0x30000, and
                    // is used only for the rebuild test below.
                    val flingDirty = (dirty and 0xe) or 0x30000
                    val snapPositionState = u0.r_2()
                    val decay = j0_2.a(composer)
                    val spring = h0.d_2.k(0.0f, 400.0f, 1f, 1)
                    val density = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
                    val layoutDirection = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalLayoutDirection) as androidx.compose.ui.unit.LayoutDirection
                    // For example, pagerState bits of 4 give (4 xor 6) = 2, which is not above 4,
                    // but (4 and 6) == 4, so the fling is rebuilt. Bits of 2 give 4 and 2, so
                    // pagerState alone does not trigger a rebuild. Changes to decay, spring, snap
                    // state, density or layout direction also trigger one.
                    val flingChanged = (((flingDirty and 0xe) xor 6) > 4 && composer.changedInstance(pagerState) ||
                        (flingDirty and 6) == 4) or composer.changedInstance(decay) or composer.changedInstance(spring) or
                        composer.changedInstance(snapPositionState) or composer.changedInstance(density) or composer.changed(layoutDirection.ordinal)
                    var fling = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The fling is built from a snap provider over pagerState with layout info
                    // r7.i_2(2, ...) and the remembered snap state. It is stored only when it was
                    // rebuilt.
                    if (flingChanged || fling === empty) {
                        val snapLayoutInfo = r7.i_2(2, pagerState, layoutDirection)
                        val snapProvider = m0.d_2(pagerState, snapLayoutInfo, snapPositionState)
                        fling = m0.j_2(snapProvider, decay, spring)
                        composer.updateRememberedValue(fling)
                    }
                    resolvedFling = fling as m0.j_2
                    // Here the mask is applied after the fling slot is used, but it gives the same
                    // value as on the other branch.
                    maskedDirty = dirty and 0xfe3fffff.toInt()
                    val orientation = u0_2.Horizontal
                    // The connection is rebuilt by the same pagerState test as the fling, using a
                    // separate flag value (0x1b0) in place of 0x30000.
                    val connectionDirty = (dirty and 0xe) or 0x1b0
                    val connectionChanged = ((connectionDirty and 0xe) xor 6) > 4 && composer.changedInstance(pagerState) ||
                        (connectionDirty and 6) == 4
                    var connection = composer.rememberedValue()
                    if (connectionChanged || connection === empty) {
                        connection = u0.a_2(pagerState, orientation)
                        composer.updateRememberedValue(connection)
                    }
                    resolvedConnection = connection as u0.a_2
                    // From here on, the caller's overscroll, modifier, page size, snap position,
                    // padding and scroll flag are all replaced on this branch.
                    resolvedOverscroll = j0.n0_2.a(composer)
                    resolvedModifier = androidx.compose.ui.Modifier
                    resolvedPageSize = u0.f_2.a
                    resolvedSnap = m0.p_2.a
                    resolvedPadding = defaultPadding
                    resolvedScrollEnabled = true
                }
                composer.endDefaults()
                // (maskedDirty shl 3) and 0x70 moves pagerState's bits (1-3) to bits 4-6, matching
                // pagerState's place as the second argument. For example, a changed pagerState's 4
                // becomes 32.
                p_2.i(
                    resolvedModifier, pagerState, resolvedPadding, u0_2.Horizontal, resolvedFling,
                    resolvedScrollEnabled, resolvedOverscroll, resolvedSpacing, resolvedPageSize, resolvedConnection,
                    resolvedAlignment, resolvedSnap, content, composer,
                    0x36186d86 or ((maskedDirty shl 3) and 0x70), 1797510
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the resolved values. After a pass that used defaults, a
                // restart therefore passes those defaults as arguments, along with the original
                // changed.
                scope.d = u0.j_2(
                    pagerState, resolvedModifier, resolvedPadding, resolvedPageSize, resolvedSpacing,
                    resolvedAlignment, resolvedFling, resolvedScrollEnabled, resolvedConnection, resolvedSnap,
                    resolvedOverscroll, content, changed
                )
            }
        }

        /**
         * Shows an empty-result column. The title, subtext and button text come from the bucket,
         * with a resource string used for each one that is null. The button calls
         * onChangeLocationClicked, and a follow section appears only when followId is non-empty.
         */
        @JvmStatic
        fun DiscoverEmptyBucket(
            bucket: DiscoverBucket?,
            followId: String?,
            onChangeLocationClicked: Function0<*>,
            onFollowClick: Function1<*, *>,
            composer: r_2,
            changed: Int,
        ) {
            composer.startRestartGroup(696652715)
            // Four parameters take 3 bits each: bucket 4/2, followId 32/16,
            // onChangeLocationClicked 256/128, onFollowClick 2048/1024.
            val dirty = changed or (if (composer.changed(bucket)) 4 else 2) or (if (composer.changedInstance(followId)) 32 else 16) or
                (if (composer.changed(onChangeLocationClicked)) 256 else 128) or (if (composer.changed(onFollowClick)) 2048 else 1024)
            // The body is skipped only when dirty has 2, 16, 128 and 1024 set and bit 0 clear,
            // meaning all four parameters are unchanged.
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val base = androidx.compose.ui.Modifier
                val fillWidth = base.fillMaxWidth(1.0f)
                val horizontal = u_2.i
                val vertical = u_2.g
                // The column fills the width with u_2.i horizontal and u_2.g vertical padding. It
                // stacks its children from the top, centered horizontally.
                val padded = fillWidth.padding(horizontal = compose.dp(horizontal), vertical = compose.dp(vertical))
                val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, centerHorizontally, composer, 48)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(padded)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // A null bucket or a null title loads the fallback string through k6.e_2.r. A
                // present title opens and closes an empty replace group with its own key instead,
                // so each branch has a group of its own.
                var title: String? = bucket?.title
                if (title == null) {
                    title = k6.e_2.r(-501151210, 2132018000, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-501151737)
                    composer.endReplaceGroup()
                }
                val titleStyle = Fc.w_2.i
                val textColor = Fc.t_2.C
                app.ui.wrappers.TextComposable.text(
                    title, base.fillMaxWidth(1.0f), textColor, 0L, null, 0L, null,
                    androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 12582912, 130040
                )
                // The space between title and subtext is u_2.h high, and the space after the
                // subtext reuses the vertical padding u_2.g.
                app.compose.layout.Layouts.spacer(composer, base.height(compose.dp(u_2.h)))
                var subtext: String? = bucket?.subtext
                if (subtext == null) {
                    subtext = k6.e_2.r(-501139460, 2132017996, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-501140545)
                    composer.endReplaceGroup()
                }
                val subtextStyle = Fc.w_2.n
                app.ui.wrappers.TextComposable.text(
                    subtext, base.fillMaxWidth(1.0f), textColor, 0L, null, 0L, null,
                    androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, subtextStyle, composer, 432, 12582912, 130040
                )
                app.compose.layout.Layouts.spacer(composer, base.height(compose.dp(vertical)))
                // The button text uses the same rule as the title and subtext. A null bucket never
                // reads bucket.button.
                var buttonText: String? = null
                if (bucket != null) {
                    buttonText = bucket.button
                }
                if (buttonText == null) {
                    buttonText = k6.e_2.r(-501126793, 2132017995, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-501127351)
                    composer.endReplaceGroup()
                }
                // (dirty shr 6) and 0xe moves onChangeLocationClicked's bits (7-9) to bits 1-3 for
                // yf.d_2.j. For example, a changed callback's 256 becomes 4.
                yf.d_2.j(
                    base, buttonText, null, null, null, false, onChangeLocationClicked, composer, 6,
                    (dirty shr 6) and 0xe, 1020
                )
                // An empty or null followId opens a replace group under a different key and emits
                // nothing. The single endReplaceGroup below closes whichever group was opened.
                if (followId != null && followId.length != 0) {
                    composer.startReplaceGroup(1645096703)
                    // The flags keep bucket's and followId's bits (1-6) and move onFollowClick's
                    // bits (10-12) down to bits 7-9. For example, a changed onFollowClick's 2048
                    // becomes 256, matching its third place.
                    p_2.g(bucket, followId, onFollowClick, composer, (dirty and 0x7e) or ((dirty shr 3) and 0x380))
                } else {
                    composer.startReplaceGroup(1642577953)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets all four arguments and the original changed.
                scope.d = n7.b_2(bucket, followId, onChangeLocationClicked, onFollowClick, changed, 5)
            }
        }

        /**
         * Shows three progress segments in a row, fed by a remembered segment index and a progress
         * value starting at 0.0. Three effects drive them: one keyed on the current index and
         * segment duration, one keyed on resetKey and one keyed on advanceKey. Each of these
         * effects receives onSegmentChanged and the segment index, and the first two also receive
         * onFinished.
         */
        @JvmStatic
        fun StoryProgressIndicators(
            resetKey: Int,
            advanceKey: Int,
            onSegmentChanged: Function1<*, *>?,
            onFinished: Function0<*>?,
            composer: r_2,
            changed: Int,
        ) {
            composer.startRestartGroup(1927049369)
            // Only resetKey (4/2) and advanceKey (32/16) are checked. The skip test below also
            // needs bits 7 and 10, which only the caller's changed can supply.
            val dirty = changed or (if (composer.changed(resetKey)) 4 else 2) or (if (composer.changed(advanceKey)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val stored = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The first pass gets its index state from j3_2.C(0, composer), and later passes
                // read the stored slot.
                val segmentIndex = (if (stored === empty) j3_2.C(0, composer) else stored) as androidx.compose.runtime.MutableIntState
                var animatable = composer.rememberedValue()
                // The progress holder is created once at 0.0 and is never replaced, so
                // composer.changed(progress) below is expected to stay false after the first pass.
                if (animatable === empty) {
                    animatable = h0.d_2.a(0.0f)
                    composer.updateRememberedValue(animatable)
                }
                val progress = animatable as h0.c_2
                val currentIndex = segmentIndex.h()
                // each segment runs for 7000 ms
                val segmentDuration = 7000
                val progressChanged = composer.changed(progress)
                var timerEffect = composer.rememberedValue()
                if (progressChanged || timerEffect === empty) {
                    // The timer effect captures the progress, both callbacks and the index state.
                    // It is rebuilt only when the progress object changes, so a new
                    // onSegmentChanged or onFinished alone does not replace it.
                    timerEffect = unnamed.g_2(progress, onSegmentChanged, onFinished, segmentIndex, null)
                    composer.updateRememberedValue(timerEffect)
                }
                // The effect is keyed on the current index and the duration, so moving to another
                // segment restarts it with that segment's index.
                app.compose.snapshot.ComposeUtils.launchedEffect(currentIndex, segmentDuration, timerEffect as Function2<*, *, *>, composer)
                // (dirty and 0xe) == 4 is the value set when composer.changed(resetKey) was true. That
                // or a different progress object rebuilds the reset effect.
                val resetChanged = ((dirty and 0xe) == 4) or composer.changed(progress)
                var resetEffect = composer.rememberedValue()
                if (resetChanged || resetEffect === empty) {
                    val effect = A7.d_2(resetKey, onSegmentChanged, progress, onFinished, segmentIndex, null)
                    composer.updateRememberedValue(effect)
                    resetEffect = effect
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, resetKey, resetEffect as Function2<*, *, *>)
                // As with reset, 32 in bits 4-6 means composer.changed(advanceKey) was true. That,
                // or a different progress object, rebuilds the advance effect.
                val advanceChanged = ((dirty and 0x70) == 32) or composer.changed(progress)
                var advanceEffect = composer.rememberedValue()
                if (advanceChanged || advanceEffect === empty) {
                    advanceEffect = O(advanceKey, onSegmentChanged, progress, segmentIndex, null)
                    composer.updateRememberedValue(advanceEffect)
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, advanceKey, advanceEffect as Function2<*, *, *>)
                val rowModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                val gap = 6f
                // The row spaces its segments 6 dp apart through p0.h_2.g(gap) and aligns them to
                // the top.
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(p0.h_2.g(gap), androidx.compose.ui.Alignment.Top, composer, 6)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // The loop's nodes sit inside one replace group, so the whole set of three
                // segments is grouped together.
                composer.startReplaceGroup(323521887)
                for (index in 0 until 3) {
                    // Segments before the current index are full, the current one shows the live
                    // progress, and later ones are empty. For example, index 1 with progress 0.4
                    // gives [1.0, 0.4, 0.0].
                    val fraction = if (index < segmentIndex.h()) {
                        1.0f
                    } else if (index == segmentIndex.h()) {
                        (progress.d() as Number).toFloat()
                    } else {
                        0.0f
                    }
                    val color = Fc.t_2.f
                    // The track is the same color as the bar, drawn at 30% alpha.
                    val trackColor = k1.w_2.b(0.3f, color)
                    val strokeWidth = 0f
                    if (!(1.0f > 0.0)) {
                        q0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Each segment has weight 1, so the three share the row width equally. The 6
                    // dp gap value is reused as their height, and their corners are rounded at 2
                    // dp.
                    val segmentModifier = LayoutWeightElement(1.0f, true).height(compose.dp(gap)).clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(2f)))
                    val fractionChanged = composer.changed(fraction)
                    var progressProvider = composer.rememberedValue()
                    // The provider lambda is rebuilt whenever the fraction changes, so each one
                    // returns the fraction of the pass that built it.
                    if (fractionChanged || progressProvider === empty) {
                        progressProvider = { fraction }
                        composer.updateRememberedValue(progressProvider)
                    }
                    var drawStopIndicator = composer.rememberedValue()
                    // The stop-indicator lambda is created once per segment slot and never
                    // rebuilt.
                    if (drawStopIndicator === empty) {
                        drawStopIndicator = O1.C_2(23)
                        composer.updateRememberedValue(drawStopIndicator)
                    }
                    // The bar gets stroke width 0 and passes 0 in the fifth argument, together
                    // with the segment's provider, modifier and colors.
                    s2_2.b(
                        progressProvider as Function0<*>, segmentModifier, color, trackColor, 0, strokeWidth,
                        drawStopIndicator as Function1<*, *>, composer, 1772928, 16
                    )
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets both keys, both callbacks and the original changed.
                scope.d = unnamed.f_2(resetKey, advanceKey, onSegmentChanged, onFinished, changed)
            }
        }

        /**
         * Shows a text field inside a column inside a row. The field's text lives in a state that
         * this function remembers, starting empty. Edits pass through a handler built from
         * onChange and that state, and the placeholder lambda shows the placeholder text.
         */
        @JvmStatic
        fun SearchTextField(modifier: t_2, placeholder: String, onChange: Function1<*, *>, composer: r_2, changed: Int) {
            composer.startRestartGroup(-1820869763)
            // modifier takes 4/2, placeholder 32/16 and onChange 256/128. The body is skipped when
            // all three are unchanged and bit 0 is clear.
            val dirty = changed or (if (composer.changedInstance(modifier)) 4 else 2) or (if (composer.changedInstance(placeholder)) 32 else 16) or
                (if (composer.changed(onChange)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                var text = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The text state has no key, so it keeps its value across recompositions and is
                // created again only when this group leaves and re-enters the composition.
                if (text === empty) {
                    text = app.compose.snapshot.ComposeUtils.mutableStateOf("")
                    composer.updateRememberedValue(text)
                }
                val textState = text as androidx.compose.runtime.MutableState<Any?>
                // The top padding is the dimension resource value read through
                // ComposeResources.dimensionResource.
                val rowModifier = modifier.fillMaxWidth(1.0f).padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166316, composer)))
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, setModifier)
                val base = androidx.compose.ui.Modifier
                // The column fills the width and wraps its height, and the text field below is its
                // only child.
                val columnModifier = base.fillMaxWidth(1.0f).wrapContentHeight()
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnHash = composer.compositeKeyHashCode
                val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                // The field is 42 dp high. Its top padding comes from a second dimension resource
                // and sits inside that 42 dp.
                val fieldModifier = base.fillMaxWidth(1.0f).height(compose.dp(42f)).padding(top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166314, composer)))
                val value = textState.value as String?
                val placeholderContent = app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1090394560, O9.b_2(placeholder, 6), composer)
                // Only 256 in bits 7-9, set when composer.changed(onChange) was true, rebuilds the
                // value-change handler.
                val onChangeChanged = (dirty and 0x380) == 256
                var onValueChange = composer.rememberedValue()
                if (onChangeChanged || onValueChange === empty) {
                    // The handler captures both the caller's onChange and the local text state. It
                    // is rebuilt only when onChange changed, so it always refers to the same
                    // remembered state.
                    onValueChange = p9.w_2(onChange, textState, 1)
                    composer.updateRememberedValue(onValueChange)
                }
                a3.a_2.C(
                    fieldModifier, value, true, false, 0, placeholderContent, null, null, null, null, null,
                    onValueChange as Function1<*, *>, composer, 196992, 2008
                )
                // The first endNode closes the column and the second closes the outer row.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.d = d7.e_2(modifier, placeholder, onChange, changed, 26, false)
            }
        }

        /**
         * Shows a full-size box holding a scrollable, centered column with a heading and an input
         * field. Below them, aligned to the bottom, sits a call-to-action whose visibility follows
         * the input text. An effect keyed on the view model's collected state runs each time that
         * state changes.
         */
        @JvmStatic
        fun InputScreen(viewModel: V9.j_2, composer: r_2, changed: Int) {
            composer.startRestartGroup(1648224869)
            val dirty = changed or (if (composer.changed(viewModel)) 4 else 2)
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                var input = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The input starts from viewModel.b0 once. Later changes to b0 do not reach this
                // state while the group stays in the composition.
                if (input === empty) {
                    input = app.compose.snapshot.ComposeUtils.mutableStateOf(viewModel.b0)
                    composer.updateRememberedValue(input)
                }
                val inputState = input as androidx.compose.runtime.MutableState<Any?>
                var focus = composer.rememberedValue()
                // The focus requester is created once and passed to the input field.
                if (focus === empty) {
                    focus = i1.r_2()
                    composer.updateRememberedValue(focus)
                }
                val focusRequester = focus as i1.r_2
                // Collecting viewModel.l makes this function recompose each time the flow emits.
                val uiState = app.compose.snapshot.ComposeUtils.collectAsState(viewModel.l, composer, 0)
                val current = uiState.value
                // The effect lambda is rebuilt when the state object or the view model changes.
                // Its launch below is keyed on the current value, so each new value restarts it.
                val effectChanged = composer.changedInstance(uiState) or composer.changed(viewModel)
                var effect = composer.rememberedValue()
                if (effectChanged || effect === empty) {
                    effect = Y9.n_2(uiState, viewModel, null, 3)
                    composer.updateRememberedValue(effect)
                }
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, current, effect as Function2<*, *, *>)
                val fill = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val hash = composer.compositeKeyHashCode
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(fill)
                val constructor = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, setModifier)
                val topCenter = androidx.compose.ui.Alignment.TopCenter
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val base = androidx.compose.ui.Modifier
                // The column is placed at the box's top center and scrolls vertically with the
                // state from rememberScrollState.
                val scrollModifier = scrollableModifier(boxScope.a(base, topCenter), rememberScrollState(composer), true)
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
                val columnHash = composer.compositeKeyHashCode
                val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(scrollModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                var semantics = composer.rememberedValue()
                // The semantics lambda Ti.n_2(22) is created once and handed to L1.p_2.c for the
                // heading's modifier.
                if (semantics === empty) {
                    semantics = Ti.n_2(22)
                    composer.updateRememberedValue(semantics)
                }
                val headingModifier = L1.p_2.c(base, false, semantics as Function1<*, *>)
                app.ui.wrappers.TextComposable.text(
                    af.g_2.a0(2132019179, composer), headingModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, Fc.w_2.k, composer, 0, 12582912, 131068
                )
                val background = Fc.t_2.J
                val inputModifier = base.background(compose.color(background), T_2.a)
                // The field shows the local state, not the view model. Its change handler A9.c_2
                // is built once and writes into that same state.
                val inputValue = inputState.value as String?
                var onInputChange = composer.rememberedValue()
                if (onInputChange === empty) {
                    onInputChange = A9.c_2(inputState, 22)
                    composer.updateRememberedValue(onInputChange)
                }
                X9.a_2.p(
                    inputModifier, background, inputValue, focusRequester, onInputChange as Function1<*, *>, composer,
                    27702, 0
                )
                // This endNode closes the column, so the call-to-action below becomes a child of
                // the outer box rather than of the scrolling content.
                composer.endNode()
                // The call-to-action is aligned to the bottom center of the box and padded u_2.g
                // from the bottom. It stays visible only while the input holds a non-blank string;
                // for example, "  " hides it.
                val ctaModifier = boxScope.a(base, androidx.compose.ui.Alignment.BottomCenter).padding(bottom = compose.dp(u_2.g))
                val ctaValue = inputState.value as String?
                androidx.compose.animation.a_2.b(
                    ctaValue != null && ctaValue.isNotBlank(), ctaModifier, null, null, "CTA", null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(944706990, La.g_2(4, viewModel, inputState), composer), composer, 1597440, 44
                )
                // This last endNode closes the outer box opened at the start of the body.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets viewModel and the original changed.
                scope.d = Y9.l_2(viewModel, changed, 4)
            }
        }
    }
}
