/*
 * Gathers static helpers for Room-style database access, preference keys, constraint packing,
 * key-event dispatch, future awaiting and WorkManager set-up, plus an abstract insert adapter
 * whose subclasses supply the SQL and the binding. Suspending database calls go from
 * performSuspending and withTransaction through resolveTransactionContext into withContext or the
 * database's transaction executor, while query reads synchronously and createFlow builds an
 * invalidation-driven flow. The composables share one pattern: start a restart group, fold
 * parameter changes into a dirty mask, then emit or skip, and register a restart lambda so the
 * group can recompose alone. The only shared mutable state is the four reflection-cache fields
 * that dispatchKeyEvent fills on first use.
 */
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
 * ContentBinding's members that the tree does not start: copies of libraries' own code (Room's insert adapter,
 * transaction and query helpers and FTS trigger cleanup, DataStore's preference keys, WorkManager's runtime set-up,
 * Compose's constraint packing and font resources, the key-event dispatch of AppCompat's window callback, a
 * future's await) that call their private, renamed members, and composables over classes that no file declares.
 * Left out of the build (build/excluded.txt): ContentBinding holds the composables that the tree starts.
 */
internal abstract class ContentBindingKinds {

    /**
     * Inserts every non-null entity through one prepared statement; a null iterable is a no-op,
     * and null elements are skipped rather than failing the batch.
     */
    fun insertAll(connection: SqlConnection, entities: Iterable<*>?) {
        if (entities == null) {
            return
        }
        // Prepares createQuery() once for the whole batch, and use closes the statement even if
        // bind or step throws partway through.
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                // A null element is skipped silently, so [a, null, b] inserts two rows.
                if (entity != null) {
                    bind(statement, entity)
                    statement.step()
                    // Resetting after each step lets the same compiled statement be bound and
                    // stepped again for the next entity.
                    statement.reset()
                }
            }
        }
    }

    /**
     * Single-row form of insertAll: a null entity returns without preparing anything, and
     * otherwise one statement is prepared, bound, stepped once and closed.
     */
    fun insert(connection: SqlConnection, entity: Any?) {
        if (entity == null) {
            return
        }
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    /**
     * Subclasses must bind every placeholder of createQuery() from the entity; insert and
     * insertAll call it once per row before step.
     */
    abstract fun bind(statement: SqlStatement, entity: Any)

    /**
     * Returns the SQL that insert and insertAll prepare, which is called again on every insert
     * call.
     */
    abstract fun createQuery(): String

    companion object {
        /**
         * Set to true after the first lookup attempt, so the onMenuKeyEvent lookup runs at most
         * once even when it fails.
         */
        @JvmField
        var actionBarMethodFetched: Boolean = false

        /**
         * Null after a lookup means the action bar class has no public onMenuKeyEvent(KeyEvent),
         * and the menu-key path is then skipped.
         */
        @JvmField
        var actionBarOnMenuKeyMethod: Method? = null

        /**
         * Marks that the Dialog listener field lookup was tried, so a missing field is not
         * searched for again on every key.
         */
        @JvmField
        var dialogKeyListenerFetched: Boolean = false

        /**
         * Holds the accessible mOnKeyListener field of Dialog, or null when reflection could not
         * find it.
         */
        @JvmField
        var dialogKeyListenerField: Field? = null

        @JvmStatic
        fun enumEntriesOf(entries: Array<out Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }

        // Packs constraints; the height keeps its full range and limits the bits left for the width.
        @JvmStatic
        fun fitPrioritizingHeight(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // 262142 is the widest width allowed when the height is small; the thresholds below
            // narrow it.
            var widthLimit = 262142
            val boundedMinHeight = Math.min(minHeight, 262142)
            val boundedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxHeight, 262142)
            }
            // An unbounded max height is measured by its minimum instead, so an Int.MAX_VALUE max
            // with min 500 keeps widthLimit at 262142.
            val heightSize = if (boundedMaxHeight == Int.MAX_VALUE) {
                boundedMinHeight
            } else {
                boundedMaxHeight
            }
            // Example: maxHeight 10000 gives heightSize 10000, which falls in 8191–32766, so
            // widthLimit becomes 65534 and a maxWidth of 100000 is cut to 65534.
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
            // Int.MAX_VALUE stays as the unbounded marker; any other max width, and the min width
            // below, are clamped to widthLimit.
            val boundedMaxWidth = if (maxWidth != Int.MAX_VALUE) Math.min(widthLimit, maxWidth) else Int.MAX_VALUE
            return ConstraintsFactory.create(Math.min(widthLimit, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight)
        }

        // Packs constraints; the width keeps its full range and limits the bits left for the height.
        @JvmStatic
        fun fitPrioritizingWidth(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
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
            // Example: maxWidth 40000 falls in 32767–65534, so heightLimit becomes 32766 and both
            // the min and the max height are clamped to it.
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
            // An unbounded max height stays Int.MAX_VALUE; only bounded heights are clamped to
            // heightLimit.
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else Int.MAX_VALUE
            return ConstraintsFactory.create(boundedMinWidth, boundedMaxWidth, Math.min(heightLimit, minHeight), boundedMaxHeight)
        }

        /**
         * Wraps a name in a PreferenceKey; keyFor, keyNamed, makeKey, keyOf and newKey do exactly
         * the same.
         */
        @JvmStatic
        fun preferenceKey(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Returns a device id kept in shared preferences, creating and saving one on first use,
         * with double-checked locking on the store's lock so concurrent callers agree on one
         * value.
         */
        @JvmStatic
        fun anonymousAppDeviceGuid(context: Context): String {
            // The unlocked check is the fast path once the id is known; the second check inside
            // the lock stops two threads from generating different ids.
            if (AppEventsStore.anonymousId() == null) {
                synchronized(AppEventsStore.lock()) {
                    if (AppEventsStore.anonymousId() == null) {
                        // The stored value may be null on first run, which leads to generating a
                        // new id below.
                        val stored = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .getString("anonymousAppDeviceGUID", null)
                        // Assignments are skipped while CrashShield reports the store as crashing,
                        // and any throw is passed to CrashShield instead of propagating.
                        if (!CrashShield.isCrashing(AppEventsStore::class.java)) {
                            try {
                                AppEventsStore.anonymousIdValue = stored
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e, AppEventsStore::class.java)
                            }
                        }
                        // Reached when nothing was stored, or when the stored value could not be
                        // assigned.
                        if (AppEventsStore.anonymousId() == null) {
                            // A random UUID prefixed with XZ becomes the new id.
                            val generated = "XZ" + UUID.randomUUID()
                            if (!CrashShield.isCrashing(AppEventsStore::class.java)) {
                                try {
                                    AppEventsStore.anonymousIdValue = generated
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(e, AppEventsStore::class.java)
                                }
                            }
                            // apply writes asynchronously, so the in-memory id is what later calls
                            // read even before the write lands.
                            context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("anonymousAppDeviceGUID", AppEventsStore.anonymousId()).apply()
                        }
                    }
                }
            }
            // If CrashShield blocked both assignments the id is still null and checkNotNull throws
            // IllegalStateException.
            return checkNotNull(AppEventsStore.anonymousId())
        }

        /**
         * Chooses the coroutine context for a database call: in compatibility mode it joins a
         * running transaction's dispatcher if one exists, and otherwise uses the transaction
         * context or the database scope.
         */
        @JvmStatic
        suspend fun resolveTransactionContext(db: BaseDatabase, inTransaction: Boolean): CoroutineContext {
            if (db.inCompatibilityMode()) {
                // A TransactionMarker in the caller's context means a transaction is already
                // running, and its dispatcher keeps the work on that transaction's thread.
                val marker = coroutineContext[TransactionMarker.Key]
                if (marker != null) {
                    val dispatcher = marker.dispatcher
                    if (dispatcher != null) {
                        return db.coroutineScope.context.plus(dispatcher)
                    }
                }
                // No active transaction but the work needs one: the database's transaction context
                // is used instead of the plain scope.
                if (inTransaction) {
                    return db.transactionContext
                }
                return db.coroutineScope.context
            }
            // Outside compatibility mode the scope must exist; the call fails if
            // requireCoroutineScope cannot supply it.
            return (db.requireCoroutineScope() as ScopedContext).context
        }

        /**
         * Returns the crop's width and height after rotation: 0 or 180 keep them, 90 or 270 swap
         * them, and any other value throws IllegalArgumentException.
         */
        @JvmStatic
        fun rotatedCropSize(crop: RotatedCrop): Size {
            val rotation = crop.rotationDegrees
            val top = crop.top
            val bottom = crop.bottom
            val left = crop.left
            val right = crop.right
            if (rotation != 90 && rotation != 270) {
                if (rotation != 0 && rotation != 180) {
                    throw IllegalArgumentException(
                        org.bouncycastle.jcajce.provider.digest.a_2.i(rotation, "Invalid rotation degrees: ")
                    )
                }
                return Size(right - left, bottom - top)
            }
            // Example: left 0, right 640, top 0, bottom 480 at rotation 90 yields Size(480, 640).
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

        /**
         * Runs block in a transaction; in compatibility mode it reuses the caller's transaction
         * dispatcher or acquires a thread from the transaction executor, and otherwise runs
         * through CompatTransactionCall in the required scope.
         */
        @JvmStatic
        suspend fun withTransaction(db: BaseDatabase, block: Function1<*, *>): Any? {
            if (db.inCompatibilityMode()) {
                val transactionCall = TransactionCall(db, block, null)
                val transactionBody = TransactionBody(transactionCall, null, 24)
                val marker = coroutineContext[TransactionMarker.Key]
                val dispatcher = marker?.dispatcher
                // Nested call: running on the outer transaction's dispatcher keeps the inner block
                // on the same thread as the open transaction.
                if (dispatcher != null) {
                    @Suppress("UNCHECKED_CAST")
                    return withContext(dispatcher, transactionBody as suspend CoroutineScope.() -> Any?)
                }
                val context = coroutineContext
                // Suspends until TransactionRunnable, running on the executor with the caller's
                // context and this continuation, resumes it.
                return suspendCancellableCoroutine { continuation ->
                    try {
                        db.internalTransactionExecutor.execute(
                            TransactionRunnable(10, context, continuation, db, transactionBody)
                        )
                    } catch (e: RejectedExecutionException) {
                        // A full or shut-down executor cancels the waiting coroutine with this
                        // IllegalStateException instead of leaving it suspended.
                        continuation.cancel(
                            IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                        )
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return withContext(
                (db.requireCoroutineScope() as ScopedContext).context,
                CompatTransactionCall(db, block, null) as suspend CoroutineScope.() -> Any?,
            )
        }

        /**
         * Runs block against a connection; when a compatibility-mode transaction is already open
         * it uses the connection in place without switching context, and otherwise it moves to the
         * context chosen by resolveTransactionContext.
         */
        @JvmStatic
        suspend fun performSuspending(
            db: BaseDatabase,
            block: Function1<*, *>,
            isReadOnly: Boolean,
            inTransaction: Boolean,
        ): Any? {
            // All three checks must hold; a closed database or one with no open transaction takes
            // the context-switching path below.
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

        /**
         * Runs a query on the writable database and, when asked, returns an in-memory copy of a
         * windowed cursor that would otherwise page through its rows.
         */
        @JvmStatic
        fun query(db: BaseDatabase, sqLiteQuery: SupportQuery, maybeCopy: Boolean): Cursor {
            // Both assertions throw before any query runs: one on the main thread, the other
            // inside a suspending transaction.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            val cursor: Cursor = db.openHelper().writableDatabase().query(sqLiteQuery)
            if (maybeCopy && cursor is AbstractWindowedCursor) {
                val rowsInCursor = cursor.count
                // A cursor with no window yet counts all its rows as held, so only the SDK check
                // can force a copy.
                val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else rowsInCursor
                // Copies the rows into memory when the window does not hold them all.
                if (Build.VERSION.SDK_INT < 23 || rowsInWindow < rowsInCursor) {
                    // Example: 5000 rows with a window holding 2000 are all copied; use closes the
                    // source cursor once the copy is built.
                    return cursor.use { source ->
                        val copy = MatrixCursor(source.columnNames, source.count)
                        while (source.moveToNext()) {
                            val row = arrayOfNulls<Any>(source.columnCount)
                            val columnCount = source.columnCount
                            for (column in 0 until columnCount) {
                                // Type codes 0 to 4 map to null, long, double, string and blob
                                // reads; any other code throws IllegalStateException.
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

        @JvmStatic
        fun joinItems(list: ArrayList<*>): String {
            // ItemFormatter turns each element into text, and joinToString joins the results with
            // its default ", " separator.
            @Suppress("UNCHECKED_CAST")
            return list.joinToString(transform = ItemFormatter.instance as (Any?) -> CharSequence)
        }

        /**
         * Maps index 0, 1 or 2 to 1, 2 or 3; any other index, negative ones included, falls back
         * to 1.
         */
        @JvmStatic
        fun valueForIndex(index: Int): Int {
            // Example: index 2 matches value 3 because 3 - 1 == 2; index 5 matches nothing and
            // reaches the fallback.
            val values = intArrayOf(1, 2, 3)
            for (position in 0 until 3) {
                val value = values[position]
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Draws one day cell of a plan: a short day name over a two-digit day number in a rounded
         * column whose background and text colours animate between selected and unselected.
         */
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
            // Each parameter sets one bit in its own slot of dirty: 4, 32, 256 or 2048 when
            // changed, 2, 16, 128 or 1024 when unchanged, merged with the caller's changed flags.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changedInstance(day)) 32 else 16) or
                (if (composer.changed(isHighlighted)) 256 else 128) or (if (composer.changed(isSelected)) 2048 else 1024)
            // Example: all four unchanged gives 2 | 16 | 128 | 1024 = 1170, the masked value
            // equals 1170, and with bit 0 clear the body may be skipped.
            if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // Both formats use the default locale: "E" gives the short weekday name and "dd"
                // the zero-padded day of month.
                val dayNameFormat: DateFormat = SimpleDateFormat("E", Locale.getDefault())
                val dayNumberFormat: DateFormat = SimpleDateFormat("dd", Locale.getDefault())
                // Selection switches the target colour, and the change animates over 350 ms
                // instead of jumping.
                val backgroundColor = ColorAnimations.animateAsState(
                    if (isSelected) AppColors.brand else AppColors.surfaceMuted,
                    AnimationSpecs.tween(350, 0, null, 6), "BackgroundColor", composer, 432, 8,
                )
                val textColor = ColorAnimations.animateAsState(
                    if (isSelected) AppColors.white else AppColors.textPrimary,
                    AnimationSpecs.tween(350, 0, null, 6), "TextColor", composer, 432, 8,
                )
                // The animated background is painted with 4 dp rounded corners onto the caller's
                // modifier.
                val background = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.d(modifier),
                    (backgroundColor.value as ColorValue).value, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(4)),
                )
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangements.centerVertically, androidx.compose.ui.Alignment.Start, composer, 6)
                val keyHash = composer.compositeKeyHashCode
                // Folds the 64-bit composite key into an int by XOR-ing its high and low halves.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = Materializer.materialize(composer, background)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                // On first composition a new layout node is created from the factory; on
                // recomposition the existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on insert or when the remembered hash differs,
                // which avoids a redundant node update.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val root = ModifierRoot.instance
                val dayNameModifier = root.fillMaxWidth(1.0f).wrapContentHeight().testTag("PlanDayText")
                val dayName = dayNameFormat.format(day)
                // Highlighting only changes the text styles, while selection drives the colours.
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
                // Skipping leaves the node and its children as they were on the last composition.
                composer.skipToGroupEnd()
            }
            // A null scope means nothing read inside the group can trigger recomposition, so no
            // restart lambda is needed.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PlanDayRestart(modifier, day, isHighlighted, isSelected, changed)
            }
        }

        /**
         * Draws an image that circles on an ellipse around its layout position, driven by an
         * infinite linear animation from 0 to 2π whose duration, radii, start angle and direction
         * come from type.
         */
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
            // Bit 0 of defaults means the caller left modifier out, so the default modifier is
            // used and its change check is skipped.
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
                // One loop takes durationMillis and restarts from 0 instead of reversing, so the
                // motion stays in one direction.
                val angle = AnimationSpecs.animateFloat(
                    AnimationSpecs.rememberInfiniteTransition(composer), 0.0f, 6.2831855f,
                    AnimationSpecs.infiniteRepeatable(
                        AnimationSpecs.tween(type.durationMillis(), 0, Easings.linear, 2), RepeatBehavior.Restart, 4,
                    ),
                    composer, 4152,
                )
                // Counter-clockwise types negate the angle, so the bubble circles the other way.
                val direction = if (!type.isClockwise()) -1 else clockwise
                val radiusX = type.radiusX()
                val directionFactor = direction.toFloat()
                val angleX = (angle.state.value as Number).toFloat() * directionFactor
                // Example: radiusX 10, radiusY 5, start 0 and angle π/2 clockwise give x ≈ 0 and y
                // = 5, the lowest point of the ellipse.
                val offsetX = radiusX * Math.cos((type.startAngle() + angleX).toDouble()).toFloat()
                val radiusY = type.radiusY()
                val angleY = (angle.state.value as Number).toFloat() * directionFactor
                val offsetY = radiusY * Math.sin((type.startAngle() + angleY).toDouble()).toFloat()
                val painter = UiResources.painterFor(drawableRes, 6, composer)
                val wrapped = androidx.compose.foundation.layout.d_2.u(resolvedModifier, null, 3)
                // The offset layer is rebuilt only when either coordinate changes or nothing was
                // remembered yet; otherwise the remembered layer is reused.
                val offsetChanged = composer.changed(offsetX) or composer.changed(offsetY)
                var layer = composer.rememberedValue()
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
                // When skipped, the incoming modifier is passed to the restart lambda so a later
                // recomposition still sees the caller's value.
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

        /**
         * Updates the card and panel flags from the action's target first, then launches
         * PanelActionJob, so the state change is visible before the job runs.
         */
        @JvmStatic
        fun handlePanelAction(
            coroutineScope: CoroutineScope,
            isCardOpened: MutableValue<Any?>,
            isPanelHidden: MutableValue<Any?>,
            action: PanelAction,
        ) {
            when (action.target) {
                PanelTarget.CARD -> isCardOpened.value = true
                PanelTarget.PANEL -> isPanelHidden.value = true
                // A NONE target changes no flag, but the job below is still launched.
                PanelTarget.NONE -> {}
            }
            @Suppress("UNCHECKED_CAST")
            coroutineScope.launch(block = PanelActionJob(action, null, 0) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Shows the store sign-up card as a full-width card padded by the large spacing on three
         * sides and the small spacing below, with SignupCardContent inside.
         */
        @JvmStatic
        fun StoreSignupCard(
            featureDetails: StoreSignupCardDetails,
            onDismiss: Function0<*>,
            onClick: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(341146330)
            // The three parameters take the 4/2, 32/16 and 256/128 slots, and unchanged values sum
            // to 146 for the skip check.
            val dirty = (if (composer.changedInstance(featureDetails)) 4 else 2) or changed or
                (if (composer.changedInstance(onDismiss)) 32 else 16) or (if (composer.changedInstance(onClick)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val wrapped = ModifierRoot.instance.fillMaxWidth(1.0f).wrapContentHeight()
                val largeSpacing = AppSpacing.large
                // The content lambda is remembered under a fixed key, so recomposing the card does
                // not allocate a new lambda each time.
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

        /**
         * Suspends until the future completes and returns its value; a completed future returns at
         * once without suspending.
         */
        @JvmStatic
        suspend fun awaitFuture(future: ListenableTask): Any? {
            try {
                if (future.isDone) {
                    return FutureValues.getDone(future)
                }
            } catch (e: ExecutionException) {
                // Unwraps ExecutionException so the caller sees the failure the future itself
                // raised.
                throw e.cause!!
            }
            // The listener runs on the completing thread through the direct executor and resumes
            // the continuation with the result or the failure.
            return suspendCancellableCoroutine { continuation ->
                future.addListener(ResumeOnDone(future, continuation), DirectExecutor.INSTANCE)
                // Cancelling the waiting coroutine passes the cancellation to the future through
                // FutureCancelHandler.
                @Suppress("UNCHECKED_CAST")
                continuation.invokeOnCancellation(FutureCancelHandler(future, 26) as (Throwable?) -> Unit)
            }
        }

        @JvmStatic
        fun keyOf(name: String): PreferenceKey {
            return PreferenceKey(name)
        }

        /**
         * Builds a QueryFlow that reruns block when any named table is invalidated, driven by a
         * callback flow on the database's invalidation registry.
         */
        @JvmStatic
        fun createFlow(db: BaseDatabase, inTransaction: Boolean, tableNames: Array<String>, block: Function1<*, *>): QueryFlow {
            val monitor = db.invalidationMonitor()
            // The array is copied so later changes by the caller cannot alter the tables being
            // watched.
            val tables = tableNames.copyOf()
            val registry = monitor.registry
            // The registry returns a pair of resolved table names and their numeric ids, which the
            // invalidation block uses together.
            val resolved = registry.resolveTables(tables)
            val resolvedTableNames = resolved.first as Array<String>
            val tableIds = resolved.second as IntArray
            val invalidationBlock = InvalidationFlowBlock(registry, tableIds, resolvedTableNames, null)
            val source = FlowOps.buffer(CallbackFlowSource(invalidationBlock), -1)
            return QueryFlow(source, db, inTransaction, block)
        }

        /**
         * Builds the WorkManager runtime: a database on a serial executor with its migrations,
         * constraint trackers, a processor and two schedulers, all bundled into one WorkRuntime.
         */
        @JvmStatic
        fun createWorkRuntime(context: Context, configuration: WorkConfig): WorkRuntime {
            val executor = configuration.executor
            val taskRunner = WorkTaskRunner(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskRunner.serialTaskExecutor
            val clock = configuration.clock
            // A boolean resource chooses an in-memory database, which also permits main-thread
            // queries, instead of the on-disk file.
            val useInMemoryDatabase = context.resources.getBoolean(2131034119)
            val builder: DatabaseBuilder
            if (useInMemoryDatabase) {
                builder = DatabaseBuilder(applicationContext, WorkDatabase::class.java, null)
                builder.allowMainThreadQueries = true
            } else {
                // The on-disk database is the androidx.work.workdb file, opened through
                // WorkDbHelperFactory.
                builder = BasketViews.databaseBuilder(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                builder.openHelperFactory = WorkDbHelperFactory(applicationContext)
            }
            // All database queries run on the task runner's serial executor, one at a time.
            builder.queryExecutor = serialExecutor
            // PruneCallback receives the configured clock and is registered on the builder before
            // the database is built.
            val pruneCallback = PruneCallback(clock)
            builder.callbacks.add(pruneCallback)
            // Migrations are added in version order; RescheduleMigration steps also take the
            // application context, and one of them uses its default version range.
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
            // With requireMigration off, a missing migration path does not throw at build time,
            // and a downgrade destroys and recreates the database.
            builder.requireMigration = false
            builder.allowDestructiveOnDowngrade = true
            val database = builder.build() as WorkDatabase
            val trackers = ConstraintTrackers(context.applicationContext, taskRunner)
            val processor = WorkProcessor(context.applicationContext, configuration, taskRunner, database)
            val tag = SchedulerLog.tag
            var scheduler: BackgroundScheduler?
            if (Build.VERSION.SDK_INT >= 23) {
                scheduler = SystemJobRunner(context, database, configuration)
                ComponentToggle.setEnabled(context, SystemJobService::class.java, true)
                WorkLog.get().debug(tag, "Created SystemJobScheduler and enabled SystemJobService")
            } else {
                val schedulerClock = configuration.clock
                // Below API 23 a scheduler class is loaded by name through reflection; any failure
                // is logged and leaves scheduler null.
                try {
                    scheduler = Class.forName("androidx.work.impl.background.gcm.GcmScheduler")
                        .getConstructor(Context::class.java, WorkClock::class.java)
                        .newInstance(context, schedulerClock) as BackgroundScheduler
                    WorkLog.get().debug(tag, "Created androidx.work.impl.background.gcm.GcmScheduler")
                } catch (e: Throwable) {
                    WorkLog.get().error(tag, "Unable to create GCM Scheduler", e)
                    scheduler = null
                }
                // Falls back to the alarm runner and enables its service only when the reflective
                // scheduler could not be created.
                if (scheduler == null) {
                    scheduler = AlarmRunner(context)
                    ComponentToggle.setEnabled(context, SystemAlarmService::class.java, true)
                    WorkLog.get().debug(tag, "Created SystemAlarmScheduler")
                }
            }
            // The platform scheduler comes first, followed by the greedy runner sharing the same
            // trackers, processor and task runner.
            val schedulers = listOf<BackgroundScheduler>(
                scheduler,
                GreedyRunner(context, configuration, trackers, processor, WorkLauncher(processor, taskRunner), taskRunner),
            )
            return WorkRuntime(context.applicationContext, configuration, taskRunner, database, schedulers, processor, trackers)
        }

        // Before API 28, hands a key event back to the view that captured its key-down.
        @JvmStatic
        fun preDispatchUnhandledKey(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // The tag object is created and stored on the view on first use, so later events
                // for this view reuse it.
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
                // Slot c holds a weak reference to the last event seen, so the same event arriving
                // twice is processed only once.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    // For action 1 the key's entry is taken out of the map, so the captured view
                    // receives this event and is then forgotten.
                    if (event.action == 1) {
                        val indexOfKey = capturedKeys.indexOfKey(event.keyCode)
                        if (indexOfKey >= 0) {
                            reference = capturedKeys.valueAt(indexOfKey) as WeakReference<*>?
                            capturedKeys.removeAt(indexOfKey)
                        }
                    }
                    // Other actions look the entry up without removing it.
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            androidx.core.view.b_2.b(target, event)
                        }
                        // Returns true whenever an entry exists, even when the captured view is
                        // gone or detached and nothing is dispatched.
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Dispatches a key event through the window callback; on API 28 and later it defers to the
         * component, and earlier it handles Activity, Dialog and other callbacks separately.
         */
        @JvmStatic
        fun dispatchKeyEvent(
            component: KeyDispatchComponent?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent,
        ): Boolean {
            var handled = false
            if (component != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return component.superDispatchKeyEvent(event)
                }
                var result = true
                // For an activity it reports user interaction first, then offers the event to the
                // action bar, the window, the unhandled-key hook and the activity itself, in that
                // order.
                if (callback is Activity) {
                    callback.onUserInteraction()
                    val window = callback.window
                    // The menu path runs only for key code 82 on a window with feature 8 and an
                    // action bar present.
                    if (window.hasFeature(8)) {
                        val actionBar = callback.actionBar
                        if (event.keyCode == 82 && actionBar != null) {
                            // The method is looked up on the action bar's runtime class once;
                            // later calls reuse the cached result, including a null one.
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
                            // A menu handler that returned true ends dispatch here; a null result
                            // or a reflection failure leaves handled false.
                            if (handled) {
                                return result
                            }
                        }
                    }
                    // result stays true unless the event reaches event.dispatch and that returns
                    // false.
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                    return result
                }
                if (callback is Dialog) {
                    // Reads the dialog's private key listener by reflection once; a missing field
                    // leaves it null and dispatch carries on without it.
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
                    // A listener that consumes the key ends dispatch with true; otherwise the
                    // window, the unhandled-key hook and the dialog get it in that order.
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
                // Other callbacks try the view's unhandled-key hook and then the component; a null
                // component makes the whole call return false.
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

        /**
         * Drops every trigger whose name starts with room_fts_content_sync_ and leaves other
         * triggers untouched.
         */
        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            // Names are collected first so the query statement is closed before any DROP runs on
            // the same connection.
            val triggerNames = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            }
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    SharedHelpers.execSql(connection, "DROP TRIGGER IF EXISTS " + triggerName)
                }
            }
        }
    }
}
