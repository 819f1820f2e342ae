/*
 * Maps an integer kind to one of many small lambda bodies. Each body casts an untyped target and
 * three untyped arguments to the types its kind expects, then runs. Most kinds are composable
 * bodies: they read a composer and a change mask, run their content when shouldExecute allows, and
 * otherwise call skipToGroupEnd. The rest are plain callbacks for coroutine completion, navigation
 * route building, text selection, position reporting or layout measuring. The layout-building
 * kinds share one node sequence: start a reusable node, create or reuse it, write measure policy,
 * locals, key hash and modifier, emit the children, then end the node. Kind 22 hands its work to
 * drawVoucherCard.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.compose3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.viewmodel.CreationExtras
import app.manageaccount.AccountViewModel
import app.charity.lambda.CharityMainViewState
import app.charity.home.OrderScreensKt
import app.compose.lambda.ColorSet
import app.compose.lambda.ComposableLambdaFactory
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.Composer
import app.compose.snapshot.TabState
import app.compose.snapshot.ComposeUtils as Updaters
import app.geometry.DpOffset
import app.helpers.AppHelpers
import app.hilt.HiltFactories
import app.input.LayoutContext
import androidx.compose.foundation.layout.BoxScope
import app.layout.BoxScope2
import app.layout.ButtonScope
import app.layout.ColumnArrangement
import app.layout.ColumnPolicies
import app.layout.ColumnScopes
import app.layout.PaddingValues
import app.layout.RowPolicies
import app.layout.internal.Preconditions
import app.market.MarketComposables
import app.navigation.NavigationHost
import app.navigation.nav.NavController
import app.navigation.nav.NavType
import app.navigation.nav.PathNavType
import app.navigation.route.ViewBinder
import app.order.ui2.OrderComponents
import app.pakete.R
import app.ranges.Ranges
import app.res.Painters
import app.sync.OwnerContinuation
import app.sync.SomeChannel
import app.sync.SomeHolder
import app.text.TextRanges
import app.text.TextStyle
import app.text.input.ZoomSessionConfig
import app.text.style.TextAlign
import app.theme.Colors
import theme.Dimens
import app.theme.Typography
import app.ui.actions.FragmentActions
import app.ui.animation.AnimatedVisibilityScope
import app.ui.handlers.ActionHandler
import app.ui.handlers.EmailActions
import app.ui.image.PromoHost
import app.ui.inspect.Inspectable
import app.ui.itemcard.ItemSectionsKt
import app.ui.itemcard.SheetClickHandler
import app.ui.itemcard.SheetItemHandler
import app.ui.lambdas2.LayoutModifier
import app.ui.lambdas2.MeasureScope
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.lazygrid.LazyItemScope2
import app.ui.measure.ThrowingCallback
import app.ui.nav.NavigationActions
import app.ui.node.NodeOps
import app.section.Section
import app.ui.selection.ListItemType
import app.ui.wrappers.SliderState
import app.ui.shared.SharedComposables
import app.ui.tabs.TabIndicatorOffset
import app.ui.textfield.MapSheetData
import app.ui.topbar.ItemInfo
import app.ui.topbar.ItemInfoLambda
import app.ui.topbar.TopBarActionClick
import app.ui.unit.Constraints
import app.ui.util.AppUtils
import app.ui.wrappers.GroupEnds
import app.ui.wrappers.IconButtons
import app.ui.wrappers.TabDefaults
import app.ui.wrappers.TabPosition
import app.ui.wrappers.TextComposable
import app.ui4.UiHelpers
import app.viewmodel.extras.EmptyExtras
import app.viewmodel.owner.ViewModelOwners
import voucher.VoucherComposablesKt
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.fragments.browse.map.bottomSheet.MapBottomSheet
import com.app.tgtg.feature.postpurchase.email.AddEmailFragment
import com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.badge.BadgeButton
import com.app.tgtg.model.remote.badge.BadgeCollection
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.google.android.gms.internal.measurement.D1_2
import app.experiment.formatPrice
import compose.layout.modifiers.ComposedModifier
import compose.layout.modifiers.Modifier
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.KSerializer

/**
 * ComposeLambda's kinds that the tree does not build yet: copies of libraries' own lambdas (navigation's argument
 * reader, a channel's owner continuation, foundation's internals) under renamed members, and kinds whose screens
 * and rows no file declares or builds yet. Left out of the build (build/excluded.txt): ComposeLambda holds the
 * kinds that the activities start. ComposeLambda's constructor for kind 15, over types that no file declares, was:
 *     constructor(mutex: SomeChannel, continuation: OwnerContinuation) : this(mutex, 15)
 */
internal fun composeLambdaKind(target: Any?, kind: Int, p1: Any?, p2: Any?, p3: Any?): Any? {
    // The kind alone picks the branch. Every branch casts its arguments with as, so a wrong target
    // or argument type throws ClassCastException before any work is done. No branch matches 13, so
    // 13 and every number outside 0..24 fall to the else branch, which expects GenericErrors. Most
    // branches return Unit, kind 2 returns a Boolean and kind 24 returns the result of
    // AppHelpers.layout.
    return when (kind) {
        0 -> {
            // Kind 0 adds one navigation argument to the receiver's route template. p1 is the
            // argument's element index in the receiver's serializer descriptor, p2 is its name and
            // p3 is its NavType.
            val receiver = target as ViewBinder
            val index = p1 as Int
            val argName = p2 as String
            val navType = p3 as NavType<*>
            // Collection types and optional arguments go into the query, everything else into the path
            val pathOrQuery = if (navType !is PathNavType<*>
                && !(receiver.serializer as KSerializer<*>).descriptor.isElementOptional(index)
            ) {
                // PATH is chosen only when both hold: navType is not a PathNavType, and the
                // descriptor reports element index as not optional. If either fails, QUERY is
                // chosen. For example, a PathNavType argument always goes to the query, even when
                // the descriptor says it is required.
                PathOrQuery.PATH
            } else {
                PathOrQuery.QUERY
            }
            // The when covers both enum values, so each call adds exactly one entry, to the path
            // or to the query, never both.
            when (pathOrQuery) {
                PathOrQuery.PATH -> {
                    // The segment is built before the path is read. The path is then replaced by a
                    // new string rather than edited, so a second path argument appends after the
                    // first, e.g. "item/{id}/{tab}".
                    val segment = AppHelpers.enclose("{", argName, '}')
                    // Each path argument appends one segment, e.g. a path "item" with argName "id"
                    // becomes "item/{id}".
                    receiver.path = (receiver.path as String?) + "/" + segment
                }
                // The query entry is keyed by the argument's name and leaves the path string
                // untouched.
                PathOrQuery.QUERY -> {
                    // The placeholder is the name in braces, e.g. "page" adds a query entry with
                    // value "{page}".
                    receiver.addQuery(argName, "{$argName}")
                }
            }
            // Kind 0 works only through side effects on the receiver, so its result is Unit.
            Unit
        }
        1 -> {
            // Kind 1 ignores the visibility scope. It passes the order and the composer to D1_2.g
            // with a mask of 0. The cast of p3 to Int still runs, so a non-Int there throws even
            // though the value is never used.
            val receiver = target as Order
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            p3 as Int
            D1_2.g(receiver, composer, 0)
            Unit
        }
        2 -> {
            // This branch returns a Boolean instead of Unit: false when disabled, unchanged or out
            // of range, and true once the new selection was sent to onValueChange.
            val receiver = target as MapSheetData
            // p1 and p2 are the requested start and end, and p3 says whether they are already in
            // original-text positions.
            val selectionStart = p1 as Int
            val selectionEnd = p2 as Int
            val relativeToOriginalText = p3 as Boolean
            // Offsets from the transformed text are mapped back to the original text unless the
            // caller says they already refer to it, so every check below works in original-text
            // positions.
            val adjustedSelectionStart =
                if (relativeToOriginalText) selectionStart else receiver.offsetMapping.transformedToOriginal(selectionStart)
            // Both ends use the same mapping choice, so start and end are never mixed between
            // transformed and original positions.
            val adjustedSelectionEnd =
                if (relativeToOriginalText) selectionEnd else receiver.offsetMapping.transformedToOriginal(selectionEnd)
            // enabled and the packed selection are read once, before any state changes further
            // down.
            val enabled = receiver.enabled
            val selection = receiver.value.selection
            // The checks run in order. A disabled field returns false even for a valid new range,
            // and an unchanged range returns false before its bounds are checked. Example with
            // relativeToOriginalText true, text "hello" and current selection 0..0: a request of
            // 2..2 is enabled, different and within 0..5, and it is collapsed. It hides the
            // toolbar and handles, sends selection 2..2 and returns true.
            when {
                !enabled -> false
                // The selection packs its start into the upper 32 bits and its end into the lower
                // 32, e.g. start 3 and end 7 is (3L shl 32) or 7. A request equal to the current
                // selection returns false and changes nothing.
                adjustedSelectionStart == (selection shr 32).toInt() &&
                        adjustedSelectionEnd == (selection and 0xffffffffL).toInt() -> false
                // Offsets must lie within 0..text length. For a five-character text, 0..5 passes
                // and an end of 6 fails. A failing request hides the toolbar and handles and
                // returns false without touching the value.
                min(adjustedSelectionStart, adjustedSelectionEnd) < 0 ||
                        max(adjustedSelectionStart, adjustedSelectionEnd) > receiver.value.annotatedString.text.length -> {
                    // The manager is read once and both calls go to that same instance.
                    val manager = receiver.manager
                    manager.setShowFloatingToolbar(false)
                    manager.setHandleState(ListItemType.None)
                    false
                }
                else -> {
                    // Selection mode starts only for a non-empty range given in transformed
                    // positions. A collapsed cursor, or a range given in original-text positions,
                    // hides the toolbar and handles instead.
                    if (!relativeToOriginalText && adjustedSelectionStart != adjustedSelectionEnd) {
                        // Only this path turns selection mode on, so a bad or collapsed request
                        // never leaves the toolbar showing.
                        receiver.manager.enterSelectionMode(true)
                    } else {
                        val manager = receiver.manager
                        manager.setShowFloatingToolbar(false)
                        manager.setHandleState(ListItemType.None)
                    }
                    // The text is passed on as it is and only the selection is replaced. Returning
                    // true tells the caller the change was taken.
                    receiver.state.onValueChange.invoke(
                        ZoomSessionConfig(
                            receiver.value.annotatedString,
                            TextRanges.range(adjustedSelectionStart, adjustedSelectionEnd),
                            null,
                        )
                    )
                    // True is returned only after onValueChange has been invoked.
                    true
                }
            }
        }
        3 -> {
            // Kind 3 shows the charity view state's collection info under the modifier passed in
            // p1.
            val receiver = target as CharityMainViewState
            val modifier = p1 as Modifier
            val composer = p2 as Composer
            val changed = p3 as Int
            // changed1 is a local copy, so the mask can gain the modifier's bits without touching
            // the caller's value.
            var changed1 = changed
            // Bits 1 and 2 carry the state of modifier. When both are clear, the composer is asked
            // and 4 (changed) or 2 (unchanged) is ORed in.
            if ((changed1 and 6) == 0) {
                // Example: with changed 16 and an unchanged modifier, 2 is ORed in, giving 18.
                // Then (18 and 0x13) is 18, so shouldExecute gets false. With changed 0 the mask
                // becomes 2, which is not 18, so the body runs.
                changed1 = changed1 or if (composer.changed(modifier)) 4 else 2
            }
            when {
                // The second argument is false only when the masked bits equal 18, i.e. modifier
                // reported unchanged (2) with bit 16 set and bit 0 clear; every other combination
                // counts as needing the body.
                composer.shouldExecute((changed1 and 0x13) != 18, changed1 and 1) -> {
                    // The text spans the full width and wraps its height. bodyStrong is copied
                    // twice, once in textPrimary and once in primary, and both copies go to
                    // collectionInfoText.
                    val textModifier = modifier.fillMaxWidth(1f).wrapContentHeight()
                    val itemCollectionInfo = receiver.item.itemCollectionInfo
                    val style = Typography.bodyStrong
                    MarketComposables.collectionInfoText(
                        textModifier,
                        itemCollectionInfo,
                        3,
                        TextStyle.copy(style, Colors.textPrimary, 0L, null, null, 0L, null, 0, 0L, null, 16777214),
                        TextStyle.copy(style, Colors.primary, 0L, null, null, 0L, null, 0, 0L, null, 16777214),
                        null,
                        null,
                        composer,
                        384,
                    )
                }
                else -> {
                    // When shouldExecute says no, skipToGroupEnd keeps the group's earlier output
                    // instead of composing it again.
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        4 -> {
            // Kind 4 calls the ColorSet as a composable function with the composer and mask 0. The
            // visibility scope and the int argument are cast but not used.
            val receiver = target as ColorSet
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            p3 as Int
            receiver(composer, 0)
            Unit
        }
        5 -> {
            // Kind 5 writes the badge button's title in the button style coloured white. The
            // ButtonScope is cast but not used.
            val receiver = target as BadgeButton
            val button = p1 as ButtonScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                // The second argument is false only when bits 0 and 4 of changed read exactly 16;
                // every other combination counts as needing the body.
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    // Example: changed 16 gives (16 and 0x11) = 16, so the first argument is
                    // false. Changed 17 gives 17 and changed 0 gives 0, so both are true. The low
                    // bit goes to shouldExecute as the second argument in every case.
                    TextComposable.text(
                        receiver.title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.copy(Typography.button, Colors.white, 0L, null, null, 0L, null, 3, 0L, null, 16744446),
                        composer, 0, 0, 131070,
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        6 -> {
            // Kind 6 writes the badge collection's title in titleLarge, padded equally on all
            // sides by a dimension resource converted to dp. The lazy item scope is not used.
            val receiver = target as BadgeCollection
            val lazyItem = p1 as LazyItemScope2
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    val modifier = androidx.compose.ui.Modifier.padding(all = compose.dp(app.compose.ComposeResources.dimensionResource(2131166322, composer)))
                    TextComposable.text(
                        receiver.title, modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TextStyle.copy(Typography.titleLarge, Colors.textPrimary, 0L, null, null, 0L, null, 5, 0L, null, 16744446),
                        composer, 0, 0, 131068,
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        7 -> {
            // Kind 7 draws the tab row's indicator under the tab whose index the TabState's
            // intValue gives.
            val receiver = target as TabState
            val tabPositions = p1 as List<*>
            val composer = p2 as Composer
            p3 as Int
            val defaults = TabDefaults.instance
            // intValue selects the current tab. It must be a valid index into tabPositions, or the
            // lookup throws.
            val tabPosition = tabPositions[receiver.intValue()] as TabPosition
            // The composed modifier carries no inspector info, so only the offset element defines
            // it.
            val inspectorInfo = Inspectable.noInspectorInfo
            val indicatorOffset = TabIndicatorOffset(tabPosition, 7)
            // The indicator is first offset to the chosen tab, then inset by 30 dp at start and at
            // end. It is therefore 60 dp narrower than the width the offset gives it.
            val modifier = ComposedModifier(inspectorInfo, indicatorOffset).padding(horizontal = compose.dp(30f))
            // The same 2f serves as the shadow elevation and as the corner radius of the shadow
            // shape.
            val elevation = 2f
            // The shadowed modifier, 3f, Colors.primary and the composer go to the defaults'
            // indicator.
            defaults.indicator(
                UiHelpers.shadow(modifier, elevation, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(elevation)), 0L, 0L, 28),
                3f,
                Colors.primary,
                composer,
                432,
            )
            Unit
        }
        8 -> {
            // Kind 8 shows a clickable skip label at the bottom centre of the email fragment's
            // content, with 24 dp of bottom padding.
            val receiver = target as AddEmailFragment
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            p3 as Int
            // The modifier starts from the Modifier companion, so nothing from the visibility
            // scope affects it.
            val padded = androidx.compose.ui.Modifier.padding(bottom = compose.dp(24f))
            val alignment = androidx.compose.ui.Alignment.BottomCenter
            val aligned = androidx.compose.foundation.layout.b_2.a.a(padded, alignment)
            // The skip handler is rebuilt only when the fragment instance changed or the slot
            // still holds the empty marker, so recompositions keep the same lambda for the same
            // fragment.
            val changedFragment = composer.changedInstance(receiver)
            // This slot read must stay right after changedInstance and before any other remembered
            // read. Slots are matched by position, so moving it would hand the handler another
            // call's value.
            var onSkip = composer.rememberedValue()
            if (changedFragment || onSkip === androidx.compose.runtime.Composer.Empty) {
                onSkip = EmailActions(receiver, 0)
                composer.updateRememberedValue(onSkip)
            }
            // The remembered value is cast to a no-argument function, so whatever EmailActions
            // builds has to be callable that way or the cast throws.
            val clickable = aligned.clickable(onClick = (onSkip as Function0<Unit>) as () -> Unit)
            val text = app.compose.ComposeResources.stringResource(2132019367, composer)
            TextComposable.text(
                text, clickable, Colors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                Typography.button, composer, 384, 12582912, 131064,
            )
            Unit
        }
        9 -> {
            // Kind 9 repeats kind 8's layout for the phone-number fragment. Only the skip handler
            // differs: it is FragmentActions over the fragment with 19.
            val receiver = target as AddPhoneNumberFragment
            val animatedVisibilityScope = p1 as AnimatedVisibilityScope
            val composer = p2 as Composer
            p3 as Int
            val padded = androidx.compose.ui.Modifier.padding(bottom = compose.dp(24f))
            val alignment = androidx.compose.ui.Alignment.BottomCenter
            val aligned = androidx.compose.foundation.layout.b_2.a.a(padded, alignment)
            val changedFragment = composer.changedInstance(receiver)
            var onSkip = composer.rememberedValue()
            // Same rule as for the email fragment. Both branches also show the same string.
            if (changedFragment || onSkip === androidx.compose.runtime.Composer.Empty) {
                onSkip = FragmentActions(receiver, 19)
                composer.updateRememberedValue(onSkip)
            }
            val clickable = aligned.clickable(onClick = (onSkip as Function0<Unit>) as () -> Unit)
            val text = app.compose.ComposeResources.stringResource(2132019367, composer)
            TextComposable.text(
                text, clickable, Colors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                Typography.button, composer, 384, 12582912, 131064,
            )
            Unit
        }
        10 -> {
            // Kind 10 fills the padded content area with the account screen. It obtains an
            // AccountViewModel through the current owner and passes NavigationHost.content four
            // handlers built on the NavController.
            val receiver = target as NavController
            val paddingValues = p1 as PaddingValues
            val composer = p2 as Composer
            val changed = p3 as Int
            var changed1 = changed
            // Same bit rule as for the modifier branch: paddingValues is checked only when bits 1
            // and 2 are clear.
            if ((changed1 and 6) == 0) {
                changed1 = changed1 or if (composer.changed(paddingValues)) 4 else 2
            }
            when {
                // The mask is built the same way as in kind 3, with paddingValues in place of the
                // modifier.
                composer.shouldExecute((changed1 and 0x13) != 18, changed1 and 1) -> {
                    // The background is applied before the padding, so the white fill also covers
                    // the padded area.
                    val modifier = androidx.compose.ui.Modifier.background(compose.color(Colors.white), androidx.compose.ui.graphics.RectangleShape).padding(paddingValues)
                    // Two groups are opened here, and the two end(false) calls below close them
                    // once the view model has been obtained.
                    composer.startReplaceableGroup(1890788296)
                    // The owner is read from the composition, so the view model belongs to
                    // whichever owner encloses this content.
                    val owner = ViewModelOwners.current(composer)
                    // A missing owner is a hard failure, so the content never renders without one.
                    if (owner == null) {
                        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    }
                    val factory = HiltFactories.create(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Owners of this type hand over their default creation extras; any other owner
                    // gets the empty extras.
                    val extras: CreationExtras = if (owner is androidx.lifecycle.o_2) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        EmptyExtras.instance
                    }
                    // The class, owner, Hilt factory and chosen extras all go to this one call,
                    // and its result is cast to AccountViewModel below.
                    val viewModel = UiHelpers.viewModel(AccountViewModel::class.java, owner, factory, extras, composer)
                    // The ends close the groups in reverse order of their starts, inner group
                    // first. Dropping either would leave the composer's groups unbalanced.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    val accountViewModel = viewModel as AccountViewModel
                    val changedController = composer.changedInstance(receiver)
                    // Each handler is rebuilt only when the controller instance changed or its
                    // remembered slot still holds the empty marker; otherwise the stored handler
                    // is reused.
                    var onFirst = composer.rememberedValue()
                    // The four slots are read in a fixed order, and each handler's slot depends on
                    // its place in that order. Reordering, adding or removing a handler shifts
                    // which remembered value every later read gets.
                    if (changedController || onFirst === androidx.compose.runtime.Composer.Empty) {
                        // All four handlers wrap the same controller and differ only in the number
                        // passed, 19 to 22.
                        onFirst = NavigationActions(receiver, 19)
                        composer.updateRememberedValue(onFirst)
                    }
                    val changedController1 = composer.changedInstance(receiver)
                    var onSecond = composer.rememberedValue()
                    if (changedController1 || onSecond === androidx.compose.runtime.Composer.Empty) {
                        onSecond = NavigationActions(receiver, 20)
                        composer.updateRememberedValue(onSecond)
                    }
                    val changedController2 = composer.changedInstance(receiver)
                    var onThird = composer.rememberedValue()
                    if (changedController2 || onThird === androidx.compose.runtime.Composer.Empty) {
                        onThird = NavigationActions(receiver, 21)
                        composer.updateRememberedValue(onThird)
                    }
                    val changedController3 = composer.changedInstance(receiver)
                    var onFourth = composer.rememberedValue()
                    if (changedController3 || onFourth === androidx.compose.runtime.Composer.Empty) {
                        onFourth = NavigationActions(receiver, 22)
                        composer.updateRememberedValue(onFourth)
                    }
                    // The handlers go to content in the order they were created, first to fourth.
                    NavigationHost.content(
                        modifier,
                        accountViewModel,
                        onFirst as Function0<Unit>,
                        onSecond as Function0<Unit>,
                        onThird as Function0<Unit>,
                        onFourth as Function0<Unit>,
                        composer,
                        0,
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        11 -> {
            // Kind 11 is a completion callback. It passes the throwable, which may be null, to the
            // ActionHandler. p2 is never read, and the context cast is unused.
            val receiver = target as ActionHandler
            val exception = p1 as Throwable?
            val context = p3 as CoroutineContext?
            receiver(exception)
            Unit
        }
        12 -> {
            // Kind 12 shows the map bottom sheet's content and connects three click handlers back
            // to the same sheet.
            val receiver = target as MapBottomSheet
            val boxScope = p1 as BoxScope2
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    val sheetData = receiver.sheetData
                    val changedSheet = composer.changedInstance(receiver)
                    var onInfoButtonClicked = composer.rememberedValue()
                    // The three sheet handlers follow the same rule: each is rebuilt only when the
                    // sheet instance changed or its slot is still empty.
                    if (changedSheet || onInfoButtonClicked === androidx.compose.runtime.Composer.Empty) {
                        onInfoButtonClicked = SheetClickHandler(receiver, 0)
                        composer.updateRememberedValue(onInfoButtonClicked)
                    }
                    val changedSheet1 = composer.changedInstance(receiver)
                    var onListItemClicked = composer.rememberedValue()
                    if (changedSheet1 || onListItemClicked === androidx.compose.runtime.Composer.Empty) {
                        // SheetItemHandler appears twice over the same sheet, with 0 for list
                        // items and 1 for map markers. Only that number tells the two handlers
                        // apart.
                        onListItemClicked = SheetItemHandler(receiver, 0)
                        composer.updateRememberedValue(onListItemClicked)
                    }
                    val changedSheet2 = composer.changedInstance(receiver)
                    var onMapMarkerClicked = composer.rememberedValue()
                    if (changedSheet2 || onMapMarkerClicked === androidx.compose.runtime.Composer.Empty) {
                        onMapMarkerClicked = SheetItemHandler(receiver, 1)
                        composer.updateRememberedValue(onMapMarkerClicked)
                    }
                    // sheetData is read before the handlers are remembered and passed on as read,
                    // together with the three handlers in creation order.
                    ItemSectionsKt.sheetContent(
                        sheetData,
                        onInfoButtonClicked as Function1<Any?, Unit>,
                        onListItemClicked as Function1<Any?, Unit>,
                        onMapMarkerClicked as Function1<Any?, Unit>,
                        composer,
                        0,
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        14 -> {
            // Kind 14 composes the section's own content inside a lazy list item with mask 0. The
            // item scope is not used.
            val receiver = target as Section
            val lazyItem = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    receiver.content(composer, 0)
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        15 -> {
            // Kind 15 is a completion callback for the channel, and the exception, value and
            // context are never used. The owner field is cleared through the shared updater first,
            // and unlock is then called with null. Both therefore refer to an absent owner, in
            // that order.
            val receiver = target as SomeChannel
            val exception = p1 as Throwable?
            val unit = p2 as Unit?
            val context = p3 as CoroutineContext?
            SomeChannel.owner.set(receiver, null)
            receiver.unlock(null)
            Unit
        }
        16 -> {
            // Kind 16 releases the holder on every completion, whether or not a cause is given.
            // The cause, value and context are cast but not used.
            val receiver = target as SomeHolder
            val cause = p1 as Throwable?
            val unit = p2 as Unit?
            val context = p3 as CoroutineContext?
            receiver.release()
            Unit
        }
        17 -> {
            // Kind 17 shows, inside a lazy item, a section heading followed by an empty-state
            // message. The receiver is the enclosing box, and only its align is used.
            val receiver = target as BoxScope2
            val lazyItem = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    // A header aligned to the start edge, padded by spacingM at the sides and
                    // spacingL on top, followed by the empty state with the same side padding.
                    val text = app.compose.ComposeResources.stringResource(2132017471, composer)
                    val style = Typography.titleSmall
                    val color = Colors.textPrimary
                    val horizontalPadding = Dimens.spacingM
                    // The padding is applied before align, so the alignment places the already
                    // padded header inside the box.
                    TextComposable.text(
                        text,
                        receiver.align(
                            androidx.compose.ui.Modifier.padding(horizontal = compose.dp(horizontalPadding)).padding(top = compose.dp(Dimens.spacingL)),
                            androidx.compose.ui.Alignment.CenterStart,
                        ),
                        color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 384, 12582912, 131064,
                    )
                    // The empty state gets only the horizontal spacing, with no top padding, so it
                    // sits directly under the header.
                    OrderScreensKt.emptyState(
                        2131231331,
                        2132017463,
                        438,
                        composer,
                        androidx.compose.ui.Modifier.padding(horizontal = compose.dp(horizontalPadding)),
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        18 -> {
            // Kind 18 shows an upper-case label made from a formatted string resource and the
            // state's current value.
            val receiver = target as ComposeState<Any?>
            val lazyItem = p1 as LazyItemScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    // The state's value is cast to String, so a non-String value throws here.
                    // Reading value inside the body ties this group to the state's changes.
                    // Upper-casing with ROOT gives the same result on every device locale, e.g.
                    // "abc" becomes "ABC".
                    val text = OrderComponents.formattedStringResource(
                        2132017452, arrayOf<Any?>(receiver.value as String), composer
                    ).uppercase(Locale.ROOT)
                    TextComposable.text(
                        text,
                        androidx.compose.ui.Modifier.padding(all = compose.dp(Dimens.spacingM)),
                        Colors.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Typography.labelCaps, composer, 432, 12582912, 131064,
                    )
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        19 -> {
            // Kind 19 lays out the top bar's action icons in a row, one icon button per ItemInfo
            // in list order. A null list draws nothing.
            val receiver = target as List<ItemInfo>?
            val buttonScope = p1 as ButtonScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    // A null list opens and closes an empty group under its own key, so the null
                    // and non-null cases never share state.
                    if (receiver == null) {
                        composer.startReplaceGroup(416199517)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(416199518)
                        // Start arrangement and Top alignment pack the buttons from the start edge
                        // and align them along the top.
                        val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(ColumnArrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                        val keyHash = composer.compositeKeyHashCode
                        // Folds the key hash into an Int by XOR of its upper and lower 32 bits,
                        // e.g. 0x0000000100000002 gives 3.
                        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(androidx.compose.ui.Modifier)
                        val factory = NodeOps.factory
                        // The steps from here to the endGroups call follow the node sequence:
                        // create or reuse the node, then write measure policy, locals, key hash
                        // and modifier, in that order, before any child.
                        composer.startReusableNode()
                        // A node is created only when the composer is inserting; on later passes
                        // the existing node is used again.
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.update(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                        Updaters.update(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        // The key hash is written only for a new node or when the remembered hash
                        // differs from the one computed on this pass.
                        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                            AppHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        Updaters.update(composer, materialized, app.compose.layout.Layouts.SetModifier)
                        // The loop sits in its own group, so a list that grows or shrinks between
                        // passes changes only the contents of this group.
                        composer.startReplaceGroup(-2141466466)
                        // One icon button is added per entry, in list order. Each click handler is
                        // rebuilt only when the composer reports that its item changed.
                        for (item in receiver) {
                            // changed compares this item with the value remembered at this
                            // position on the last pass. Entries that keep their place and value
                            // keep their handlers, while an item that moves to a new position gets
                            // a fresh one.
                            val changedItem = composer.changed(item)
                            var onClick = composer.rememberedValue()
                            if (changedItem || onClick === androidx.compose.runtime.Composer.Empty) {
                                onClick = TopBarActionClick(item, 11)
                                composer.updateRememberedValue(onClick)
                            }
                            // Each button's content is a remembered composable lambda built from
                            // the same item under one fixed key, so every button shows its own
                            // item.
                            IconButtons.iconButton(
                                onClick as Function0<Unit>,
                                null,
                                false,
                                null,
                                null,
                                app.compose.snapshot.ComposeUtils.rememberComposableLambda(-2084373931, ItemInfoLambda(item, 1), composer),
                                composer,
                                1572864,
                                62,
                            )
                        }
                        // This call must close the loop group, the row node and the non-null
                        // replace group opened above, so that nothing stays open when the branch
                        // returns.
                        GroupEnds.endGroups(composer, false, true, false)
                    }
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        20 -> {
            // Kind 20 reports a position. It reads the coordinates' position, wraps it in a
            // DpOffset and passes it to the receiver callback.
            val receiver = target as Function1<DpOffset, Unit>
            val size = p1 as LayoutContext?
            val coordinates = p2 as LayoutContext
            val offset = p3 as DpOffset?
            val position = coordinates.position
            // Only the position of the coordinates is used; the other two arguments are ignored.
            receiver(DpOffset(position))
            Unit
        }
        21 -> {
            // Kind 21 draws a country-based voucher row: a fixed drawable icon, a spacer, and a
            // weighted text column with the voucher's name and subtitle.
            val receiver = target as CountryBasedVoucher
            val cardScope = p1 as BoxScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    // The row fills the width with spacingS padding and holds the icon, a spacer
                    // and a weighted column with the name and an optional subtitle.
                    val rowModifier = androidx.compose.ui.Modifier.padding(all = compose.dp(Dimens.spacingS)).fillMaxWidth(1f)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(ColumnArrangement.Start, verticalAlignment, composer, 48)
                    val keyHash = composer.compositeKeyHashCode
                    val rowKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // One node factory serves both the row node and the column node created below.
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The three setters are kept in locals, so the column node below writes
                    // through the same setters as the row.
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    Updaters.update(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    Updaters.update(composer, rowLocalMap, setLocalMap)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        AppHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    Updaters.update(composer, rowMaterialized, setModifier)
                    PromoHost.image(
                        app.compose.ComposeResources.painterResource(2131231997, 6, composer),
                        null, null, null, null, 0f, null, composer, 48, 124,
                    )
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.size(compose.dp(Dimens.spacingM)))
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // With fill set, the column takes all the width left in the row after the icon
                    // and the spacer.
                    val weight = LayoutWeightElement(1.0f, true)
                    // The column stacks its children from the top and aligns them to the start
                    // edge.
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(ColumnArrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnKeyHashValue = composer.compositeKeyHashCode
                    val columnKeyHash = (columnKeyHashValue xor (columnKeyHashValue ushr 32)).toInt()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    // The column's modifier is only the weight element, with no padding of its
                    // own. The row's spacingS padding surrounds it.
                    val columnMaterialized = composer.materialize(weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.update(composer, columnPolicy, setMeasurePolicy)
                    Updaters.update(composer, columnLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        AppHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    Updaters.update(composer, columnMaterialized, setModifier)
                    TextComposable.text(
                        receiver.name, null, Colors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        Typography.bodyStrong, composer, 384, 12582912, 131066,
                    )
                    // subtitle is computed through the composer. Its style and colour are looked
                    // up only when it is non-null.
                    val subtitle = VoucherComposablesKt.subtitle(receiver, composer)
                    // A null subtitle still opens a group with its own key. The shared end(false)
                    // below closes it for both cases.
                    if (subtitle == null) {
                        composer.startReplaceGroup(-2120047308)
                    } else {
                        composer.startReplaceGroup(-2120047307)
                        val subtitleStyle = VoucherComposablesKt.subtitleStyle(receiver)
                        TextComposable.text(
                            subtitle, null, VoucherComposablesKt.subtitleColor(receiver), 0L, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066,
                        )
                    }
                    // Closes the subtitle group, which both branches open. The next two calls
                    // close the column node and then the row node, in that order.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        // Kind 22's whole body is in drawVoucherCard, which receives the four arguments untyped,
        // like the inline branches.
        22 -> drawVoucherCard(target, p1, p2, p3)
        23 -> {
            // Kind 23 draws a price card. A centred title and a 64 dp image are always shown,
            // followed by the whole-number value and its currency when a price is given.
            val receiver = target as Price?
            val cardScope = p1 as BoxScope
            val composer = p2 as Composer
            val changed = p3 as Int
            when {
                composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                    val companion = androidx.compose.ui.Modifier
                    val columnModifier = companion.fillMaxWidth(1f)
                    val horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
                    // The column fills the width and centres its children horizontally, so the
                    // title, image and price texts share one centre line.
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(ColumnArrangement.Top, horizontalAlignment, composer, 48)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.update(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updaters.update(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        AppHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updaters.update(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // The title is padded on every side by a dimension resource, spans the full
                    // width and centres its text.
                    val titleModifier = companion.padding(all = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer))).fillMaxWidth(1f)
                    val title = app.compose.ComposeResources.stringResource(2132019528, composer)
                    TextComposable.text(
                        title, titleModifier, Colors.primary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                        null, Typography.titleSmall, composer, 384, 12582912, 130040,
                    )
                    val imageModifier = companion.size(compose.dp(64f))
                    PromoHost.image(
                        app.compose.ComposeResources.painterResource(2131231201, 6, composer),
                        null, imageModifier, null, null, 0f, null, composer, 432, 120,
                    )
                    // A null price shows only the title and the image. The value and currency
                    // texts appear only together.
                    if (receiver == null) {
                        composer.startReplaceGroup(-981676397)
                    } else {
                        composer.startReplaceGroup(-981676396)
                        // The value is padded at start, top and end but not at the bottom. The
                        // currency below it is padded at start, end and bottom but not at the top,
                        // so the two texts sit with no gap between them.
                        val valueModifier = companion.padding(start = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer)), top = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer)), end = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer))).fillMaxWidth(1f)
                        // Any fractional part is dropped before display, e.g. a value of 12.99
                        // shows as "12".
                        val value = receiver.value.toInt().toString()
                        val color = Colors.textPrimary
                        TextComposable.text(
                            value, valueModifier, color, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null,
                            Typography.titleLarge, composer, 384, 12582912, 130040,
                        )
                        val currencyModifier = companion.padding(start = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer)), end = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer)), bottom = compose.dp(app.compose.ComposeResources.dimensionResource(2131166320, composer))).fillMaxWidth(1f)
                        TextComposable.text(
                            receiver.currency, currencyModifier, color, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false,
                            0, 0, null, Typography.bodyRegular, composer, 384, 12582912, 130040,
                        )
                    }
                    // Closes the price group and then the column node.
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
        24 -> {
            // Kind 24 is a layout measure step. It measures the child with a raised minimum size
            // and lays out at the child's measured size.
            val receiver = target as SliderState
            val measureScope = p1 as MeasureScope
            val measurable = p2 as LayoutModifier
            val constraints = p3 as Constraints
            // Raise the minimum size to the state's size, kept within the incoming constraints
            val minSize = receiver.minSize
            val value = constraints.value
            // value and value1 read the same constraints, so the minimum and maximum bounds come
            // from one value.
            val minWidth = Constraints.minWidth(value)
            val value1 = constraints.value
            // Width sits in the upper 32 bits of minSize and height in the lower 32. With a
            // minSize of 100x40 and constraints of width 0..80 and height 50..200, the child is
            // measured with minimum width 80 and minimum height 50.
            val placeable = measurable.measure(
                Constraints.copy(
                    value,
                    Ranges.coerceIn((minSize shr 32).toInt(), minWidth, Constraints.maxWidth(value1)),
                    0,
                    Ranges.coerceIn((minSize and 0xffffffffL).toInt(), Constraints.minHeight(value1), Constraints.maxHeight(value1)),
                    0,
                    10,
                )
            )
            // This branch returns the result of layout rather than Unit.
            AppHelpers.layout(measureScope, placeable.width, placeable.height, ThrowingCallback(placeable, 14))
        }
        else -> {
            // The else branch handles kind 13 and every kind without its own branch. It shows the
            // generic error content in a full-size white column inside the scaffold padding.
            val errors = target as GenericErrors
            val paddingValues = p1 as PaddingValues
            val composer = p2 as Composer
            val changed = p3 as Int
            var changed1 = changed
            // The mask is built as in kind 3: with changed 16 and unchanged padding it becomes 18,
            // and shouldExecute gets false.
            if ((changed1 and 6) == 0) {
                changed1 = changed1 or if (composer.changed(paddingValues)) 4 else 2
            }
            when {
                composer.shouldExecute((changed1 and 0x13) != 18, changed1 and 1) -> {
                    // The white background sits under the padding, and the column then fills the
                    // available size.
                    val columnModifier = ColumnScopes.insetsPadding(
                        androidx.compose.ui.Modifier.background(compose.color(Colors.white), androidx.compose.ui.graphics.RectangleShape).padding(paddingValues).fillMaxWidth(1f).fillMaxHeight(1f)
                    )
                    // The column stacks from the top and aligns to the start edge, and its
                    // modifier is the inset-padded white background.
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(ColumnArrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are written in the same order as in the other node-building
                    // kinds: policy, locals, key hash, modifier.
                    Updaters.update(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updaters.update(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        AppHelpers.setCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    Updaters.update(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // Only the error content is placed inside the column; end(true) closes the
                    // column node.
                    AppUtils.errorContent(errors, null, null, composer, 0, 6)
                    composer.endNode()
                }
                else -> {
                    composer.skipToGroupEnd()
                }
            }
            Unit
        }
    }
}

    /**
     * Draws a row holding an optional currency flag, a spacer, a weighted column with the name and
     * an optional subtitle, and then the amount. target must be a CurrencyBasedVoucher.
     */
    private fun drawVoucherCard(target: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        // Every cast runs before the mask check, so a wrong argument type throws even when the
        // body would be skipped.
        val voucher = target as CurrencyBasedVoucher
        val cardScope = p1 as BoxScope
        val composer = p2 as Composer
        val changed = p3 as Int
        when {
            composer.shouldExecute((changed and 0x11) != 16, changed and 1) -> {
                val padding = Dimens.spacingS
                val companion = androidx.compose.ui.Modifier
                // This row's modifier is spacingS padding only, without the fillMaxWidth that kind
                // 21's row uses.
                val rowModifier = companion.padding(all = compose.dp(padding))
                val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(ColumnArrangement.Start, verticalAlignment, composer, 48)
                val keyHash = composer.compositeKeyHashCode
                val rowKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                val rowLocalMap = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                val factory = NodeOps.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Updaters.update(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Updaters.update(composer, rowLocalMap, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    AppHelpers.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Updaters.update(composer, rowMaterialized, setModifier)
                // currentAmount may be null, and so may its currency. Either case gives a null
                // code and the no-flag path below.
                val currency = voucher.currentAmount?.currency
                // Codes are compared after upper-casing with ROOT, so a lower-case currency still
                // matches and the result does not depend on the device locale.
                val code = currency?.uppercase(Locale.ROOT)
                // Flag for the voucher's currency, none for unknown ones
                val flag = if (code != null) {
                    // Each known currency wraps its painter lookup in a group with its own key.
                    // When the currency changes, the old group is replaced rather than reused with
                    // another currency's remembered painter.
                    when (code) {
                        "JPY" -> {
                            composer.startReplaceGroup(-450941803)
                            val painter = app.compose.ComposeResources.painterResource(2131231117, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "NZD" -> {
                            composer.startReplaceGroup(-450943627)
                            val painter = app.compose.ComposeResources.painterResource(2131231119, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "AUD" -> {
                            composer.startReplaceGroup(-450964011)
                            val painter = app.compose.ComposeResources.painterResource(2131231111, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "CAD" -> {
                            composer.startReplaceGroup(-450962155)
                            val painter = app.compose.ComposeResources.painterResource(2131231112, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "CHF" -> {
                            composer.startReplaceGroup(-450960299)
                            val painter = app.compose.ComposeResources.painterResource(2131231113, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "CZK" -> {
                            composer.startReplaceGroup(-450958443)
                            val painter = app.compose.ComposeResources.painterResource(2131231114, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "DKK" -> {
                            composer.startReplaceGroup(-450956587)
                            val painter = app.compose.ComposeResources.painterResource(2131231115, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "EUR" -> {
                            composer.startReplaceGroup(-450954731)
                            val painter = app.compose.ComposeResources.painterResource(2131231116, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "GBP" -> {
                            composer.startReplaceGroup(-450947307)
                            val painter = app.compose.ComposeResources.painterResource(2131231122, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "NOK" -> {
                            composer.startReplaceGroup(-450952875)
                            val painter = app.compose.ComposeResources.painterResource(2131231118, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "PLN" -> {
                            composer.startReplaceGroup(-450951019)
                            val painter = app.compose.ComposeResources.painterResource(2131231120, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "SEK" -> {
                            composer.startReplaceGroup(-450949163)
                            val painter = app.compose.ComposeResources.painterResource(2131231121, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        "USD" -> {
                            composer.startReplaceGroup(-450945451)
                            val painter = app.compose.ComposeResources.painterResource(2131231123, 6, composer)
                            composer.endReplaceGroup()
                            painter
                        }
                        else -> {
                            // Unknown codes and a missing currency share this group key and
                            // produce no flag, so the row then starts with the spacer.
                            composer.startReplaceGroup(-1094238576)
                            composer.endReplaceGroup()
                            null
                        }
                    }
                } else {
                    composer.startReplaceGroup(-1094238576)
                    composer.endReplaceGroup()
                    null
                }
                // The flag image is added only when a painter was found. The other branch keeps an
                // empty group under a different key.
                if (flag == null) {
                    // This empty group under its own key keeps the slot layout stable when a flag
                    // appears or disappears between passes.
                    composer.startReplaceGroup(1633666196)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1633666197)
                    // The flag image gets spacingXs of vertical padding, and its content
                    // description is null.
                    PromoHost.image(
                        flag,
                        null,
                        companion.padding(vertical = compose.dp(Dimens.spacingXs)),
                        null, null, 0f, null, composer, 432, 120,
                    )
                    composer.endReplaceGroup()
                }
                // The spacer is added whether or not a flag was found, so the text column always
                // keeps a spacingM gap from what comes before it.
                app.compose.layout.Layouts.spacer(composer, companion.size(compose.dp(Dimens.spacingM)))
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // In a Row, the children without weight (the flag, the spacer and the amount) are
                // measured first. This column then takes the width that remains, and fill makes it
                // use all of it.
                val weight = LayoutWeightElement(1.0f, true)
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(ColumnArrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKeyHashValue = composer.compositeKeyHashCode
                val columnKeyHash = (columnKeyHashValue xor (columnKeyHashValue ushr 32)).toInt()
                val columnLocalMap = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(weight)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.update(composer, columnPolicy, setMeasurePolicy)
                Updaters.update(composer, columnLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    AppHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                Updaters.update(composer, columnMaterialized, setModifier)
                TextComposable.text(
                    voucher.name, null, Colors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    Typography.bodyStrong, composer, 384, 12582912, 131066,
                )
                // The subtitle is read through the composer. Its style and colour are requested
                // only when it is non-null.
                val subtitle = VoucherComposablesKt.subtitle(voucher, composer)
                if (subtitle == null) {
                    composer.startReplaceGroup(256825380)
                } else {
                    composer.startReplaceGroup(256825381)
                    val subtitleStyle = VoucherComposablesKt.subtitleStyle(voucher)
                    TextComposable.text(
                        subtitle, null, VoucherComposablesKt.subtitleColor(voucher), 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, subtitleStyle, composer, 0, 0, 131066,
                    )
                }
                // Closes the subtitle group and then the column node. The amount below is placed
                // in the row after the column, and the final end(true) closes the row.
                composer.endReplaceGroup()
                composer.endNode()
                // formatPrice gets the whole currentAmount, which may be null. The amount is shown
                // in primary colour in the amount style.
                val amount = formatPrice(voucher.currentAmount)
                TextComposable.text(
                    amount, null, Colors.primary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    Typography.amount, composer, 384, 12582912, 131066,
                )
                composer.endNode()
            }
            else -> {
                composer.skipToGroupEnd()
            }
        }
        // Both branches return Unit, like the other composable kinds.
        return Unit
    }
