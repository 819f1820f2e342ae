/*
 * Dispatches on the receiver's callType, casting the receiver and the four untyped parameters to
 * the types of one kind. It returns Unit for the composable and selection kinds, a Typeface for
 * kind 4 and a SQLiteCursor for kind 5. The navigation kinds 0, 2, 8 and 9 only type-check their
 * scope, back stack entry and flags, remember their action objects keyed on whether the receiver
 * changed, and pass them to a screen composable. Kind 1 clamps a pointer position into the layout
 * and starts a selection, kind 7 draws one basket row of a lazy list, and any callType without a
 * branch throws.
 */
package app.charity.lambda

import app.manageaccount.AccountViewModel
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import animation.ComposableScope
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.Composer
import app.coroutines.EmptyStateComposable
import app.helpers.AppHelpers
import app.manageaccount.ManageAccountExitAction
import app.manageaccount.ManageAccountRouter
import app.manageaccount.ManageAccountViewModel
import app.misc.FrameTimestamp
import app.selection.SearchSession
import app.selection.SelectionAdjustment
import app.ui.lambdas2.LayoutCoordinates
import basket.BasketItems
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import app.encoding.ValueEncoder
import emptystate.EmptyState
import focus.FocusRequests
import font.FontParams
import font.FontRequest
import font.FontResolverImpl
import font.FontResultSuccess
import font.FontStyle
import font.FontVariant
import androidx.compose.foundation.lazy.LazyItemScope
import navigation.BackStackEntry
import paragraph.FontHolder
import sqlframework.CursorSource
import sqlite.CursorHelper
import app.item.ui2.FontWrapper
import co2esaved.Co2eSavedActions
import co2esaved.Co2eSavedState
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import impact.CompositionHelpers

/**
 * NavScreenContent's kinds that no file of the tree starts: copies of libraries' own lambdas (Compose's font
 * resolver, Android's SQLite cursor factory), and kinds over classes and composables that no file declares or
 * builds yet (9, a CO2e saved screen over its state and actions, which only NavHostContent's CO2e graph starts, a
 * kind of that class that nothing starts). Left out of the build (build/excluded.txt): NavScreenContent holds the kinds that the tree starts.
 */
internal fun NavScreenContent.navScreenContentKind(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Each remembered value is compared with this by identity. Finding it means the slot has
        // never been written, so the action object is created and stored.
        val empty = androidx.compose.runtime.Composer.Empty
        when (callType) {
            0 -> {
                val activity = this.receiver as CharityOrderActivity
                // These casts only check types. A wrong argument throws ClassCastException before
                // anything is composed.
                p1 as ComposableScope
                p2 as BackStackEntry
                val composer = p3 as Composer
                p4 as Int
                val x = CharityOrderActivity.RESULT_NONE
                val operations = composer.changed(activity)
                var rememberedValue = composer.rememberedValue()
                // A new CharityOrderActions is made only when the activity instance changed or the
                // slot was empty, so the close button keeps one callback per activity.
                if (operations || rememberedValue === empty) {
                    rememberedValue = CharityOrderActions(activity, 0)
                    composer.updateRememberedValue(rememberedValue)
                }
                ValueEncoder.renderCloseButton(rememberedValue as Function0<Unit>, composer, 0)
                return Unit
            }

            1 -> {
                val session = this.receiver as SearchSession
                val touchMode = p1 as Boolean
                val layoutCoordinates = p2 as LayoutCoordinates
                val timestamp = p3 as FrameTimestamp
                val adjustment = p4 as SelectionAdjustment
                // The size packs width in the high 32 bits and height in the low 32 bits as
                // integers. The timestamp's packed value holds the x and y float bit patterns the
                // same way. For example, size 0x0000012C000000C8 gives a 300 by 200 layout.
                val size = layoutCoordinates.size()
                var width = (size shr 32).toInt().toFloat()
                var height = (size and 0xffffffffL).toInt().toFloat()
                var intBits = timestamp.packedValue
                val xBits = (intBits shr 32).toInt()
                val x = Float.fromBits(xBits)
                val y = Float.fromBits((intBits and 0xffffffffL).toInt())
                // Clamp the position into the layout bounds when it lies outside of them
                if (!(0.0f <= x && x <= width && 0.0f <= y && y <= height)) {
                    // Each coordinate is pinned separately, reusing width and height to hold the
                    // result. In a 300 wide layout, x = -5 becomes 0, x = 350 becomes 300, and a
                    // coordinate already inside is kept.
                    if (Float.fromBits(xBits) < 0.0f) {
                        width = 0.0f
                    } else if (!(Float.fromBits(xBits) > width)) {
                        width = Float.fromBits(xBits)
                    }
                    val yBits = (intBits and 0xffffffffL).toInt()
                    if (Float.fromBits(yBits) < 0.0f) {
                        height = 0.0f
                    } else if (!(Float.fromBits(yBits) > height)) {
                        height = Float.fromBits(yBits)
                    }
                    // The pinned pair is packed back in the same layout, x high and y low. For x =
                    // -5, y = 50 the result holds 0.0f and 50.0f.
                    intBits = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                }
                // The conversion uses the original packed position when it was already inside the
                // bounds and the clamped one otherwise.
                val b = session.convertToContainerCoordinates(layoutCoordinates, intBits)
                // 9205357640488583168L marks an unspecified position
                if ((0x7fffffff7fffffffL and b) != 9205357640488583168L) {
                    session.setInTouchMode(touchMode)
                    // The previous layout is cleared before updateSelection runs. The marker is
                    // passed as the second position, together with false and the caller's
                    // adjustment.
                    session.previousSelectionLayout = null
                    session.updateSelection(b, 9205357640488583168L, false, adjustment)
                    FocusRequests.requestFocus(session.focusRequester)
                    // The toolbar flag is set to false before updateToolbar, and selectionStarted
                    // is set last, after focus was requested.
                    session.showToolbar = false
                    session.updateToolbar()
                    session.selectionStarted = true
                }
                return Unit
            }

            2 -> {
                val router = this.receiver as ManageAccountActivity
                p1 as ComposableScope
                p2 as BackStackEntry
                val composer14 = p3 as Composer
                p4 as Int
                val defaultValue = ManageAccountActivity.DEFAULT_VALUE
                val manageAccountViewModel = router.viewModel.value as ManageAccountViewModel
                // Three rememberedValue and updateRememberedValue pairs follow in a fixed order,
                // each keyed on whether the activity changed. Compose matches remembered slots by
                // position, so reordering them would hand one action's stored object to another.
                val operations4 = composer14.changed(router)
                var rememberedValue1 = composer14.rememberedValue()
                if (operations4 || rememberedValue1 === empty) {
                    rememberedValue1 = ManageAccountExitAction(router, 0)
                    composer14.updateRememberedValue(rememberedValue1)
                }
                val exitAction = rememberedValue1 as Function0<Unit>
                val value22 = composer14.changed(router)
                var rememberedValue2 = composer14.rememberedValue()
                if (value22 || rememberedValue2 === empty) {
                    rememberedValue2 = ManageAccountRouter(router, 1)
                    composer14.updateRememberedValue(rememberedValue2)
                }
                val manageAccountRouter = rememberedValue2 as Function1<Any?, Unit>
                val value3 = composer14.changed(router)
                var rememberedValue3 = composer14.rememberedValue()
                if (value3 || rememberedValue3 === empty) {
                    // The third action is another ManageAccountExitAction, kind 1 instead of 0,
                    // and is passed after the router callback.
                    rememberedValue3 = ManageAccountExitAction(router, 1)
                    composer14.updateRememberedValue(rememberedValue3)
                }
                AccountViewModel.ManageAccountScreen(
                    manageAccountViewModel,
                    exitAction,
                    manageAccountRouter,
                    rememberedValue3 as Function0<Unit>,
                    composer14,
                    0
                )
                return Unit
            }

            4 -> {
                val fontHolder = this.receiver as FontHolder
                val fontRequest = p1 as FontRequest
                val fontStyle = p2 as FontStyle
                val fontParams = p3 as FontParams
                val fontVariation = p4 as FontVariant
                // Holds either the resolved success value or the typeface of a newly stored
                // wrapper.
                val result: Any?
                val result2 = (fontHolder.fontResolver as FontResolverImpl).resolve(
                    fontRequest,
                    fontStyle,
                    fontParams.value,
                    fontVariation.value
                )
                // On any result other than FontResultSuccess, a FontWrapper around the result and
                // the previous wrapper replaces fontHolder.fontWrapper, so wrappers chain. Its
                // typeface is then returned.
                if (result2 !is FontResultSuccess) {
                    val previous = fontHolder.fontWrapper
                    val fontWrapper = FontWrapper(result2, previous)
                    fontHolder.fontWrapper = fontWrapper
                    result = fontWrapper.typeface
                } else {
                    result = result2.value
                }
                // The cast throws ClassCastException if the chosen value is not a Typeface.
                return result as Typeface
            }

            5 -> {
                val cursorHelper = this.receiver as CursorHelper
                // The database argument is only type-checked. A null query makes the !! throw
                // NullPointerException before the helper is bound.
                p1 as SQLiteDatabase?
                val sQLiteCursorDriver = p2 as SQLiteCursorDriver?
                val str = p3 as String?
                val query = p4 as SQLiteQuery?
                cursorHelper.bindTo(CursorSource(query!!))
                // The helper is bound to a cursor source over the query before the cursor exists,
                // and the string is passed as SQLiteCursor's edit table.
                return SQLiteCursor(sQLiteCursorDriver, str, query)
            }

            7 -> {
                // The receiver list holds the basket items, p2 is the item index and p4 the
                // caller's change flags.
                val items = this.receiver as ArrayList<*>
                p1 as LazyItemScope
                val composable = p2 as Int
                val composer12 = p3 as Composer
                var i2 = p4 as Int
                // Record whether the index changed unless the caller already did
                if ((i2 and 0x30) == 0) {
                    // For example, flags 0 with an unchanged index give 16 and with a changed
                    // index give 32. Flags that already have a 0x30 bit set are kept.
                    i2 = i2 or if (!composer12.changed(composable)) 16 else 32
                }
                // Skipping is possible only when flags and 0x91 equal 144, so with 16 the row is
                // composed. An index past the list's end throws IndexOutOfBoundsException.
                if (composer12.shouldExecute((i2 and 0x91) != 144, i2 and 1)) {
                    BasketItems.BasketItemRow(items[composable] as BasketItem, composer12, 0)
                } else {
                    composer12.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val onBack = this.receiver as Function0<Unit>
                p1 as ComposableScope
                p2 as BackStackEntry
                val composer = p3 as Composer
                p4 as Int
                // The receiver function is passed through as the empty state's back action.
                EmptyState.Content(onBack, composer, 0)
                return Unit
            }

            9 -> {
                // The receiver must be a Co2eSavedActivity.
                val activity = this.receiver as Co2eSavedActivity
                p1 as ComposableScope
                p2 as BackStackEntry
                val composer11 = p3 as Composer
                p4 as Int
                val value2 = Co2eSavedActivity.DEFAULT_VALUE
                // The state is read from the activity's viewModel value every time the body runs.
                val value6 = activity.viewModel.value as Co2eSavedState
                val operations2 = composer11.changed(activity)
                var rememberedValue21 = composer11.rememberedValue()
                if (operations2 || rememberedValue21 === empty) {
                    // The two Co2eSavedActions differ only in kind, 0 or 1. Kind 0 becomes the
                    // screen's first action and kind 1 its second, and both are rebuilt when the
                    // activity changes.
                    rememberedValue21 = Co2eSavedActions(activity, 0)
                    composer11.updateRememberedValue(rememberedValue21)
                }
                val primaryAction = rememberedValue21 as Function0<Unit>
                val value7 = composer11.changed(activity)
                var rememberedValue22 = composer11.rememberedValue()
                if (value7 || rememberedValue22 === empty) {
                    rememberedValue22 = Co2eSavedActions(activity, 1)
                    composer11.updateRememberedValue(rememberedValue22)
                }
                CompositionHelpers.Co2eSavedScreen(
                    value6,
                    primaryAction,
                    rememberedValue22 as Function0<Unit>,
                    composer11,
                    0
                )
                return Unit
            }

        }
        // Reached for callType 3, 6 and any other value without a branch, because each handled
        // branch returns before this point.
        throw IllegalStateException("Unknown callType $callType")
}
