@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.basket.ui2

import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import alarms.AlarmRunner
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.util.Size
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.core.view.ViewCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.background.systemjob.SystemJobService
import app.ui.wrappers.AnimationSpecs
import animation.Easings
import animation.FloatAnimations
import animation.RepeatBehavior
import app.basket.BasketElement
import app.basket.BasketItemElement
import app.basket.BasketRecommendedItemElement
import app.basket.BasketState
import app.basket.BasketStateElement
import app.basket.BasketStatusElement
import app.basket.BasketViewModel
import app.basket.BasketWarning
import app.basket.compose.BasketItemAction
import app.basket.compose.BasketListContent
import app.basket.compose.BasketListRestart
import app.basket.compose.BasketScreenAction
import appevents.AppEventsStore
import banner.BannerRestart
import banner.CloseClick
import basketcount.CountCommitEffect
import basketcounter.CounterContent
import basketitem.ItemImageRestart
import basketitem.RestartCall
import basketrestart.BasketContentRestart
import basketrestart.VoucherScreenRestart
import basketviews.BasketViews
import bubbles.BubbleOffset
import bubbles.BubbleRestart
import callbacks.CountCommitListener
import camera.RotatedCrop
import checks.Preconditions
import clicks.ClickAction
import clipping.ClipModifiers
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.profile.response.StoreSignupCardDetails
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import app.experiment.formatPrice
import composekeys.KeyHashes
import composelambda.CardComposable
import lambdas.ComposableLambdas
import concurrent.ListenableTask
import crashguard.CrashShield
import datastore.PreferenceKey
import dimens.DimenResources
import dismiss.DismissRestart
import enums.EnumEntryList
import errors.ErrorViews
import factories.ScopeFactories
import featurecards.FeatureCardRestart
import featurepanel.PanelAction
import featurepanel.PanelActionJob
import featurepanel.PanelCardContent
import featurepanel.PanelContent
import featurepanel.PanelTarget
import featurepanel.StateFlagSetter
import featurepanel.TiltDirection
import flowbridge.CallbackFlowSource
import flows.FlowOps
import font.FontWeightSpec
import font.ResourceFontSpec
import font.VariationSpec
import futures.ResumeOnDone
import futurevalues.DirectExecutor
import futurevalues.FutureValues
import graphics.ColorValue
import graphics.DefaultShapes
import graphics.TintFilter
import greedy.GreedyRunner
import icons.ImageViews
import images.ImageLoaders
import jobs.SystemJobRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import layout.VoucherCodeHandler
import lazylist.ListStates
import locals.InspectorInfos
import locals.UiLocals
import material.CardSurface
import material.IconView
import material.RippleLocals
import material.RuntimeHelpers
import material.SheetStates
import material.SwipeState
import material.SwipeValue
import material.TextLabel
import measure.ContentScaling
import modifier.Materializer
import modifier.ModifierRoot
import modifier.UiModifier
import node.FutureCancelHandler
import orderstatus.OrderStateIndex
import orderstatus.OrderStatusRestart
import packages.ComponentToggle
import painters.UiResources
import plandays.PlanDayRestart
import resourcegroups.GroupedStrings
import ripple.RippleConfigs
import room.BaseDatabase
import room.DatabaseBuilder
import room.InvalidationFlowBlock
import room.PruneCallback
import room.TransactionMarker
import roomcompat.CompatTransactionCall
import roomexec.ConnectionCall
import roomexec.ContextCall
import roomflow.QueryFlow
import rows.RowViews
import runtime.DelayedAction
import runtime.Effects
import runtime.IntValue
import runtime.LongValue
import androidx.compose.runtime.MutableState as MutableValue
import runtime.ProvidedValue
import runtime.SlotMarkers
import androidx.compose.runtime.Composer as UiComposer
import scopes.ScopedContext
import shared.SharedHelpers
import sharedlambdas.TransactionBody
import sharedlambdas.VoucherAddedEffect
import sheet.SheetValueFilter
import signupcard.SignupCardRestart
import signupcontent.SignupCardContent
import sqlite.SqlConnection
import sqlite.SqlStatement
import sqlitequery.SupportQuery
import strings.StringResources
import tasks.TransactionRunnable
import taskexec.WorkTaskRunner
import text.TextStyleSpec
import textalign.TextAlignSpec
import textformat.ItemFormatter
import theme.AppColors
import theme.AppSpacing
import theme.AppTypography
import trackers.ConstraintTrackers
import transactionblock.TransactionCall
import transition.ColorAnimations
import transition.ExitTransitions
import units.ConstraintsFactory
import units.DensityValue
import units.ScaledDensity
import viewmodelextras.EmptyExtras
import viewmodellocals.OwnerLocals
import voucherlist.ItemClick
import vouchereffects.VoucherCodeEffect
import vouchers.VoucherViewModel
import voucherviews.VoucherViews
import windowcallback.KeyDispatchComponent
import workcore.BubbleSpec
import workcore.WorkClock
import workcore.WorkConfig
import workcore.WorkLog
import workexec.WorkLauncher
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass

/**
 * Subclasses supply one SQL text and the binding of one entity to it. The insert helpers prepare
 * that SQL once per call and close the statement when they finish.
 */
abstract class ContentBinding {

    fun insertAll(connection: SqlConnection, entities: Iterable<*>?) {
        // A null iterable inserts nothing, and null elements inside it are skipped.
        if (entities == null) {
            return
        }
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                if (entity != null) {
                    bind(statement, entity)
                    statement.step()
                    // The statement is reset after each step so the next entity can be bound and
                    // executed on the same prepared statement.
                    statement.reset()
                }
            }
        }
    }

    fun insert(connection: SqlConnection, entity: Any?) {
        // A null entity is a no-op, and the statement is not prepared.
        if (entity == null) {
            return
        }
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    abstract fun bind(statement: SqlStatement, entity: Any)

    abstract fun createQuery(): String

    companion object {
        @JvmField
        var actionBarMethodFetched: Boolean = false

        @JvmField
        var actionBarOnMenuKeyMethod: Method? = null

        @JvmField
        var dialogKeyListenerFetched: Boolean = false

        @JvmField
        var dialogKeyListenerField: Field? = null

        @JvmStatic
        fun enumEntriesOf(entries: Array<out Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        // Packs constraints; the height keeps its full range and limits the bits left for the width.
        @JvmStatic
        fun fitPrioritizingHeight(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Example: heightSize 10000 falls in 8191..32766, so widthLimit becomes 65534. A
            // requested minWidth of 100000 is then cut to 65534.
            var widthLimit = 262142
            val boundedMinHeight = Math.min(minHeight, 262142)
            // Int.MAX_VALUE means unbounded and passes through unclamped. In that case the minimum
            // decides which size band applies.
            val boundedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxHeight, 262142)
            }
            val heightSize = if (boundedMaxHeight == Int.MAX_VALUE) {
                boundedMinHeight
            } else {
                boundedMaxHeight
            }
            // The larger the height, the fewer bits remain for width. Below 8191 the width keeps
            // 262142, below 32767 it gets 65534, below 65535 it gets 32766, and otherwise it gets
            // 8190.
            if (heightSize >= 8191) {
                if (heightSize < 32767) {
                    widthLimit = 65534
                } else if (heightSize < 65535) {
                    widthLimit = 32766
                } else {
                    if (heightSize >= 262143) {
                        ConstraintsFactory.throwInvalidSize(heightSize)
                    }
                    widthLimit = 8190
                }
            }
            val boundedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
            return ConstraintsFactory.create(Math.min(widthLimit, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight)
        }

        // Packs constraints; the width keeps its full range and limits the bits left for the height.
        @JvmStatic
        fun fitPrioritizingWidth(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // This mirrors fitPrioritizingWidth's counterpart with the roles swapped. Example:
            // widthSize 40000 leaves heightLimit at 32766.
            var heightLimit = 262142
            val boundedMinWidth = Math.min(minWidth, 262142)
            val boundedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxWidth, 262142)
            }
            val widthSize = if (boundedMaxWidth == Int.MAX_VALUE) {
                boundedMinWidth
            } else {
                boundedMaxWidth
            }
            if (widthSize >= 8191) {
                if (widthSize < 32767) {
                    heightLimit = 65534
                } else if (widthSize < 65535) {
                    heightLimit = 32766
                } else {
                    if (widthSize >= 262143) {
                        ConstraintsFactory.throwInvalidSize(widthSize)
                    }
                    heightLimit = 8190
                }
            }
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return ConstraintsFactory.create(boundedMinWidth, boundedMaxWidth, Math.min(heightLimit, minHeight), boundedMaxHeight)
        }

        @JvmStatic
        fun preferenceKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        @JvmStatic
        fun anonymousAppDeviceGuid(context: Context): String {
            // Double-checked locking: the stored id is read and, if needed, created only once
            // under the lock. Later calls return the cached value without locking.
            if (AppEventsStore.anonymousId() == null) {
                synchronized(AppEventsStore.lock()) {
                    if (AppEventsStore.anonymousId() == null) {
                        // The id persisted in shared preferences is loaded first, so it survives
                        // process restarts.
                        val stored = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .getString("anonymousAppDeviceGUID", null)
                        if (!CrashShield.isCrashing(AppEventsStore::class.java)) {
                            try {
                                AppEventsStore.anonymousIdValue = stored
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, AppEventsStore::class.java)
                            }
                        }
                        if (AppEventsStore.anonymousId() == null) {
                            // When nothing was stored, a new random id is created with the prefix
                            // "XZ".
                            val generated = "XZ" + UUID.randomUUID()
                            if (!CrashShield.isCrashing(AppEventsStore::class.java)) {
                                try {
                                    AppEventsStore.anonymousIdValue = generated
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(e, AppEventsStore::class.java)
                                }
                            }
                            // apply() writes the id asynchronously, and the in-memory value is
                            // already set before the write finishes.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("anonymousAppDeviceGUID", AppEventsStore.anonymousId()).apply()
                        }
                    }
                }
            }
            return checkNotNull(AppEventsStore.anonymousId())
        }

        @JvmStatic
        fun qualifiedNameOf(kClass: KClass<*>?): String? {
            if (kClass != null) {
                return kClass.qualifiedName
            }
            return null
        }

        @JvmStatic
        suspend fun resolveTransactionContext(db: BaseDatabase, inTransaction: Boolean): CoroutineContext {
            if (db.inCompatibilityMode()) {
                val marker = coroutineContext[TransactionMarker.Key]
                // The dispatcher of an enclosing transaction takes priority. Without one,
                // inTransaction chooses the transaction context or the plain scope context.
                if (marker != null) {
                    val dispatcher = marker.dispatcher
                    if (dispatcher != null) {
                        return db.coroutineScope.context.plus(dispatcher)
                    }
                }
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.context
            }
            return (db.requireCoroutineScope() as ScopedContext).context
        }

        @JvmStatic
        fun rotatedCropSize(crop: RotatedCrop): Size {
            val rotation = crop.rotationDegrees
            val top = crop.top
            val bottom = crop.bottom
            val left = crop.left
            val right = crop.right
            // Only 0, 90, 180 and 270 degrees are accepted, and any other value throws
            // IllegalArgumentException.
            if (rotation != 90 && rotation != 270) {
                if (rotation != 0 && rotation != 180) {
                    throw IllegalArgumentException(
                        org.bouncycastle.jcajce.provider.digest.a_2.i(rotation, "Invalid rotation degrees: ")
                    )
                }
                return Size(right - left, bottom - top)
            }
            // A quarter turn swaps the sides. Example: left 0, right 640, top 0, bottom 480 at 90°
            // gives Size(480, 640).
            return Size(bottom - top, right - left)
        }

        @JvmStatic
        fun keyFor(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        @JvmStatic
        fun keyNamed(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        @JvmStatic
        suspend fun withTransaction(db: BaseDatabase, block: Function1<*, *>): Any? {
            if (db.inCompatibilityMode()) {
                val transactionCall = TransactionCall(db, block, null)
                val transactionBody = TransactionBody(transactionCall, null, 24)
                val marker = coroutineContext[TransactionMarker.Key]
                val dispatcher = marker?.dispatcher
                // Inside an open transaction, the body runs on that transaction's dispatcher
                // instead of taking a new thread.
                if (dispatcher != null) {
                    @Suppress("UNCHECKED_CAST")
                    return withContext(dispatcher, transactionBody as suspend CoroutineScope.() -> Any?)
                }
                val context = coroutineContext
                // Otherwise the coroutine suspends until the internal transaction executor runs
                // the body. The caller's context is passed along with it.
                return suspendCancellableCoroutine { continuation ->
                    try {
                        db.internalTransactionExecutor.execute(
                            TransactionRunnable(10, context, continuation, db, transactionBody)
                        )
                    } catch (e: RejectedExecutionException) {
                        // If the executor refuses the task, the waiting coroutine is cancelled
                        // with an IllegalStateException that wraps the rejection.
                        continuation.cancel(
                            IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                        )
                    }
                }
            }
            // Outside compatibility mode, the block runs in the database's coroutine scope
            // context.
            @Suppress("UNCHECKED_CAST")
            return withContext(
                (db.requireCoroutineScope() as ScopedContext).context,
                CompatTransactionCall(db, block, null) as suspend CoroutineScope.() -> Any?,
            )
        }

        @JvmStatic
        suspend fun performSuspending(
            db: BaseDatabase,
            block: Function1<*, *>,
            isReadOnly: Boolean,
            inTransaction: Boolean,
        ): Any? {
            // When a transaction is already open on an open database in compatibility mode, the
            // connection is used directly without switching context.
            if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
                return db.useConnection(isReadOnly, ConnectionCall(null, db, block, inTransaction, isReadOnly))
            }
            val context = resolveTransactionContext(db, inTransaction)
            @Suppress("UNCHECKED_CAST")
            return withContext(
                context,
                ContextCall(null, db, block, isReadOnly, inTransaction) as suspend CoroutineScope.() -> Any?,
            )
        }

        @JvmStatic
        fun query(db: BaseDatabase, sqLiteQuery: SupportQuery, maybeCopy: Boolean): Cursor {
            // Both checks run before the query is opened, so a call from the main thread or inside
            // a suspending transaction fails without touching the database.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = db.openHelper().writableDatabase().query(sqLiteQuery)
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val rowsInCursor = cursor.count
                // A cursor with no window yet is treated as holding all its rows.
                val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
                // Copies the rows into memory when the window does not hold them all.
                if (Build.VERSION.SDK_INT < 23 || rowsInWindow < rowsInCursor) {
                    // The source cursor is closed once its rows are copied, so only the in-memory
                    // MatrixCursor is returned.
                    return cursor.use { source ->
                        val copy = MatrixCursor(source.columnNames, source.count)
                        while (source.moveToNext()) {
                            val row = arrayOfNulls<Any>(source.columnCount)
                            val columnCount = source.columnCount
                            for (column in 0 until columnCount) {
                                // Codes 0 to 4 are Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING
                                // and BLOB. Any other code throws.
                                when (source.getType(column)) {
                                    0 -> row[column] = null
                                    1 -> row[column] = source.getLong(column)
                                    2 -> row[column] = source.getDouble(column)
                                    3 -> row[column] = source.getString(column)
                                    4 -> row[column] = source.getBlob(column)
                                    else -> throw IllegalStateException()
                                }
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            return cursor
        }

        @JvmStatic
        fun makeKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * The default separator ", " is used. Example: two items format as "a, b".
         */
        @JvmStatic
        fun joinItems(list: ArrayList<*>): String {
            @Suppress("UNCHECKED_CAST")
            return list.joinToString(transform = ItemFormatter.instance as (Any?) -> CharSequence)
        }

        @JvmStatic
        fun valueForIndex(index: Int): Int {
            // This returns index + 1 for indices 0 to 2 and 1 for anything else. Example: 2 → 3,
            // and 5 → 1.
            val values = intArrayOf(1, 2, 3)
            for (position in 0 until 3) {
                val value = values[position]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        @JvmStatic
        fun BasketItemCounter(
            basketItem: BasketItem,
            basketManager: BasketManager,
            maxCount: Int,
            callback: BasketState,
            onCountCommitted: CountCommitListener?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1001299195)
            // The slots sit at bits 1–3, 4–6, 7–9, 10–12 and 13–15, in argument order. For
            // example, a changed maxCount sets 256 and an unchanged one sets 128.
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changedInstance(basketManager)) 32 else 16) or
                (if (composer.changed(maxCount)) 256 else 128) or
                (if (composer.changed(callback)) 2048 else 1024) or
                (if (composer.changedInstance(onCountCommitted)) 16384 else 8192)
            // Every argument adds 2 to its 3-bit slot when unchanged and 4 when changed. The mask
            // keeps bit 0 and each slot's 2-bit. The body can be skipped only when the result is
            // 9362 (0x2492), meaning all five arguments are unchanged.
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val empty = SlotMarkers.empty
                // Remembered values are read back in call order. The expanded flag, the quantity
                // and the last-change value must stay in this order on every pass.
                var expandedSlot = composer.rememberedValue()
                if (expandedSlot == empty) {
                    expandedSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(expandedSlot)
                }
                val isCountExpanded = expandedSlot as MutableValue<Any?>
                val quantitySlot = composer.rememberedValue()
                val quantity = (if (quantitySlot == empty) {
                    RuntimeHelpers.rememberIntState(basketItem.quantity, composer)
                } else {
                    quantitySlot
                }) as IntValue
                var lastChangeSlot = composer.rememberedValue()
                if (lastChangeSlot == empty) {
                    // The last-change value starts at 1000. It is used as the effect key, so the
                    // effect restarts whenever the value changes.
                    lastChangeSlot = LongValue(1000L)
                    composer.updateRememberedValue(lastChangeSlot)
                }
                val lastChange = lastChangeSlot as LongValue
                if (isCountExpanded.value as Boolean) {
                    composer.startReplaceGroup(1156894237)
                    // While expanded, the listener is called on every composition pass, not only
                    // when the count changes.
                    onCountCommitted?.invoke(basketItem.itemId, quantity.intValue(), isCountExpanded.value)
                    val effectKey = lastChange.longValue()
                    // The effect block is rebuilt when onCountCommitted's slot reads changed
                    // (16384) or the basket item instance changes.
                    val invalid = ((dirty and 0xe000) == 16384) or composer.changedInstance(basketItem)
                    var effect = composer.rememberedValue()
                    if (invalid || effect == empty) {
                        effect = CountCommitEffect(isCountExpanded, onCountCommitted, basketItem, quantity, lastChange, null, 12)
                        composer.updateRememberedValue(effect)
                    }
                    Effects.launched(composer, effectKey, effect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(1145135751)
                }
                // This one end closes whichever replace group the branch above opened.
                composer.endReplaceGroup()
                val densityLocal = UiLocals.density
                val density = (app.compose.snapshot.ComposeUtils.consume(composer, densityLocal) as DensityValue).density()
                // Children see the consumed density with 1.0f as the second value, together with
                // the standard ripple configuration.
                Effects.provideLocals(
                    arrayOf<ProvidedValue>(
                        densityLocal.provides(ScaledDensity(density, 1.0f)),
                        RippleLocals.local.provides(RippleConfigs.standard()),
                    ),
                    ComposableLambdas.remember(
                        2029129787,
                        CounterContent(maxCount, isCountExpanded, quantity, lastChange, callback, basketManager, basketItem),
                        composer,
                    ),
                    composer,
                    56,
                )
            } else {
                composer.skipToGroupEnd()
            }
            // The restart block re-runs this function alone with the same arguments when state it
            // read changes.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BasketItemAction(basketItem, basketManager, maxCount, callback, onCountCommitted, changed, 1)
            }
        }

        @JvmStatic
        fun BasketItemImage(
            basketItem: BasketItem,
            isCountExpanded: MutableValue<Any?>,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-588656521)
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changed(modifier)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val sizeSpec = AnimationSpecs.tween(300, 0, Easings.standard, 2)
                val animatedModifier = androidx.compose.animation.c_2.a(ModifierRoot.instance, sizeSpec, 2)
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, animatedModifier)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is stored only on insertion or when it differs from the remembered
                // value.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // The cover image is drawn only while the count is collapsed. When coverPicture is
                // null, a null URL is passed.
                if (!(isCountExpanded.value as Boolean)) {
                    composer.startReplaceGroup(-1662570381)
                    val coverPicture = basketItem.coverPicture
                    ImageLoaders.asyncImage(
                        coverPicture?.currentUrl, null, modifier,
                        UiResources.painterFor(2131231230, 6, composer), null, null, null, ContentScaling.standard, 0.0f,
                        null, composer, (dirty and 0x380) or 0x30, 6, 31728,
                    )
                } else {
                    composer.startReplaceGroup(-1679657147)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ItemImageRestart(basketItem, isCountExpanded, modifier, changed, 26)
            }
        }

        @JvmStatic
        fun BasketItemDetails(basketItem: BasketItem, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-2125618784)
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changed(modifier)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = Materializer.materialize(composer, modifier)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, columnLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, columnModifier, setModifier)
                val itemName = basketItem.itemName
                val nameStyle = AppTypography.bodyStrong
                val primaryText = AppColors.textPrimary
                TextLabel.draw(
                    itemName, null, primaryText, 0L, null, 0L, null, TextAlignSpec(5), 0L, 2, false, 2, 0, null,
                    nameStyle, composer, 384, 12607872, 109562,
                )
                val smallSpacing = AppSpacing.small
                val root = ModifierRoot.instance
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(smallSpacing)))
                val itemSubtitle = basketItem.itemSubtitle
                val subtitleStyle = AppTypography.bodySmall
                val secondaryText = AppColors.textSecondary
                TextLabel.draw(
                    itemSubtitle, null, secondaryText, 0L, null, 0L, null, TextAlignSpec(5), 0L, 2, false, 2, 0, null,
                    subtitleStyle, composer, 384, 12607872, 109562,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(smallSpacing)))
                val alignElement = HorizontalAlignElement(start)
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = Materializer.materialize(composer, alignElement)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, rowLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, rowModifier, setModifier)
                val itemValue = formatPrice(basketItem.itemValue)
                val subtitleSpan = subtitleStyle.spanStyle
                val fontSize = subtitleSpan.fontSize
                val fontFamily = subtitleSpan.fontFamily
                val fontWeight = subtitleSpan.fontWeight
                val valueStyle = TextStyleSpec(0L, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16773081)
                TextLabel.draw(
                    itemValue, null, secondaryText, 0L, null, 0L, null, TextAlignSpec(5), 0L, 0, false, 0, 0, null,
                    valueStyle, composer, 384, 0, 130042,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(AppSpacing.medium)))
                val subtotal = formatPrice(basketItem.subtotalPrice)
                val subtotalStyle = AppTypography.labelStrong
                TextLabel.draw(
                    subtotal, null, primaryText, 0L, null, 0L, null, TextAlignSpec(5), 0L, 0, false, 0, 0, null,
                    subtotalStyle, composer, 384, 12582912, 130042,
                )
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartCall(basketItem, modifier, changed, 24)
            }
        }

        @JvmStatic
        fun BasketList2(
            response: BasketResponse,
            list: List<*>,
            modifier: LayoutWeightElement,
            basketManager: BasketManager,
            maxCount: Int,
            callback: BasketState,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1624224822)
            // A slot the caller already filled is trusted. Only slots that arrive as zero are
            // compared by the composer here.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(response)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(list)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(basketManager)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(maxCount)) 16384 else 8192)
            }
            val fullDirty = if ((0x30000 and changed) == 0) {
                // When bit 0x40000 is set, callback is compared by instance. Otherwise it is
                // compared with changed().
                dirty or (if (if ((changed and 0x40000) == 0) composer.changed(callback) else composer.changedInstance(callback)) 131072 else 65536)
            } else {
                dirty
            }
            val always = true
            // Six argument slots are checked here. 74898 is 0x12492, the pattern for all six
            // unchanged with bit 0 clear.
            if (composer.shouldExecute((0x12493 and fullDirty) != 74898, fullDirty and 1)) {
                val empty = SlotMarkers.empty
                var lastChangeSlot = composer.rememberedValue()
                if (lastChangeSlot == empty) {
                    lastChangeSlot = LongValue(1500L)
                    composer.updateRememberedValue(lastChangeSlot)
                }
                val lastChange = lastChangeSlot as LongValue
                var pendingSlot = composer.rememberedValue()
                if (pendingSlot == empty) {
                    pendingSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(pendingSlot)
                }
                val isPending = pendingSlot as MutableValue<Any?>
                val listState = ListStates.remember(composer)
                // The list content is rebuilt when maxCount, list, basketManager, callback or
                // response changes.
                val itemsChanged = ((fullDirty and 0xe000) == 16384) or
                    (composer.changedInstance(list) or composer.changedInstance(basketManager))
                val callbackBits = fullDirty and 0x70000
                val contentInvalid = itemsChanged or
                    (callbackBits == 131072 || (fullDirty and 0x40000) != 0 && composer.changedInstance(callback)) or
                    composer.changedInstance(response)
                var content = composer.rememberedValue()
                if (contentInvalid || content == empty) {
                    val listContent = BasketListContent(list, basketManager, maxCount, callback, response, isPending, lastChange)
                    composer.updateRememberedValue(listContent)
                    content = listContent
                }
                // Shifting right by 6 and masking with 0xe moves the modifier's slot from bits 7–9
                // to bits 1–3, because it is the first argument of lazyColumn.
                UiResources.lazyColumn(
                    modifier, listState, null, null, null, null, false, null, content as Function1<*, *>, composer,
                    (fullDirty shr 6) and 0xe, 508,
                )
                // The delayed action is launched only while an update is pending. It is keyed on
                // the last-change value, which starts at 1500.
                if (isPending.value as Boolean) {
                    composer.startReplaceGroup(-177763246)
                    val effectKey = lastChange.longValue()
                    val effectInvalid = composer.changedInstance(basketManager) or
                        (if (callbackBits != 131072 && ((fullDirty and 0x40000) == 0 || !composer.changedInstance(callback))) false else always)
                    var effect = composer.rememberedValue()
                    if (effectInvalid || effect == empty) {
                        val delayedAction = DelayedAction(basketManager, callback, lastChange, null, 25)
                        composer.updateRememberedValue(delayedAction)
                        effect = delayedAction
                    }
                    Effects.launched(composer, effectKey, effect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(-188807368)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BasketListRestart(response, list, modifier, basketManager, maxCount, callback, changed)
            }
        }

        @JvmStatic
        fun PlanDay(
            modifier: UiModifier?,
            day: Date,
            isHighlighted: Boolean,
            isSelected: Boolean,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1345268112)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changedInstance(day)) 32 else 16) or
                (if (composer.changed(isHighlighted)) 256 else 128) or (if (composer.changed(isSelected)) 2048 else 1024)
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // Both formats use the default locale. Example: the 5th of a month renders "05"
                // under the short day name.
                val dayNameFormat: DateFormat = SimpleDateFormat("E", Locale.getDefault())
                val dayNumberFormat: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
                // Background and text colours animate over 350 ms whenever isSelected flips.
                val backgroundColor = ColorAnimations.animateAsState(
                    if (isSelected) AppColors.brand else AppColors.surfaceMuted,
                    AnimationSpecs.tween(350, 0, null, 6), "BackgroundColor", composer, 432, 8,
                )
                val textColor = ColorAnimations.animateAsState(
                    if (isSelected) AppColors.white else AppColors.textPrimary,
                    AnimationSpecs.tween(350, 0, null, 6), "TextColor", composer, 432, 8,
                )
                val background = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.d(modifier),
                    (backgroundColor.value as ColorValue).value, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(4)),
                )
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangements.centerVertically, androidx.compose.ui.Alignment.Start, composer, 6)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, background)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val root = ModifierRoot.instance
                val dayNameModifier = root.fillMaxWidth(1.0f).wrapContentHeight().testTag("PlanDayText")
                val dayName = dayNameFormat.format(day)
                // Highlighting changes only the text styles, and selection changes only the
                // colours.
                val dayNameStyle = if (isHighlighted) AppTypography.labelStrong else AppTypography.bodySmall
                TextLabel.draw(
                    dayName, dayNameModifier, (textColor.value as ColorValue).value, 0L, null, 0L, null, TextAlignSpec(3),
                    0L, 0, false, 0, 0, null, dayNameStyle, composer, 48, 0, 130040,
                )
                val dayNumberModifier = root.fillMaxWidth(1.0f).padding(top = compose.dp(AppSpacing.small)).wrapContentHeight().testTag("PlanDateText")
                val dayNumber = dayNumberFormat.format(day)
                val dayNumberStyle = if (isHighlighted) AppTypography.bodyStrong else AppTypography.body
                TextLabel.draw(
                    dayNumber, dayNumberModifier, (textColor.value as ColorValue).value, 0L, null, 0L, null,
                    TextAlignSpec(3), 0L, 0, false, 0, 0, null, dayNumberStyle, composer, 48, 0, 130040,
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PlanDayRestart(modifier, day, isHighlighted, isSelected, changed)
            }
        }

        @JvmStatic
        fun BasketIntroBanner(
            mnu: BasketIntroBannerMnu?,
            onItemClosed: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1607663805)
            val dirty = changed or (if (composer.changed(mnu)) 4 else 2) or (if (composer.changedInstance(onItemClosed)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val root = ModifierRoot.instance
                val fullWidth = root.fillMaxWidth(1.0f)
                val largeSpacing = AppSpacing.large
                val mediumSpacing = AppSpacing.medium
                val padded = fullWidth.padding(horizontal = compose.dp(largeSpacing), vertical = compose.dp(mediumSpacing))
                val bannerColor = AppColors.surfaceMuted
                val rectangle = DefaultShapes.rectangle
                val bannerModifier = padded.background(compose.color(bannerColor), rectangle)
                val outerPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val outerKeyHash = composer.compositeKeyHashCode
                val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val outerModifier = Materializer.materialize(composer, bannerModifier)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, outerLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, outerModifier, setModifier)
                val columnModifierSource = ClipModifiers.clip(
                    androidx.compose.ui.draw.a_2.d(
                            root.fillMaxWidth(1.0f),
                            UiResources.painterFor(2131231776, 6, composer), null, ContentScaling.fullWidth, 0.0f, null, 54,
                        ).padding(all = compose.dp(largeSpacing)),
                    androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12)),
                )
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = Materializer.materialize(composer, columnModifierSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, columnLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, columnModifier, setModifier)
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = Materializer.materialize(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, rowLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, rowModifier, setModifier)
                val center = androidx.compose.ui.Alignment.Center
                val badgeBackground = ClipModifiers.clip(root, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(16))).background(compose.color(AppColors.highlight), rectangle)
                val smallSpacing = AppSpacing.small
                val badgeSource = badgeBackground.padding(horizontal = compose.dp(AppSpacing.mediumLarge), vertical = compose.dp(smallSpacing))
                val badgePolicy = app.compose.layout.Layouts.boxMeasurePolicy(center, false)
                val badgeKeyHash = composer.compositeKeyHashCode
                val badgeHash = (badgeKeyHash xor (badgeKeyHash ushr 32)).toInt()
                val badgeLocals = composer.currentCompositionLocalMap
                val badgeModifier = Materializer.materialize(composer, badgeSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, badgePolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, badgeLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != badgeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(badgeHash, composer, badgeHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, badgeModifier, setModifier)
                val badgeText = app.compose.ComposeResources.stringResource(2132018732, composer)
                val white = AppColors.white
                TextLabel.draw(
                    badgeText, null, white, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption,
                    composer, 384, 12582912, 131066,
                )
                composer.endNode()
                val spacerModifier = root.size(compose.dp(mediumSpacing))
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                app.compose.layout.Layouts.spacer(composer, spacerModifier.then(LayoutWeightElement(1.0f, true)))
                val closeSource = ClipModifiers.clip(root, androidx.compose.foundation.shape.CircleShape).background(compose.color(white), rectangle).padding(all = compose.dp(smallSpacing))
                val closePolicy = app.compose.layout.Layouts.boxMeasurePolicy(center, false)
                val closeKeyHash = composer.compositeKeyHashCode
                val closeHash = (closeKeyHash xor (closeKeyHash ushr 32)).toInt()
                val closeLocals = composer.currentCompositionLocalMap
                val closeModifier = Materializer.materialize(composer, closeSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, closePolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, closeLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != closeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(closeHash, composer, closeHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, closeModifier, setModifier)
                val iconSize = root.size(compose.dp(24.0f))
                val closeClick = CloseClick(5, onItemClosed)
                val clickableIcon = Materializer.composed(iconSize, InspectorInfos.none, closeClick)
                val closePainter = UiResources.painterFor(2131231315, 6, composer)
                val iconTint = AppColors.textSecondary
                val tint = TintFilter(iconTint, 5)
                ImageViews.image(
                    closePainter, app.compose.ComposeResources.stringResource(2132019985, composer), clickableIcon, null, null, 0.0f, tint,
                    composer, 1572864, 56,
                )
                composer.endNode()
                composer.endNode()
                var title = mnu!!.title
                // A null title falls back to a string resource. The replace group in the other
                // branch keeps the slot layout matching.
                if (title == null) {
                    title = GroupedStrings.getInGroup(1079797803, 2132018733, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-103715765)
                    composer.endReplaceGroup()
                }
                val textColor = AppColors.textPrimary
                TextLabel.draw(
                    title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.heading,
                    composer, 384, 12582912, 131066,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(mediumSpacing)))
                var text = mnu.text
                if (text == null) {
                    text = GroupedStrings.getInGroup(1080125132, 2132018731, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-103705175)
                    composer.endReplaceGroup()
                }
                TextLabel.draw(
                    text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body,
                    composer, 384, 12582912, 131066,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(mediumSpacing)))
                val imageModifier = root.fillMaxWidth(1.0f)
                ImageViews.image(
                    UiResources.painterFor(2131230865, 6, composer), null, imageModifier, null, ContentScaling.standard,
                    0.0f, null, composer, 25008, 104,
                )
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BannerRestart(mnu, onItemClosed, changed, 9)
            }
        }

        @JvmStatic
        fun ArchiveSwipeBackground(dismissState: SwipeState, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-1133511862)
            val dirty = (if (composer.changedInstance(dismissState)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                // Only an end-to-start swipe uses the alert colour, and both other states use the
                // neutral one.
                val color = when (dismissState.currentValue()) {
                    SwipeValue.StartToEnd -> AppColors.swipeNeutral
                    SwipeValue.EndToStart -> AppColors.swipeAlert
                    SwipeValue.Settled -> AppColors.swipeNeutral
                }
                val rowSource = androidx.compose.foundation.layout.d_2.c.background(compose.color(color), DefaultShapes.rectangle).padding(horizontal = compose.dp(AppSpacing.mediumLarge), vertical = compose.dp(AppSpacing.medium))
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically, composer, 54)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, rowSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val root = ModifierRoot.instance
                app.compose.layout.Layouts.spacer(composer, root)
                val iconModifier = root.size(compose.dp(20.0f))
                IconView.icon(
                    UiResources.painterFor(2131231497, 6, composer), "Archive", iconModifier, AppColors.white, composer,
                    3504, 0,
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = DismissRestart(dismissState, changed, 11)
            }
        }

        @JvmStatic
        fun FloatingBubble(
            modifier: UiModifier?,
            drawableRes: Int,
            type: BubbleSpec,
            composer: UiComposer,
            changed: Int,
            defaults: Int,
        ) {
            composer.startRestartGroup(-281407403)
            // Bit 1 of defaults means the modifier was omitted. Its slot is then marked static (6)
            // and ModifierRoot.instance is used.
            val modifierDefault = defaults and 1
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            val clockwise = 1
            val resolvedModifier: UiModifier?
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                resolvedModifier = if (modifierDefault != 0) {
                    ModifierRoot.instance
                } else {
                    modifier
                }
                // The angle runs linearly from 0 to 2π radians in durationMillis and restarts,
                // giving one full loop per period.
                val angle = AnimationSpecs.animateFloat(
                    AnimationSpecs.rememberInfiniteTransition(composer), 0.0f, 6.2831855f,
                    AnimationSpecs.infiniteRepeatable(
                        AnimationSpecs.tween(type.durationMillis(), 0, Easings.linear, 2), RepeatBehavior.Restart, 4,
                    ),
                    composer, 4152,
                )
                val direction = if (!type.isClockwise()) -1 else clockwise
                val radiusX = type.radiusX()
                val directionFactor = direction.toFloat()
                val angleX = (angle.state.value as Number).toFloat() * directionFactor
                // The offsets trace an ellipse. Example: with radiusX 10, start angle 0 and angle
                // π/2, offsetX is about 0 and offsetY equals radiusY.
                val offsetX = radiusX * Math.cos((type.startAngle() + angleX).toDouble()).toFloat()
                val radiusY = type.radiusY()
                val angleY = (angle.state.value as Number).toFloat() * directionFactor
                val offsetY = radiusY * Math.sin((type.startAngle() + angleY).toDouble()).toFloat()
                val painter = UiResources.painterFor(drawableRes, 6, composer)
                val wrapped = androidx.compose.foundation.layout.d_2.u(resolvedModifier, null, 3)
                val offsetChanged = composer.changed(offsetX) or composer.changed(offsetY)
                var layer = composer.rememberedValue()
                // The graphics-layer block is recreated only when either offset changes.
                if (offsetChanged || layer == SlotMarkers.empty) {
                    layer = BubbleOffset(offsetX, offsetY, 0)
                    composer.updateRememberedValue(layer)
                }
                ImageViews.image(
                    painter, "Bubble", androidx.compose.ui.graphics.a_2.a(wrapped, layer as Function1<*, *>), null, null,
                    0.0f, null, composer, 48, 120,
                )
            } else {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BubbleRestart(resolvedModifier, drawableRes, type, changed, defaults)
            }
        }

        @JvmStatic
        fun resourceFont(resId: Int, weight: FontWeightSpec): ResourceFontSpec {
            return ResourceFontSpec(resId, weight, VariationSpec())
        }

        @JvmStatic
        fun BasketScreen2(
            viewModel: BasketViewModel?,
            callback: BasketState,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1576718957)
            // The view model's slot is always set to 2 (unchanged), so only callback is ever
            // compared here.
            val dirty = changed or 2 or (if (composer.changed(callback)) 32 else 16)
            var resolvedViewModel: BasketViewModel?
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                composer.startDefaults()
                val dirtyFlags: Int
                // Bit 0 of changed with valid defaults means the caller's arguments are reused.
                // Otherwise the view model is looked up from the current owner.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    dirtyFlags = dirty and 0xe.inv()
                    resolvedViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without a view model store owner in scope, this throws before any view model
                    // is created.
                    val owner = OwnerLocals.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scopeHandle = ScopeFactories.resolve(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.instance
                    }
                    val model = ImageLoaders.resolveViewModel(BasketViewModel::class.java, owner, scopeHandle, extras, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    resolvedViewModel = model as BasketViewModel
                    dirtyFlags = dirty and 0xe.inv()
                }
                composer.endDefaults()
                val screenModel = resolvedViewModel!!
                val basket = Effects.collectAsState(screenModel.basketState, composer, 0).value as BasketResponse?
                val recommended = Effects.collectAsState(screenModel.recommendedState, composer, 0).value
                    as GetRecommendedManufacturerItemResponse?
                val isLoading = Effects.collectAsState(screenModel.loadingState, composer, 0).value as Boolean
                val errors = Effects.collectAsState(screenModel.errorState, composer, 0).value as GenericErrors?
                val basketManager = screenModel.basketManager
                val itemsLimit = screenModel.settings.config().manufacturerBasketItemsLimit
                val hasPendingOrder = Effects.collectAsState(screenModel.pendingOrderState, composer, 0).value as Boolean
                val warning = Effects.collectAsState(screenModel.warningState, composer, 0).value as BasketWarning?
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, fillMaxSize)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // An error hides the whole screen body: no loading indicator, list or warnings are
                // drawn.
                val errorShown: Unit?
                if (errors == null) {
                    composer.startReplaceGroup(631978919)
                    composer.endReplaceGroup()
                    errorShown = null
                } else {
                    composer.startReplaceGroup(631978920)
                    val callbackBits = dirtyFlags and 0x70
                    val backInvalid = callbackBits == 32
                    var onBack = composer.rememberedValue()
                    val empty = SlotMarkers.empty
                    if (backInvalid || onBack == empty) {
                        onBack = BasketScreenAction(callback, 1)
                        composer.updateRememberedValue(onBack)
                    }
                    val backAction = onBack as Function0<*>
                    val retryInvalid = callbackBits == 32
                    var onRetry = composer.rememberedValue()
                    if (retryInvalid || onRetry == empty) {
                        onRetry = BasketScreenAction(callback, 2)
                        composer.updateRememberedValue(onRetry)
                    }
                    ErrorViews.genericError(errors, backAction, onRetry as Function0<*>, composer, 0, 0)
                    composer.endReplaceGroup()
                    errorShown = Unit
                }
                if (errorShown == null) {
                    composer.startReplaceGroup(632192169)
                    // The loading indicator is drawn in the same box before the content, so both
                    // are shown together.
                    if (isLoading) {
                        RuntimeHelpers.loadingIndicatorGroup(-1936221814, 0, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(-1941329002)
                        composer.endReplaceGroup()
                    }
                    // The list order is basket items, then a state element, then the recommended
                    // item if it is not a duplicate, and finally the status element. The two
                    // basket elements are added only when the basket has an item list.
                    val elements = ArrayList<Any?>()
                    if (basket != null) {
                        val basketItems = basket.basketItems
                        if (basketItems != null) {
                            elements.addAll(basketItems.map { item -> BasketItemElement(item, item.itemId) })
                            elements.add(BasketStateElement())
                        }
                    }
                    if (recommended != null) {
                        // The recommended item is added only when the basket does not already list it.
                        val alreadyListed = elements.isNotEmpty() && elements.any { element ->
                            val recommendedItem = recommended.recommendedItem
                            (element as BasketElement).elementId == recommendedItem?.itemId
                        }
                        if (!alreadyListed) {
                            val recommendedItem = recommended.recommendedItem
                            // Without a recommended item, a fixed id is used so the element still
                            // has a key.
                            val recommendedId = recommendedItem?.itemId ?: "BASKET_RECOMMENDED_ITEM_ID"
                            elements.add(BasketRecommendedItemElement(recommended, recommendedId))
                        }
                    }
                    if (basket != null) {
                        elements.add(BasketStatusElement())
                    }
                    // Here callback is in bits 4–6, and in BasketContent it is the fifth argument
                    // at bits 13–15. Shifting left by 9 and masking with 0xe000 carries its state
                    // over, and every other slot arrives empty so it is compared there.
                    BasketContent(
                        basket, elements.toList(), basketManager, itemsLimit, callback, hasPendingOrder, warning, composer,
                        (dirtyFlags shl 9) and 0xe000,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1405860851)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RestartCall(resolvedViewModel, callback, changed, 25)
            }
        }

        @JvmStatic
        fun BasketContent(
            basket: BasketResponse?,
            list: List<*>?,
            basketManager: BasketManager?,
            maxCount: Int,
            callback: BasketState,
            hasPendingOrder: Boolean,
            warning: BasketWarning?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1690812469)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(basket)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(list)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(basketManager)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(maxCount)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (if ((changed and 0x8000) == 0) composer.changed(callback) else composer.changedInstance(callback)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(hasPendingOrder)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // The warning is compared by ordinal, with -1 standing for no warning.
                dirty = dirty or (if (composer.changed(if (warning == null) -1 else warning.ordinal)) 1048576 else 524288)
            }
            // Seven argument slots are checked here. 599186 is 0x92492, the pattern for all seven
            // unchanged with bit 0 clear.
            if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                val empty = SlotMarkers.empty
                var valueFilter = composer.rememberedValue()
                if (valueFilter == empty) {
                    valueFilter = SheetValueFilter(7)
                    composer.updateRememberedValue(valueFilter)
                }
                val sheetState = SheetStates.remember(54, 0, composer, valueFilter as Function1<*, *>)
                val background = AppColors.white
                val rectangle = DefaultShapes.rectangle
                val root = ModifierRoot.instance
                val columnSource = root.background(compose.color(background), rectangle)
                    .then(androidx.compose.foundation.layout.d_2.c)
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, start, composer, 48)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, columnSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val title = app.compose.ComposeResources.stringResource(2132018751, composer)
                val callbackBits = 0xe000 and dirty
                val backInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                var onBack = composer.rememberedValue()
                if (backInvalid || onBack == empty) {
                    onBack = BasketScreenAction(callback, 3)
                    composer.updateRememberedValue(onBack)
                }
                SharedHelpers.topBar(title, null, 0L, 0L, onBack as Function0<*>, null, null, null, composer, 0, 238)
                if (basket == null) {
                    composer.startReplaceGroup(-70785294)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-70785293)
                    // When the basket is present, basketItems must be non-null. An empty list
                    // calls onBasketEmptied on every pass, and that requires callback to be a
                    // ParcelBasketActivity.
                    if (basket.basketItems!!.isEmpty()) {
                        composer.startReplaceGroup(1255447655)
                        composer.endReplaceGroup()
                        (callback as ParcelBasketActivity).onBasketEmptied()
                    } else {
                        composer.startReplaceGroup(1255558325)
                        // The footer is drawn only when there is a basket manager, even if the
                        // list is null.
                        if (basketManager == null) {
                            composer.startReplaceGroup(1255558324)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1255558325)
                            if (list == null) {
                                composer.startReplaceGroup(140571244)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(140571245)
                                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(AppSpacing.medium)))
                                if (!(1.0f > 0.0)) {
                                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                                }
                                // Shifting left by 3 moves maxCount from bits 10–12 and callback
                                // from bits 13–15 onto bits 13–18, which are their slots in
                                // BasketList2. The mask 0x7e000 keeps only those two.
                                BasketList2(
                                    basket, list, LayoutWeightElement(1.0f, true), basketManager, maxCount, callback,
                                    composer, (dirty shl 3) and 0x7e000,
                                )
                                composer.endReplaceGroup()
                            }
                            // Shifting right by 12 moves callback's bits 13–15 to bits 1–3.
                            // Shifting right by 9 moves hasPendingOrder's bits 16–18 to bits 7–9,
                            // matching the argument order of footer.
                            BasketViews.footer(
                                callback, basket, hasPendingOrder, composer,
                                ((dirty shr 12) and 0xe) or ((dirty shr 9) and 0x380),
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    if (warning == null) {
                        composer.startReplaceGroup(1256178262)
                    } else {
                        composer.startReplaceGroup(1256178263)
                        when (warning) {
                            BasketWarning.MISSING_PRODUCTS -> {
                                composer.startReplaceGroup(292791154)
                                // basketManager keeps its slot at bits 7–9, and shifting right by
                                // 3 moves callback from bits 13–15 to bits 10–12, matching the
                                // argument positions.
                                BubbleSpec.missingProductsWarning(
                                    basket, sheetState, basketManager, callback, composer,
                                    (dirty and 0x380) or ((dirty shr 3) and 0x1c00),
                                )
                                composer.endReplaceGroup()
                            }
                            BasketWarning.MAX_ITEM_COUNT -> {
                                composer.startReplaceGroup(292960848)
                                val acknowledgeInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                                var onAcknowledge = composer.rememberedValue()
                                if (acknowledgeInvalid || onAcknowledge == empty) {
                                    onAcknowledge = BasketScreenAction(callback, 4)
                                    composer.updateRememberedValue(onAcknowledge)
                                }
                                BasketViews.maxItemCountWarning(onAcknowledge as Function0<*>, composer, 0)
                                composer.endReplaceGroup()
                            }
                            BasketWarning.DELIVERY_INFO -> {
                                composer.startReplaceGroup(293131534)
                                val acknowledgeInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                                var onAcknowledge = composer.rememberedValue()
                                if (acknowledgeInvalid || onAcknowledge == empty) {
                                    onAcknowledge = BasketScreenAction(callback, 5)
                                    composer.updateRememberedValue(onAcknowledge)
                                }
                                BasketViews.deliveryInfoWarning(onAcknowledge as Function0<*>, composer, 0)
                                composer.endReplaceGroup()
                            }
                            else -> throw RuntimeHelpers.unexpectedBranch(147990651, composer, false)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = BasketContentRestart(basket, list, basketManager, maxCount, callback, hasPendingOrder, warning, changed)
            }
        }

        @JvmStatic
        fun FeatureCardPanel(
            featureCard: CardComposable,
            tiltDirection: TiltDirection,
            panelContent: PanelContent,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-126675066)
            val dirty = changed or (if (composer.changed(panelContent)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val empty = SlotMarkers.empty
                var scopeSlot = composer.rememberedValue()
                if (scopeSlot == empty) {
                    scopeSlot = Effects.compositionScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeSlot)
                }
                val coroutineScope = scopeSlot as CoroutineScope
                var cardSlot = composer.rememberedValue()
                if (cardSlot == empty) {
                    cardSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(cardSlot)
                }
                val isCardOpened = cardSlot as MutableValue<Any?>
                var panelSlot = composer.rememberedValue()
                if (panelSlot == empty) {
                    panelSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(panelSlot)
                }
                val isPanelHidden = panelSlot as MutableValue<Any?>
                val counterSlot = composer.rememberedValue()
                val counter = (if (counterSlot == empty) RuntimeHelpers.rememberIntState(0, composer) else counterSlot) as IntValue
                val tiltAngle = tiltDirection.angle()
                // Opening the card brings rotation to 0, offset to 0 and panel alpha to 0 over 500
                // ms. When closed, they sit at the tilt angle, 24 and 1.
                val targetRotation = if (isCardOpened.value as Boolean) 0.0f else tiltAngle
                val easing = Easings.standard
                val rotation = FloatAnimations.animateAsState(
                    targetRotation, AnimationSpecs.tween(500, 0, easing, 2), "", null, composer, 3072, 20,
                )
                val offset = FloatAnimations.animateAsState(
                    if (isCardOpened.value as Boolean) 0.0f else 24.0f, AnimationSpecs.tween(500, 0, easing, 2), "",
                    null, composer, 3072, 20,
                )
                val panelAlpha = FloatAnimations.animateAsState(
                    if (isCardOpened.value as Boolean) 0.0f else 1.0f, AnimationSpecs.tween(500, 0, easing, 2), "",
                    null, composer, 3072, 20,
                )
                // The panel stays visible until the panel-hidden flag is set, then fades out over
                // 1000 ms.
                androidx.compose.animation.b_2.e(
                    !(isPanelHidden.value as Boolean), null, null,
                    ExitTransitions.fadeOut(AnimationSpecs.tween(1000, 0, easing, 2), 12), null,
                    ComposableLambdas.remember(
                        739967918,
                        PanelCardContent(panelContent, panelAlpha, isCardOpened, counter, coroutineScope, isPanelHidden, offset, rotation, featureCard),
                        composer,
                    ),
                    composer, 196608, 22,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = FeatureCardRestart(featureCard, tiltDirection, panelContent, changed, 20)
            }
        }

        @JvmStatic
        fun handlePanelAction(
            coroutineScope: CoroutineScope,
            isCardOpened: MutableValue<Any?>,
            isPanelHidden: MutableValue<Any?>,
            action: PanelAction,
        ) {
            // The state flags change before the job is launched, so the UI reacts even if the job
            // has not run yet.
            when (action.target) {
                PanelTarget.CARD -> isCardOpened.value = true
                PanelTarget.PANEL -> isPanelHidden.value = true
                PanelTarget.NONE -> {}
            }
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = PanelActionJob(action, null, 0) as suspend CoroutineScope.() -> Unit)
        }

        @JvmStatic
        fun StoreSignupCard(
            featureDetails: StoreSignupCardDetails,
            onDismiss: Function0<*>,
            onClick: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(341146330)
            val dirty = (if (composer.changedInstance(featureDetails)) 4 else 2) or changed or
                (if (composer.changedInstance(onDismiss)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val wrapped = ModifierRoot.instance.fillMaxWidth(1.0f).wrapContentHeight()
                val largeSpacing = AppSpacing.large
                CardSurface.card(
                    wrapped.padding(start = compose.dp(largeSpacing), top = compose.dp(largeSpacing), end = compose.dp(largeSpacing), bottom = compose.dp(AppSpacing.small)),
                    androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(app.compose.ComposeResources.dimensionResource(2131166303, composer))), null, null, null,
                    app.compose.snapshot.ComposeUtils.rememberComposableLambda(36576168, SignupCardContent(onClick, featureDetails, onDismiss), composer),
                    composer, 196614, 28,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SignupCardRestart(featureDetails, onDismiss, onClick, changed)
            }
        }

        @JvmStatic
        fun OrderStatusLabel(
            state: OrderState,
            showAlternative: Boolean,
            overrideLabel: Boolean,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(30536897)
            var dirty = (if (composer.changed(state.ordinal)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(showAlternative)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(overrideLabel)) 256 else 128)
            }
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val stateIndex = OrderStateIndex.values
                // The icon is chosen through OrderStateIndex by ordinal. Indices 2 and 7 share an
                // icon, 5 and 6 share one, and 8 gets none.
                val iconRes: Int? = when (stateIndex[state.ordinal]) {
                    1 -> 2131231863
                    2, 7 -> 2131231841
                    3 -> 2131231949
                    4 -> 2131231948
                    5, 6 -> 2131231934
                    else -> null
                }
                if (iconRes == null) {
                    composer.startReplaceGroup(-808255384)
                } else {
                    composer.startReplaceGroup(-808255383)
                    ImageViews.image(
                        UiResources.painterFor(iconRes, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124,
                    )
                }
                composer.endReplaceGroup()
                val labelRes: Int? = when (stateIndex[state.ordinal]) {
                    // For index 1, overrideLabel wins over showAlternative. The alternative label
                    // is used only when overrideLabel is false.
                    1 -> if (!overrideLabel && showAlternative) 2132019260 else if (overrideLabel) 2132019214 else 2132019259
                    2, 7 -> 2132019212
                    3 -> 2132019218
                    4 -> 2132019217
                    5, 6 -> 2132019216
                    8 -> 2132019254
                    else -> null
                }
                if (labelRes == null) {
                    composer.startReplaceGroup(-808105685)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-808105684)
                    val label = app.compose.ComposeResources.stringResource(labelRes, composer)
                    val labelStyle = AppTypography.labelStrong
                    val labelColor = AppColors.white
                    TextLabel.draw(
                        label, ModifierRoot.instance.padding(start = compose.dp(4.0f)),
                        labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 432,
                        12582912, 131064,
                    )
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = OrderStatusRestart(state, showAlternative, overrideLabel, changed)
            }
        }

        @JvmStatic
        fun VoucherScreen(
            viewModel: VoucherViewModel,
            onBackPressed: Function0<*>,
            navigateToDetails: Function1<*, *>,
            navigateToUsedAndExpired: Function0<*>,
            referralVoucherClaimed: Function1<*, *>,
            composer: UiComposer,
            changed: Int,
        ) {
            // The saved state is read before the restart group opens, so it is taken on every
            // call, including skipped ones.
            val savedState = viewModel.savedState
            composer.startRestartGroup(1519775979)
            val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
                (if (composer.changedInstance(onBackPressed)) 32 else 16) or
                (if (composer.changedInstance(navigateToDetails)) 256 else 128) or
                (if (composer.changedInstance(navigateToUsedAndExpired)) 2048 else 1024) or
                (if (composer.changedInstance(referralVoucherClaimed)) 16384 else 8192)
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val vouchers = Effects.collectAsState(viewModel.vouchers, composer, 0)
                val empty = SlotMarkers.empty
                var sheetSlot = composer.rememberedValue()
                if (sheetSlot == empty) {
                    sheetSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(sheetSlot)
                }
                val isSheetShown = sheetSlot as MutableValue<Any?>
                val addResult = Effects.collectAsState(viewModel.addVoucherResult, composer, 0)
                val sheetState = SheetStates.remember(6, 2, composer, null)
                val viewModelChanged = composer.changedInstance(viewModel)
                var codeEffect = composer.rememberedValue()
                if (viewModelChanged || codeEffect == empty) {
                    codeEffect = VoucherCodeEffect(viewModel, isSheetShown, null, 15)
                    composer.updateRememberedValue(codeEffect)
                }
                // Keyed on Unit, the effect starts once when this composition enters. It does not
                // restart when the view model changes, even though a new block is remembered then.
                Effects.launched(composer, Unit, codeEffect as Function2<*, *, *>)
                val background = AppColors.white
                val rectangle = DefaultShapes.rectangle
                val root = ModifierRoot.instance
                val backgroundModifier = root.background(compose.color(background), rectangle)
                val fillMaxSize = androidx.compose.foundation.layout.d_2.c
                val outerSource = backgroundModifier.then(fillMaxSize)
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val outerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, androidx.compose.ui.Alignment.Start, composer, 0)
                val outerKeyHash = composer.compositeKeyHashCode
                val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val outerModifier = Materializer.materialize(composer, outerSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, outerLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, outerModifier, setModifier)
                val title = app.compose.ComposeResources.stringResource(2132019339, composer)
                val backInvalid = (dirty and 0x70) == 32
                var onBack = composer.rememberedValue()
                if (backInvalid || onBack == empty) {
                    onBack = ClickAction(23, onBackPressed)
                    composer.updateRememberedValue(onBack)
                }
                SharedHelpers.topBar(title, null, 0L, 0L, onBack as Function0<*>, null, null, null, composer, 0, 238)
                val largeSpacing = AppSpacing.large
                val innerSource = root.padding(start = compose.dp(largeSpacing), end = compose.dp(largeSpacing))
                    .then(fillMaxSize)
                val innerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, androidx.compose.ui.Alignment.CenterHorizontally, composer, 48)
                val innerKeyHash = composer.compositeKeyHashCode
                val innerHash = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                val innerLocals = composer.currentCompositionLocalMap
                val innerModifier = Materializer.materialize(composer, innerSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, innerPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, innerLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerHash, composer, innerHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, innerModifier, setModifier)
                // An empty voucher list shows only the empty state with its own add action.
                // Otherwise the add row and the list are shown.
                if ((vouchers.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(-1935184679)
                    var onAdd = composer.rememberedValue()
                    if (onAdd == empty) {
                        onAdd = StateFlagSetter(isSheetShown, 7)
                        composer.updateRememberedValue(onAdd)
                    }
                    VoucherViews.emptyState(onAdd as Function0<*>, composer, 6)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1935049116)
                    val rowModifier = root.fillMaxWidth(1.0f).padding(vertical = compose.dp(AppSpacing.extraLarge))
                    val addLabel = app.compose.ComposeResources.stringResource(2132019338, composer)
                    val addIcon: Int? = 2131231500
                    var onAdd = composer.rememberedValue()
                    if (onAdd == empty) {
                        onAdd = StateFlagSetter(isSheetShown, 8)
                        composer.updateRememberedValue(onAdd)
                    }
                    RowViews.actionRow(
                        rowModifier, addLabel, null, null, null, false, false, addIcon, null, onAdd as Function0<*>,
                        composer, 817889286, 380,
                    )
                    val voucherList = vouchers.value as List<*>
                    val detailsInvalid = (dirty and 0x380) == 256
                    var onVoucherClick = composer.rememberedValue()
                    if (detailsInvalid || onVoucherClick == empty) {
                        onVoucherClick = ItemClick(9, navigateToDetails)
                        composer.updateRememberedValue(onVoucherClick)
                    }
                    VoucherViews.voucherList(voucherList, onVoucherClick as Function1<*, *>, composer, 0)
                    composer.endReplaceGroup()
                }
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(largeSpacing)))
                val usedInvalid = (dirty and 0x1c00) == 2048
                var onUsedAndExpired = composer.rememberedValue()
                if (usedInvalid || onUsedAndExpired == empty) {
                    onUsedAndExpired = ClickAction(24, navigateToUsedAndExpired)
                    composer.updateRememberedValue(onUsedAndExpired)
                }
                VoucherViews.usedAndExpiredRow(onUsedAndExpired as Function0<*>, composer, 0)
                composer.endNode()
                if (isSheetShown.value as Boolean) {
                    composer.startReplaceGroup(-2108118300)
                    val handlerInvalid = composer.changedInstance(viewModel)
                    var onCodeEntered = composer.rememberedValue()
                    if (handlerInvalid || onCodeEntered == empty) {
                        onCodeEntered = VoucherCodeHandler(viewModel, 17)
                        composer.updateRememberedValue(onCodeEntered)
                    }
                    val codeHandler = onCodeEntered as Function1<*, *>
                    var onSheetDismiss = composer.rememberedValue()
                    if (onSheetDismiss == empty) {
                        onSheetDismiss = StateFlagSetter(isSheetShown, 9)
                        composer.updateRememberedValue(onSheetDismiss)
                    }
                    VoucherViews.addVoucherSheet(
                        sheetState, codeHandler, onSheetDismiss as Function0<*>, addResult.value as AddNewVoucherResponse?,
                        savedState.a<String>("CODE"), composer, 384,
                    )
                    // Removes the consumed code from every store of the saved state.
                    val store = savedState.b
                    // The code is removed from the values, providers and flows maps. This runs
                    // each time the sheet is composed, so a code is shown only once.
                    @Suppress("UNCHECKED_CAST")
                    (store.values as LinkedHashMap<String, Any?>).remove("CODE")
                    @Suppress("UNCHECKED_CAST")
                    (store.providers as LinkedHashMap<String, Any?>).remove("CODE")
                    @Suppress("UNCHECKED_CAST")
                    (store.flows as LinkedHashMap<String, Any?>).remove("CODE")
                    if (savedState.a.remove("CODE") != null) {
                        throw ClassCastException()
                    }
                } else {
                    composer.startReplaceGroup(-2112233023)
                }
                composer.endReplaceGroup()
                // The added-voucher effect runs only while the add result's state is OK. A later
                // non-OK result takes the other branch.
                val addResponse = addResult.value as AddNewVoucherResponse?
                if ((addResponse?.state) == AddVoucherState.OK) {
                    composer.startReplaceGroup(-2107608753)
                    val effectInvalid = composer.changed(sheetState) or composer.changed(addResult) or
                        ((0xe000 and dirty) == 16384) or ((dirty and 0x380) == 256) or composer.changedInstance(viewModel)
                    var addedEffect = composer.rememberedValue()
                    if (effectInvalid || addedEffect == empty) {
                        val effect = VoucherAddedEffect(
                            sheetState, isSheetShown, viewModel, addResult, referralVoucherClaimed, navigateToDetails, null, 10,
                        )
                        composer.updateRememberedValue(effect)
                        addedEffect = effect
                    }
                    Effects.launched(composer, Unit, addedEffect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(-2112233023)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = VoucherScreenRestart(
                    viewModel, onBackPressed, navigateToDetails, navigateToUsedAndExpired, referralVoucherClaimed, changed,
                )
            }
        }

        @JvmStatic
        suspend fun awaitFuture(future: ListenableTask): Any? {
            try {
                // A future that is already done is read without suspending.
                if (future.isDone) {
                    return FutureValues.getDone(future)
                }
            } catch (e: ExecutionException) {
                // The wrapper is stripped, and the underlying cause is rethrown to the caller.
                throw e.cause!!
            }
            // The listener runs on the thread that completes the future. Cancelling the coroutine
            // hands the future to FutureCancelHandler.
            return suspendCancellableCoroutine { continuation ->
                future.addListener(ResumeOnDone(future, continuation), DirectExecutor.INSTANCE)
                @Suppress("UNCHECKED_CAST")
                continuation.invokeOnCancellation(FutureCancelHandler(future, 26) as (Throwable?) -> Unit)
            }
        }

        @JvmStatic
        fun keyOf(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * The flow is re-triggered by invalidations of the resolved tables, and the block runs in
         * the given transaction mode.
         */
        @JvmStatic
        fun createFlow(db: BaseDatabase, inTransaction: Boolean, tableNames: Array<String>, block: Function1<*, *>): QueryFlow {
            val monitor = db.invalidationMonitor()
            // The names are copied first, so resolving them never touches the caller's array.
            val tables = tableNames.copyOf()
            val registry = monitor.registry
            val resolved = registry.resolveTables(tables)
            val resolvedTableNames = resolved.first as Array<String>
            val tableIds = resolved.second as IntArray
            val invalidationBlock = InvalidationFlowBlock(registry, tableIds, resolvedTableNames, null)
            val source = FlowOps.buffer(CallbackFlowSource(invalidationBlock), -1)
            return QueryFlow(source, db, inTransaction, block)
        }

        @JvmStatic
        fun createWorkRuntime(context: Context, configuration: WorkConfig): WorkRuntime {
            // The serial task executor created here also serves as the database query executor.
            val executor = configuration.executor
            val taskRunner = WorkTaskRunner(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskRunner.serialTaskExecutor
            val clock = configuration.clock
            val useInMemoryDatabase = context.resources.getBoolean(2131034119)
            val builder: DatabaseBuilder
            // When the resource flag is set, the database has no file name and main-thread queries
            // are allowed.
            if (useInMemoryDatabase) {
                builder = DatabaseBuilder(applicationContext, WorkDatabase::class.java, null)
                builder.allowMainThreadQueries = true
            } else {
                builder = BasketViews.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                builder.openHelperFactory = WorkDbHelperFactory(applicationContext)
            }
            builder.queryExecutor = serialExecutor
            val pruneCallback = PruneCallback(clock)
            builder.callbacks.add(pruneCallback)
            // Migrations are registered in version order. Steps 2→3, 5→6, 10→11 and 21→22 use
            // RescheduleMigration.
            builder.addMigration(WorkMigrations.migration1To2)
            builder.addMigration(RescheduleMigration(applicationContext, 2, 3))
            builder.addMigration(WorkMigrations.migration3To4)
            builder.addMigration(WorkMigrations.migration4To5)
            builder.addMigration(RescheduleMigration(applicationContext, 5, 6))
            builder.addMigration(WorkMigrations.migration6To7)
            builder.addMigration(WorkMigrations.migration7To8)
            builder.addMigration(WorkMigrations.migration8To9)
            builder.addMigration(RescheduleMigration(applicationContext))
            builder.addMigration(RescheduleMigration(applicationContext, 10, 11))
            builder.addMigration(WorkMigrations.migration11To12)
            builder.addMigration(WorkMigrations.migration12To13)
            builder.addMigration(WorkMigrations.migration15To16)
            builder.addMigration(WorkMigrations.migration16To17)
            builder.addMigration(RescheduleMigration(applicationContext, 21, 22))
            // A missing migration path does not fail the build, and opening with an older schema
            // than stored discards the data.
            builder.requireMigration = false
            builder.allowDestructiveOnDowngrade = true
            val database = builder.build() as WorkDatabase
            val trackers = ConstraintTrackers(context.applicationContext, taskRunner)
            val processor = WorkProcessor(context.applicationContext, configuration, taskRunner, database)
            val tag = SchedulerLog.tag
            var scheduler: BackgroundScheduler?
            if (Build.VERSION.SDK_INT >= 23) {
                // On API 23 and above the job-service scheduler is used, and its service component
                // is enabled.
                scheduler = SystemJobRunner(context, database, configuration)
                ComponentToggle.setEnabled(context, SystemJobService::class.java, true)
                WorkLog.get().debug(tag, "Created SystemJobScheduler and enabled SystemJobService")
            } else {
                val schedulerClock = configuration.clock
                // Below API 23 the scheduler class is loaded by name. Any failure, including a
                // missing class, is logged and leads to the alarm fallback.
                try {
                    scheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                        .getConstructor(Context::class.java, WorkClock::class.java)
                        .newInstance(context, schedulerClock) as BackgroundScheduler
                    WorkLog.get().debug(tag, "Created androidx.work.impl.background.gcm.GcmScheduler")
                } catch (e: Throwable) {
                    WorkLog.get().error(tag, "Unable to create GCM Scheduler", e)
                    scheduler = null
                }
                // The alarm scheduler is used only when the reflective scheduler could not be
                // created, and its service component is then enabled.
                if (scheduler == null) {
                    scheduler = AlarmRunner(context)
                    ComponentToggle.setEnabled(context, SystemAlarmService::class.java, true)
                    WorkLog.get().debug(tag, "Created SystemAlarmScheduler")
                }
            }
            // The platform scheduler always comes first in the list and GreedyRunner second.
            val schedulers = listOf<BackgroundScheduler>(
                scheduler,
                GreedyRunner(context, configuration, trackers, processor, WorkLauncher(processor, taskRunner), taskRunner),
            )
            return WorkRuntime(context.applicationContext, configuration, taskRunner, database, schedulers, processor, trackers)
        }

        // Before API 28, hands a key event back to the view that captured its key-down.
        @JvmStatic
        fun preDispatchUnhandledKey(view: View, event: KeyEvent): Boolean {
            // On API 28 and above this always returns false and leaves dispatch to the platform.
            if (Build.VERSION.SDK_INT < 28) {
                // The per-view bookkeeping lives in a view tag and is created empty on first use,
                // with no last event and no captured keys.
                var manager = view.getTag(2131363478) as androidx.core.view.b_2?
                var reference: Reference<*>? = null
                if (manager == null) {
                    manager = androidx.core.view.b_2()
                    manager.a = null
                    manager.b = null
                    manager.c = null
                    view.setTag(2131363478, manager)
                }
                val lastEvent = manager.c
                // The last event is held weakly, so seeing the same KeyEvent object again does
                // nothing and returns false. A new event replaces the reference.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    // Action 1 is KeyEvent.ACTION_UP. The captured entry is removed on key-up, so
                    // the next key-down of that code starts without a target.
                    if (event.action == 1) {
                        val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>?
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    // Whenever an entry existed, this returns true and consumes the event. This
                    // holds even if the captured view was collected or detached and so never
                    // receives it.
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            androidx.core.view.b_2.b(target, event)
                        }
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun dispatchKeyEvent(
            component: KeyDispatchComponent?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent,
        ): Boolean {
            // This returns false when no component is given.
            var handled = false
            if (component != null) {
                // From API 28 the component's own dispatch is used directly, and the Activity and
                // Dialog handling below is bypassed.
                if (Build.VERSION.SDK_INT >= 28) {
                    return component.superDispatchKeyEvent(event)
                }
                var result = true
                if (callback is Activity) {
                    callback.onUserInteraction()
                    val window = callback.window
                    // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KEYCODE_MENU. Only
                    // in that case is the action bar offered the key first.
                    if (window.hasFeature(8)) {
                        val actionBar = callback.actionBar
                        if (event.keyCode == 82 && actionBar != null) {
                            // The lookup runs once per process. If the method is missing, the
                            // cached value stays null and is never looked up again.
                            if (!actionBarMethodFetched) {
                                try {
                                    actionBarOnMenuKeyMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                actionBarMethodFetched = true
                            }
                            val onMenuKeyEvent = actionBarOnMenuKeyMethod
                            if (onMenuKeyEvent != null) {
                                try {
                                    val menuResult = onMenuKeyEvent.invoke(actionBar, event)
                                    if (menuResult != null) {
                                        handled = menuResult as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            // A true result from the action bar ends dispatch with true, before
                            // the window sees the event.
                            if (handled) {
                                return result
                            }
                        }
                    }
                    // result stays true when the window or the pre-hierarchy hook consumes the
                    // event. Only otherwise does event.dispatch decide the result.
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                    return result
                }
                if (callback is Dialog) {
                    // The private listener field is looked up once and made accessible. If it is
                    // not found, dialogs are dispatched as if no listener were set.
                    if (!dialogKeyListenerFetched) {
                        try {
                            dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            dialogKeyListenerField!!.isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogKeyListenerFetched = true
                    }
                    val listenerField = dialogKeyListenerField
                    val listener: DialogInterface.OnKeyListener? = if (listenerField != null) {
                        try {
                            listenerField.get(callback) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    // A listener that returns true ends dispatch with true, and the window never
                    // sees the event.
                    if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                        val window = callback.window
                        if (!window!!.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                                result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                            }
                        }
                    }
                    return result
                }
                // Any other callback type lets the view's pre-hierarchy hook try the event first,
                // then the component.
                if (view != null && ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, event) ||
                    component.superDispatchKeyEvent(event)
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun newKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            val triggerNames = buildList {
                // All trigger names are read, and the statement is closed, before any DROP runs.
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                // Only triggers with this prefix are dropped, and all others stay in place.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    SharedHelpers.execSql(connection, "DROP TRIGGER IF EXISTS " + triggerName)
                }
            }
        }
    }
}
