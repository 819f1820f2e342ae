/*
 * Gathers unrelated static helpers behind one abstract listener class. They fall into four groups:
 * numeric and validation utilities (packing two 32-bit values into a Long, scaling and clamping
 * image sizes, index checks with readable messages), platform glue (tracing through reflection
 * below API 29, flash availability, view tags, dialog width), analytics routing, and Compose UI
 * functions driven directly through the Composer. The tracing helpers share the cached Method
 * fields and traceTagApp in the companion, and only isTraceEnabled fills traceTagApp. Each UI
 * function opens a restart group, folds its inputs into dirty bits, skips its body when every
 * input reads unchanged, emits layout nodes, then stores a restarter on the returned scope.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.compose.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import a11y.SemanticsModifiers
import actions.ActionLambda
import analytics.OperationalData
import analytics.ParameterDestination
import analytics.ParameterType
import analytics.SharedHelpers
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import androidx.compose.foundation.layout.LayoutWeightElement
import profile.tooltip.AvatarDesign
import avatarpicker.AvatarPicker
import avatarui.AvatarActionLambda
import avatarui.ClickLambda
import basket.BasketCallback
import basketbutton.BasketButtonRestarter
import buttons.Buttons
import camera.CameraInfoHolder
import cameracompat.CharacteristicsReader
import capture.AePreCaptureController
import categoryitem.CategoryItemContent
import categoryrestart.CategoryItemRestarter
import checkout.CheckoutClickLambda
import checks.Preconditions
import clipping.ClipModifiers
import closers.CloseLambda
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import app.experiment.formatPrice
import defaults.ColorDefaults
import descriptions.DescriptionLambda
import device.DeviceInfo
import dialogrestart.DialogRestarter
import dialogs.Dialogs
import dimens.Dimensions
import disposal.DisposeLambda
import dividers.DividerHelpers
import graphics.TintFilter
import holders.ContentHolder
import holders.HolderContentLambda
import image.Images
import interaction.InteractionSource
import invite.InviteScreenRestarter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.BufferUnderflowException
import kotlin.coroutines.EmptyCoroutineContext
import lambdas.ComposableBlock
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.LayoutHelpers
import layout.RowPolicies
import layout.RowWeights
import lazylist.TabListState
import logging.CameraLogger
import lottie.AssetSpec
import lottieloader.LottieLoader
import material.AppBarDefaults
import material.AppBars
import material.CategoryTabsRestarter
import material.ComposeUtils
import material.Dividers
import material.Icons
import material.MaterialLocals
import material.Scaffolds
import material.Texts
import outlines.ComposeOutlines
import platform.CompositionLocals
import platform.InspectorDefaults
import platform.PoolingReleaseListener
import pooling.ListenerHolder
import profile.DesignSetLambda
import profile.DismissLambda
import profile.SettingsActionLambda
import profilegrid.FeatureGridRestarter
import profilerestart.ProfileHeaderRestarter
import quirks.QuirkRegistry
import res.Strings
import restart.SectionRestarter
import room.DatabaseBuilder
import androidx.compose.runtime.Composer as ComposeContext
import runtime.Effects
import runtime.EmptyMarker
import androidx.compose.runtime.MutableIntState as IntStateHolder
import runtime.LocalProvider
import runtime.MarkerObject
import androidx.compose.runtime.MutableState as MutableValue
import runtime.SnapshotState
import scopes.Scope
import screen.ScreenMetrics
import screens.ContentLambda
import screens.ScreenRestarter
import screens.SummaryRestarter
import scroll.ScrollToCategoryEffect
import selection.SelectionEffect
import semantics.SemanticsLambda
import sequences.SequenceBuilders
import size.Dimension
import size.PixelDimension
import size.Scale
import size.Size
import sizing.DensityStateLambda
import stringgroups.GroupedStrings
import style.TextAlignment
import tabs.TabItemsLambda
import theme.AppColors
import theme.ButtonSize
import theme.ButtonStyle
import theme.Spacing
import theme.TextStyles
import titles.TitleLambda
import topbar.TopBarLambda
import tracing.TraceApi29
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierFactories
import ui.UiModifier
import units.DpValue
import units.FixedDensity
import units.ScreenDensity
import viewtree.StartStopListener
import viewtree.ViewDescendantsBlock
import visuals.VisualHelpers
import widgets.Widgets

/**
 * Abstract StartStopListener whose start and stop hooks do nothing. Subclasses must supply
 * onFailure and onResult, while every helper lives in the companion and is exposed to Java as a
 * static.
 */
abstract class ComposeHelpers : StartStopListener {

    companion object {
        const val NONE_A = 0
        const val NONE_B = 0
        /**
         * Holds the value of Trace.TRACE_TAG_APP, read through reflection by isTraceEnabled. It
         * stays 0 until that method has run on a device below API 29, and writeTraceCounter passes
         * whatever value it holds at the time.
         */
        @JvmField
        var traceTagApp = 0L
        /**
         * Cached handle for Trace.isTagEnabled(long). Null means it has not been looked up yet,
         * and isTraceEnabled also uses that null as its cue to read traceTagApp.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null
        @JvmField
        var traceBeginMethod: Method? = null
        @JvmField
        var traceEndMethod: Method? = null
        /**
         * Cached handle for Trace.traceCounter(long, String, int), looked up the first time
         * writeTraceCounter runs below API 29 and reused afterwards.
         */
        @JvmField
        var traceCounterMethod: Method? = null
        const val NONE_H = 0
        const val NONE_I = 0
        const val NONE_J = 0
        @JvmField
        var workerThread: Thread? = null

        /**
         * Resolves a width and a height, clamps each one to maxSize where that bound is a
         * PixelDimension, and packs the pair with the width in the high 32 bits and the height in
         * the low 32 bits. When contentScale is not ORIGINAL, the passed w and h are discarded and
         * replaced by resolveDimension of the content size. That call returns MIN_VALUE or
         * MAX_VALUE sentinels for non-pixel sizes, and the clamps below never touch those
         * sentinels.
         */
        @JvmStatic
        fun packClampedSize(w: Int, h: Int, contentScale: Size, sizeScale: Scale, maxSize: Size): Long {
            var resolvedW = w
            var resolvedH = h
            if (contentScale != Size.ORIGINAL) {
                resolvedW = resolveDimension(contentScale.width, sizeScale)
                resolvedH = resolveDimension(contentScale.height, sizeScale)
            }
            val maxW = maxSize.width
            val maxH = maxSize.height
            if (maxW is PixelDimension) {
                if (resolvedW != Int.MIN_VALUE && resolvedW != Int.MAX_VALUE) {
                    val limit = maxW.px
                    // Clamp example: a resolved width of 2000 with a pixel maximum of 1080 becomes
                    // 1080, while 800 stays 800. A maximum that is not a PixelDimension leaves the
                    // width as it is.
                    if (resolvedW > limit) {
                        resolvedW = limit
                    }
                }
            }
            if (maxH is PixelDimension) {
                if (resolvedH != Int.MIN_VALUE && resolvedH != Int.MAX_VALUE) {
                    val limit = maxH.px
                    if (resolvedH > limit) {
                        resolvedH = limit
                    }
                }
            }
            // The height is masked to 32 bits so that a negative value does not sign-extend over
            // the width. Example: w = 1080 (0x438) and h = -1 pack to 0x00000438FFFFFFFF.
            return (resolvedW.toLong() shl 32) or (resolvedH.toLong() and 0xFFFFFFFFL)
        }

        /**
         * Returns the factor that maps the source size onto the target. FILL takes the larger
         * ratio, so the scaled source covers the target, and FIT takes the smaller one, so it fits
         * inside. Example: a source of 200x100 and a target of 100x100 give ratios 0.5 and 1.0, so
         * FILL returns 1.0 and FIT returns 0.5. A zero source side is divided in floating point,
         * which gives Infinity or NaN rather than an exception.
         */
        @JvmStatic
        fun computeScale(sourceW: Int, sourceH: Int, targetW: Int, targetH: Int, scale: Scale): Double {
            val wRatio = targetW.toDouble() / sourceW.toDouble()
            val hRatio = targetH.toDouble() / sourceH.toDouble()
            return when (scale) {
                Scale.FILL -> maxOf(wRatio, hRatio)
                Scale.FIT -> minOf(wRatio, hRatio)
            }
        }

        /**
         * Validates the name before creating a DatabaseBuilder. A null, empty or whitespace-only
         * name fails the first require with IllegalArgumentException, and the reserved ':memory:'
         * name fails the second, so an in-memory database has to be built another way.
         */
        @JvmStatic
        fun buildDatabase(
            context: Context,
            klass: Class<*>,
            name: String?
        ): DatabaseBuilder {
            require(!name.isNullOrBlank()) {
                "Cannot build a database with null or empty name." +
                    " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            // This runs after the blankness check, so a null name never reaches it. The comparison
            // is exact, which means any other spelling of the reserved name passes.
            require(name != ":memory:") {
                "Cannot build a database with the special name ':memory:'." +
                    " If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            return DatabaseBuilder(context, klass, name)
        }

        /**
         * Looks the key up first in the OperationalData map for the parameter type. When that
         * gives null, it falls back to the Bundle's CharSequence under the same key. With both
         * sources null, or the key absent from both, the result is null.
         */
        @JvmStatic
        fun getEventParam(
            typeOfParameter: ParameterType,
            key: String,
            bundle: Bundle?,
            operationalData: OperationalData?
        ): Any? {
            var value: Any? = null
            // containsKey guards the typed lookup. If the type is present but its inner map lacks
            // the key, value stays null and the Bundle is consulted instead.
            if (operationalData != null && operationalData.values.containsKey(typeOfParameter)) {
                value = operationalData.values[typeOfParameter]?.get(key)
            }
            return value ?: bundle?.getCharSequence(key)
        }

        /**
         * Chooses a destination from the pair stored for the type in
         * OperationalData.parameterSets. A name in the first set goes to operational data only,
         * and a name in the second goes to both. Anything else is custom data, including any name
         * whose type has no entry. The first set is checked first, so it wins when a name appears
         * in both.
         */
        @JvmStatic
        fun getParameterType(typeOfParameter: ParameterType, parameter: String): ParameterDestination {

            val operationalParamsForTarget = OperationalData.parameterSets[typeOfParameter]?.first
            val customAndOperationalParamsForTarget = OperationalData.parameterSets[typeOfParameter]?.second

            return when {
                operationalParamsForTarget?.contains(parameter) == true ->
                    ParameterDestination.OperationalData

                customAndOperationalParamsForTarget?.contains(parameter) == true ->
                    ParameterDestination.CustomAndOperationalData

                else ->
                    ParameterDestination.CustomData
            }
        }

        /**
         * Returns the ListenerHolder kept in this view's tag slot, creating and storing an empty
         * one on first access so that later calls on the same view share it. If some other object
         * type sits in that slot, the cast throws ClassCastException.
         */
        @JvmStatic
        fun getOrCreateViewTag(view: View): ListenerHolder {
            return view.getTag(2131363157) as ListenerHolder?
                ?: ListenerHolder().also { view.setTag(2131363157, it) }
        }

        /**
         * Rethrows failures raised inside the invoked method and only logs failures of the
         * reflective call itself. For an InvocationTargetException, a RuntimeException cause is
         * rethrown as it is and any other cause is wrapped in a RuntimeException. Every other
         * exception, such as a missing method, is logged at verbose level and control returns so
         * that the caller can fall back.
         */
        @JvmStatic
        fun handleReflectionError(methodName: String, exception: Exception) {
            if (exception is InvocationTargetException) {
                val cause = exception.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            }
            Log.v("Trace", "Unable to call $methodName via reflection", exception)
        }

        /**
         * On API 29 and above it asks TraceApi29. Below that, it reads TRACE_TAG_APP and the
         * hidden isTagEnabled(long) through reflection once, caches both, and invokes the cached
         * method. Lookup failures are logged and reported as false, while an exception thrown by
         * isTagEnabled itself propagates through handleReflectionError.
         */
        @JvmStatic
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                // The tag and the method are filled together, so a non-null method implies that
                // traceTagApp has been read. writeTraceCounter relies on that tag without reading
                // it itself.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                // The method is static, hence the null receiver. The cast unboxes the Boolean that
                // invoke returns.
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                handleReflectionError("isTagEnabled", e)
            }
            return false
        }

        /**
         * Reads FLASH_INFO_AVAILABLE through the camera's CharacteristicsReader and treats each
         * failure as no flash. A BufferUnderflowException gives false after logging, and an absent
         * key, seen as null, gives false after a warning. Only BufferUnderflowException is caught,
         * so any other exception from the read propagates to the caller.
         */
        @JvmStatic
        fun isFlashAvailable(cameraInfo: CameraInfoHolder): Boolean {
            var isAvailable: Boolean?
            try {
                isAvailable = (cameraInfo.characteristics as CharacteristicsReader)
                    .read(CameraCharacteristics.FLASH_INFO_AVAILABLE) as Boolean?
            } catch (e: BufferUnderflowException) {
                // A device registered with FlashAvailabilityBufferUnderflowQuirk is expected to
                // throw here, so it gets only an info log. Any other device gets an error log with
                // the exception attached, and both paths end with false.
                if (QuirkRegistry.quirks.find(FlashAvailabilityBufferUnderflowQuirk::class.java) != null) {
                    CameraLogger.logInfo("FlashAvailability", String.format(
                        "Device is known to throw an exception while checking flash availability. " +
                            "Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                    ))
                } else {
                    CameraLogger.logError("FlashAvailability", String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER, Build.MODEL, Build.VERSION.SDK_INT
                    ), e)
                }
                isAvailable = false
            }
            // Null can only arrive here from a successful read that lacked the key, because the
            // catch branch always sets false.
            if (isAvailable == null) {
                CameraLogger.logWarning("FlashAvailability", "Characteristics did not contain key " +
                    "FLASH_INFO_AVAILABLE. Flash is not available.")
            }
            return isAvailable ?: false
        }

        /**
         * Feeds the map to fetchBlock in chunks of at most 999 entries, reusing one HashMap that
         * is cleared after each full chunk. Example: 2500 entries produce calls with 999, 999 and
         * 502 entries, and an empty map produces no call at all. The callback receives the same
         * instance every time, so it has to copy anything it keeps after returning.
         */
        @JvmStatic
        fun fetchInBatches(map: HashMap<Any?, Any?>, fetchBlock: (HashMap<Any?, Any?>) -> Unit) {
            val batchSize = 999
            val batchData = HashMap<Any?, Any?>(batchSize)

            val keys = map.keys.iterator()
            while (keys.hasNext()) {
                val key = keys.next()
                // The value is fetched with a second lookup by key. Chunk contents follow the
                // source map's key iteration order.
                batchData[key] = map[key]

                if (batchData.size == batchSize) {
                    fetchBlock(batchData)
                    batchData.clear()
                }
            }

            // Flushes the final partial chunk. When the size is an exact multiple of 999, the
            // batch is already empty here and no extra call is made.
            if (batchData.isNotEmpty()) {
                fetchBlock(batchData)
            }
        }

        /**
         * Records a named counter value, first cutting the name to 127 characters. On API 29 and
         * above it goes through TraceApi29. Below that, it invokes the hidden Trace.traceCounter
         * through reflection, caching the Method on first use. Lookup failures are logged and the
         * value is dropped.
         */
        @JvmStatic
        fun writeTraceCounter(value: Int, sectionName: String) {
            if (Build.VERSION.SDK_INT >= 29) {
                TraceApi29.setCounter(value, truncateTraceName(sectionName))
            } else {
                val adaptedName = truncateTraceName(sectionName)
                try {
                    if (traceCounterMethod == null) {
                        traceCounterMethod = Trace::class.java.getMethod(
                            "traceCounter", Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType
                        )
                    }
                    // Passes traceTagApp as isTraceEnabled filled it. If isTraceEnabled has not
                    // run yet on this device, the tag passed is still 0.
                    traceCounterMethod!!.invoke(null, traceTagApp, adaptedName, value)
                } catch (e: Exception) {
                    handleReflectionError("traceCounter", e)
                }
            }
        }

        /**
         * Returns a pixel dimension unchanged. Any other Dimension becomes a sentinel chosen by
         * scale: Int.MIN_VALUE for FILL and Int.MAX_VALUE for FIT. packClampedSize recognises both
         * sentinels and never clamps them.
         */
        @JvmStatic
        fun resolveDimension(dimension: Dimension, scale: Scale): Int {
            if (dimension is PixelDimension) {
                return dimension.px
            }
            return when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }

        /**
         * Keeps names of up to 127 characters and cuts longer ones to their first 127. Example: a
         * 200-character name returns characters 0 through 126.
         */
        @JvmStatic
        fun truncateTraceName(message: String): String {
            val traceLimit = 127
            return if (message.length <= traceLimit) message else message.substring(0, traceLimit)
        }

        // Empty state with an illustration, a header and a button leading to the collection days.
        @JvmStatic
        fun CollectionDaysSection(
            modifier: UiModifier?,
            navigateToCollectionDays: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            // Opens the restart group for this function. It must be closed by endRestartGroup at
            // the bottom on both the execute path and the skip path.
            composer.startRestartGroup(-1491753902)
            // Each parameter owns a three-bit slot above bit 0: modifier at bits 1-3 and
            // navigateToCollectionDays at bits 4-6. If the caller left a slot at 0, the composer
            // compares the value and writes 4 for changed or 2 for same. A slot the caller already
            // filled is kept as it is.
            val dirty0 = if ((changed and 6) == 0) {
                changed or (if (composer.changed(modifier)) 4 else 2)
            } else {
                changed
            }
            val dirty = if ((changed and 0x30) == 0) {
                dirty0 or (if (composer.changedInstance(navigateToCollectionDays)) 32 else 16)
            } else {
                dirty0
            }
            // Mask 0x13 keeps bit 0 plus the low bit of both slots. The value 18 (2 + 16) means
            // both inputs read same and bit 0 is clear, so the body is skipped. Any changed input,
            // or bit 0 set, makes the comparison fail and runs the body.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // The background is applied on top of the caller's modifier, so sizing and padding
                // from the caller are kept. The column centres its children on both axes.
                val background = modifier.background(compose.color(AppColors.backgroundColor), androidx.compose.ui.graphics.RectangleShape)
                val columnPolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.CenterHorizontally, composer, 54)
                // Folds the 64-bit composite key hash into an Int by XORing its two halves. This
                // is the value compared against the remembered slot before it is written to the
                // node.
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(composer, background)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                // A layout node is created only while the composer is inserting this group for the
                // first time. On later passes the existing node is reused and only updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.updateNode(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written on insertion, or when the remembered slot holds a
                // different hash, keeping the node's hash in step with its place in the
                // composition.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                Effects.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // The same 112 value is passed to both calls that build imageModifier.
                val imageSize = 112f
                val companion = EmptyModifier.INSTANCE
                val imageModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.l(companion, imageSize), imageSize
                )
                val painter = app.compose.ComposeResources.painterResource(2131230943, 6, composer)
                val tint = AppColors.iconTint
                Images.image(painter, "ProductImage", imageModifier, null, null, 0.0f, TintFilter(tint, 5), composer, 1573296, 56)
                val headerModifier = companion.fillMaxWidth(1.0f).wrapContentHeight().padding(horizontal = compose.dp(16f))
                val header = app.compose.ComposeResources.stringResource(2132017583, composer)
                val bodyStyle = TextStyles.bodyStyle
                Texts.text(header, headerModifier, AppColors.primaryText, 0L, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                    null, bodyStyle, composer, 432, 12582912, 130040)
                val buttonModifier = companion.padding(top = compose.dp(24f))
                val buttonText = app.compose.ComposeResources.stringResource(2132017573, composer)
                // A slot value of 32 means the navigation callback changed, which forces a new
                // click lambda. Otherwise the lambda remembered from an earlier pass is reused, so
                // the button keeps receiving the same instance.
                val navigateChanged = (dirty and 0x70) == 32
                var onClick = composer.rememberedValue()
                // EmptyMarker.EMPTY marks a slot that has never been written, so the first
                // composition always creates the lambda.
                if (navigateChanged || onClick === EmptyMarker.EMPTY) {
                    onClick = ActionLambda(29, navigateToCollectionDays)
                    composer.updateRememberedValue(onClick)
                }
                Buttons.primaryButton(buttonModifier, buttonText, null, null, null, false, false, null, null,
                    onClick as Function0<*>, composer, 6, 508)
                // Closes the column node opened above. Node starts and ends must balance before
                // the restart group ends.
                composer.endNode()
            } else {
                // Nothing relevant changed, so the composer skips to the end of the group and
                // keeps the nodes emitted earlier.
                composer.skipToGroupEnd()
            }
            // When a scope comes back, it is given a restarter holding the same arguments and the
            // original changed value. Invalidating the scope re-runs this function through that
            // restarter. A null scope means there is nothing to attach.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SectionRestarter(modifier, navigateToCollectionDays, changed, 1)
            }
        }

        @JvmStatic
        fun BasketCheckoutButton(
            callback: BasketCallback,
            basketResponse: BasketResponse,
            checkoutEnable: Boolean,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(1859309073)
            // The callback slot is checked only when the caller left it at 0. Bit 3 of changed
            // then picks the test: equality through changed when bit 3 is clear, instance identity
            // when it is set.
            var dirty = if ((changed and 6) == 0) {
                val callbackChanged = if ((changed and 8) == 0) composer.changed(callback) else composer.changedInstance(callback)
                (if (callbackChanged) 4 else 2) or changed
            } else {
                changed
            }
            // basketResponse is always compared by identity. A new response object with equal
            // contents therefore still counts as changed and rebuilds the click lambda.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(basketResponse)) 32 else 16)
            }
            // checkoutEnable occupies bits 7-9: 256 means changed and 128 means same.
            val dirty2 = if ((changed and 0x180) == 0) {
                dirty or (if (composer.changed(checkoutEnable)) 256 else 128)
            } else {
                dirty
            }
            // Mask 0x93 keeps bit 0 and the low bit of the three slots. The value 146 (2 + 16 +
            // 128) means all three inputs read same, so the body is skipped.
            if (composer.shouldExecute((dirty2 and 0x93) != 146, dirty2 and 1)) {
                val dividerColor = AppColors.backgroundColor
                // The divider is emitted before the padded column, as its sibling rather than its
                // child.
                Dividers.divider(null, 1f, dividerColor, composer, 432, 1)
                val padding = Spacing.paddingLarge
                val companion = EmptyModifier.INSTANCE
                val padded = companion.padding(all = compose.dp(padding))
                val columnPolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(composer, padded)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.updateNode(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                Effects.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val fillWidth = companion.fillMaxWidth(1.0f)
                val label: String
                // When the basket cannot be checked out, the label is a formatted string
                // containing requiredAmountToCheckout through formatPrice. This branch sits in its
                // own replace group, so switching branches drops the other branch's slots.
                if (!basketResponse.canCheckout) {
                    composer.startReplaceGroup(835385092)
                    label = Strings.formattedStringResource(
                        2132018735,
                        arrayOf<Any?>(formatPrice(basketResponse.requiredAmountToCheckout)),
                        composer
                    )
                    composer.endReplaceGroup()
                } else {
                    // The checkout label comes from GroupedStrings, called with its own group key.
                    // That key differs from the one opened for the other branch.
                    label = GroupedStrings.groupedStringResource(835600449, 2132018734, composer, composer, false)
                }
                val buttonStyle = ButtonStyle.REGULAR
                val buttonSize = ButtonSize.LARGE
                // The button is enabled only when the caller allows it and the basket itself can
                // check out. Example: checkoutEnable true with canCheckout false gives a disabled
                // button showing the minimum-amount label.
                val enabled = checkoutEnable && basketResponse.canCheckout
                // The click lambda captures all three inputs, so it is rebuilt in three cases. The
                // first is when the checkoutEnable slot reads 256 and the second is when
                // basketResponse is a new instance. The third is when the callback slot reads 4,
                // or when bit 3 is set and the callback is a different instance.
                val clickInvalid = ((dirty2 and 0x380) == 256) or composer.changedInstance(basketResponse) or
                    ((dirty2 and 0xe) == 4 || (dirty2 and 8) != 0 && composer.changedInstance(callback))
                var onClick = composer.rememberedValue()
                if (clickInvalid || onClick === EmptyMarker.EMPTY) {
                    onClick = CheckoutClickLambda(checkoutEnable, basketResponse, callback, 5)
                    composer.updateRememberedValue(onClick)
                }
                // Width, REGULAR style and LARGE size are fixed. Only the label, the enabled state
                // and the click handler vary with input.
                Buttons.primaryButton(fillWidth, label, null, buttonStyle, buttonSize, enabled, false, null, null,
                    onClick as Function0<*>, composer, 27654, 452)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BasketButtonRestarter(callback, basketResponse, checkoutEnable, changed, 4)
            }
        }

        @JvmStatic
        fun CategoryTabs(
            categoryList: List<*>,
            selectedId: String,
            hookMessageSeen: Boolean,
            lazyListState: TabListState,
            hasNavigationImpressionList: List<*>,
            onCategoryScrolledTo: Function1<*, *>,
            onImpression: Function2<*, *, *>,
            onSelectCategory: Function2<*, *, *>,
            composer: ComposeContext,
            changed: Int
        ) {
            // Unlike the helpers above, all eight parameters are compared on every call, whatever
            // the caller passed in changed. The results are ORed over changed.
            composer.startRestartGroup(-1649983928)
            val dirty = changed or (if (composer.changedInstance(categoryList)) 4 else 2) or
                (if (composer.changed(selectedId)) 32 else 16) or
                (if (composer.changed(hookMessageSeen)) 256 else 128) or
                (if (composer.changed(lazyListState)) 2048 else 1024) or
                (if (composer.changedInstance(hasNavigationImpressionList)) 16384 else 8192) or
                (if (composer.changedInstance(onCategoryScrolledTo)) 131072 else 65536) or
                (if (composer.changedInstance(onImpression)) 1048576 else 524288) or
                (if (composer.changedInstance(onSelectCategory)) 8388608 else 4194304)
            // Mask 0x492493 keeps bit 0 and the low bit of all eight slots. The value 4793490 is
            // the sum of the eight same values (2, 16, 128, 1024, 8192, 65536, 524288 and
            // 4194304), so the body is skipped only when nothing changed.
            if (composer.shouldExecute((0x492493 and dirty) != 4793490, dirty and 1)) {
                // An empty category list emits nothing. It still opens and closes a replace group
                // under a different key, so the slots stay balanced when the list later fills.
                if (!categoryList.isEmpty()) {
                    composer.startReplaceGroup(1229938418)
                    val companion = EmptyModifier.INSTANCE
                    val background = companion.fillMaxWidth(1.0f).background(compose.color(AppColors.surfaceColor), androidx.compose.ui.graphics.RectangleShape)
                    val columnPolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    val hash = (keyHash xor (keyHash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(composer, background)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.updateNode(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Effects.updateNode(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                    }
                    Effects.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val listModifier = companion.padding(start = compose.dp(Spacing.paddingLarge), top = compose.dp(Spacing.paddingSmall))
                    val gap = Spacing.paddingMedium
                    val spacing = Arrangements.spacedBy(gap)
                    // The row content captures both lists, selectedId and the two callbacks. It is
                    // rebuilt when either list is a new instance, or when the selectedId,
                    // onImpression or onSelectCategory slot reads changed (32, 1048576 or
                    // 8388608).
                    val listsChanged = composer.changedInstance(categoryList) or composer.changedInstance(hasNavigationImpressionList)
                    val selectedBits = dirty and 0x70
                    val contentInvalid = listsChanged or (selectedBits == 32) or
                        ((0x380000 and dirty) == 1048576) or ((0x1c00000 and dirty) == 8388608)
                    var content = composer.rememberedValue()
                    val empty = EmptyMarker.EMPTY
                    if (contentInvalid || content === empty) {
                        val items = TabItemsLambda(categoryList, hasNavigationImpressionList, selectedId, onImpression,
                            onSelectCategory, 9)
                        composer.updateRememberedValue(items)
                        content = items
                    }
                    // The packed int moves lazyListState's slot (bits 10-12) down six bits into
                    // the callee's second slot (0x70) and ORs it with the fixed bits 0x6006.
                    Widgets.lazyRow(listModifier, lazyListState, null, false, spacing, null, null, false, null,
                        content as Function1<*, *>, composer, ((dirty shr 6) and 0x70) or 0x6006, 492)
                    // A spacer with the same medium gap ends the column below the row, before the
                    // column node is closed.
                    app.compose.layout.Layouts.spacer(composer, companion.height(compose.dp(gap)))
                    composer.endNode()
                    // The scroll effect captures hookMessageSeen, categoryList, lazyListState,
                    // onCategoryScrolledTo and selectedId. It is recreated when the list is a new
                    // instance or when any other captured slot reads changed: 256, 2048, 131072 or
                    // 32.
                    val scrollInvalid0 = ((dirty and 0x380) == 256) or composer.changedInstance(categoryList)
                    val stateBits = dirty and 0x1c00
                    val scrollInvalid = scrollInvalid0 or (selectedBits == 32) or (stateBits == 2048) or
                        ((0x70000 and dirty) == 131072)
                    var scrollEffect = composer.rememberedValue()
                    if (scrollInvalid || scrollEffect === empty) {
                        scrollEffect = ScrollToCategoryEffect(hookMessageSeen, categoryList, lazyListState,
                            onCategoryScrolledTo, selectedId, null)
                        composer.updateRememberedValue(scrollEffect)
                    }
                    // This effect is keyed on hookMessageSeen, while the selection effect below is
                    // keyed on selectedId.
                    Effects.launchedEffect(composer, hookMessageSeen, scrollEffect as Function2<*, *, *>)
                    // The selection effect captures only selectedId and lazyListState, so only
                    // those two slots decide whether it is rebuilt.
                    val selectionInvalid = (selectedBits == 32) or (stateBits == 2048)
                    var selectionEffect = composer.rememberedValue()
                    if (selectionInvalid || selectionEffect === empty) {
                        selectionEffect = SelectionEffect(selectedId, lazyListState, null, 7)
                        composer.updateRememberedValue(selectionEffect)
                    }
                    Effects.launchedEffect(composer, selectedId, selectionEffect as Function2<*, *, *>)
                } else {
                    // This is the matching empty group for an empty list. The endReplaceGroup
                    // below closes whichever of the two groups was opened.
                    composer.startReplaceGroup(1226861978)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CategoryTabsRestarter(categoryList, selectedId, hookMessageSeen, lazyListState,
                    hasNavigationImpressionList, onCategoryScrolledTo, onImpression, onSelectCategory, changed)
            }
        }

        @JvmStatic
        fun ConfirmationDialog(
            onClose: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-1783322950)
            // The single callback slot is always compared by identity.
            val dirty = changed or (if (composer.changedInstance(onClose)) 4 else 2)
            // Mask 3 keeps bit 0 and bit 1. The value 2 means onClose is the same instance and bit
            // 0 is clear, so the body is skipped.
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val titleRes: Int? = 2132018742
                val descriptionRes: Int? = 2132018745
                // A changed onClose rebuilds both wrappers. They wrap the same callback with
                // different first arguments, and each is read from its own consecutive remembered
                // slot, in this order.
                val closeChanged = (dirty and 0xe) == 4
                var onPositive = composer.rememberedValue()
                val empty = EmptyMarker.EMPTY
                if (closeChanged || onPositive === empty) {
                    onPositive = CloseLambda(14, onClose)
                    composer.updateRememberedValue(onPositive)
                }
                val positiveClick = onPositive as Function0<*>
                var onDismiss = composer.rememberedValue()
                if (closeChanged || onDismiss === empty) {
                    onDismiss = CloseLambda(15, onClose)
                    composer.updateRememberedValue(onDismiss)
                }
                // Title, description, positive text and icon are fixed resource ids. Only the two
                // callbacks vary from call to call.
                Dialogs.confirmationDialog(titleRes, null, null, descriptionRes, 2132018746, 0L, positiveClick, null, null,
                    0L, 0L, onDismiss as Function0<*>, null, 2131231989, composer, 27654, 3072, 6054)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DialogRestarter(changed, 21, onClose)
            }
        }

        /**
         * Packs the raw IEEE 754 bits of val1 into the high 32 bits and val2 into the low 32 bits.
         * NaN payloads are kept, and the mask stops a negative bit pattern in val2 from spreading
         * into the high half. Example: 1.0f and 2.0f give 0x3F80000040000000.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong()
            val v2 = val2.toRawBits().toLong()
            return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun ProfileScreenScaffold(
            onInviteClicked: Function0<*>,
            onTermsClicked: Function0<*>,
            onNotificationClicked: Function0<*>,
            onBackPressed: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-1024240870)
            // Four callback slots, each compared by identity with no shortcut from the caller.
            // Mask 0x493 and value 1170 (2 + 16 + 128 + 1024) skip the body only when all four are
            // the same instances.
            val dirty = changed or (if (composer.changedInstance(onInviteClicked)) 4 else 2) or
                (if (composer.changedInstance(onTermsClicked)) 32 else 16) or
                (if (composer.changedInstance(onNotificationClicked)) 256 else 128) or
                (if (composer.changedInstance(onBackPressed)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // The scroll behaviour's nestedScrollConnection is passed into the scaffold's
                // modifier, tying scroll events inside the scaffold to that behaviour.
                val scrollBehavior = AppBarDefaults.scrollBehavior(composer)
                // The top bar and content are remembered composable lambdas with fixed keys, so
                // the same lambda objects survive recomposition. The top bar gets only
                // onBackPressed, and the content gets the other three callbacks.
                Scaffolds.scaffold(
                    androidx.compose.ui.input.nestedscroll.a_2.a(
                        androidx.compose.foundation.layout.d_2.c, scrollBehavior.nestedScrollConnection, null
                    ),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-293672490, TopBarLambda(6, onBackPressed), composer),
                    null, null, null, 0, 0L, 0L, null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        1314147499,
                        ContentLambda(onNotificationClicked, onInviteClicked, onTermsClicked, 1),
                        composer
                    ),
                    composer, 805306416, 508
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = InviteScreenRestarter(changed, 16, onTermsClicked as Any,
                    onNotificationClicked as Any, onBackPressed as Any, onInviteClicked)
            }
        }

        // Grid of progress steps (five or six per row) with an overlay while the feature is expired.
        @JvmStatic
        fun ProfileFeatureGrid(
            modifier: UiModifier?,
            state: ProfileFeatureState,
            progress: Int,
            maxProgress: Int,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-9743228)
            // state is compared through its ordinal, so only the enum constant matters. Mask 0x493
            // and value 1170 skip the body when all four slots read same.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(state.ordinal)) 32 else 16) or
                (if (composer.changed(progress)) 256 else 128) or
                (if (composer.changed(maxProgress)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val template = app.compose.ComposeResources.stringResource(2132019468, composer)
                // The accessibility description fills the template with progress and maxProgress
                // through String.format, which uses the default locale.
                val description = String.format(template, progress, maxProgress)
                val stepHeight = 48f
                // There is one more step than maxProgress, numbered from 1 to maxProgress + 1.
                val stepCount = maxProgress + 1
                val columns: Int
                // Six columns are used only when the step count divides evenly by six, otherwise
                // five. Example: maxProgress 11 gives 12 steps in six columns and two rows.
                // maxProgress 6 gives 7 steps in five columns and two rows, the second row holding
                // three fillers.
                if (stepCount % 6 == 0) {
                    columns = 6
                } else {
                    columns = 5
                }
                // This is ceiling division: (7 + 5 - 1) / 5 = 2 rows. A maxProgress of -1 gives
                // zero steps and (0 + 4) / 5 = 0 rows, so the column is emitted empty.
                val rows = (stepCount + columns - 1) / columns
                val density = app.compose.snapshot.ComposeUtils.consume(composer, CompositionLocals.localDensity) as ScreenDensity
                var heightState = composer.rememberedValue()
                val empty = EmptyMarker.EMPTY
                // The height state starts at the placeholder height and is remembered once, so
                // recomposition never resets it. The density-dependent size block below captures
                // it, and the expired overlay reads it.
                if (heightState === empty) {
                    val initialHeight = Spacing.placeholderHeight
                    heightState = Effects.mutableStateOf(DpValue(initialHeight))
                    composer.updateRememberedValue(heightState)
                }
                val height = heightState as MutableValue<Any?>
                var semanticsBlock = composer.rememberedValue()
                // The semantics block has no inputs that could invalidate it, so it is created
                // once and reused for the lifetime of the composition.
                if (semanticsBlock === empty) {
                    semanticsBlock = SemanticsLambda(21)
                    composer.updateRememberedValue(semanticsBlock)
                }
                val withSemantics = SemanticsModifiers.withSemantics(modifier, true, semanticsBlock as Function1<*, *>)
                // description is compared by value, so the block is rebuilt only when progress and
                // maxProgress produce different text.
                val descriptionChanged = composer.changed(description)
                var descriptionBlock = composer.rememberedValue()
                if (descriptionChanged || descriptionBlock === empty) {
                    descriptionBlock = DescriptionLambda(description, 7)
                    composer.updateRememberedValue(descriptionBlock)
                }
                val described = SemanticsModifiers.replaceSemantics(withSemantics, descriptionBlock as Function1<*, *>)
                val densityChanged = composer.changed(density)
                var sizeBlock = composer.rememberedValue()
                // The size block captures density and the height state. A density change rebuilds
                // it, so the block never holds an outdated density.
                if (densityChanged || sizeBlock === empty) {
                    sizeBlock = DensityStateLambda(density, height, 7)
                    composer.updateRememberedValue(sizeBlock)
                }
                val measured = androidx.compose.ui.layout.a_2.d(described, sizeBlock as Function1<*, *>)
                // The outer box stacks the grid column and, when the feature is expired, the
                // overlay, both aligned to the top start.
                val boxPolicy = Boxes.boxPolicy(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(composer, measured)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.updateNode(composer, boxPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.updateNode(composer, locals, setLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.updateNode(composer, materialized, setModifier)
                val fillWidth = EmptyModifier.INSTANCE.fillMaxWidth(1.0f)
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = ModifierFactories.materialize(composer, fillWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, columnPolicy, setMeasurePolicy)
                Effects.updateNode(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                Effects.updateNode(composer, columnModifier, setModifier)
                composer.startReplaceGroup(-427297473)
                // Each grid row is its own row node inside the column. The replace groups around
                // the two loops are opened and closed once per pass, so their contents line up on
                // the next pass when the row and column counts stay the same.
                for (row in 0 until rows) {
                    val rowPolicy = RowPolicies.rowPolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode
                    val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = ModifierFactories.materialize(composer, EmptyModifier.INSTANCE)
                    val rowFactory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    Effects.updateNode(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Effects.updateNode(composer, rowLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val rowSetKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, rowSetKeyHash)
                    }
                    Effects.updateNode(composer, rowModifier, app.compose.layout.Layouts.SetModifier)
                    composer.startReplaceGroup(-57369517)
                    for (column in 0 until columns) {
                        // This is the 0-based cell index, which the increment below makes 1-based.
                        // Cells at or beyond stepCount become fillers. Example: 7 steps in 5
                        // columns put steps 6 and 7 in row 1, followed by three spacers.
                        var step = row * columns + column
                        var weight = Float.MAX_VALUE
                        if (step < stepCount) {
                            composer.startReplaceGroup(-1778316238)
                            step++
                            if (!(1.0f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            // Every cell and every filler ends up with weight 1. Each column
                            // therefore gets an equal share of the row width, however many real
                            // steps the row holds.
                            weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                            // Cells are 64 dp tall, while the step content receives 48 as its
                            // height argument.
                            val cellModifier = LayoutWeightElement(weight, true).height(compose.dp(64f))
                            val cellPolicy = Boxes.boxPolicy(Alignments.cellAlignment, false)
                            val cellKeyHash = composer.compositeKeyHashCode
                            val cellHash = (cellKeyHash xor (cellKeyHash ushr 32)).toInt()
                            val cellLocals = composer.currentCompositionLocalMap
                            val cellMaterialized = ModifierFactories.materialize(composer, cellModifier)
                            val cellFactory = app.compose.layout.Layouts.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cellFactory)
                            } else {
                                composer.useNode()
                            }
                            Effects.updateNode(composer, cellPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                            Effects.updateNode(composer, cellLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                            val cellSetKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != cellHash) {
                                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(cellHash, composer, cellHash, cellSetKeyHash)
                            }
                            Effects.updateNode(composer, cellMaterialized, app.compose.layout.Layouts.SetModifier)
                            // A step renders as reached when progress is at least its number.
                            // Every step renders as reached once progress + 1 equals stepCount,
                            // that is when progress equals maxProgress. Example: maxProgress 9 and
                            // progress 9 give 10 steps, and step 10 passes through the second
                            // test.
                            SharedHelpers.ProgressStep(null, stepCount, step, progress >= step || progress + 1 == stepCount,
                                stepHeight, composer, 24576)
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1777556211)
                            if (!(1.0f > 0.0)) {
                                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                            }
                            weight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else weight
                            // Filler cells keep the last row's steps the same width as those in
                            // full rows.
                            app.compose.layout.Layouts.spacer(composer, LayoutWeightElement(weight, true))
                            composer.endReplaceGroup()
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                composer.endReplaceGroup()
                composer.endNode()
                // The overlay spans the full width and takes the height held in the remembered
                // state. It is emitted after the grid column inside the box, so it is drawn on top
                // of the grid.
                if (state == ProfileFeatureState.EXPIRED) {
                    composer.startReplaceGroup(1574408303)
                    Boxes.box(
                        EmptyModifier.INSTANCE.fillMaxWidth(1.0f).height(compose.dp((height.value as DpValue).value)).background(compose.color(AppColors.overlayColor), androidx.compose.ui.graphics.RectangleShape),
                        composer, 0
                    )
                } else {
                    composer.startReplaceGroup(1570592420)
                }
                composer.endReplaceGroup()
                // Closes the outer box, which still holds the grid column and, when expired, the
                // overlay.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FeatureGridRestarter(modifier, state, progress, maxProgress, changed, 4)
            }
        }

        @JvmStatic
        fun SecondaryCloseDialog(
            onClose: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-709156709)
            val dirty = changed or (if (composer.changedInstance(onClose)) 4 else 2)
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                // The layout matches ConfirmationDialog but uses different title, description and
                // icon ids, and wrappers with first arguments 12 and 13.
                val titleRes: Int? = 2132018748
                val descriptionRes: Int? = 2132018747
                val closeChanged = (dirty and 0xe) == 4
                var onPositive = composer.rememberedValue()
                val empty = EmptyMarker.EMPTY
                if (closeChanged || onPositive === empty) {
                    onPositive = CloseLambda(12, onClose)
                    composer.updateRememberedValue(onPositive)
                }
                val positiveClick = onPositive as Function0<*>
                var onDismiss = composer.rememberedValue()
                if (closeChanged || onDismiss === empty) {
                    onDismiss = CloseLambda(13, onClose)
                    composer.updateRememberedValue(onDismiss)
                }
                Dialogs.confirmationDialog(titleRes, null, null, descriptionRes, 2132018746, 0L, positiveClick, null, null,
                    0L, 0L, onDismiss as Function0<*>, null, 2131231717, composer, 27654, 3072, 6054)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DialogRestarter(changed, 20, onClose)
            }
        }

        @JvmStatic
        fun CategoryNavigationItem(
            index: Int,
            hasNavigationImpressionList: List<*>,
            categoryNavigationCard: CategoryNavigationCard,
            isSelected: String,
            onImpression: Function2<*, *, *>,
            onSelectCategory: Function2<*, *, *>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(2136237657)
            // Each of the six slots is compared only when the caller left it at 0. Mask 0x12493
            // and value 74898 (2 + 16 + 128 + 1024 + 8192 + 65536) skip the body when all six read
            // same.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(index)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(hasNavigationImpressionList)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(categoryNavigationCard)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(isSelected)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onImpression)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(onSelectCategory)) 131072 else 65536)
            }
            if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                // isSelected is an id string. The card counts as selected when it equals the
                // card's actionData.
                val selected = isSelected == categoryNavigationCard.actionData
                // A coroutine scope tied to this composition is created once and kept. It is
                // handed to the item content together with the callbacks.
                var scopeValue = composer.rememberedValue()
                val empty = EmptyMarker.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.createCompositionScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as Scope
                // The position map and visible list are remembered once. The same LinkedHashMap
                // and ArrayList instances reach the item content on every recomposition, typed
                // read-only here but mutable underneath.
                var positions = composer.rememberedValue()
                if (positions === empty) {
                    positions = LinkedHashMap<Any?, Any?>()
                    composer.updateRememberedValue(positions)
                }
                val positionMap = positions as Map<*, *>
                var visible = composer.rememberedValue()
                if (visible === empty) {
                    visible = ArrayList<Any?>()
                    composer.updateRememberedValue(visible)
                }
                val visibleList = visible as List<*>
                val interaction = composer.rememberedValue()
                // A previously remembered value is used as the interaction source. Otherwise one
                // is obtained from rememberInteractionSource.
                val interactionSource = (if (interaction === empty) ComposeOutlines.rememberInteractionSource(composer) else interaction) as InteractionSource
                val localDensity = CompositionLocals.localDensity
                // The density local is provided again as a FixedDensity built from the current
                // density factor and 1.0.
                val density = (app.compose.snapshot.ComposeUtils.consume(composer, localDensity) as ScreenDensity).density()
                // Both provided locals reach only the item content lambda.
                // MaterialLocals.providedLocal is set to ColorDefaults.defaultValue().
                Effects.provideLocals(
                    arrayOf(
                        localDensity.provides(FixedDensity(density, 1.0f)),
                        MaterialLocals.providedLocal.provides(ColorDefaults.defaultValue())
                    ),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        -2145072359,
                        CategoryItemContent(selected, interactionSource, categoryNavigationCard, onSelectCategory,
                            positionMap, index, visibleList, hasNavigationImpressionList, coroutineScope, onImpression),
                        composer
                    ),
                    composer, 56
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = CategoryItemRestarter(index, hasNavigationImpressionList, categoryNavigationCard,
                    isSelected, onImpression, onSelectCategory, changed)
            }
        }

        @JvmStatic
        fun ProfileHeader(
            title: String?,
            avatarDesign: AvatarDesign?,
            onAvatarPressed: Function0<*>,
            onAvatarDesignSet: Function1<*, *>,
            onTitlePressed: Function0<*>,
            badgeCount: Int,
            onSettingsPressed: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-425563073)
            // Seven slots are compared on every call. Mask 0x92493 and value 599186 (the sum of
            // the seven same values) skip the body when nothing changed.
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changedInstance(avatarDesign)) 32 else 16) or
                (if (composer.changedInstance(onAvatarPressed)) 256 else 128) or
                (if (composer.changedInstance(onAvatarDesignSet)) 2048 else 1024) or
                (if (composer.changedInstance(onTitlePressed)) 16384 else 8192) or
                (if (composer.changed(badgeCount)) 131072 else 65536) or
                (if (composer.changedInstance(onSettingsPressed)) 1048576 else 524288)
            if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                // The avatar animation composition is loaded from a bundled asset. It is handed to
                // the avatar action lambda together with the iteration state.
                val animation = LottieLoader.rememberComposition(AssetSpec("profilepage_avatar.json"), composer, 6)
                val remembered = composer.rememberedValue()
                val empty = EmptyMarker.EMPTY
                // The iteration state starts at Int.MAX_VALUE and is passed into the avatar action
                // lambda.
                val iterations = (if (remembered === empty) ComposeUtils.rememberIntState(Int.MAX_VALUE, composer) else remembered) as IntStateHolder
                var pickerVisible = composer.rememberedValue()
                // The picker visibility flag starts false and survives recomposition. Both the
                // avatar action and the dismiss lambda below receive this state.
                if (pickerVisible === empty) {
                    pickerVisible = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(pickerVisible)
                }
                val showPicker = pickerVisible as MutableValue<Any?>
                var designState = composer.rememberedValue()
                // The design state is seeded from avatarDesign only on first composition. Later
                // avatarDesign arguments never overwrite it, so after the first pass the header
                // and picker show whatever the state holds.
                if (designState === empty) {
                    designState = Effects.mutableStateOf(avatarDesign)
                    composer.updateRememberedValue(designState)
                }
                val selectedDesign = designState as MutableValue<Any?>
                val companion = EmptyModifier.INSTANCE
                val fillWidth = companion.fillMaxWidth(1.0f)
                val columnPolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(composer, fillWidth)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.updateNode(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                Effects.updateNode(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val insets = LayoutHelpers.insets(0, 13)
                val shadowed = VisualHelpers.shadow(companion, app.compose.ComposeResources.dimensionResource(2131166314, composer), null, 0L, 0L, 30)
                val appBarHeight = AppBarDefaults.height
                val colors = AppBarDefaults.colors(AppColors.surfaceColor, 0L, 0L, 0L, composer, 62)
                // Title, avatar action and settings action are remembered composable lambdas with
                // fixed keys. The title lambda captures title and onTitlePressed, and the settings
                // lambda captures badgeCount and onSettingsPressed.
                AppBars.topAppBar(
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(77544397, TitleLambda(title, onTitlePressed), composer),
                    shadowed,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                        -1924567345,
                        AvatarActionLambda(selectedDesign, onAvatarPressed, showPicker, iterations, animation, 20),
                        composer
                    ),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(-2106064904, SettingsActionLambda(badgeCount, onSettingsPressed), composer),
                    0.0f, insets, colors, composer, 3462, 144
                )
                // Reading showPicker.value during composition subscribes this scope to the state.
                // Changing it therefore recomposes the header and adds or removes the sheet.
                if (showPicker.value as Boolean) {
                    composer.startReplaceGroup(-1426615665)
                    // The sheet starts from the design held in state, not from the avatarDesign
                    // argument.
                    val design = selectedDesign.value as AvatarDesign?
                    var onDismiss = composer.rememberedValue()
                    // The dismiss lambda depends only on the remembered flag, so it is created
                    // once.
                    if (onDismiss === empty) {
                        onDismiss = DismissLambda(showPicker, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as Function0<*>
                    // When the onAvatarDesignSet slot (bits 10-12) reads 2048, the set lambda is
                    // rebuilt. The lambda also captures the design state.
                    val designSetChanged = (dirty and 0x1c00) == 2048
                    var onSet = composer.rememberedValue()
                    if (designSetChanged || onSet === empty) {
                        onSet = DesignSetLambda(onAvatarDesignSet, selectedDesign, 0)
                        composer.updateRememberedValue(onSet)
                    }
                    AvatarPicker.avatarPickerSheet(null, design, dismiss, onSet as Function1<*, *>, composer, 384)
                } else {
                    composer.startReplaceGroup(-1432523335)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ProfileHeaderRestarter(title, avatarDesign, onAvatarPressed, onAvatarDesignSet,
                    onTitlePressed, badgeCount, onSettingsPressed, changed)
            }
        }

        @JvmStatic
        fun ThemedContainer(
            modifier: UiModifier?,
            localProvider: LocalProvider,
            content: ComposableBlock,
            composer: ComposeContext,
            changed: Int
        ) {
            // The default content is tracked as the third slot (bits 7-9) even though it is not a
            // parameter, so its identity is compared like one.
            val defaultContent = SaveableDefaults.DEFAULT_CONTENT
            composer.startRestartGroup(-714464401)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(localProvider)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(defaultContent)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            // Mask 0x493 and value 1170 skip the body when modifier, localProvider, the default
            // content and content all read same.
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // A state starting at null is created once and kept. HolderContentLambda receives
                // it together with modifier, content and the holder.
                var stateValue = composer.rememberedValue()
                if (stateValue === EmptyMarker.EMPTY) {
                    Effects.structuralPolicy()
                    val policy = MarkerObject.POLICY
                    val created = SnapshotState(null, policy)
                    composer.updateRememberedValue(created)
                    stateValue = created
                }
                val holderState = stateValue as MutableValue<Any?>
                // The holder is built from the default content, not from the content parameter.
                // (dirty shr 6) and 0xe moves the default-content slot from bits 7-9 into the
                // callee's first slot at bits 1-3.
                val holder = rememberDisposableState(defaultContent, composer, (dirty shr 6) and 0xe)
                // The holder is provided through localProvider to everything composed by the
                // content lambda.
                Effects.provideLocal(
                    localProvider.provides(holder),
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(274270255, HolderContentLambda(modifier, holderState, content, holder), composer),
                    composer, 56
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRestarter(modifier, localProvider, content, changed)
            }
        }

        // Basket totals card; shows a free delivery badge or an info icon for the delivery price.
        @JvmStatic
        fun BasketSummary(
            basketResponse: BasketResponse,
            onInfoClicked: Function0<*>,
            composer: ComposeContext,
            changed: Int
        ) {
            composer.startRestartGroup(-1291493039)
            // Two slots compared by identity. Mask 0x13 and value 18 skip the body when both are
            // the same instances.
            val dirty = changed or (if (composer.changedInstance(basketResponse)) 4 else 2) or
                (if (composer.changedInstance(onInfoClicked)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                // The outer column holds a leading spacer, a thin divider and the surface column.
                // The surface wraps the rounded card, whose rows show the total, the subtotal and
                // the delivery line.
                val outerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val outerKeyHash = composer.compositeKeyHashCode
                val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val companion = EmptyModifier.INSTANCE
                val outerModifier = ModifierFactories.materialize(composer, companion)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.updateNode(composer, outerPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.updateNode(composer, outerLocals, setLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.updateNode(composer, outerModifier, setModifier)
                val padding = Spacing.paddingLarge
                app.compose.layout.Layouts.spacer(composer, companion.size(compose.dp(padding)))
                DividerHelpers.thinDivider(AppColors.iconTint, 0.0f, composer, 6, 2)
                val surface = AppColors.surfaceColor
                val rectangle = androidx.compose.ui.graphics.RectangleShape
                val surfaceModifier = companion.background(compose.color(surface), rectangle).padding(all = compose.dp(padding))
                val surfacePolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val surfaceKeyHash = composer.compositeKeyHashCode
                val surfaceHash = (surfaceKeyHash xor (surfaceKeyHash ushr 32)).toInt()
                val surfaceLocals = composer.currentCompositionLocalMap
                val surfaceMaterialized = ModifierFactories.materialize(composer, surfaceModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, surfacePolicy, setMeasurePolicy)
                Effects.updateNode(composer, surfaceLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != surfaceHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(surfaceHash, composer, surfaceHash, setKeyHash)
                }
                Effects.updateNode(composer, surfaceMaterialized, setModifier)
                val cardColor = AppColors.backgroundColor
                val cornerRadius = 8f
                // The card has rounded corners of 8, and the same radius is reused to clip the
                // free-delivery badge.
                val cardModifier = companion.background(compose.color(cardColor), androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius))).padding(all = compose.dp(padding))
                val cardPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val cardKeyHash = composer.compositeKeyHashCode
                val cardHash = (cardKeyHash xor (cardKeyHash ushr 32)).toInt()
                val cardLocals = composer.currentCompositionLocalMap
                val cardMaterialized = ModifierFactories.materialize(composer, cardModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, cardPolicy, setMeasurePolicy)
                Effects.updateNode(composer, cardLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != cardHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(cardHash, composer, cardHash, setKeyHash)
                }
                Effects.updateNode(composer, cardMaterialized, setModifier)
                val totalRowModifier = companion.fillMaxWidth(1.0f)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val startArrangement = androidx.compose.foundation.layout.Arrangement.Start
                val totalRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
                val totalKeyHash = composer.compositeKeyHashCode
                val totalHash = (totalKeyHash xor (totalKeyHash ushr 32)).toInt()
                val totalLocals = composer.currentCompositionLocalMap
                val totalMaterialized = ModifierFactories.materialize(composer, totalRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, totalRowPolicy, setMeasurePolicy)
                Effects.updateNode(composer, totalLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != totalHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(totalHash, composer, totalHash, setKeyHash)
                }
                Effects.updateNode(composer, totalMaterialized, setModifier)
                val totalLabel = app.compose.ComposeResources.stringResource(2132018749, composer)
                val labelStyle = TextStyles.labelStyle
                val primaryText = AppColors.primaryText
                Texts.text(totalLabel, null, primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 384, 12582912, 131066)
                val gap = Spacing.paddingMedium
                val gapModifier = companion.size(compose.dp(gap))
                val rowWeights = RowWeights.INSTANCE
                // The weighted spacer between label and value takes up the remaining row width,
                // pushing the value to the trailing edge. The subtotal and free-delivery rows
                // repeat this pattern.
                app.compose.layout.Layouts.spacer(composer, rowWeights.weight(gapModifier, 1.0f, true))
                // The total row shows basketValue and the subtotal row shows basketSubtotalPrice,
                // both formatted through formatPrice.
                Texts.text(formatPrice(basketResponse.basketValue), null, primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, labelStyle, composer, 384, 12582912, 131066)
                composer.endNode()
                app.compose.layout.Layouts.spacer(composer, companion.size(compose.dp(gap)))
                val subtotalRowModifier = companion.fillMaxWidth(1.0f)
                val subtotalRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
                val subtotalKeyHash = composer.compositeKeyHashCode
                val subtotalHash = (subtotalKeyHash xor (subtotalKeyHash ushr 32)).toInt()
                val subtotalLocals = composer.currentCompositionLocalMap
                val subtotalMaterialized = ModifierFactories.materialize(composer, subtotalRowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, subtotalRowPolicy, setMeasurePolicy)
                Effects.updateNode(composer, subtotalLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != subtotalHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(subtotalHash, composer, subtotalHash, setKeyHash)
                }
                Effects.updateNode(composer, subtotalMaterialized, setModifier)
                val subtotalLabel = app.compose.ComposeResources.stringResource(2132018750, composer)
                val captionStyle = TextStyles.captionStyle
                val secondaryText = AppColors.secondaryText
                Texts.text(subtotalLabel, null, secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle,
                    composer, 384, 12582912, 131066)
                app.compose.layout.Layouts.spacer(composer, rowWeights.weight(companion.size(compose.dp(gap)), 1.0f, true))
                Texts.text(formatPrice(basketResponse.basketSubtotalPrice), null, secondaryText, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, captionStyle, composer, 384, 12582912, 131066)
                composer.endNode()
                // Only an explicit true shows the badge row. Null and false both take the
                // info-icon branch.
                if (basketResponse.freeDelivery == true) {
                    composer.startReplaceGroup(-239439373)
                    val deliveryRowModifier = companion.fillMaxWidth(1.0f)
                    val deliveryRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
                    val deliveryKeyHash = composer.compositeKeyHashCode
                    val deliveryHash = (deliveryKeyHash xor (deliveryKeyHash ushr 32)).toInt()
                    val deliveryLocals = composer.currentCompositionLocalMap
                    val deliveryMaterialized = ModifierFactories.materialize(composer, deliveryRowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.updateNode(composer, deliveryRowPolicy, setMeasurePolicy)
                    Effects.updateNode(composer, deliveryLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != deliveryHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(deliveryHash, composer, deliveryHash, setKeyHash)
                    }
                    Effects.updateNode(composer, deliveryMaterialized, setModifier)
                    Texts.text(app.compose.ComposeResources.stringResource(2132018742, composer), null, primaryText, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 384, 12582912, 131066)
                    app.compose.layout.Layouts.spacer(composer, rowWeights.weight(companion.size(compose.dp(gap)), 1.0f, true))
                    val center = androidx.compose.ui.Alignment.Center
                    val badgeModifier = ClipModifiers.clip(companion, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius))).background(compose.color(AppColors.badgeBackground), rectangle).padding(horizontal = compose.dp(gap), vertical = compose.dp(Spacing.paddingTiny))
                    val badgePolicy = Boxes.boxPolicy(center, false)
                    val badgeKeyHash = composer.compositeKeyHashCode
                    val badgeHash = (badgeKeyHash xor (badgeKeyHash ushr 32)).toInt()
                    val badgeLocals = composer.currentCompositionLocalMap
                    val badgeMaterialized = ModifierFactories.materialize(composer, badgeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.updateNode(composer, badgePolicy, setMeasurePolicy)
                    Effects.updateNode(composer, badgeLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != badgeHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(badgeHash, composer, badgeHash, setKeyHash)
                    }
                    Effects.updateNode(composer, badgeMaterialized, setModifier)
                    Texts.text(app.compose.ComposeResources.stringResource(2132018743, composer), null, surface, 0L, null, 0L, null, null, 0L, 2,
                        false, 1, 0, null, TextStyles.badgeStyle, composer, 384, 12607872, 110586)
                    ComposeUtils.endGroups(composer, true, true, false)
                } else {
                    composer.startReplaceGroup(-237954845)
                    // This row is built on the bare modifier, so unlike the rows above it does not
                    // fill the width. The label, a small spacer and the icon sit next to each
                    // other.
                    val deliveryRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
                    val deliveryKeyHash = composer.compositeKeyHashCode
                    val deliveryHash = (deliveryKeyHash xor (deliveryKeyHash ushr 32)).toInt()
                    val deliveryLocals = composer.currentCompositionLocalMap
                    val deliveryMaterialized = ModifierFactories.materialize(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Effects.updateNode(composer, deliveryRowPolicy, setMeasurePolicy)
                    Effects.updateNode(composer, deliveryLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != deliveryHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(deliveryHash, composer, deliveryHash, setKeyHash)
                    }
                    Effects.updateNode(composer, deliveryMaterialized, setModifier)
                    Texts.text(app.compose.ComposeResources.stringResource(2132018744, composer), null, primaryText, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 384, 12582912, 131066)
                    app.compose.layout.Layouts.spacer(composer, companion.size(compose.dp(Spacing.paddingSmall)))
                    val iconSize = companion.size(compose.dp(20f))
                    // onInfoClicked reaches the UI only through this wrapper. The wrapper is
                    // applied to the 20 dp icon through a composed modifier.
                    val infoClick = AePreCaptureController(22, onInfoClicked)
                    val iconModifier = ModifierFactories.composed(iconSize, InspectorDefaults.NONE, infoClick)
                    Icons.icon(app.compose.ComposeResources.painterResource(2131231387, 6, composer), null, iconModifier, secondaryText, composer, 3120, 0)
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                // Runs after either branch, once the branch-specific nodes and groups have been
                // ended.
                ComposeUtils.endGroups(composer, true, true, true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SummaryRestarter(basketResponse, onInfoClicked, changed, 27)
            }
        }

        @JvmStatic
        fun OrderListItem(
            changed: Int,
            composer: ComposeContext,
            order: Order?,
            modifier: UiModifier,
            onClick: Function0<*>
        ) {
            composer.startRestartGroup(-33135943)
            // Slots follow onClick, order and modifier at bits 1-3, 4-6 and 7-9, which is not the
            // declared parameter order. Mask 0x93 and value 146 skip the body when all three read
            // same.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                // order is compared by identity and may be null. A null order still renders the
                // row, with empty texts and the non-donation painter.
                dirty = dirty or (if (composer.changedInstance(order)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The bottom padding comes before clickable in the chain, so the 24 dp gap below
                // the row lies outside the click area.
                val padded = modifier.padding(bottom = compose.dp(24f))
                val clickChanged = (dirty and 0xe) == 4
                // The click wrapper is rebuilt only when the onClick slot reads 4. Otherwise the
                // remembered instance is passed to clickable again.
                var click = composer.rememberedValue()
                if (clickChanged || click === EmptyMarker.EMPTY) {
                    click = ClickLambda(19, onClick)
                    composer.updateRememberedValue(click)
                }
                val clickable = padded.clickable(onClick = (click as Function0<*>) as () -> Unit)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = RowPolicies.rowPolicy(androidx.compose.foundation.layout.Arrangement.Start, centerVertically, composer, 48)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierFactories.materialize(composer, clickable)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.updateNode(composer, rowPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.updateNode(composer, locals, setLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.updateNode(composer, materialized, setModifier)
                val circle = androidx.compose.foundation.shape.CircleShape
                val companion = EmptyModifier.INSTANCE
                val logoModifier = ClipModifiers.clip(companion, circle).size(compose.dp(48f))
                var itemName: String? = null
                // The logo is loaded from itemOrStoreLogoUrl, which is null when order is null,
                // and clipped to a 48 dp circle. Donation orders pass a different painter resource
                // from other orders and from a null order.
                VisualHelpers.asyncImage(
                    order?.itemOrStoreLogoUrl, null, logoModifier, null,
                    app.compose.ComposeResources.painterResource(if (order != null && order.isDonation) 2131231087 else 2131231229, 0, composer),
                    null, null, null, 0.0f, null, composer, 48, 0, 32744
                )
                val textColumnModifier = companion.padding(start = compose.dp(8f))
                val columnPolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Center, androidx.compose.ui.Alignment.Start, composer, 6)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = ModifierFactories.materialize(composer, textColumnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.updateNode(composer, columnPolicy, setMeasurePolicy)
                Effects.updateNode(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                Effects.updateNode(composer, columnMaterialized, setModifier)
                val storeName: String?
                if (order != null) {
                    storeName = order.storeName
                } else {
                    storeName = null
                }
                // Null names become empty strings, so a missing order or store name renders blank
                // text rather than failing.
                val storeText = storeName ?: ""
                val titleStyle = TextStyles.titleStyle
                val secondaryText = AppColors.secondaryText
                // Both texts fill the column width and share the secondary colour. Only their
                // styles differ.
                Texts.text(storeText, companion.fillMaxWidth(1.0f), secondaryText, 0L, null, 0L,
                    null, TextAlignment(5), 0L, 2, false, 1, 0, null, titleStyle, composer, 432, 12607872, 109560)
                if (order != null) {
                    itemName = order.itemName
                }
                val itemText = itemName ?: ""
                val itemModifier = companion.fillMaxWidth(1.0f)
                val bodyStyle = TextStyles.bodyStyle
                Texts.text(itemText, itemModifier, secondaryText, 0L, null, 0L, null, TextAlignment(5), 0L, 2, false, 1, 0,
                    null, bodyStyle, composer, 432, 12607872, 109560)
                // Closes the text column and then the row, innermost first.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ScreenRestarter(onClick, order, modifier, changed, 5)
            }
        }

        /**
         * Writes one key and value into the destination chosen by getParameterType. For the shared
         * case, operational data is written before the Bundle. Unlike splitEventParams, this
         * requires both targets to exist already.
         */
        @JvmStatic
        fun logCustomEvent(typeOfParameter: ParameterType, key: String, value: String, customEventsParams: Bundle,
                           operationalData: OperationalData) {
            when (getParameterType(typeOfParameter, key)) {
                ParameterDestination.CustomData -> {
                    customEventsParams.putCharSequence(key, value)
                }

                ParameterDestination.OperationalData -> {
                    operationalData.add(typeOfParameter, key, value)
                }

                ParameterDestination.CustomAndOperationalData -> {
                    operationalData.add(typeOfParameter, key, value)
                    customEventsParams.putCharSequence(key, value)
                }
            }
        }

        /**
         * Routes like logCustomEvent but accepts null targets. It creates a Bundle or
         * OperationalData only for a destination that is actually written, and passes any
         * untouched side back unchanged, possibly still null. Example: a custom-only key with a
         * null bundle returns a new Bundle holding that key, paired with the original
         * operationalData.
         */
        @JvmStatic
        fun splitEventParams(
            typeOfParameter: ParameterType,
            key: String,
            value: String,
            bundle: Bundle?,
            operationalData: OperationalData?
        ): Pair<Bundle?, OperationalData?> {
            val currentBundle = bundle
            val currentOperationalData = operationalData

            return when (getParameterType(typeOfParameter, key)) {
                ParameterDestination.CustomData -> {
                    // The given Bundle is written in place when present, so the caller's object
                    // and the returned one are the same instance.
                    val data = currentBundle ?: Bundle()
                    data.putCharSequence(key, value)
                    Pair(data, currentOperationalData)
                }
                ParameterDestination.OperationalData -> {
                    val event = currentOperationalData ?: OperationalData()
                    event.add(typeOfParameter, key, value)
                    Pair(currentBundle, event)
                }
                ParameterDestination.CustomAndOperationalData -> {
                    // Initialize both destinations if needed
                    val event = currentOperationalData ?: OperationalData()
                    val data = currentBundle ?: Bundle()

                    // Add to both destinations
                    event.add(typeOfParameter, key, value)
                    data.putCharSequence(key, value)

                    Pair(data, event)
                }
            }
        }

        /**
         * Builds the message for an index that is already known to be out of range. A negative
         * index is reported first, a negative size throws IllegalArgumentException instead of
         * returning, and anything else is reported as exceeding size. Example: (5, 3, "index")
         * gives "index (5) must not be greater than size (3)".
         */
        @JvmStatic
        fun outOfBoundsMessage(index: Int, size: Int, errorMessage: String): String {
            return when {
                index < 0 -> SharedHelpers.formatTemplate("%s (%s) must not be negative", errorMessage, index)
                // Reached only with a non-negative index, so a negative size is the only remaining
                // fault to report.
                size < 0 -> throw IllegalArgumentException("negative size: $size")
                else -> SharedHelpers.formatTemplate(
                    "%s (%s) must not be greater than size (%s)",
                    errorMessage,
                    index,
                    size
                )
            }
        }

        /**
         * Remembers a ContentHolder for content and hands it to Effects.disposableEffect, keyed on
         * the holder, together with a DisposeLambda built for it, then returns the holder. A new
         * holder is always followed by a new dispose lambda, because the holder itself is compared
         * on the next step.
         */
        @JvmStatic
        fun rememberDisposableState(
            content: ComposableBlock,
            composer: ComposeContext,
            changed: Int
        ): ContentHolder {
            // The slot is 0 when the caller did not know whether content changed, and then 0 xor 6
            // = 6 > 4, so the composer compares content. A slot of 2 (same) gives 2 xor 6 = 4, so
            // no comparison is made. A slot of 4 counts as changed through the second test.
            val contentInvalid = (((changed and 0xe) xor 6) > 4 && composer.changed(content)) || (changed and 6) == 4
            var holderValue = composer.rememberedValue()
            val empty = EmptyMarker.EMPTY
            if (contentInvalid || holderValue === empty) {
                holderValue = ContentHolder(content)
                composer.updateRememberedValue(holderValue)
            }
            val holder = holderValue as ContentHolder
            val holderChanged = composer.changed(holder)
            var dispose = composer.rememberedValue()
            // The dispose lambda is rebuilt whenever the holder is a different object from the
            // previous pass, and it is created on first composition.
            if (holderChanged || dispose === empty) {
                dispose = DisposeLambda(holder, 6)
                composer.updateRememberedValue(dispose)
            }
            Effects.disposableEffect(holder, dispose as Function1<*, *>, composer)
            return holder
        }

        /**
         * Uses GONE rather than INVISIBLE, so a hidden view takes no layout space. Passing false
         * always sets VISIBLE.
         */
        @JvmStatic
        fun View.setViewHidden(shouldHide: Boolean) {
            visibility = if (shouldHide) View.GONE else View.VISIBLE
        }

        /**
         * Caps dialog width at ScreenMetrics.dpToPx(311), or at 85% of the screen width when that
         * is narrower. Large screens always get the first value. Example: if dpToPx(311) gives 933
         * on a 1080-pixel-wide phone, 85% is 918, so 918 is returned.
         */
        @JvmStatic
        fun getDialogMaxWidth(context: Context): Int {
            val dialogMaxWidth: Int = ScreenMetrics.dpToPx(311)
            val maxAllowedWidth = (ScreenMetrics.screenBounds().width() * 0.85).toInt()
            // The context is used only for the large-screen test. Screen width comes from
            // ScreenMetrics, not from this context.
            return if (maxAllowedWidth <= dialogMaxWidth && !DeviceInfo.isLargeScreen(context)) {
                maxAllowedWidth
            } else {
                dialogMaxWidth
            }
        }

        // Releases the pooled compositions of this view and all of its descendants, newest listener first.
        @JvmStatic
        fun View.disposeAllViewComposers() {
            // Walks this view and its descendants through the sequence builder, fetching each
            // view's tag holder with getOrCreateViewTag. As a side effect, a view without a holder
            // is given an empty one.
            val descendants = SequenceBuilders.iterator(
                SequenceBuilders.sequence(ViewDescendantsBlock(this, null)).block as Function2<*, *, *>
            )
            while (descendants.hasNext()) {
                val listeners = getOrCreateViewTag(descendants.next() as View).listeners
                // Disposes from the last listener down to the first. Each entry must be a
                // PoolingReleaseListener, and any other type makes the cast throw.
                for (position in listeners.lastIndex downTo 0) {
                    (listeners[position] as PoolingReleaseListener).view.disposeComposition()
                }
            }
        }

        /**
         * Accepts 0 <= index < size and otherwise throws IndexOutOfBoundsException. When the index
         * is non-negative but size is negative, it throws IllegalArgumentException instead.
         * Examples: (3, 3) gives "index (3) must be less than size (3)", and (-1, 3) gives "index
         * (-1) must not be negative".
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative index is reported as negative even when size is also negative, so the
            // size check applies only to non-negative indexes.
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = SharedHelpers.formatTemplate("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = SharedHelpers.formatTemplate("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * A position may equal size, as an insertion point does, so (3, 3) passes and (4, 3)
         * fails. A negative size with index 0 makes outOfBoundsMessage throw
         * IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(outOfBoundsMessage(index, size, "index"))
            }
        }

        /**
         * Valid when 0 <= start <= end <= size. The message blames start if start lies outside
         * 0..size, then end if end lies outside 0..size, and reports end below start only when
         * both lie in range. Example: (2, 1, 5) gives "end index (1) must not be less than start
         * index (2)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // Start is diagnosed first, so (-1, 9, 5) names only the start index, even though
                // end is also out of range.
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        SharedHelpers.formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        outOfBoundsMessage(end, size, "end index")
                    }
                } else {
                    outOfBoundsMessage(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

    }

    /**
     * The start and stop hooks do nothing here. A subclass overrides them only if it needs them.
     */
    override fun onStart() {}

    override fun onStop() {}

    /**
     * Subclasses receive failures here and results in onResult, and this class provides no default
     * for either.
     */
    abstract fun onFailure(error: Throwable)

    abstract fun onResult(result: CallbackResult)
}
