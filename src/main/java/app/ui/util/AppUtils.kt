/*
 * Collects static helpers on the AppUtils companion: truncating long strings across JSON trees, a
 * formatted state check, an emulator heuristic based on Build fields, and two Composable entry
 * points written in Compose-runtime form with explicit Composer, changed and defaults arguments.
 * The two JSON methods call each other to walk nested objects and arrays, and they rewrite string
 * values inside the instances they are given. ErrorState maps each GenericErrors case to one
 * display state, then emits a column holding an animation or image, a title, optional supporting
 * text and an optional button. NavigationScreen fetches two view models from the current
 * ViewModelStoreOwner, remembers two pieces of state and hands everything to a composable lambda.
 * A top-level ErrorState overload supplies the current composer with zero changed and defaults
 * flags.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.util

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.materialize

import Fc.u_2
import I.p_2
import M0.j3_2
import androidx.compose.runtime.Composer as r_2
import E9.C_2
import Gd.v_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController as H_2
import kotlin.coroutines.EmptyCoroutineContext
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.platform.LocalContext
import com.app.tgtg.model.local.GenericErrors
import androidx.compose.ui.Modifier as t_2
import androidx.compose.foundation.ScrollState as v0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

abstract class AppUtils {
    companion object {

        /**
         * Rewrites the given object in place and returns that same instance, so anyone holding the
         * original reference also sees the truncated strings. Null input yields a fresh empty
         * JSONObject instead of an error. A string value longer than 1024 characters keeps only
         * its first 1024, so a 1500-character value loses its last 476. Nested JSONObject and
         * JSONArray values are reached through recursion into this method and
         * truncateJsonArrayStrings. Numbers, booleans and JSONObject.NULL pass through unchanged.
         */
        @JvmStatic
        fun truncateJsonObjectStrings(json: JSONObject?): JSONObject {
            if (json == null) {
                return JSONObject()
            }
            // The key-count limit applies to this object only and is checked before any value is
            // touched. An object with 1025 keys is therefore rejected unmodified. Each nested
            // object gets its own 1024-key check when the recursion reaches it.
            if (json.length() > 1024) {
                throw java.lang.IllegalArgumentException("Too many properties (more than 1024) in JSON")
            }
            for (key in json.keys()) {
                try {
                    // json[key] is JSONObject.get, which throws JSONException for a missing key;
                    // the catch below turns that into IllegalArgumentException.
                    val valueObj = json[key]
                    // Classes are compared exactly, not with is, so an instance of a JSONObject or
                    // JSONArray subclass matches none of the three branches and is left as it is.
                    if (valueObj.javaClass == String::class.java) {
                        var value = valueObj as String
                        if (value.length > 1024) {
                            value = value.substring(0, 1024)
                        }
                        // Putting to a key that already exists replaces its value. Strings of 1024
                        // characters or fewer are written back unchanged.
                        json.put(key, value)
                    } else if (valueObj.javaClass == JSONObject::class.java) {
                        val truncatedJSON = truncateJsonObjectStrings(valueObj as JSONObject)
                        json.put(key, truncatedJSON)
                    } else if (valueObj.javaClass == JSONArray::class.java) {
                        json.put(key, truncateJsonArrayStrings(valueObj as JSONArray))
                    }
                } catch (e: JSONException) {
                    // Any JSONException from reading or writing a value, including one raised
                    // inside a nested truncateJsonArrayStrings call, surfaces with this fixed
                    // message. An IllegalArgumentException from a nested object, such as its
                    // key-count check, is not caught here and propagates unchanged.
                    throw java.lang.IllegalArgumentException("JSON parsing error. Too long (> 1024 chars) or invalid JSON")
                }
            }
            return json
        }

        /**
         * Applies the same in-place truncation to arrays, index by index, and returns the same
         * array instance. There is no element-count limit here. JSONException is declared and
         * propagated, except when the call came from truncateJsonObjectStrings, whose catch
         * converts it.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun truncateJsonArrayStrings(json: JSONArray): JSONArray {
            for (i in 0 until json.length()) {
                // json[i] is JSONArray.get, which throws JSONException for a null slot.
                // JSONObject.NULL entries are non-null objects, so they pass the type checks
                // untouched.
                val value = json[i]
                if (value.javaClass == String::class.java) {
                    var sValue = value as String
                    if (sValue.length > 1024) {
                        sValue = sValue.substring(0, 1024)
                    }
                    // put(i, ...) replaces the element at an existing index, so the array length
                    // never changes.
                    json.put(i, sValue)
                } else if (value.javaClass == JSONObject::class.java) {
                    json.put(i, truncateJsonObjectStrings(value as JSONObject))
                } else if (value.javaClass == JSONArray::class.java) {
                    json.put(i, truncateJsonArrayStrings(value as JSONArray))
                }
            }
            return json
        }

        /**
         * The message is formatted only when the check fails, so arguments cost a String.format
         * call only on failure. For example, with b = false, str = "count %d" and objArr = [3],
         * the thrown message is "count 3".
         */
        @JvmStatic
        fun checkState(b: Boolean, str: String, vararg objArr: Any?) {
            if (!b) {
                throw IllegalStateException(String.format(str, *objArr))
            }
        }

        /**
         * Returns true as soon as any one of the Build checks matches. A device whose fingerprint
         * starts with generic is reported as an emulator whatever its other fields say.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            // && binds tighter than ||, so the BRAND and DEVICE tests form a single clause that
            // needs both to start with generic. A generic BRAND alone does not match through that
            // clause.
            return (Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.BRAND.startsWith("generic")
                    && (Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT)
        }

        /**
         * Lets code that holds a Composer explicitly obtain the foundation rememberScrollState
         * value. The lambda runs through compose.composeValue with that composer.
         */
        @JvmStatic
        fun rememberScrollState(composer: r_2): v0_2 {
            return compose.composeValue(composer) { androidx.compose.foundation.rememberScrollState() }
        }

        /**
         * Compose-runtime form of the error screen. changed carries what the caller already knows
         * about each parameter, three bits per parameter starting at bit 1, with bit 0 forcing
         * execution. In defaults, value 2 marks onCtaClicked and value 4 marks
         * onSecondaryCtaClicked as left out, and each marked callback is then treated as null. The
         * result is emitted UI, not a returned value.
         */
        @JvmStatic
        fun ErrorState(
            errors: GenericErrors,
            onCtaClicked: Function0<*>?,
            onSecondaryCtaClicked: Function0<*>?,
            composer: r_2,
            changed: Int,
            defaults: Int,
        ) {
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            // This key must pair with endRestartGroup at the end. Everything between forms one
            // recomposable unit, whose scope is re-registered after the body.
            composer.startRestartGroup(717656174)
            // When the caller has not already stated whether errors changed (bits 1–2 are zero),
            // the composer is asked. 4 means a different instance from last time; 2 means the same
            // one.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composer.changedInstance(errors)) 4 else 2)
            } else {
                changed
            }
            val ctaDefault = defaults and 2
            var ctaClick = onCtaClicked
            // A defaulted callback sets both of its bits (0x30). The skip test below looks only at
            // the lower bit 16, so a left-out callback counts as unchanged.
            dirty = if (ctaDefault != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composer.changed(onCtaClicked)) 32 else 16)
            }
            val secondaryDefault = defaults and 4
            var secondaryClick = onSecondaryCtaClicked
            dirty = if (secondaryDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composer.changed(onSecondaryCtaClicked)) 256 else 128)
            }
            // 0x93 keeps bit 0 and the lower bit of each parameter's pair. If errors and both
            // callbacks are unchanged, dirty is 2 | 16 | 128 = 146, the first argument is false,
            // and the composer may skip unless bit 0 forces a run. If errors changed instead,
            // dirty is 4 | 16 | 128 = 148, which masks to 144, so the body runs.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // Stays null until a Lottie animation is emitted. The image branch further down
                // runs only while it is null, so either an animation or an image appears, never
                // both.
                var animationShown: Unit? = null
                // Defaulted callbacks are cleared inside the executing body, so a callback marked
                // as left out is null even if the caller passed a value in that slot.
                if (ctaDefault != 0) {
                    ctaClick = null
                }
                if (secondaryDefault != 0) {
                    secondaryClick = null
                }
                val empty = androidx.compose.runtime.Composer.Empty
                // Each branch below assigns errorState exactly once. Kotlin's definite assignment
                // requires every path either to assign it or to throw.
                val errorState: k6.f_2
                // Every branch opens and closes its own replace group with a distinct key.
                // Switching from one error type to another therefore discards the old branch's
                // slots instead of reading remembered values laid down by a different branch.
                if (errors is GenericErrors.Generic) {
                    composer.startReplaceGroup(-756925558)
                    val title = af.g_2.a0(2132018205, composer)
                    val cta: String?
                    if (secondaryClick == null) {
                        composer.startReplaceGroup(-756709210)
                        composer.endReplaceGroup()
                        cta = null
                    } else {
                        cta = k6.e_2.r(-756709209, 2132017187, composer, composer, false)
                    }
                    errorState = k6.f_2(0, "sad_smiley_blob.json", title, null, cta, secondaryClick, 9)
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.Offline) {
                    composer.startReplaceGroup(-756497386)
                    val title = af.g_2.a0(2132017303, composer)
                    val supportingText = af.g_2.a0(2132017302, composer)
                    val cta: String?
                    if (secondaryClick == null) {
                        composer.startReplaceGroup(-756201306)
                        composer.endReplaceGroup()
                        cta = null
                    } else {
                        cta = k6.e_2.r(-756201305, 2132017187, composer, composer, false)
                    }
                    errorState = k6.f_2(0, "sad_smiley_blob.json", title, supportingText, cta, secondaryClick, 1)
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoResultWithFilterOn) {
                    composer.startReplaceGroup(-755976772)
                    errorState = k6.f_2(
                        0, "sad_smiley_blob.json", af.g_2.a0(2132017297, composer), af.g_2.a0(2132017296, composer),
                        af.g_2.a0(2132017295, composer), ctaClick, 1
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoResultWithDiscoverSearch) {
                    composer.startReplaceGroup(-755475161)
                    errorState = k6.f_2(
                        0, "sad_smiley_blob.json", af.g_2.a0(2132017294, composer), null,
                        af.g_2.a0(2132017293, composer), ctaClick, 9
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoResultWithDiscoverSearchAndFilters) {
                    composer.startReplaceGroup(-755030249)
                    errorState = k6.f_2(
                        0, "sad_smiley_blob.json", af.g_2.a0(2132019759, composer), af.g_2.a0(2132019758, composer),
                        af.g_2.a0(2132019757, composer), ctaClick, 1
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.LocationNotAvailable) {
                    composer.startReplaceGroup(-754449681)
                    errorState = k6.f_2(
                        0, "sad_smiley_blob.json", af.g_2.a0(2132018220, composer), af.g_2.a0(2132018219, composer),
                        af.g_2.a0(2132018218, composer), ctaClick, 1
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.LocationServiceNotAvailable) {
                    composer.startReplaceGroup(-753989300)
                    // The Context is read from LocalContext. It keys the remembered click handlers
                    // below, so they are rebuilt whenever the context changes.
                    val context = app.compose.snapshot.ComposeUtils.consume(composer, LocalContext) as Context
                    // Three sub-cases are checked in order: permission missing, location turned
                    // off, and neither. The first two use the same title, supporting text and
                    // button strings and differ only in the number passed to S8.a_2 with the
                    // context.
                    if (!app.coroutine.lambda.LocationManager.instance.hasLocationPermission()) {
                        composer.startReplaceGroup(-75950346)
                        // The cast fails if findActivity does not yield an Activity, so this path
                        // needs a context that leads to one.
                        val activity = contexts.ContextUtils.findActivity(context) as Activity
                        // On its own, the platform rationale check is false both before any
                        // request and after a denial the user asked not to see again. This branch
                        // needs that false result together with a true
                        // Analytics.locationPermissionRequested() and builds its handler with 7.
                        // Every other combination takes the else branch, which uses 6.
                        if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_FINE_LOCATION")
                            && app.coroutine.lambda.Analytics.locationPermissionRequested()
                        ) {
                            composer.startReplaceGroup(-74944365)
                            val title = af.g_2.a0(2132018217, composer)
                            val supportingText = af.g_2.a0(2132018216, composer)
                            val cta = af.g_2.a0(2132018215, composer)
                            val contextChanged = composer.changed(context)
                            // The stored handler is reused until the context changes or nothing
                            // has been stored yet (Composer.Empty), so recomposition does not
                            // allocate a new lambda each time.
                            var onClick = composer.rememberedValue()
                            if (contextChanged || onClick === empty) {
                                onClick = S8.a_2(context, 7)
                                composer.updateRememberedValue(onClick)
                            }
                            errorState = k6.f_2(
                                0, "sad_smiley_blob.json", title, supportingText, cta, onClick as Function0<*>, 1
                            )
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-75739608)
                            val title = af.g_2.a0(2132018217, composer)
                            val supportingText = af.g_2.a0(2132018216, composer)
                            val cta = af.g_2.a0(2132018215, composer)
                            val contextChanged = composer.changed(context)
                            var onClick = composer.rememberedValue()
                            if (contextChanged || onClick === empty) {
                                onClick = S8.a_2(context, 6)
                                composer.updateRememberedValue(onClick)
                            }
                            errorState = k6.f_2(
                                0, "sad_smiley_blob.json", title, supportingText, cta, onClick as Function0<*>, 1
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    } else if (!app.coroutine.lambda.LocationManager.instance.isLocationEnabled()) {
                        composer.startReplaceGroup(-73779974)
                        val title = af.g_2.a0(2132018217, composer)
                        val supportingText = af.g_2.a0(2132018216, composer)
                        val cta = af.g_2.a0(2132018215, composer)
                        val contextChanged = composer.changed(context)
                        var onClick = composer.rememberedValue()
                        if (contextChanged || onClick === empty) {
                            onClick = S8.a_2(context, 8)
                            composer.updateRememberedValue(onClick)
                        }
                        errorState = k6.f_2(
                            0, "sad_smiley_blob.json", title, supportingText, cta, onClick as Function0<*>, 1
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-73242806)
                        errorState = k6.f_2(
                            0, "sad_smiley_blob.json", af.g_2.a0(2132018205, composer), null,
                            af.g_2.a0(2132018218, composer), ctaClick, 9
                        )
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoResultsWithCurrentLocation) {
                    // The two map cases name map_blob.json where most other cases name
                    // sad_smiley_blob.json. NoOrders, NoCo2eSaved and both recipe cases instead
                    // pass a drawable resource id first and null in that position.
                    composer.startReplaceGroup(-753882164)
                    errorState = k6.f_2(
                        0, "map_blob.json", af.g_2.a0(2132018000, composer), af.g_2.a0(2132017299, composer),
                        af.g_2.a0(2132017298, composer), ctaClick, 1
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoLocationSelected) {
                    composer.startReplaceGroup(-753415366)
                    errorState = k6.f_2(
                        0, "map_blob.json", af.g_2.a0(2132017292, composer), af.g_2.a0(2132017291, composer),
                        af.g_2.a0(2132017290, composer), ctaClick, 1
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoOrders) {
                    composer.startReplaceGroup(-752943267)
                    errorState = k6.f_2(
                        2131231138, null, af.g_2.a0(2132019130, composer), af.g_2.a0(2132019129, composer),
                        af.g_2.a0(2132019128, composer), ctaClick, 2
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoCo2eSaved) {
                    composer.startReplaceGroup(-752532796)
                    errorState = k6.f_2(
                        2131231150, null, af.g_2.a0(2132017753, composer), af.g_2.a0(2132017752, composer),
                        af.g_2.a0(2132017751, composer), ctaClick, 2
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.UnknownError) {
                    composer.startReplaceGroup(-752129548)
                    errorState = k6.f_2(
                        0, "sad_smiley_blob.json", af.g_2.a0(2132018205, composer), null,
                        af.g_2.a0(2132018218, composer), ctaClick, 9
                    )
                    composer.endReplaceGroup()
                } else if (errors is GenericErrors.NoRecipeFound) {
                    composer.startReplaceGroup(1638318212)
                    errorState = k6.f_2(
                        2131230885, null, af.g_2.a0(2132018192, composer), af.g_2.a0(2132018190, composer),
                        af.g_2.a0(2132018191, composer), ctaClick, 2
                    )
                    composer.endReplaceGroup()
                } else {
                    // Any GenericErrors subtype not matched above and not NoRecipeSaved ends in a
                    // throw, so a new subtype needs its own branch here.
                    if (errors !is GenericErrors.NoRecipeSaved) {
                        throw j3_2.Q(1638155559, composer, false)
                    }
                    composer.startReplaceGroup(1638333307)
                    errorState = k6.f_2(
                        2131230885, null, af.g_2.a0(2132019686, composer), af.g_2.a0(2132019685, composer),
                        af.g_2.a0(2132018157, composer), ctaClick, 2
                    )
                    composer.endReplaceGroup()
                }
                // The column fills the available space with equal padding on every side and
                // centers its children vertically through Arrangement.Center. Each child centers
                // itself horizontally through HorizontalAlignElement.
                val fill = androidx.compose.ui.Modifier.fillMaxSize()
                val padding = u_2.h
                val columnModifier = fill.padding(all = compose.dp(padding))
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Start, composer, 6)
                val hash = composer.compositeKeyHashCode
                // Folds the 64-bit composite key into an Int by xoring its high half into its low
                // half. For example, 0x0000_0001_0000_0002 becomes 2 xor 1 = 3.
                val compositeKey = (hash xor (hash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val constructor = app.compose.layout.Layouts.Constructor
                // On first composition (inserting) a new layout node is created from
                // Layouts.Constructor. On recomposition the existing node is reused and only its
                // properties are set below. Every path reaches endNode before the restart group
                // closes.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only for a new node or when the remembered value
                // differs, which avoids a redundant update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val modifier = androidx.compose.ui.Modifier
                val animationAsset = errorState.b
                // A null errorState.b records only an empty group and leaves animationShown null,
                // so the painter image is drawn instead.
                if (animationAsset == null) {
                    composer.startReplaceGroup(2011599058)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2011599059)
                    // The composition is loaded from the assets folder by file name. Its value may
                    // be null while loading, and that same nullable value is passed to both the
                    // progress call and the animation call.
                    val composition = Lj.a_2.A(com.airbnb.lottie.compose.LottieCompositionSpec.Asset(animationAsset), composer, 0)
                    val progress = J.f_2.s(
                        composition.value as com.airbnb.lottie.LottieComposition?, false, false, 0.0f, Int.MAX_VALUE, composer, 958
                    )
                    val animationModifier = HorizontalAlignElement(
                        centerHorizontally,
                    ).then(
                            modifier.padding(bottom = compose.dp(u_2.g)).wrapContentSize()
                    )
                    val compositionValue = composition.value as com.airbnb.lottie.LottieComposition?
                    val progressChanged = composer.changedInstance(progress)
                    // The progress provider is rebuilt only when progress is a different instance,
                    // so the animation call receives the same lambda across recompositions.
                    var progressProvider = composer.rememberedValue()
                    if (progressChanged || progressProvider === empty) {
                        progressProvider = Y9.u_2(progress, 2)
                        composer.updateRememberedValue(progressProvider)
                    }
                    Jd.h_2.k(
                        compositionValue, progressProvider as Function0<*>, animationModifier, false, false, false,
                        false, null, false, null, null, false, false, null, null, false, composer, 0, 0, 131064
                    )
                    composer.endReplaceGroup()
                    animationShown = Unit
                }
                if (animationShown == null) {
                    composer.startReplaceGroup(2012218656)
                    val imageModifier = HorizontalAlignElement(
                        centerHorizontally,
                    ).then(
                        modifier.padding(bottom = compose.dp(padding))
                    )
                    // Drawn only when no animation was emitted, using errorState.a as the resource
                    // id given to painterResource.
                    p_2.e(app.compose.ComposeResources.painterResource(errorState.a, 0, composer), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1182036046)
                    composer.endReplaceGroup()
                }
                val titleModifier = HorizontalAlignElement(centerHorizontally).then(modifier.wrapContentWidth())
                val titleStyle = Fc.w_2.i
                val titleColor = Fc.t_2.b
                val centered = androidx.compose.ui.text.style.TextAlign.Center
                // The title is always drawn, centered, whatever the error case.
                app.ui.wrappers.TextComposable.text(
                    errorState.c, titleModifier, titleColor, 0L, null, 0L, null, centered, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 384, 12582912, 130040
                )
                // When errorState.d is null, only an empty group is recorded and nothing is drawn
                // between the title and the button.
                val supportingText = errorState.d
                if (supportingText == null) {
                    composer.startReplaceGroup(2012837384)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2012837385)
                    val fillWidth = modifier.wrapContentWidth()
                    val top = u_2.f
                    val horizontal = u_2.i
                    val supportingModifier = HorizontalAlignElement(
                        centerHorizontally,
                    ).then(
                        fillWidth.padding(start = compose.dp(horizontal), top = compose.dp(top), end = compose.dp(horizontal))
                    )
                    val supportingStyle = Fc.w_2.n
                    app.ui.wrappers.TextComposable.text(
                        supportingText, supportingModifier, Fc.t_2.C, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                        null, supportingStyle, composer, 384, 12582912, 130040
                    )
                    composer.endReplaceGroup()
                }
                // A null errorState.e records an empty group and draws no button.
                val cta = errorState.e
                if (cta == null) {
                    composer.startReplaceGroup(2013400127)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2013400128)
                    val buttonModifier = HorizontalAlignElement(centerHorizontally).padding(top = compose.dp(u_2.i))
                    val buttonType = Fc.r_2.REGULAR
                    val buttonSize = Fc.e_2.MEDIUM
                    // The button's handler is built from errorState by i7.f_2 and remembered until
                    // composer.changed reports errorState as different, so it always matches the
                    // state chosen for the current error.
                    val stateChanged = composer.changed(errorState)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === empty) {
                        onClick = i7.f_2(errorState, 10)
                        composer.updateRememberedValue(onClick)
                    }
                    yf.d_2.h(
                        buttonModifier, cta, null, buttonType, buttonSize, false, false, null, null,
                        onClick as Function0<*>, composer, 27648, 484
                    )
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                // When nothing changed, the whole body is left as it was, including every
                // remembered value and the column node.
                composer.skipToGroupEnd()
            }
            // If endRestartGroup returns a scope, it receives a lambda that re-invokes with the
            // same errors, the already resolved callbacks, and the original changed and defaults
            // values.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(Z8.a_2(errors, ctaClick, secondaryClick, changed, defaults))
            }
        }

        /**
         * Compose-runtime form of a screen that obtains two view models and keeps a selection and
         * a flag in remembered state. All of these, plus its parameters, go to Fc.x_2.a through
         * one remembered composable lambda.
         */
        @JvmStatic
        fun NavigationScreen(navController: H_2, isEnabled: Boolean, onClose: kotlin.jvm.functions.Function0<*>?, composer: r_2, changed: Int) {
            composer.startRestartGroup(-962529723)
            // Unlike ErrorState, every parameter is checked with composer.changed regardless of
            // what changed already says. All three unchanged gives 2 | 16 | 128 = 146 in the
            // masked bits, which allows skipping when bit 0 of changed is clear.
            val dirty = changed or (if (composer.changed(navController)) 4 else 2) or
                (if (composer.changed(isEnabled)) 32 else 16) or (if (composer.changed(onClose)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                composer.startReplaceableGroup(1890788296)
                // Each lookup throws IllegalStateException when no ViewModelStoreOwner is
                // provided, so this screen must be composed under one.
                val owner = s3.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = yd.f_2.n(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that are a HasDefaultViewModelProviderFactory supply their own creation
                // extras; all others get CreationExtras.Empty.
                val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val firstViewModel = v_2.O(app.charity.home.F_2::class.java, owner, factory, extras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val screenViewModel = firstViewModel as app.charity.home.F_2
                // The second view model is obtained the same way, with a fresh owner lookup. Both
                // group pairs close before the remembered values below are read, which keeps slot
                // order fixed.
                composer.startReplaceableGroup(1890788296)
                val secondOwner = s3.a_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val secondFactory = yd.f_2.n(secondOwner, composer)
                composer.startReplaceableGroup(1729797275)
                val secondExtras: CreationExtras = if (secondOwner is HasDefaultViewModelProviderFactory) {
                    secondOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val secondViewModel = v_2.O(n7.p_2::class.java, secondOwner, secondFactory, secondExtras, composer)
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                val settingsViewModel = secondViewModel as n7.p_2
                // The selection state starts as null and is created only on first composition.
                // Later recompositions read back the same MutableState.
                var selection = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (selection === empty) {
                    selection = app.compose.snapshot.ComposeUtils.mutableStateOf(null)
                    composer.updateRememberedValue(selection)
                }
                val selectionState = selection as androidx.compose.runtime.MutableState<Any?>
                var flagState = composer.rememberedValue()
                // The flag's initial value comes from running block under runBlocking on the
                // composing thread, once, when the state is first created. The Boolean result is
                // negated, so a true result starts the flag as false. Later changes to what block
                // reads do not reset it.
                if (flagState === empty) {
                    val block = n7.l_2(settingsViewModel, null, 3)
                    flagState = app.compose.snapshot.ComposeUtils.mutableStateOf(!(coroutines.CoroutineLauncher.runBlocking(EmptyCoroutineContext, block) as Boolean))
                    composer.updateRememberedValue(flagState)
                }
                val flag = flagState as androidx.compose.runtime.MutableState<Any?>
                // The lambda is remembered under its own key and captures isEnabled,
                // navController, both view models, onClose and both states.
                Fc.x_2.a(
                    384, composer,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        1755927055,
                        O0.j_2(isEnabled, navController, screenViewModel, settingsViewModel, onClose, selectionState, flag),
                        composer
                    ),
                    false
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // On recomposition the scope re-invokes with the same three arguments and the
                // original changed value.
                scope.updateScope(C_2(navController, isEnabled, onClose, changed, 4))
            }
        }
    }
}

/** The error state in source form: a callback that is left out shows no button for it. */
@androidx.compose.runtime.Composable
fun ErrorState(errors: GenericErrors, onCtaClicked: (() -> Unit)? = null, onSecondaryCtaClicked: (() -> Unit)? = null) =
    AppUtils.ErrorState(errors, onCtaClicked, onSecondaryCtaClicked, androidx.compose.runtime.currentComposer, 0, 0)
