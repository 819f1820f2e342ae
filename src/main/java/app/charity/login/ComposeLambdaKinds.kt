/*
 * Dispatches on the receiver's selector over its three captured values first, second and third
 * plus the two call arguments. Most kinds restart a composable: they cast the captures, take the
 * composer from argument, ignore secondArgument and pass a fixed changed value through
 * ComposeUtils.updateChangedFlags. Kinds 8 and 21 run a body of their own that reads its changed
 * flags from secondArgument and may skip. Kinds 14 and 15 are plain callbacks that move a drag
 * offset or feed scroll into nested dispatch through Ref holders. Any selector not listed,
 * including 0, renders the price card.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import calendar.CalendarComposables
import calendar.CalendarState
import calendar.MonthComposables
import charityhome.CharityHomeState
import charityitems.CharityItemCards
import charityitems.NavigationTab
import badges.BadgeLambda
import clicks.StateClickLambda
import co.datadome.sdk.z_2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.profile.ProfileCO2Saved
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import common.CommonComposables
import counter.CounterComposables
import details.DetailsComposables
import details.DetailsState
import dialogs.DialogComposables
import dialogs.DialogState
import draw.DrawUtils
import drawing.DrawScope
import effects.StateResetEffect
import filters.FilterComposables
import filters.FilterState
import format.ItemFormatter
import geometry.Offset
import gestures.DragEvent
import gestures.DragState
import gestures.ScrollLogic
import gestures.ScrollScope
import graphics.ColorUtils
import hero.HeroComposables
import homecards.HomeCardComposables
import icons.IconLambda
import app.coroutine5.IllustrationComposable
import images.ImageComposables
import impact.ImpactComposables
import inputs.InputField
import inspector.InspectorInfos
import itemcards.ItemCardComposables
import items.ItemSection
import items.ItemStore
import lambda.ComposableLambda
import lambdas.ComposableLambdas
import layouts.BoxMeasurePolicies
import layouts.ColumnMeasurePolicies
import lifecycleevents.LifecycleEffects
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.u_2
import lists.ListComposables
import loyalty.LoyaltyCardComposables
import material.BadgeComposables
import node.NodeUtils
import nodeupdates.NodeUpdates
import overlay.OverlayState
import painting.ImagePainter
import panelhost.PanelHostComposables
import panels.PanelConfig
import panels.PanelContentLambda
import panels.PanelState
import profile.ProfileComposables
import resources.ResourceUtils
import runtime.ComposerEmpty
import androidx.compose.runtime.MutableState
import savings.PriceComposables
import selection.SelectionComposables
import stores.StoreComposables
import tags.TagComposables
import textinput.TextInputComposables
import theme.AppColors
import theme.Dimens
import transitions.EnterTransitions
import ui.AlignmentModifiers
import ui.ComposedModifiers
import ui.Modifier
import java.time.YearMonth
import kotlin.jvm.internal.Ref
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer

/**
 * ComposeLambda's kinds that no file of the tree starts: the restart lambdas of composables that no file declares
 * (selection groups, item and store cards, filters, calendars, loyalty and profile cards, ...) and copies of Compose's own
 * drag and scroll lambdas over its renamed members. Left out of the build (build/excluded.txt): ComposeLambda holds kind 0.
 */
@Suppress("UNCHECKED_CAST")
internal fun ComposeLambda.composeLambdaKind(argument: Any?, secondArgument: Any?): Any? {
        // In several kinds the captures reach the composable in an order other than first, second,
        // third, so each value must sit in the slot read here. Where both swapped values are
        // Function0, a wrong order fails no cast but swaps the actions.
        when (selector) {
            1 -> {
                // The constant handed to updateChangedFlags differs per kind: 391 here, and
                // elsewhere 1, 7, 49, 55 or 433. In the restart kinds it is never taken from
                // secondArgument.
                SelectionComposables.SelectionGroup(
                    first as String,
                    second as Set<*>,
                    third as ComposableLambda,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(391)
                )
                return Unit
            }

            2 -> {
                // The painter comes from first and the two strings from second and third, in slot
                // order.
                IllustrationComposable.Illustration(
                    first as ImagePainter,
                    second as String,
                    third as String,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            3 -> {
                HomeCardComposables.HomeCard(
                    first as Modifier,
                    second as CharityHomeState,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            4 -> {
                CommonComposables.ItemSectionHeader(
                    first as ItemSection,
                    second as ItemFormatter,
                    third as Modifier,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            5 -> {
                ItemCardComposables.BasicItemCard(
                    first as BasicItem,
                    second as ItemFormatter,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            6 -> {
                // Kind 6 passes third, the string, ahead of second, the item callback.
                ItemCardComposables.ItemList(
                    first as List<*>,
                    third as String,
                    second as Function1<Any?, Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            7 -> {
                // The charity item comes from third and its callback from second, the reverse of
                // their slot order.
                CharityItemCards.CharityItemCard(
                    first as Modifier,
                    third as CharityItem,
                    second as Function1<Any?, Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            8 -> {
                // Kind 8 runs its own body and reads its changed flags from secondArgument rather
                // than a constant.
                val selectedTab = first as NavigationTab
                val tab = second as NavigationTab
                val badgeCount = third as Int?
                val composer = argument as Composer
                val changed = secondArgument as Int
                // The first argument is false only when changed and 3 equal 2. Changed 0 or 1
                // composes the tab, while changed 2 lets shouldExecute choose to skip to the group
                // end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The selected icon is used when tab equals selectedTab, otherwise the
                    // unselected one.
                    val icon = if (selectedTab != tab) tab.unselectedIcon else tab.selectedIcon
                    // Both contents are remembered composable lambdas under fixed keys, with null
                    // passed between them. The badge lambda receives the tab and the badge count,
                    // which the Int? cast lets be null.
                    BadgeComposables.BadgedBox(
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(2044292444, BadgeLambda(16, tab, badgeCount), composer),
                        null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(1581767006, IconLambda(icon, 3), composer),
                        composer,
                        390
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                StoreComposables.StoreCard(
                    first as ItemStore,
                    second as ItemFormatter,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            10 -> {
                TagComposables.TagRow(
                    first as Modifier,
                    second as ArrayList<*>,
                    third as String,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(7)
                )
                return Unit
            }

            11 -> {
                FilterComposables.FilterSheet(
                    first as FilterState,
                    second as Function1<Any?, Unit>,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            12 -> {
                DetailsComposables.DetailsSection(
                    first as Modifier,
                    second as DetailsState,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            13 -> {
                HeroComposables.HeroComponent(
                    first as HeroComponentResponse,
                    second as Function1<Any?, Unit>,
                    third as Function1<Any?, Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            14 -> {
                // Kind 14 is a draw callback: first is the drag state, second the last seen window
                // position and third the draw target. argument is the draw scope and
                // secondArgument an offset.
                val dragState = first as DragState
                val lastPosition = second as Ref.LongRef
                val drawTarget = third as z_2
                val scope = argument as DrawScope
                val offset = secondArgument as Offset
                // Window position of the drag state's coordinates at local origin 0L.
                val position = NodeUtils.requireCoordinates(dragState).toWindowOffset(0L)
                // Movement since the last call is added to the drag offset. For example, a last
                // position of (10, 10) and a current one of (15, 12) shift the offset by (5, 2),
                // and an unchanged position leaves it as it is.
                if (!Offset.isEqual(position, lastPosition.element)) {
                    val delta = Offset.minus(position, lastPosition.element)
                    dragState.offset = Offset.plus(dragState.offset, delta)
                }
                // Stored even when equal, so the next call measures from the latest position.
                lastPosition.element = position
                DrawUtils.draw(drawTarget, scope, dragState.offset)
                val events = dragState.events
                // When events is null nothing is emitted. The event carries the offset argument's
                // packed value, not the drag offset.
                if (events != null) {
                    events.emit(DragEvent(offset.packedValue))
                }
                return Unit
            }

            15 -> {
                // consumed accumulates what has already been applied, so only the rest of the
                // incoming total is dispatched.
                val consumed = first as Ref.FloatRef
                val scrollLogic = second as ScrollLogic
                val scrollScope = third as ScrollScope
                val value = argument as Float
                // For example, a total of 30 with 10 consumed sends 20, reversed first if the
                // logic requires it and converted to an offset.
                val scrollOffset = scrollLogic.toOffset(scrollLogic.reverseIfNeeded(value - consumed.element))
                val logic = scrollScope.logic
                // The dispatch result is converted back to a float and reversed the same way. If
                // it comes back as 15, consumed rises from 10 to 25.
                val delta = scrollLogic.reverseIfNeeded(
                    scrollLogic.toFloat(logic.dispatchScroll(logic.nestedScrollScope, scrollOffset, 1))
                )
                consumed.element += delta
                return Unit
            }

            16 -> {
                // The list section receives the list, then third as its callback and second as its
                // modifier.
                ListComposables.ItemListSection(
                    first as List<*>,
                    third as Function0<Unit>,
                    second as Modifier,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            17 -> {
                // Both actions are Function0, so third reaches the dialog before second without
                // any cast catching a swap.
                DialogComposables.ConfirmDialog(
                    first as DialogState,
                    third as Function0<Unit>,
                    second as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            18 -> {
                // The count in second may be null, as its Int? cast allows.
                CounterComposables.CounterBadge(
                    first as Modifier,
                    second as Int?,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(7)
                )
                return Unit
            }

            19 -> {
                // The lifecycle effect receives first, the owner from second and third as its
                // callback, with constant 7.
                LifecycleEffects.OnLifecycleEvent(
                    first as u_2,
                    second as LifecycleOwner,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(7)
                )
                return Unit
            }

            20 -> {
                // The panel host takes the content lambda first, then the panel state and config,
                // with constant 55.
                PanelHostComposables.PanelHost(
                    first as ComposableLambda,
                    second as PanelState,
                    third as PanelConfig,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(55)
                )
                return Unit
            }

            21 -> {
                // Kind 21 builds its layout nodes directly: a scrim box holding a column, an
                // optional badge image and the animated panel content.
                val overlayState = first as OverlayState
                // isActive is read before the skip check, so it is read on every call.
                val isActive = overlayState.isActive
                val visibleState = second as MutableState<*>
                val contentState = third as OverlayState
                val composer = argument as Composer
                val changed = secondArgument as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The scrim alpha is 0.5 while active and 0 otherwise, so the box and its
                    // click modifier stay in place even when nothing is visible.
                    val backgroundModifier = androidx.compose.foundation.layout.d_2.c.background(compose.color(ColorUtils.withAlpha(if (isActive) 0.5f else 0.0f, AppColors.scrim)), androidx.compose.ui.graphics.RectangleShape)
                    val clickLambda = StateClickLambda(overlayState, 14)
                    // The click lambda over the overlay state is attached through a composed
                    // modifier with no inspector info.
                    val boxModifier = ComposedModifiers.composed(backgroundModifier, InspectorInfos.none, clickLambda)
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val boxHash = composer.compositeKeyHashCode
                    // Fold the 64-bit key hash into an int
                    val boxKeyHash = (boxHash xor (boxHash ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // Every node here follows the same steps. It starts a reusable node, creates
                    // it through the factory while inserting or reuses the existing one, then
                    // updates measure policy, composition locals, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    ComposeUtils.updateNode(composer, boxPolicy, setMeasurePolicy)
                    val setCompositionLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    ComposeUtils.updateNode(composer, boxLocals, setCompositionLocalMap)
                    val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is written only while inserting or when it differs from the
                    // remembered value.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    ComposeUtils.updateNode(composer, boxMaterialized, setModifier)
                    val modifier = androidx.compose.ui.Modifier
                    val wrappedModifier = androidx.compose.foundation.layout.d_2.u(modifier, null, 3)
                    val center = androidx.compose.ui.Alignment.Center
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The column is centered inside the box through the box scope.
                    val columnModifier = boxScope.a(wrappedModifier, center)
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode
                    // Same fold as for the box: 0x0000000100000002 xors with 0x1 to
                    // 0x0000000100000003, and 3 is kept as the int.
                    val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.updateNode(composer, columnPolicy, setMeasurePolicy)
                    ComposeUtils.updateNode(composer, columnLocals, setCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    ComposeUtils.updateNode(composer, columnMaterialized, setModifier)
                    // Active and inactive states open replace groups with different keys, and the
                    // single endReplaceGroup after the branch closes whichever was opened.
                    // Toggling isActive therefore replaces the badge group rather than reusing its
                    // slots.
                    if (isActive) {
                        composer.startReplaceGroup(-1695114223)
                        // The badge is a 40 dp circle padded from the top and end and aligned to
                        // the box's top end.
                        val badgeBackground = modifier.padding(top = compose.dp(Dimens.smallSpacing), end = compose.dp(Dimens.extraSmallSpacing)).size(compose.dp(40)).background(compose.color(AppColors.badgeBackground), androidx.compose.foundation.shape.CircleShape)
                        val badgeModifier = AlignmentModifiers.wrapContent(androidx.compose.ui.Alignment.TopEnd, badgeBackground)
                        val badgePolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                        val badgeHash = composer.compositeKeyHashCode
                        val badgeKeyHash = (badgeHash xor (badgeHash ushr 32)).toInt()
                        val badgeLocals = composer.currentCompositionLocalMap
                        val badgeMaterialized = composer.materialize(badgeModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeUtils.updateNode(composer, badgePolicy, setMeasurePolicy)
                        ComposeUtils.updateNode(composer, badgeLocals, setCompositionLocalMap)
                        if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(badgeKeyHash, composer, badgeKeyHash, setCompositeKeyHash)
                        }
                        ComposeUtils.updateNode(composer, badgeMaterialized, setModifier)
                        val iconModifier = boxScope.a(modifier, androidx.compose.ui.Alignment.CenterStart)
                        ImageComposables.Image(
                            app.compose.ComposeResources.painterResource(2131231938, 6, composer),
                            app.compose.ComposeResources.stringResource(2132019573, composer),
                            iconModifier,
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            0,
                            120
                        )
                        // The badge node is ended before its group closes, keeping node and group
                        // nesting balanced.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1698282795)
                    }
                    composer.endReplaceGroup()
                    // Checked only against Empty, with no key, so one StateResetEffect over
                    // visibleState is kept for as long as this group stays composed.
                    var effect = composer.rememberedValue()
                    if (effect == androidx.compose.runtime.Composer.Empty) {
                        effect = StateResetEffect(visibleState, null, 4)
                        composer.updateRememberedValue(effect)
                    }
                    // Keyed on Unit, which never changes between recompositions.
                    ComposeUtils.launchedEffect(composer, Unit, effect as Function2<Any?, Any?, Any?>)
                    // Visibility comes from visibleState.value cast to Boolean. The call also gets
                    // a fade-in enter transition and the panel content lambda over contentState,
                    // remembered under a fixed key.
                    androidx.compose.animation.b_2.e(
                        visibleState.value as Boolean,
                        null,
                        EnterTransitions.fadeIn(null, 1),
                        null,
                        null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(171746453, PanelContentLambda(contentState, 0), composer),
                        composer,
                        196992,
                        26
                    )
                    // The two endNode calls close the column and then the box, matching their
                    // startReusableNode calls.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            22 -> {
                // The input field's own Content gets third as its text and second as its change
                // callback.
                val inputField = first as InputField
                inputField.Content(
                    third as String,
                    second as Function1<Any?, Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            23 -> {
                // The calendar receives its modifier, state and action in slot order.
                CalendarComposables.Calendar(
                    first as Modifier,
                    second as CalendarState,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            24 -> {
                // The month header gets third before second. Both are Function0, so the order at
                // creation decides which action each control runs.
                MonthComposables.MonthHeader(
                    first as YearMonth,
                    third as Function0<Unit>,
                    second as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(433)
                )
                return Unit
            }

            25 -> {
                // The loyalty card takes its details, a one-argument callback and an action in
                // slot order.
                LoyaltyCardComposables.LoyaltyCard(
                    first as LoyaltyCardDetails,
                    second as Function1<Any?, Unit>,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            26 -> {
                // The text input takes third as its text and second as its callback.
                TextInputComposables.TextInput(
                    first as Modifier,
                    third as String,
                    second as Function1<Any?, Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            27 -> {
                // Uses constant 49, the same as the price card.
                ImpactComposables.Co2SavedCard(
                    first as Modifier,
                    second as ProfileCO2Saved,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(49)
                )
                return Unit
            }

            28 -> {
                // The profile header gets third before second, again two Function0 values.
                ProfileComposables.ProfileHeader(
                    first as ProfileScreenResponse,
                    third as Function0<Unit>,
                    second as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            else -> {
                // Every selector outside 1 to 28 reaches this branch. With captures that fit these
                // casts it renders a price card, and otherwise it throws ClassCastException.
                PriceComposables.PriceCard(
                    first as Modifier,
                    second as Price,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(49)
                )
                return Unit
            }
        }
}
