/*
 * Gathers static helpers under one companion object: composables that drive the Composer by hand,
 * text hit-testing, character tests, JSON and Bundle parsers, and file and SQL utilities. Each
 * composable opens a restart group and folds its parameters' comparison results into a dirty
 * bitmask. It runs its body unless every parameter reads unchanged, and after endRestartGroup it
 * gives the returned scope an object built from its arguments. Remembered values are read back
 * from the composer's slots in call order, and layout nodes are opened and closed by hand in
 * nested pairs. packPoint puts x in the high and y in the low 32 bits of a Long, the layout that
 * findLineAtPosition and getCharOffsetAt unpack, and getNamedInstance shares a name-keyed map
 * across callers under I5.a_2's lock.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.compose.widgets

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import E1.C0_2
import E1.E1_2
import E1.S0_2
import Fc.u_2
import Gc.X_2
import Gc.a0_2
import M0.B4_2
import M0.E4_2
import M0.U0_2
import M0.j3_2
import M0.v2_2
import M0.x2_2
import N0.W_2
import O1.I_2
import O1.M_2
import O1.O
import O1.S_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.ParcelableSnapshotMutableLongState as f0_2
import android.appwidget.AppWidgetManager
import android.content.Context
import android.database.SQLException
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import androidx.camera.camera2.internal.compat.quirk.PreviewUnderExposureQuirk
import androidx.camera.core.impl.H0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialDomException
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetItem
import com.facebook.FacebookException
import app.events2.x_2
import app.ingredients.ui.C_2
import k1.w_2
import app.ui7.G_2
import app.ui7.H_2
import kotlin.reflect.KFunction
import org.json.JSONException
import org.json.JSONObject
import p0.e0_2
import p0.g0_2
import y0.Q_2
import java.io.File
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * AppUiHelpers' members that the tree does not call: copies of libraries' own helpers (CameraX, the Facebook SDK's
 * tokens and event mappings, text layout, SQLite, ML model files) under renamed members, and composables over classes
 * that no file declares. TitledSection, TitledSectionOptional and PaddedCardButton (a top bar and a card over content
 * lambdas that no file declares) go back into AppUiHelpers when their callers (account/MoneySavedContentLambda.java,
 * charity/schedule/ActionDispatcher.java) build. Left out of the build (build/excluded.txt): AppUiHelpers holds the members that the tree
 * calls.
 */
internal abstract class AppUiHelpersKinds {
    /**
     * Both abstract members are left to subclasses; nothing in the companion below calls either of
     * them, so each subclass alone decides what height is reported and what setValueAt stores.
     */
    abstract fun getPreferredHeight(obj: Any?): Float

    abstract fun setValueAt(value: Float, obj: Any?)

    /**
     * The composables take composer and changed, plus defaultMask where defaults exist, as
     * trailing parameters and must be called inside an active composition; the other helpers are
     * plain static functions with no shared fields here.
     */
    companion object {
        // Each of the eight value parameters owns a three-bit slot in changed and dirty, starting
        // at bit 1 and stepping by three: title at bits 1–3, helpText at 4–6, up to
        // helpTextAnnotatedString at 22–24. A slot the caller already filled is trusted; an empty
        // one is filled by asking the composer, giving the low value (2, 16, 128 …) for unchanged
        // and the doubled one (4, 32, 256 …) for changed. title, helpText, the tooltip and the
        // annotated string are compared by instance, the rest by equality.
        @JvmStatic
        fun TitledSection(
            title: String?,
            helpText: String?,
            helpTextColor: Long,
            currentTextColor: Long,
            onHelpTextClicked: (() -> Unit)?,
            tooltipMessageResource: Int?,
            labelTrailingIcon: List<*>?,
            helpTextAnnotatedString: E4_2?,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1008488336)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpText)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(helpTextColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(currentTextColor)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(onHelpTextClicked)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(tooltipMessageResource)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(labelTrailingIcon)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpTextAnnotatedString)) 8388608 else 4194304)
            }
            // The mask keeps bit 0 and the low, unchanged bit of every slot, so the masked value
            // equals 4793490 (0x492492) only when all eight slots read unchanged and bit 0 is
            // clear. Example: dirty 0x492492 skips the body, while a changed title (slot value 4
            // instead of 2) gives 0x492494, whose masked value is 0x492490, and the body runs.
            if (composer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                val insets = p0.d_2.c(0, 13)
                // currentTextColor goes in the first place and helpTextColor fills the next three,
                // so one helpTextColor value is used for all three of those places.
                val barColors = B4_2.c(currentTextColor, helpTextColor, helpTextColor, helpTextColor, composer, 34)
                // The three content lambdas go through rememberComposableLambda under fixed keys:
                // helpText and title feed the first, onHelpTextClicked and tooltipMessageResource
                // the second, labelTrailingIcon the third. Of dirty, only
                // helpTextAnnotatedString's slot (bits 22–24) is forwarded, ORed with the constant
                // 0xd86.
                M0.i_2.a(
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-218788107, h8.a_2(helpText, title), composer),
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-128727817, f8.l_2(onHelpTextClicked, tooltipMessageResource), composer),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-2059021408, D3.k(labelTrailingIcon, 19), composer),
                    0.0f,
                    insets,
                    barColors,
                    helpTextAnnotatedString,
                    composer,
                    (dirty and 0x1c00000) or 0xd86,
                    18
                )
            } else {
                // Skipping keeps the output of the last run; nothing inside the group is
                // recomposed.
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing read in the body can trigger a restart;
            // otherwise the scope receives an H_2 holding the same eight arguments and the
            // caller's changed value, not dirty.
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = H_2(
                    title,
                    helpText,
                    helpTextColor,
                    currentTextColor,
                    onHelpTextClicked,
                    tooltipMessageResource,
                    labelTrailingIcon,
                    helpTextAnnotatedString,
                    changed
                )
            }
        }

        @JvmStatic
        fun PaddedCardButton(
            modifier: d1.t_2,
            contentPadding: e0_2?,
            colors: J6.c_2?,
            onClick: () -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(665485869)
            // modifier's slot is taken from changed without a composer check, and contentPadding's
            // slot is forced to 0x30, which includes its unchanged bit; only colors and onClick
            // are compared. The skip test below masks bit 0 and the unchanged bit of all four
            // slots (0x493) and skips only when the result is 1170 (0x492).
            val dirty = changed or 0x30 or (if (composer.changed(colors)) 256 else 128) or (if (composer.changed(onClick)) 2048 else 1024)
            val padding: e0_2?
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // When the body runs, padding is rebuilt from u_2.g in three places and u_2.f in
                // one, and the contentPadding argument is not used; only the skip branch keeps
                // contentPadding. Whichever value padding ends with is what the restart object
                // receives.
                val sidePadding = u_2.g
                val bottomPadding = u_2.f
                padding = g0_2(sidePadding, sidePadding, sidePadding, bottomPadding)
                // The card fills the width and wraps its height before the padding is applied, so
                // the padding lies inside the full width rather than narrowing the outer bounds;
                // the click handling is wrapped around the padded modifier afterwards.
                val paddedModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(padding)
                val click = C_2(20, onClick)
                val clickableModifier = d1.a_2.a(paddedModifier, S0_2.a, click)
                val cardColors = x2_2.t(Fc.t_2.u, composer, 6)
                // The card gets the clickable modifier, a rounded shape whose corner size comes
                // from a dimension resource, colors from x2_2.t and a content lambda built from
                // colors and modifier.
                x2_2.b(
                    clickableModifier,
                    androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(app.compose.ComposeResources.dimensionResource(2131166303, composer))),
                    cardColors,
                    null,
                    null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1813281121, r7.i_2(1, colors, modifier), composer),
                    composer,
                    196608,
                    24
                )
            } else {
                composer.skipToGroupEnd()
                padding = contentPadding
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                // The restart object receives modifier, the resolved padding, colors, onClick and
                // the caller's changed value, followed by the constants 9 and false.
                v0.d = n7.b_2(
                    modifier,
                    padding,
                    colors,
                    onClick,
                    changed,
                    9,
                    false
                )
            }
        }

        // Adds defaults on top of TitledSection: the defaultMask values 2 through 0x80 mark
        // helpText, helpTextColor, currentTextColor, onHelpTextClicked, tooltipMessageResource,
        // labelTrailingIcon and helpTextAnnotatedString as omitted, and title has no default bit.
        // An omitted parameter's slot is set to its full two-bit value (0x30, 0x180 …), which
        // includes the unchanged bit, so an omitted parameter never on its own makes the body run.
        @JvmStatic
        fun TitledSectionOptional(
            title: String,
            helpText: String?,
            helpTextColor: Long,
            currentTextColor: Long,
            onHelpTextClicked: (() -> Unit)?,
            tooltipMessageResource: Int?,
            labelTrailingIcon: List<*>?,
            helpTextAnnotatedString: E4_2?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaultMask: Int
        ) {
            composer.startRestartGroup(1319427337)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(title)) 4 else 2) or changed
            } else {
                changed
            }
            val helpTextDefault = defaultMask and 2
            var helpTextValue = helpText
            if (helpTextDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpText)) 32 else 16)
            }
            val helpTextColorDefault = defaultMask and 4
            if (helpTextColorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(helpTextColor)) 256 else 128)
            }
            val currentTextColorDefault = defaultMask and 8
            if (currentTextColorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(currentTextColor)) 2048 else 1024)
            }
            val onHelpTextClickedDefault = defaultMask and 0x10
            var onHelpTextClickedValue = onHelpTextClicked
            if (onHelpTextClickedDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(onHelpTextClicked)) 16384 else 8192)
            }
            val tooltipDefault = defaultMask and 0x20
            if (tooltipDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changedInstance(tooltipMessageResource)) 131072 else 65536)
            }
            val iconsDefault = defaultMask and 0x40
            if (iconsDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(labelTrailingIcon)) 1048576 else 524288)
            }
            val annotatedDefault = defaultMask and 0x80
            if (annotatedDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(helpTextAnnotatedString)) 8388608 else 4194304)
            }
            var helpTextColorValue = helpTextColor
            var currentTextColorValue = currentTextColor
            val annotatedValue: E4_2?
            val iconsValue: List<*>?
            val tooltipValue: Int?
            if (composer.shouldExecute((dirty and 0x492493) != 4793490, dirty and 1)) {
                // Defaults are resolved only when the body runs: helpText, onHelpTextClicked, the
                // tooltip, the icons and the annotated string become null, helpTextColor becomes
                // Fc.t_2.C and currentTextColor Fc.t_2.J. Example: defaultMask 0x06 replaces
                // helpText with null and helpTextColor with Fc.t_2.C and passes every other
                // argument as given.
                if (helpTextDefault != 0) {
                    helpTextValue = null
                }
                if (helpTextColorDefault != 0) {
                    helpTextColorValue = Fc.t_2.C
                }
                if (currentTextColorDefault != 0) {
                    currentTextColorValue = Fc.t_2.J
                }
                if (onHelpTextClickedDefault != 0) {
                    onHelpTextClickedValue = null
                }
                tooltipValue = if (tooltipDefault != 0) null else tooltipMessageResource
                iconsValue = if (iconsDefault != 0) null else labelTrailingIcon
                annotatedValue = if (annotatedDefault != 0) null else helpTextAnnotatedString
                // dirty and 0x1fffffe keeps bits 1–24, the eight parameter slots, and clears bit
                // 0, so TitledSection starts from the comparison results already computed here
                // instead of asking the composer again.
                TitledSection(
                    title,
                    helpTextValue,
                    helpTextColorValue,
                    currentTextColorValue,
                    onHelpTextClickedValue,
                    tooltipValue,
                    iconsValue,
                    annotatedValue,
                    composer,
                    dirty and 0x1fffffe
                )
            } else {
                // When skipped, the passed values are kept unresolved, so the restart object then
                // receives the raw arguments together with the caller's defaultMask.
                composer.skipToGroupEnd()
                annotatedValue = helpTextAnnotatedString
                tooltipValue = tooltipMessageResource
                iconsValue = labelTrailingIcon
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = G_2(
                    title,
                    helpTextValue,
                    helpTextColorValue,
                    currentTextColorValue,
                    onHelpTextClickedValue,
                    tooltipValue,
                    iconsValue,
                    annotatedValue,
                    changed,
                    defaultMask
                )
            }
        }

        const val NO_FLAGS: Int = 0

        const val NO_INDEX: Int = 0

        @JvmStatic
        fun getDefaultInstance(): Rg.h_2 {
            return Rg.h_2.c()
        }

        // A null from ValueEncoder.getDrawable becomes an IllegalStateException naming the id, for
        // example "Invalid resource ID: 42"; a non-null drawable is returned as given.
        @JvmStatic
        fun getDrawableOrThrow(
            context: Context?,
            resId: Int
        ): Drawable {
            return app.encoding.ValueEncoder.getDrawable(context, resId) ?: throw IllegalStateException("Invalid resource ID: $resId".toString())
        }

        // The bits are tested as 4, then 1, then 2, so the names always come out in that order:
        // mode 7 gives "IMAGE_CAPTURE|PREVIEW|VIDEO_CAPTURE" and mode 5 gives
        // "IMAGE_CAPTURE|PREVIEW". Bits other than 1, 2 and 4 are ignored, so mode 8 gives the
        // same result as mode 0.
        @JvmStatic
        fun captureModesToString(mode: Int): String {
            val arrayList = ArrayList<String>()
            if ((mode and 4) != 0) {
                arrayList.add(
                    "IMAGE_CAPTURE"
                )
            }
            if ((mode and 1) != 0) {
                arrayList.add(
                    "PREVIEW"
                )
            }
            if ((mode and 2) != 0) {
                arrayList.add(
                    "VIDEO_CAPTURE"
                )
            }
            return arrayList.joinToString("|")
        }

        // Lookup and insert both happen under the single lock I5.a_2.c, so two threads asking for
        // the same new name end up with one shared instance, and every later call with that name
        // returns the instance stored first. Nothing here removes entries from I5.a_2.d.
        @JvmStatic
        fun getNamedInstance(instanceName: String): I5.a_2 {
            val instance: I5.a_2
            synchronized(I5.a_2.c) {
                val instances = I5.a_2.d
                var existing = instances.get(instanceName)
                if (existing == null) {
                    existing = I5.a_2()
                    instances.put(instanceName, existing)
                }
                instance = existing as I5.a_2
            }
            return instance
        }

        // event_name, method, event_type, app_version and path are required: a missing key makes
        // getString or getJSONArray throw the declared JSONException. method and event_type are
        // upper-cased with Locale.ENGLISH before valueOf, so "click" becomes "CLICK" whatever the
        // device's default locale is.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventMapping(mapping: JSONObject): Ad.c_2 {
            val eventName = mapping.getString("event_name")
            val method = Ad.b_2.valueOf(
                mapping.getString("method").uppercase(Locale.ENGLISH)
            )
            val eventType = Ad.a_2.valueOf(
                mapping.getString("event_type").uppercase(Locale.ENGLISH)
            )
            val appVersion = mapping.getString("app_version")
            val jsonArray = mapping.getJSONArray("path")
            val list = ArrayList<Ad.f_2>()
            val length = jsonArray.length()
            // Each path element is handed whole to Ad.f_2, and the list keeps the array's order.
            for (i in 0 until length) {
                val jsonPath = jsonArray.getJSONObject(i)
                list.add(
                    Ad.f_2(
                        jsonPath
                    )
                )
            }
            // The remaining keys are optional: path_type falls back to "absolute", a missing
            // parameters array leaves the parameter list empty, and component_id and activity_name
            // take optString's default when absent.
            val pathType = mapping.optString("path_type", "absolute")
            val parametersArray = mapping.optJSONArray("parameters")
            val arrayList = ArrayList<Ad.d_2>()
            if (parametersArray != null) {
                val length2 = parametersArray.length()
                for (i2 in 0 until length2) {
                    arrayList.add(
                        Ad.d_2(
                            parametersArray.getJSONObject(i2)
                        )
                    )
                }
            }
            val componentId = mapping.optString("component_id")
            val activityName = mapping.optString("activity_name")
            // The constructor's argument order differs from the reading order: the parameter list
            // comes right after the path list, and pathType comes after componentId.
            return Ad.c_2(
                eventName,
                method,
                eventType,
                appVersion,
                list,
                arrayList,
                componentId,
                pathType,
                activityName
            )
        }

        // position holds two floats as raw bits, x in the high 32 and y in the low 32, as
        // packPoint builds them. The line comes from layoutResult.e(y), and the point is accepted
        // only if y lies within [f(line) − pad, b(line) + pad] and x within [−pad, d + pad]. pad
        // is decorationBox.g(), or 0 when decorationBox is null, and any miss returns −1.
        @JvmStatic
        fun findLineAtPosition(
            layoutResult: O1.r_2,
            position: Long,
            decorationBox: E1_2?
        ): Int {
            val touchPadding: Float = if (decorationBox != null) decorationBox.g() else 0.0f
            val yBits = (position and 0xffffffffL).toInt()
            val line = layoutResult.e(Float.fromBits(yBits))
            // Example with pad 0, f(line) 10, b(line) 30 and d 200: the point (50, 20) returns the
            // line, while (250, 20) or (50, 35) returns −1; a pad of 6 would accept (50, 35).
            if (!(Float.fromBits(yBits) < layoutResult.f(line) - touchPadding) &&
                !(Float.fromBits(yBits) > layoutResult.b(line) + touchPadding)
            ) {
                val xBits = (position shr 32).toInt()
                if (!(Float.fromBits(xBits) < -touchPadding) &&
                    !(Float.fromBits(xBits) > layoutResult.d + touchPadding)
                ) {
                    return line
                }
            }
            return -1
        }

        // Needs a layout state with a non-null layoutState.a.b and non-null coordinates from
        // state.c(); if any is missing it returns S_2.b. Otherwise bounds is passed through
        // bounds.j with textLayoutCoordinates.J(0L) before the layout result's h is asked for the
        // range, with id and M_2.b as its other arguments.
        @JvmStatic
        fun computeCursorRange(
            state: Q_2,
            bounds: j1.c_2,
            id: Int
        ): Long {
            val layoutState = state.d()
            val textLayoutResult: O1.r_2? = if (layoutState != null) layoutState.a.b else null
            val textLayoutCoordinates = state.c()
            if (textLayoutResult != null && textLayoutCoordinates != null) {
                return textLayoutResult.h(
                    bounds.j(
                        textLayoutCoordinates.J(0L)
                    ),
                    id,
                    M_2.b
                )
            }
            return S_2.b
        }

        // Returns one of three constants: IMAGE_CAPTURE gives 5 when a is 2 and 1 otherwise.
        // VIDEO_CAPTURE gives 1 when B.b_2.a.d finds PreviewUnderExposureQuirk and 3 when it does
        // not, and every other capture mode gives 1. a matters only for IMAGE_CAPTURE.
        @JvmStatic
        fun getRecommendedFlag(
            captureMode: H0_2,
            a: Int
        ): Int {
            return when (captureMode) {
                H0_2.IMAGE_CAPTURE ->
                    if (a == 2) 5 else 1
                H0_2.VIDEO_CAPTURE ->
                    if (B.b_2.a.d(PreviewUnderExposureQuirk::class.java) != null) 1 else 3
                else ->
                    1
            }
        }

        // The seven values are java.lang.Character's punctuation categories: dash (20), start
        // (21), end (22), connector (23), other (24), initial quote (29) and final quote (30). So
        // '(' and '!' give true, and letters, digits and symbols such as '+' give false.
        @JvmStatic
        fun isPunctuation(i: Int): Boolean {
            val type: Int = Character.getType(
                i
            )
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        // Character.isWhitespace does not count the no-break space U+00A0 (160), so it is added by
        // hand; for example '\t' and 160 give true, 'a' gives false.
        @JvmStatic
        fun isSpaceChar(i: Int): Boolean {
            return Character.isWhitespace(i) || i == 160
        }

        // Starts from isSpaceChar, so U+00A0 counts, then drops line separators (type 13),
        // paragraph separators (type 14) and the newline code point 10. Examples: ' ' and '\t'
        // give true, '\n' and U+2028 give false, and 'a' already fails the first test.
        @JvmStatic
        fun isHorizontalSpace(i: Int): Boolean {
            if (isSpaceChar(i)) {
                val type: Int = Character.getType(
                    i
                )
                if (type != 14 && type != 13 && i != 10) {
                    return true
                }
            }
            return false
        }

        // Clears the half-open range [startIndex, endIndex), so equal indices clear nothing and a
        // startIndex above endIndex does nothing. An index outside the array throws
        // ArrayIndexOutOfBoundsException at the first bad slot, after the earlier slots are
        // already cleared.
        @JvmStatic
        fun clearRange(
            array: Array<Any?>,
            startIndex: Int,
            endIndex: Int
        ) {
            for (i in startIndex until endIndex) {
                array[i] = null
            }
        }

        // Never returns: it always throws android.database.SQLException, an unchecked exception.
        // Code 19 with a null message gives "Error code: 19", and with the message "constraint" it
        // gives "Error code: 19, message: constraint".
        @JvmStatic
        fun throwSqlError(code: Int, message: String?) {
            val sb = StringBuilder()
            sb.append("Error code: " + code)
            if (message != null) {
                sb.append(", message: ".plus(message))
            }
            val sb2 = sb.toString()
            throw SQLException(sb2)
        }

        // modifier's slot is forced to 6 without a composer check, and 6 includes its unchanged
        // bit; showCheckbox is compared only when defaultMask has no 4. The skip test below masks
        // bit 0 and the unchanged bit of the five slots (0x2493), and 9362 (0x2492) means all five
        // read unchanged.
        @JvmStatic
        fun FlashSaleCard(
            modifier: d1.t_2?,
            item: SeltaRiaItem,
            showCheckbox: Boolean,
            onToggleSelection: ((Any?) -> Unit)?,
            onClick: (() -> Unit)?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
            defaultMask: Int
        ) {
            composer.startRestartGroup(-377581331)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(item)) 32 else 16)
            }
            val checkboxDefault = defaultMask and 4
            if (checkboxDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(showCheckbox)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(onToggleSelection)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 16384 else 8192)
            }
            var checked = showCheckbox
            val resultModifier: d1.t_2?
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                if (checkboxDefault != 0) {
                    checked = false
                }
                // The label is built from the LocalContext value and the item; the consumed value
                // is cast to Context, so LocalContext must hold one here.
                val label = a0_2.a(app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalContext) as Context, item)
                val intervalEnd = Qg.a_2.u(item).intervalEnd
                val endMillis: Long? = if (intervalEnd != null) X_2.h(intervalEnd) else null
                val currentTimeMillis = System.currentTimeMillis()
                // The four remembered slots are read in a fixed order: remaining time, inactive
                // flag, countdown text, ticker. Every composition must keep that order, because
                // rememberedValue hands back whatever the next slot holds.
                var remainingState = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // These slots are filled only while composer.rememberedValue() returns the androidx.compose.runtime.Composer.Empty sentinel. So
                // the remaining time and the inactive flag come from the first item and the first
                // clock reading, and a different item passed later does not reset them here.
                // Example: an end 90 000 ms away gives a remaining time of 90 000, and no end
                // gives 0.
                if (remainingState === empty) {
                    val remaining = if (endMillis != null) endMillis - currentTimeMillis else 0L
                    remainingState = f0_2(remaining)
                    composer.updateRememberedValue(remainingState)
                }
                val remainingMillis = remainingState as f0_2
                // Example for the inactive flag: 900 ms left with 3 items gives true, 90 000 ms
                // left with 0 items also gives true, and only 90 000 ms left with at least one
                // item gives false.
                var inactiveState = composer.rememberedValue()
                if (inactiveState === empty) {
                    // Inactive once the sale has no end, ends within a second or is sold out
                    inactiveState = app.compose.snapshot.ComposeUtils.mutableStateOf(
                        endMillis == null || remainingMillis.h() < 1000L || item.itemsAvailable < 1
                    )
                    composer.updateRememberedValue(inactiveState)
                }
                val inactive = inactiveState as Z_2<Boolean>
                // The same countdown state object is handed both to the ticker and to the content
                // lambda, so both work on one shared value.
                var countdownState = composer.rememberedValue()
                if (countdownState === empty) {
                    countdownState = app.compose.snapshot.ComposeUtils.mutableStateOf("")
                    composer.updateRememberedValue(countdownState)
                }
                val countdownText = countdownState as Z_2<String>
                // Colors and alpha follow inactive.value at composition time: active gives
                // Fc.t_2.C at alpha 1.0, inactive gives Fc.t_2.D at alpha 0.5. Reading the state
                // here means a later write to it makes this function compose again.
                val textColor = if (!inactive.value) Fc.t_2.C else Fc.t_2.D
                val alpha = if (!inactive.value) 1.0f else 0.5f
                var tickerState = composer.rememberedValue()
                // The ticker is built once from the remaining-time, inactive and countdown states,
                // so it works on the very state objects the card reads without ever being rebuilt.
                if (tickerState === empty) {
                    val ticker = E9.q_2(remainingMillis, inactive, countdownText, null, 6)
                    composer.updateRememberedValue(ticker)
                    tickerState = ticker
                }
                // launchedEffect receives item together with the remembered ticker; the ticker
                // instance stays the one built on the first composition even when item changes.
                app.compose.snapshot.ComposeUtils.launchedEffect(composer, item, tickerState as Function2<Any?, Any?, Any?>)
                val localDensity = androidx.compose.ui.platform.LocalDensity
                // The density read from LocalDensity is combined with 1.0f through a2.d_2, and
                // localDensity.a receives that value before Q0.b_2.a gets it along with the
                // content lambda.
                val density = (app.compose.snapshot.ComposeUtils.consume(composer, localDensity) as androidx.compose.ui.unit.Density).a()
                Q0.b_2.a(
                    localDensity.a(a2.d_2(density, 1.0f)),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        1197409325,
                        m6.a_2(
                            checked,
                            label,
                            onToggleSelection,
                            item,
                            inactive,
                            textColor,
                            alpha,
                            onClick,
                            countdownText
                        ),
                        composer
                    ),
                    composer,
                    56
                )
                // When the body runs, the restart object gets the bare Modifier instead of the
                // modifier argument, and checked is the resolved value, false when defaulted; only
                // the skip branch passes modifier through.
                resultModifier = androidx.compose.ui.Modifier
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = ea.o_2(
                    resultModifier,
                    item,
                    checked,
                    onToggleSelection,
                    onClick,
                    changed,
                    defaultMask
                )
            }
        }

        // Builds four nested layout nodes by hand. The outermost is a clickable row spread with
        // SpaceBetween, holding an inner weighted row with the icon and a column; the column holds
        // the title and an optional address row, and a radio button or a link text closes the
        // outer row. Every startReusableNode is matched by an endNode in reverse order, and each
        // conditional opens a replace group even when empty so the group structure keeps the same
        // shape.
        @JvmStatic
        fun LocationOptionRow(
            locationOption: t8.c_2,
            onClick: (Any?) -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(716019662)
            val dirty = changed or (if (composer.changedInstance(locationOption)) 4 else 2) or (if (composer.changed(onClick)) 32 else 16)
            // Both parameters are compared on every call and ORed straight into changed,
            // locationOption by instance and onClick by equality. The mask 0x13 keeps bits 0, 1
            // and 4, and 18 means both slots read unchanged with bit 0 clear.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val verticalPadding = u_2.g
                val modifierBase = androidx.compose.ui.Modifier
                val rowModifier = modifierBase.padding(vertical = compose.dp(verticalPadding)).fillMaxWidth(1.0f)
                val rowClick = unnamed.c_2(0, onClick)
                val indication = S0_2.a
                val clickableRow = d1.a_2.a(rowModifier, indication, rowClick)
                val rowArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(rowArrangement, centerVertically, composer, 54)
                val rowKey = composer.compositeKeyHashCode
                // Folds the 64-bit key into 32 bits by xoring its halves; for example,
                // 0x00000001_00000002 gives 3. The hash goes to setHash only when composer.inserting is
                // true or composer.rememberedValue() returns a different value.
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(clickableRow)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                // Each node is set up in the same order: createNode while the composer is
                // inserting, otherwise useNode, then the measure policy, the composition locals,
                // the key hash and finally the materialized modifier. The three nodes below repeat
                // this order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowLocals, setLocals)
                val setHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMaterialized, setModifier)
                if (!(1.0f > 0.0)) {
                    q0.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true makes the inner row take the whole width left after the
                // radio button or link is measured, so the trailing control keeps its own size.
                val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                val contentPolicy = app.compose.layout.Layouts.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                val contentKey = composer.compositeKeyHashCode
                val contentHash = (contentKey xor (contentKey ushr 32)).toInt()
                val contentLocals = composer.currentCompositionLocalMap
                val contentMaterialized = composer.materialize(weightElement)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != contentHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(contentHash, composer, contentHash, setHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, contentMaterialized, setModifier)
                // iconRes and address are read before the column opens; the address itself is only
                // rendered further down, inside the column.
                val iconRes = locationOption.b
                val address = locationOption.d
                val iconPainter = app.compose.ComposeResources.painterResource(iconRes, 0, composer)
                val iconTint = w_2.g
                U0_2.a(
                    iconPainter,
                    null,
                    modifierBase.padding(end = compose.dp(u_2.f)),
                    iconTint,
                    composer,
                    3504,
                    0
                )
                val columnSpacing = u_2.c
                // The column's arrangement is built from u_2.c, and the same u_2.c is reused below
                // as the end padding of the address text.
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(p0.h_2.g(columnSpacing), androidx.compose.ui.Alignment.Start, composer, 6)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(modifierBase)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)
                val title = locationOption.c
                val titleStyle = Fc.w_2.n
                app.ui.wrappers.TextComposable.text(
                    title, null, Fc.t_2.C, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Left, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 384, 12582912, 130042
                )
                val underline = Z1.l_2.c
                // The address row appears only when address is not null and its displayName is
                // neither null nor blank; a displayName of "  " skips it and leaves an empty
                // replace group in its place.
                if (address != null && !address.displayName.isNullOrBlank()) {
                    composer.startReplaceGroup(-532530413)
                    val addressRowModifier = modifierBase.fillMaxWidth(1.0f).padding(end = compose.dp(u_2.h))
                    val addressPolicy = app.compose.layout.Layouts.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
                    val addressKey = composer.compositeKeyHashCode
                    val addressHash = (addressKey xor (addressKey ushr 32)).toInt()
                    val addressLocals = composer.currentCompositionLocalMap
                    val addressMaterialized = composer.materialize(addressRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, addressPolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, addressLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != addressHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(addressHash, composer, addressHash, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, addressMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        q0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill false lets the address text use at most the width the
                    // edit label leaves, without forcing it to fill that width, so a long name
                    // cannot push the label out of the row.
                    val addressTextModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, false).padding(end = compose.dp(columnSpacing))
                    val displayName = address.displayName
                    val addressStyle = Fc.w_2.p
                    app.ui.wrappers.TextComposable.text(
                        displayName, addressTextModifier, Fc.t_2.E, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Left, 0L, 2, false, 1, 0,
                        null, addressStyle, composer, 384, 12607872, 109560
                    )
                    // The edit label is shown for every option type other than t8.b_2.GPS; GPS
                    // options keep an empty replace group instead.
                    if (locationOption.a != t8.b_2.GPS) {
                        composer.startReplaceGroup(-91450684)
                        val editLabel = af.g_2.a0(2132019092, composer)
                        val editStyle = Fc.w_2.x
                        app.ui.wrappers.TextComposable.text(
                            editLabel, null, Fc.t_2.b, 0L, null, 0L, underline, androidx.compose.ui.text.style.TextAlign.Left, 0L, 2, false, 1, 0, null,
                            editStyle, composer, 805306752, 12607872, 109050
                        )
                    } else {
                        composer.startReplaceGroup(-95868463)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.startReplaceGroup(-536055950)
                }
                composer.endReplaceGroup()
                // These two endNode calls close the column and then the inner weighted row; the
                // outer row stays open for the radio button or link, and its endNode comes last.
                composer.endNode()
                composer.endNode()
                // A selectable option shows a 24 dp radio button whose selected value is
                // locationOption.f. Any other option shows a clickable link text built with
                // unnamed.c_2(1, onClick), while the outer row itself uses unnamed.c_2(0,
                // onClick).
                val selectable = locationOption.e
                if (selectable) {
                    composer.startReplaceGroup(-21772422)
                    val radioModifier = modifierBase.size(compose.dp(24))
                    val selected = locationOption.f
                    val radioColor = Fc.t_2.b
                    val radioColors = x2_2.v(radioColor, radioColor, composer)
                    // The select action is rebuilt only when onClick's slot reads exactly 32
                    // (compared and found different) or the slot is still empty; otherwise the
                    // stored action, built around the onClick of its last rebuild, is reused.
                    val onClickChanged = (dirty and 0x70) == 32
                    var selectAction = composer.rememberedValue()
                    if (onClickChanged || selectAction === androidx.compose.runtime.Composer.Empty) {
                        selectAction = E9.p_2(1, onClick)
                        composer.updateRememberedValue(selectAction)
                    }
                    v2_2.a(selected, selectAction as Function0<Unit>, radioModifier, false, radioColors, composer, 384)
                    composer.endReplaceGroup()
                } else {
                    if (!selectable) {
                        composer.startReplaceGroup(-21227194)
                        val linkModifier = d1.a_2.a(modifierBase, indication, unnamed.c_2(1, onClick))
                        val linkLabel = af.g_2.a0(2132019080, composer)
                        val linkStyle = Fc.w_2.w
                        app.ui.wrappers.TextComposable.text(
                            linkLabel, linkModifier, Fc.t_2.b, 0L, null, 0L, underline, null, 0L, 0, false, 0, 0,
                            null, linkStyle, composer, 805306752, 12582912, 130552
                        )
                    } else {
                        composer.startReplaceGroup(-26840488)
                    }
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                // The restart object gets locationOption, onClick, the caller's changed value and
                // the constant 12; TranslationStatusToggle passes its own arguments to the same
                // A8.a_2 with 23.
                v0.d = A8.a_2(
                    locationOption,
                    onClick,
                    changed,
                    12
                )
            }
        }

        // All six parameters are compared on every call and ORed into changed. isMenu is compared
        // by equality and the other five by instance.
        @JvmStatic
        fun ItemRow(
            modifier: d1.t_2,
            imageUrl: String?,
            backgroundColor: w_2?,
            tagAsset: Int?,
            isMenu: Boolean,
            orderPreparationNotNeeded: Boolean?,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(821207246)
            val dirty = changed or (if (composer.changedInstance(modifier)) 4 else 2) or (if (composer.changedInstance(imageUrl)) 32 else 16) or
                    (if (composer.changedInstance(backgroundColor)) 256 else 128) or (if (composer.changedInstance(tagAsset)) 2048 else 1024) or
                    (if (composer.changed(isMenu)) 16384 else 8192) or
                    (if (composer.changedInstance(orderPreparationNotNeeded)) 131072 else 65536)
            // The mask 0x12493 keeps bit 0 and the unchanged bit of the six slots, and 74898
            // (0x12492) means all six read unchanged, the only case that skips.
            if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val boxKey = composer.compositeKeyHashCode
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(modifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxMaterialized, app.compose.layout.Layouts.SetModifier)
                val modifierBase = androidx.compose.ui.Modifier
                // isMenu picks between two layouts inside one TopStart box. It shows either a view
                // sized with 45f through d_2.h and d_2.l and fed by a remembered factory and
                // update lambda, or the circle background, the main image and an optional tag
                // badge.
                if (isMenu) {
                    composer.startReplaceGroup(1622869883)
                    val viewSize = 45f
                    val viewModifier = androidx.compose.foundation.layout.d_2.l(
                        androidx.compose.foundation.layout.d_2.h(modifierBase, viewSize),
                        viewSize
                    )
                    // The factory w9.h_2.a is stored on the first composition and read back
                    // unchanged afterwards.
                    var factoryState = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (factoryState === empty) {
                        factoryState = w9.h_2.a
                        composer.updateRememberedValue(factoryState)
                    }
                    val viewFactory = factoryState as KFunction<*> as kotlin.Function3<Any?, Any?, Any?, Any?>
                    // A value of exactly 32 in bits 4–6 means composer.changedInstance(imageUrl) returned true
                    // and changed added no other bit to that slot. Only then, or when the slot is
                    // empty, is the update lambda rebuilt; otherwise the stored one is reused.
                    val imageUrlChanged = (dirty and 0x70) == 32
                    // Only a change of imageUrl, or an empty slot, rebuilds the update lambda, so
                    // a change in any other parameter keeps the lambda built for the current
                    // imageUrl.
                    var updateState = composer.rememberedValue()
                    if (imageUrlChanged || updateState === empty) {
                        updateState = ra.a_2(imageUrl, 8)
                        composer.updateRememberedValue(updateState)
                    }
                    d2.l_2.a(viewFactory, viewModifier, updateState as Function1<Any?, Unit>, composer, 54, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1623209085)
                    // A null backgroundColor draws nothing but still opens its own replace group,
                    // with a key differing by one from the circle branch, so both cases keep a
                    // group at this position.
                    if (backgroundColor == null) {
                        composer.startReplaceGroup(1623204496)
                    } else {
                        composer.startReplaceGroup(1623204497)
                        val color = backgroundColor.a
                        val circleModifier = modifierBase.size(compose.dp(50))
                        val circle = androidx.compose.foundation.shape.CircleShape
                        p0.l_2.a(zd.j_2.J(circleModifier, 1, color, circle).clip(circle), composer, 0)
                    }
                    composer.endReplaceGroup()
                    // Comparing with true treats null like false, so a null
                    // orderPreparationNotNeeded shows the image loaded from imageUrl rather than
                    // the fixed icon.
                    if (orderPreparationNotNeeded == true) {
                        composer.startReplaceGroup(1623496269)
                        val iconModifier = modifierBase.padding(all = compose.dp(1)).clip(androidx.compose.foundation.shape.CircleShape).size(compose.dp(48))
                        U0_2.a(app.compose.ComposeResources.painterResource(2131231972, 6, composer), null, iconModifier, w_2.g, composer, 3120, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1623897750)
                        // ((dirty shr 3) and 0xe) moves imageUrl's slot from bits 4–6 down to bits
                        // 1–3, the first parameter's slot here. For example, a changed imageUrl
                        // (32) becomes 4 and an unchanged one (16) becomes 2; 0x30 is then added
                        // for the second slot.
                        Gd.v_2.b(
                            imageUrl,
                            null,
                            modifierBase.padding(all = compose.dp(1)).clip(androidx.compose.foundation.shape.CircleShape).size(compose.dp(48)),
                            null,
                            app.compose.ComposeResources.painterResource(2131231229, 6, composer),
                            null,
                            null,
                            B1.k.g,
                            0.0f,
                            null,
                            composer,
                            ((dirty shr 3) and 0xe) or 0x30,
                            6,
                            31720
                        )
                        composer.endReplaceGroup()
                    }
                    if (tagAsset == null) {
                        composer.startReplaceGroup(1624353325)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1624353326)
                        val tagRes = tagAsset.toInt()
                        val tagModifier = modifierBase.size(compose.dp(16))
                        // The 16 dp tag badge is aligned at BottomEnd, the value the variable
                        // holds despite its name, and is painted with the w_2.g tint.
                        val topEnd = androidx.compose.ui.Alignment.BottomEnd
                        val alignedTag = androidx.compose.foundation.layout.b_2.a.a(tagModifier, topEnd)
                        U0_2.a(app.compose.ComposeResources.painterResource(tagRes, 0, composer), null, alignedTag, w_2.g, composer, 3120, 0)
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = L7.e_2(
                    modifier, imageUrl, backgroundColor, tagAsset, isMenu,
                    orderPreparationNotNeeded, changed
                )
            }
        }

        // modifier's slot is forced to 6 without a check, so modifier never makes the body run;
        // storeName is compared by instance and color by equality. The skip test masks bits 0, 1,
        // 4 and 7 (0x93) against 146 (0x92).
        @JvmStatic
        fun StoreNameLabel(
            modifier: d1.t_2?,
            storeName: String,
            color: Long,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(996963641)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(storeName)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(color)) 256 else 128)
            }
            val resultModifier: d1.t_2?
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The text and its replace group are drawn only when a0_2.x(storeName) returns
                // false; in both branches resultModifier becomes the bare Modifier, which the
                // restart object then receives.
                val isEmptyName = a0_2.x(storeName)
                val modifierBase = androidx.compose.ui.Modifier
                if (!isEmptyName) {
                    composer.startReplaceGroup(845131945)
                    val textModifier = modifierBase.padding(end = compose.dp(u_2.h))
                    resultModifier = modifierBase
                    // ((dirty shr 3) and 0xe) moves storeName's slot from bits 4–6 to bits 1–3,
                    // and dirty and 0x380 keeps color's slot at bits 7–9. These match storeName's
                    // first place and color's third place in the text call.
                    app.ui.wrappers.TextComposable.text(
                        storeName, textModifier, color, 0L, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        Fc.w_2.l, composer, ((dirty shr 3) and 0xe) or (dirty and 0x380), 12607872, 110584
                    )
                } else {
                    resultModifier = modifierBase
                    composer.startReplaceGroup(844340329)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
                resultModifier = modifier
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = W_2(resultModifier, storeName, color, changed)
            }
        }

        // preferredTranslationStatus is compared through its ordinal, and onClick by equality.
        @JvmStatic
        fun TranslationStatusToggle(
            preferredTranslationStatus: c8.u_2,
            onClick: (Any?) -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1944077384)
            val dirty = changed or (if (composer.changed(preferredTranslationStatus.ordinal)) 4 else 2) or
                    (if (composer.changed(onClick)) 32 else 16)
            // The mask 0x13 keeps bits 0, 1 and 4, and 18 means both slots read unchanged with bit
            // 0 clear.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // The status state is seeded from preferredTranslationStatus only on the first
                // composition; a later call with a different status does not reset it, and the
                // state is handed on to c8.s_2 together with onClick.
                var statusState = composer.rememberedValue()
                if (statusState === androidx.compose.runtime.Composer.Empty) {
                    statusState = app.compose.snapshot.ComposeUtils.mutableStateOf(preferredTranslationStatus)
                    composer.updateRememberedValue(statusState)
                }
                val status = statusState as Z_2<c8.u_2>
                val value = status.value
                // TRANSLATED and TRANSLATE each yield the label string through k6.e_2.r, and any
                // other status throws the value returned by j3_2.Q, so every status value needs
                // its own branch here.
                val label: String = when (value) {
                    c8.u_2.TRANSLATED ->
                        k6.e_2.r(-52398997, 2132018458, composer, composer, false)
                    c8.u_2.TRANSLATE ->
                        k6.e_2.r(-52395572, 2132018459, composer, composer, false)
                    else ->
                        throw j3_2.Q(-52400619, composer, false)
                }
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKey = composer.compositeKeyHashCode
                val columnHash = ((columnKey ushr 32) xor columnKey).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val modifierBase = androidx.compose.ui.Modifier
                val columnMaterialized = composer.materialize(modifierBase)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, app.compose.layout.Layouts.SetModifier)
                // status.value is read again here: the notice above the toggle appears only for
                // TRANSLATED, and any other value leaves an empty replace group.
                if (status.value == c8.u_2.TRANSLATED) {
                    composer.startReplaceGroup(1393160077)
                    val noticeModifier = modifierBase.padding(bottom = compose.dp(u_2.f))
                    val translatedNotice = af.g_2.a0(2132018460, composer)
                    val noticeStyle = Fc.w_2.p
                    app.ui.wrappers.TextComposable.text(
                        translatedNotice, noticeModifier, Fc.t_2.D, 0L, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, noticeStyle, composer, 432, 12607872, 110584
                    )
                } else {
                    composer.startReplaceGroup(1391669380)
                }
                composer.endReplaceGroup()
                val toggle = c8.s_2(onClick, status)
                val toggleModifier = d1.a_2.a(modifierBase, S0_2.a, toggle)
                val toggleStyle = Fc.w_2.w
                app.ui.wrappers.TextComposable.text(
                    label, toggleModifier, Fc.t_2.b, 0L, null, 0L, Z1.l_2.c, null, 0L, 2, false, 1, 0, null,
                    toggleStyle, composer, 805306752, 12607872, 110072
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val v0 = composer.endRestartGroup()
            if (v0 != null) {
                v0.d = A8.a_2(
                    preferredTranslationStatus,
                    onClick,
                    changed,
                    23
                )
            }
        }

        // Reads an int flag first: 0 means null, and anything else means an object follows, which
        // creator reads from the current position. The writer must have written the same flag
        // before the object, or every later read from the parcel is misaligned.
        @JvmStatic
        fun readParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<*>
        ): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(
                    parcel
                )
            }
            return null
        }

        // Returns the exception instead of throwing it, so the caller decides where it is thrown;
        // the result is always a GetPublicKeyCredentialDomException built from errorCode and
        // errorMessage.
        @JvmStatic
        fun createPublicKeyCredentialException(
            errorCode: N2.a_2,
            errorMessage: String?,
            cause: GetPublicKeyCredentialDomException?
        ): Exception {
            return GetPublicKeyCredentialDomException(
                errorCode,
                errorMessage
            )
        }

        // Returns −1 when there is no layout state, no coordinates, or the converted point fails
        // findLineAtPosition's test. Otherwise the offset comes from layoutResult.g. position is
        // converted with textLayoutCoordinates.J first and is packed like packPoint's output.
        @JvmStatic
        fun getCharOffsetAt(
            state: Q_2,
            position: Long,
            decorationBox: E1_2?
        ): Int {
            val layoutState = state.d()
            if (layoutState != null) {
                val textLayoutResult = layoutState.a.b
                val textLayoutCoordinates = state.c()
                if (textLayoutCoordinates != null) {
                    val localPosition = textLayoutCoordinates.J(position)
                    val lineAtPosition = findLineAtPosition(
                        textLayoutResult,
                        localPosition,
                        decorationBox
                    )
                    if (lineAtPosition != -1) {
                        val lineTop = textLayoutResult.f(lineAtPosition)
                        // Probe the vertical middle of the line at the given horizontal position
                        return textLayoutResult.g(
                            j1.b_2.a((textLayoutResult.b(lineAtPosition) + lineTop) / 2.0f, 1, localPosition)
                        )
                    }
                }
            }
            return -1
        }

        @JvmStatic
        fun getSelectionRange(
            state: Q_2,
            startBounds: j1.c_2,
            endBounds: j1.c_2,
            id: Int
        ): Long {
            // The end range is computed only after the start range passes S_2.c, so a rejected
            // start returns early without reading endBounds.
            val startRange = computeCursorRange(
                state,
                startBounds, id
            )
            if (S_2.c(startRange)) {
                return S_2.b
            }
            val endRange = computeCursorRange(
                state,
                endBounds, id
            )
            if (S_2.c(endRange)) {
                return S_2.b
            }
            // Start is the smaller high half of the two ranges and end is the larger low half. If
            // S_2.c accepts either computed range, S_2.b is returned instead.
            val start = (startRange shr 32).toInt()
            val min = Math.min(start, (endRange shr 32).toInt())
            val end = (endRange and 0xffffffffL).toInt()
            // Example: a start range with halves (3, 7) and an end range with halves (5, 12) give
            // I_2.b(3, 12); an end range of (1, 4) instead would give I_2.b(1, 7).
            return I_2.b(
                min,
                Math.max(end, (startRange and 0xffffffffL).toInt())
            )
        }

        // The line containing index comes from layoutResult.b.d. When index equals
        // layoutResult.h(line) or multiParagraph.c(line, false), i(index) is compared with
        // a(index); otherwise a(index) is compared with a(index − 1).
        @JvmStatic
        fun isBoundary(
            layoutResult: O,
            index: Int
        ): Boolean {
            val multiParagraph = layoutResult.b
            val line = multiParagraph.d(index)
            return if (index != layoutResult.h(line) && index != multiParagraph.c(line, false)) {
                layoutResult.a(index) != layoutResult.a(index - 1)
            } else {
                layoutResult.i(index) != layoutResult.a(index)
            }
        }

        // endIndex is used as a count starting at startIndex, not as an end position: startIndex 1
        // and endIndex 2 over [a, b, c] give "[b, c]". endIndex * 3 + 2 is only the builder's
        // starting size. An element that is the source collection itself prints as "(this
        // Collection)", so a collection holding itself does not recurse forever.
        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            startIndex: Int,
            endIndex: Int,
            source: kotlin.collections.l_2?
        ): String {
            val sb = StringBuilder(endIndex * 3 + 2)
            sb.append(
                "["
            )
            for (i in 0 until endIndex) {
                if (i > 0) {
                    sb.append(
                        ", "
                    )
                }
                val obj = array[i + startIndex]
                if (obj === source) {
                    sb.append(
                        "(this Collection)"
                    )
                } else {
                    sb.append(
                        obj
                    )
                }
            }
            return sb.append("]").toString()
        }

        @JvmStatic
        fun packPoint(point: PointF): Long {
            val x = point.x
            val y = point.y
            // Example: (1.0f, 2.0f) packs to 0x3F800000_40000000. Raw bits keep NaN payloads, and
            // masking y with 0xffffffffL stops a negative y's sign bits from spilling into x's
            // half.
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }

        // Null input gives null, and so does any Exception while reading the required keys
        // use_case, asset_uri, version_id and thresholds. A missing rules_uri is allowed and stays
        // null.
        @JvmStatic
        fun parseModelConfig(json: JSONObject?): Jd.e_2? {
            var result: Jd.e_2? = null
            if (json == null) {
                return null
            }
            try {
                val useCase = json.getString(
                    "use_case"
                )
                val assetUri = json.getString(
                    "asset_uri"
                )
                val rulesUri = json.optString(
                    "rules_uri",
                    null
                )
                val versionId = json.getInt(
                    "version_id"
                )
                val modelManager = Jd.g_2.a
                val jsonArray = json.getJSONArray(
                    "thresholds"
                )
                // thresholds stays null when Td.a_2.b reports true for Jd.g_2's class or for its
                // instance. Each nested catch passes its Throwable to Td.a_2.a and sets thresholds
                // to null, and the config is still built with the other fields.
                var thresholds: FloatArray?
                if (!Td.a_2.b(Jd.g_2::class.java)) {
                    try {
                        if (!Td.a_2.b(modelManager) && jsonArray != null) {
                            try {
                                thresholds = FloatArray(jsonArray.length())
                                val length = jsonArray.length()
                                for (i in 0 until length) {
                                    try {
                                        // A JSONException leaves that entry at 0.0f, but a
                                        // NumberFormatException from parseFloat is not caught here
                                        // and reaches the catch below, which drops the whole
                                        // array. Example: ["0.5", "0.8"] gives {0.5, 0.8}, while
                                        // ["0.5", "x"] gives null thresholds.
                                        thresholds[i] = java.lang.Float.parseFloat(jsonArray.getString(i))
                                    } catch (e: JSONException) {
                                    }
                                }
                            } catch (e: Throwable) {
                                Td.a_2.a(e, modelManager)
                                thresholds = null
                            }
                        } else {
                            thresholds = null
                        }
                    } catch (e: Throwable) {
                        Td.a_2.a(e, Jd.g_2::class.java)
                        thresholds = null
                    }
                } else {
                    thresholds = null
                }
                result = Jd.e_2(useCase, assetUri, rulesUri, versionId, thresholds)
            } catch (e2: Exception) {
            }
            return result
        }

        // Each measurable is matched to a widget in state by the string form of its layout id; one
        // without a layout id gets a new x_2 whose toString is looked up instead. A match stores
        // the measurable in widget.g0, and in widget.h0.i0 when h0 is set; a miss leaves it
        // unbound.
        @JvmStatic
        fun bindLayoutChildren(state: g2.s_2, measurables: List<*>) {
            val size = measurables.size
            for (i in 0 until size) {
                // Every element must be a B1.W_2, or the cast throws ClassCastException partway
                // through the list, leaving the earlier widgets already bound.
                val measurable = measurables.get(i) as B1.W_2
                var layoutId: Any? = androidx.compose.ui.layout.a_2.a(measurable)
                if (layoutId == null) {
                    measurable.B()
                    layoutId = x_2()
                }
                val widget = state.b(layoutId.toString())
                if (widget != null) {
                    widget.g0 = measurable
                    val helper = widget.h0
                    if (helper != null) {
                        helper.i0 = measurable
                    }
                }
                measurable.B()
            }
        }

        // Returns a token only when the ACCESS_TOKEN and USER_ID extras are both present and
        // non-empty, otherwise null. Both dates are read through Od.V_2.n with Date(0L) as the
        // third argument. The PERMISSIONS list may be null and is passed as is, the two lists
        // after it are always null, and a new Date() sits between the two read dates.
        @JvmStatic
        fun createAccessTokenFromBundle(
            bundle: Bundle,
            tokenSource: vd.f_2?,
            applicationId: String
        ): vd.b_2? {
            val date = Od.V_2.n(
                bundle,
                "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
                Date(
                    0L
                )
            )
            val stringArrayList =
                bundle.getStringArrayList(
                    "com.facebook.platform.extra.PERMISSIONS"
                )
            val string = bundle.getString(
                "com.facebook.platform.extra.ACCESS_TOKEN"
            )
            val date2 = Od.V_2.n(
                bundle,
                "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
                Date(
                    0L
                )
            )
            if (string != null && string.isNotEmpty()) {
                val string2 = bundle.getString(
                    "com.facebook.platform.extra.USER_ID"
                )
                if (string2 != null && string2.isNotEmpty()) {
                    return vd.b_2(
                        string, applicationId, string2,
                        stringArrayList, null, null,
                        tokenSource, date, Date(), date2,
                        bundle.getString(
                            "graph_domain"
                        )
                    )
                }
            }
            return null
        }

        // Returns null when access_token is missing, or when Od.V_2.z(access_token) returns true.
        // Scope strings are split on commas: granted_scopes "email,public_profile" replaces the
        // permissions argument with [email, public_profile]. A missing or empty granted_scopes
        // keeps the argument, and missing or empty denied_scopes and expired_scopes give null
        // lists.
        @JvmStatic
        fun createAuthTokenFromResponse(
            permissions: Collection<String>?,
            bundle: Bundle,
            tokenSource: vd.f_2?,
            applicationId: String
        ): vd.b_2? {
            var list = permissions
            // expires_in is read with a new Date() as the third argument, while
            // data_access_expiration_time below uses Date(0L).
            val date = Od.V_2.n(
                bundle,
                "expires_in",
                Date()
            )
            val string = bundle.getString(
                "access_token"
            )
            if (string == null) {
                return null
            }
            val date2 =
                Od.V_2.n(
                    bundle,
                    "data_access_expiration_time",
                    Date(
                        0L
                    )
                )
            val string2 =
                bundle.getString(
                    "granted_scopes"
                )
            if (string2 != null && string2.length > 0) {
                val granted = string2.split(",").toTypedArray()
                list = arrayListOf(*granted)
            }
            val string3 = bundle.getString("denied_scopes")
            val deniedList: ArrayList<String>?
            if (string3 != null && string3.length > 0) {
                val denied = string3.split(",").toTypedArray()
                deniedList = arrayListOf(*denied)
            } else {
                deniedList = null
            }
            val string4 = bundle.getString("expired_scopes")
            val expiredList: ArrayList<String>?
            if (string4 != null && string4.length > 0) {
                val expired = string4.split(",").toTypedArray()
                expiredList = arrayListOf(*expired)
            } else {
                expiredList = null
            }
            // From here on signed_request is mandatory: a missing or empty one throws
            // FacebookException before any token is built.
            if (!Od.V_2.z(string)) {
                val string5 =
                    bundle.getString(
                        "graph_domain"
                    )
                val string6 =
                    bundle.getString(
                        "signed_request"
                    )
                if (string6 == null || string6.length == 0) {
                    throw FacebookException(
                        "Authorization response does not contain the signed_request"
                    )
                }
                val userId: String
                try {
                    // Kotlin's split takes "." literally, not as a pattern, and the request must
                    // yield exactly two parts. The second part is Base64-decoded with flags 0,
                    // read as UTF-8 JSON, and its user_id becomes the token's user id. A wrong
                    // part count, bad JSON or a missing user_id throws FacebookException with the
                    // same message.
                    val parts = string6.split(".").toTypedArray()
                    if (parts.size != 2) {
                        throw FacebookException(
                            "Failed to retrieve user_id from signed_request"
                        )
                    }
                    val data = Base64.decode(
                        parts[1],
                        0
                    )
                    userId = JSONObject(String(data, Charsets.UTF_8)).getString("user_id")
                } catch (e: UnsupportedEncodingException) {
                    throw FacebookException(
                        "Failed to retrieve user_id from signed_request"
                    )
                } catch (e2: JSONException) {
                    throw FacebookException(
                        "Failed to retrieve user_id from signed_request"
                    )
                }
                return vd.b_2(
                    string, applicationId, userId, list, deniedList, expiredList,
                    tokenSource, date, Date(), date2, string5
                )
            }
            return null
        }

        // Needs a non-empty id_token extra and a non-empty str, otherwise null. Any Exception from
        // vd.g_2's constructor is rethrown as FacebookException with the same message and the
        // caught exception as cause.
        @JvmStatic
        fun createIdTokenFromBundle(bundle: Bundle, str: String?): vd.g_2? {
            val string =
                bundle.getString(
                    "id_token"
                )
            if (string != null && string.isNotEmpty() && str != null && str.isNotEmpty()) {
                return try {
                    vd.g_2(
                        string, str
                    )
                } catch (e: Exception) {
                    throw FacebookException(
                        e.message,
                        e
                    )
                }
            }
            return null
        }

        // Compiles sql with db.q0 and runs it with k0. J.f_2.y receives the statement exactly
        // once: with the thrown error when k0 fails, after which the finally lets that error
        // propagate, or with null after success.
        @JvmStatic
        fun executeSql(
            db: U3.a_2,
            sql: String
        ) {
            val statement = db.q0(sql)
            try {
                statement.k0()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    J.f_2.y(statement, e)
                }
            }
            J.f_2.y(statement, null)
        }

        // Deletes the files in Jd.i_2.b() whose names start with the master's use case but not
        // with useCase_versionId; a null directory or an empty listing skips this step. Example:
        // use case "x" at version 3 keeps "x_3" and deletes "x_2". The slaves list goes to the
        // Be.g_2 callback.
        @JvmStatic
        fun syncSlaveFiles(
            master: Jd.e_2,
            slaves: ArrayList<*>
        ) {
            val useCase = master.a
            val versionId = master.d
            val dir = Jd.i_2.b()
            if (dir != null) {
                val listFiles =
                    dir.listFiles()
                if (listFiles != null && listFiles.size != 0) {
                    val currentPrefix = useCase + "_" + versionId
                    for (file2 in listFiles) {
                        val name = file2.name
                        // Remove files of older versions of the same use case
                        if (name.startsWith(useCase, false) && !name.startsWith(currentPrefix, false)) {
                            file2.delete()
                        }
                    }
                }
            }
            val fileName = useCase + "_" + versionId
            val assetUri =
                master.b
            val callback = Be.g_2(
                slaves, 16
            )
            val file3 = File(
                Jd.i_2.b(),
                fileName
            )
            // When assetUri is set and the file is missing, Id.l_2 is started with the URI, the
            // file and the callback, and the method returns. Otherwise, with the file present or
            // assetUri null, callback.c receives the file directly.
            if (assetUri != null && !file3.exists()) {
                Id.l_2(assetUri, file3, callback).execute()
                return
            }
            callback.c(
                file3
            )
        }

    }
}
