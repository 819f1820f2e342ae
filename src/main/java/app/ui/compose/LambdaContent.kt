/*
 * Packs up to five untyped slots and an integer `kind` into one object whose `invoke` draws one
 * composable UI, chosen by `kind`. Each typed secondary constructor puts its arguments into fixed
 * slots and fixes the `kind`. The matching branch in `invoke` (or one of the private composables
 * it calls) casts every slot back to the type that constructor stored, so the slot mapping and the
 * casts must be changed together. The `scope` argument of `invoke` is read only by kinds 1 and 8.
 * Several branches write measured sizes or positions back into caller-owned state objects, so
 * later recompositions can shape or place content from its own layout.
 */
package app.ui.compose

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.allergens.AllergensSheetPage
import app.ui.allergens.AllergensSheetStep
import app.ui.avatar.AvatarColorPicker
import app.ui.avatar.AvatarConfig
import app.ui.avatar.AvatarPreview
import app.ui.avatar.AvatarSaveButtonContent
import app.ui.avatar.AvatarSectionTitle
import app.ui.avatar.AvatarStylePicker
import app.ui.buttons.AppButton
import app.ui.buttons.AppTextButton
import app.ui.cards.CardHeader
import app.ui.discover.DiscoverButtonContent
import app.ui.discover.LaunchSource
import app.ui.seltaria.CloseIconButton
import app.ui.seltaria.SeltaRiaLayout
import app.ui.seltaria.SeltaRiaSearchBar
import app.ui.items.ItemOptionsList
import app.ui.items.ItemsSection
import app.ui.items.ItemsSectionRow
import app.ui.moneysaved.moneySavedCards
import app.ui.overview.OverviewActions
import app.ui.overview.OverviewContent
import app.ui.overview.OverviewOverlay
import app.ui.overview.OverviewState
import app.ui.phone.CountryCodeTransformation
import app.ui.phone.PhoneNumberPlaceholder
import app.ui.settings.openSettings
import app.ui.sheet.SheetBody
import app.ui.sheet.SheetConfig
import app.ui.sheet.SheetModel
import theme.AppColors
import theme.AppTypography
import app.ui.theme.ButtonSize
import app.ui.theme.ButtonType
import theme.Dimens
import app.ui.tooltip.LoyaltyTooltipContent
import app.ui.tooltip.TooltipCardContent
import app.ui.tooltip.addTooltipOutline
import app.ui.tooltip.arrowBubbleShape
import app.ui.util.dpToPixels
import app.experiment.formatDistance
import app.experiment.formatPrice
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Holds the captured values of several composable contents; [kind] selects which one is drawn.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
class LambdaContent(
    val subject: Any?,
    val state: Any?,
    val onAction: Any?,
    val extra: Any?,
    val payload: Any?,
    val kind: Int,
) {
    /**
     * Kind 4, the allergen sheet. `step` goes to `subject` and `info` goes to `state`, while the
     * two callbacks and `payload` keep their own slot names. Branch 4 reads `state` back as
     * `AllergensInfo`.
     */
    constructor(
        step: AllergensSheetStep,
        onAction: () -> Unit,
        extra: () -> Unit,
        info: AllergensInfo,
        payload: Function1<*, *>,
    ) : this(step, info, onAction, extra as Any?, payload, 4)

    /**
     * Kind 12, the loyalty card. The slots are `width`→subject, `height`→state,
     * `onClose`→onAction, `onCardClick`→extra and `details`→payload. `LoyaltyCard` reads them back
     * with this exact mapping, so reordering here breaks its casts.
     */
    constructor(
        width: MutableIntState,
        height: MutableIntState,
        onCardClick: Function1<*, *>,
        details: LoyaltyCardDetails?,
        onClose: () -> Unit,
    ) : this(width, height, onClose, onCardClick, details, 12)

    /**
     * Kind 0, the tooltip card. The slots are `density`→subject, `cardHeight`→state,
     * `details`→payload, and the two callbacks go to `onAction` and `extra`.
     */
    constructor(
        density: Density,
        cardHeight: MutableFloatState,
        onAction: () -> Unit,
        details: LoyaltyCardDetails?,
        extra: () -> Unit,
    ) : this(density, cardHeight, onAction, extra as Any?, details, 0)

    /**
     * The third parameter is stored in `extra` and the fourth in `onAction`. That is the reverse
     * of their order in the primary constructor, so callers of this overload must pass the
     * function fourth.
     */
    constructor(
        subject: Any?,
        state: Any?,
        extra: Any?,
        onAction: () -> Unit,
        payload: Any?,
        kind: Int,
    ) : this(subject, state, onAction as Any?, extra, payload, kind)

    /**
     * Kind 7, the two-row menu. The slots are `launcher`→subject and `context`→state, and
     * `payload` holds the callback that branch 7 passes to `openSettings` as `onOpened`.
     */
    constructor(
        onAction: () -> Unit,
        extra: () -> Unit,
        launcher: ActivityResultLauncher<*>,
        context: Context,
        payload: () -> Unit,
    ) : this(launcher, context, onAction, extra as Any?, payload, 7)

    /**
     * Kind 11, the avatar editor. The slots are `onSave`→subject, `first`→state, `second`→extra
     * and `third`→payload. `AvatarCard` reads the three int states as style, colour and the third
     * avatar value in this order.
     */
    constructor(
        onAction: () -> Unit,
        onSave: Function1<*, *>,
        first: MutableIntState,
        second: MutableIntState,
        third: MutableIntState,
    ) : this(onSave, first, onAction, second, third, 11)

    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            // Tooltip card whose bubble shape depends on its own measured height.
            0 -> {
                val spacing = Dimens.spacingLarge
                val density = subject as Density
                // `onGloballyPositioned` below writes the card's pixel height into this state. The
                // shape then reads it, so the shape is rebuilt after the first layout, and that
                // first frame uses whatever height the caller's state already held.
                val cardHeight = state as MutableFloatState
                val details = payload as LoyaltyCardDetails?
                Card(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(spacing)
                            .onGloballyPositioned { cardHeight.floatValue = it.size.height.toFloat() },
                    shape = arrowBubbleShape(density, cardHeight.floatValue * 1.0f + dpToPixels(spacing), 0.5f),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                ) {
                    // The content receives the same `cardHeight` state as the shape, plus the
                    // details and both callbacks in the order they were stored.
                    LoyaltyTooltipContent(onAction as () -> Unit, cardHeight, details, extra as () -> Unit)
                }
            }
            // Money-saved carousel, shown inside a lazy list item.
            1 -> {
                val response = subject as MoneySavedResponse?
                val listState = state as LazyListState
                val coroutineScope = onAction as CoroutineScope
                val activity = extra as MoneySavedActivity
                val showingTotal = payload as MutableState<Boolean>
                // `scope` must be the `LazyItemScope` of the surrounding list item, because
                // `fillParentMaxWidth` below is only available there.
                val itemScope = scope as LazyItemScope
                // If the response is null, this branch emits nothing at all, neither the carousel
                // nor the button.
                if (response != null) {
                    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                        // With `reverseLayout` set, the first card is laid out at the end of the
                        // row instead of the start. Snap fling makes a fling settle on an item
                        // boundary of the same `listState` that `moneySavedCards` receives.
                        LazyRow(
                            modifier = with(itemScope) { Modifier.fillParentMaxWidth() },
                            state = listState,
                            reverseLayout = true,
                            flingBehavior = rememberSnapFlingBehavior(listState),
                        ) {
                            // The card builder gets the coroutine scope and list state, so it can
                            // scroll this same row.
                            moneySavedCards(response, coroutineScope, listState)
                        }
                        // The caption switches between two string resources on the `showingTotal`
                        // flag. Flipping that state recomposes only this text choice.
                        Text(
                            text = stringResource(if (showingTotal.value) 2132018889 else 2132018886),
                            modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingSmall),
                            color = AppColors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = AppTypography.caption,
                        )
                        // Finishes the activity passed in `extra`, which closes the whole screen
                        // rather than only this item.
                        AppButton(
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = Dimens.spacingMedium),
                            text = stringResource(2132018885),
                            type = ButtonType.REGULAR,
                            size = ButtonSize.MEDIUM,
                            onClick = { activity.finish() },
                        )
                    }
                }
            }
            2 -> {
                // Reading `.value` on `extra` and `payload` here subscribes this composition to
                // both states. When either changes, the row is recomposed with the new list or
                // flag.
                ItemsSectionRow(
                    subject as ItemsSection,
                    (extra as MutableState<List<*>>).value,
                    state as Function1<*, *>,
                    onAction as Function1<*, *>,
                    (payload as MutableState<Boolean>).value,
                )
            }
            // Bottom-sheet content describing a feature, with a dismiss button that is shown
            // conditionally.
            3 -> {
                val source = subject as LaunchSource
                val coroutineScope = state as CoroutineScope
                val sheetState = extra as SheetState
                val onDismiss = onAction as () -> Unit
                val name = payload as String
                // Horizontal and bottom padding come from dimension resources, and the column
                // scrolls vertically when its content is taller than the sheet.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = dimensionResource(2131166322),
                                end = dimensionResource(2131166322),
                                bottom = dimensionResource(2131165286),
                            ).verticalScroll(rememberScrollState()),
                ) {
                    Image(
                        painter = painterResource(2131231135),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                    )
                    // The string is split on newline characters and each piece is drawn as its own
                    // centred `Text`. A resource without a newline yields one line.
                    stringResource(2132017225).split("\n").forEach { line ->
                        Text(
                            text = line,
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            color = AppColors.accent,
                            style = AppTypography.subtitle,
                        )
                    }
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = dimensionResource(2131166322)),
                    ) {
                        Image(
                            painter = painterResource(2131231133),
                            contentDescription = null,
                            modifier = Modifier.padding(end = dimensionResource(2131166320)).align(Alignment.CenterVertically),
                        )
                        // Inserts `name` into the format string with `String.format`, which uses
                        // the device's default locale.
                        Text(
                            text = String.format(stringResource(2132017222), name),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = AppTypography.body.copy(color = AppColors.textPrimary, textAlign = TextAlign.Start),
                        )
                    }
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = dimensionResource(2131166320)),
                    ) {
                        Image(
                            painter = painterResource(2131231134),
                            contentDescription = null,
                            modifier = Modifier.padding(end = dimensionResource(2131166320)).align(Alignment.CenterVertically),
                        )
                        Text(
                            text = stringResource(2132017223),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = AppTypography.body.copy(color = AppColors.textPrimary, textAlign = TextAlign.Start),
                        )
                    }
                    // The button appears only when the sheet was opened from `DISCOVER`. For any
                    // other source, the sheet has no in-content dismiss button.
                    if (source == LaunchSource.DISCOVER) {
                        // The sheet is hidden in a coroutine, and `onDismiss` runs from
                        // `invokeOnCompletion`. So the dismissal happens after the hide animation
                        // ends, and it also runs if that coroutine is cancelled.
                        Button(
                            onClick = {
                                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                            },
                            modifier = Modifier.fillMaxWidth().padding(vertical = dimensionResource(2131166322)),
                            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent),
                            contentPadding = ButtonDefaults.ContentPadding,
                            content = DiscoverButtonContent,
                        )
                    }
                }
            }
            4 -> {
                // Keyed on the step value, so when `subject` changes to a different step the old
                // and new pages animate between each other.
                AnimatedContent(targetState = subject as AllergensSheetStep, label = "") { step ->
                    AllergensSheetPage(
                        step,
                        onAction as () -> Unit,
                        extra as () -> Unit,
                        state as AllergensInfo,
                        payload as Function1<*, *>,
                    )
                }
            }
            // Option-picker sheet for one item.
            5 -> {
                val item = subject as BasicItem
                val coroutineScope = state as CoroutineScope
                val sheetState = extra as SheetState
                val onDismiss = onAction as () -> Unit
                // Receives the chosen option after the sheet has closed.
                val onOptionSelected = payload as Function1<Any?, Unit>
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val spacing = Dimens.spacingMedium
                    Spacer(Modifier.size(spacing))
                    // Choosing an option first hides the sheet. Only when that hide job finishes
                    // is the sheet dismissed and then the option forwarded, in that order.
                    ItemOptionsList(null, item) { option ->
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            onDismiss()
                            onOptionSelected(option)
                        }
                    }
                    Spacer(Modifier.height(spacing))
                    // The text button hides and dismisses the sheet without reporting any option.
                    AppTextButton(
                        modifier = Modifier,
                        text = stringResource(2132019185),
                        onClick = {
                            coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                        },
                    )
                    Spacer(Modifier.height(spacing))
                }
            }
            // Search overlay made of a dimming scrim, a search bar and a close button.
            6 -> {
                val selected = subject as MutableState<Boolean>
                val query = state as MutableState<String>
                val item = onAction as SeltaRiaItem
                val onSearch = extra as Function2<Any?, Any?, Unit>
                val visible = payload as MutableState<Boolean>
                // The full-size scrim closes the overlay on tap by clearing `visible`. `indication
                // = null` draws no ripple, and the interaction source is remembered inside
                // `composed` so each use keeps its own.
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(Color(0x80252D2D), RectangleShape)
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { visible.value = false }
                            },
                )
                val horizontal = 16.dp
                // Both the bar and the close button are offset from this top inset, so they move
                // together.
                val top = SeltaRiaLayout.topInset
                // The border colour animates between two theme colours whenever `selected` flips,
                // instead of jumping.
                val borderColor =
                    animateColorAsState(
                        targetValue = if (selected.value) AppColors.textPrimary else AppColors.outline,
                        label = "",
                    ).value
                // The bar is placed 16dp below the top inset. Each text change calls `onSearch`
                // with the item and the new value. The bar's other arguments are the current
                // query, the item's formatted distance and the selection flag.
                SeltaRiaSearchBar(
                    Modifier
                        .padding(start = horizontal, top = top + horizontal, end = horizontal)
                        .border(1.5.dp, borderColor, RoundedCornerShape(8.dp)),
                    1.0f,
                    query.value,
                    formatDistance(item.distance),
                    selected.value,
                ) { value -> onSearch(item, value) }
                // The close button sits 60dp below the top inset and clears the same `visible`
                // flag as the scrim.
                CloseIconButton(
                    Modifier.padding(start = 8.dp, top = top + 60.dp, end = 8.dp),
                    { visible.value = false },
                )
            }
            // Two-row menu on a brand-coloured background, with a thin divider between the rows.
            7 -> {
                val onFirstRowClick = onAction as () -> Unit
                val onClose = extra as () -> Unit
                val launcher = subject as ActivityResultLauncher<*>
                val context = state as Context
                val onOpened = payload as () -> Unit
                Column(modifier = Modifier.background(AppColors.brand, RectangleShape)) {
                    val verticalPadding = Dimens.spacingXSmall
                    val sidePadding = Dimens.spacingLarge
                    // Tapping the first row runs its own callback and then `onClose`, so the menu
                    // closes after the action is triggered.
                    Row(
                        modifier =
                            Modifier
                                .clickable {
                                    onFirstRowClick()
                                    onClose()
                                }.padding(vertical = verticalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weights of 0.5 and 0.1 split the row 5:1. With 600px of width, the text
                        // gets 500px and the icon 100px.
                        Text(
                            text = stringResource(2132019677),
                            modifier = Modifier.weight(0.5f).padding(start = sidePadding),
                            style = AppTypography.body,
                        )
                        Image(
                            painter = painterResource(2131231515),
                            contentDescription = "",
                            modifier = Modifier.weight(0.1f).padding(end = sidePadding),
                        )
                    }
                    // A 0.5dp full-width line acts as the divider between the two rows.
                    Spacer(
                        Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(AppColors.border, RectangleShape),
                    )
                    // The second row hands the launcher, context, `onOpened` and `onClose` to
                    // `openSettings`, which decides how the menu closes for this row.
                    Row(
                        modifier =
                            Modifier
                                .clickable { openSettings(launcher, context, onOpened, onClose) }
                                .padding(vertical = verticalPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(2132019676),
                            modifier = Modifier.weight(0.5f).padding(start = sidePadding),
                            style = AppTypography.body,
                        )
                        Image(
                            painter = painterResource(2131231533),
                            contentDescription = "",
                            modifier = Modifier.weight(0.1f).padding(end = sidePadding),
                        )
                    }
                }
            }
            // Overview screen content, placed inside padding supplied through `scope`.
            8 -> {
                val overviewState = subject as OverviewState
                val actions = state as OverviewActions
                val listState = onAction as LazyListState
                val entries = extra as Map<*, *>
                val sections = payload as ArrayList<*>
                // `scope` must be the inner padding of the surrounding container. It is passed
                // both to the content and to `consumeWindowInsets`.
                val innerPadding = scope as PaddingValues
                // `consumeWindowInsets(innerPadding)` marks that padding as already used. As a
                // result, `imePadding` adds only the part of the keyboard height that the inner
                // padding does not already cover.
                BoxWithConstraints(
                    modifier =
                        Modifier
                            .background(AppColors.brand, RectangleShape)
                            .fillMaxSize()
                            .consumeWindowInsets(innerPadding)
                            .imePadding(),
                ) {
                    OverviewContent(listState, innerPadding, sections)
                }
                // The overlay is emitted after the box and shares the same `listState`, so it can
                // react to the content's scroll position.
                OverviewOverlay(overviewState, actions, listState, entries)
            }
            // Kind 9 reads all of its inputs from the slots inside `PhoneNumberSheet`.
            9 -> PhoneNumberSheet()
            10 -> {
                // Forwards all five slots to `SheetBody` in slot order, with `payload` cast to a
                // `String`.
                SheetBody(
                    subject as SheetModel,
                    state as SheetConfig,
                    onAction as () -> Unit,
                    extra as () -> Unit,
                    payload as String,
                )
            }
            11 -> AvatarCard()
            12 -> LoyaltyCard()
            else -> {
                // Tooltip card whose arrow is placed from an anchor position measured elsewhere.
                val density = subject as Density
                val positionX = state as MutableFloatState
                val anchor = onAction as LayoutCoordinates
                val offset = extra as Ref.FloatRef
                val cardWidth = payload as MutableFloatState
                val horizontal = 24.dp
                val vertical = 16.dp
                // The anchor's width is an `Int`, so halving it truncates. For example, positionX
                // 300, anchor width 101 and offset 20 give 300 − 50 − 20 = 230px.
                val arrowOffset = positionX.floatValue - anchor.size.width / 2 - offset.element
                // These conversions run at composition with the supplied density. At density 2.0,
                // the radius is 24px, the arrow width 64px and the arrow height 32px.
                val cornerRadius = with(density) { 12.dp.toPx() }
                val arrowWidth = with(density) { 32.dp.toPx() } * 1.0f
                // The arrow height equals the 16dp vertical padding, so the arrow has exactly that
                // much room outside the card's body.
                val arrowHeight = with(density) { vertical.toPx() } * 1.0f
                Card(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal, vertical, horizontal, vertical)
                            .onGloballyPositioned {
                                // This overwrites `positionX`, which was read above for the arrow
                                // offset, with the card's own x-position in the root. When that
                                // value changes, the arrow offset is recomputed on the next
                                // recomposition.
                                positionX.floatValue = it.positionInRoot().x
                                // Publishes the measured card width in pixels through the caller's
                                // state.
                                cardWidth.floatValue = it.size.width.toFloat()
                            },
                    shape =
                        GenericShape { size, _ ->
                            addTooltipOutline(size, arrowHeight, cornerRadius, arrowOffset, arrowWidth)
                        },
                    colors = CardDefaults.cardColors(containerColor = AppColors.brand),
                    elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
                    content = TooltipCardContent,
                )
            }
        }
    }

    /**
     * Phone-number entry sheet built from the slots set by the generic constructor.
     */
    @Composable
    private fun PhoneNumberSheet() {
        val countryCode = subject as MutableState<String>
        val phoneNumber = state as MutableState<String>
        // Receives the country code and then the number, in that order.
        val onSubmit = extra as Function2<Any?, Any?, Unit>
        val onDismiss = onAction as () -> Unit
        // The focus manager drives keyboard navigation between the two fields.
        val focusManager = payload as FocusManager
        val horizontalPadding = Dimens.spacingLarge
        // `animateContentSize` animates the column's height when the submit button appears or
        // disappears.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding)
                    .animateContentSize(),
        ) {
            // The close icon dismisses the sheet without a ripple, using a remembered interaction
            // source inside `composed`.
            Image(
                painter = painterResource(2131231315),
                contentDescription = "CloseButton",
                modifier =
                    Modifier
                        .padding(vertical = Dimens.spacingXLarge)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onDismiss() }
                        }.align(Alignment.End),
            )
            Text(
                text = stringResource(2132017542),
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.textPrimary,
                style = AppTypography.title,
            )
            val topSpacing = Dimens.spacingSmall
            Text(
                text = stringResource(2132017541),
                modifier = Modifier.fillMaxWidth().padding(top = topSpacing),
                color = AppColors.textPrimary,
                style = AppTypography.body,
            )
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = Dimens.spacingMedium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shared border colours for the country-code field. The number field builds an
                // equal set of colours inline.
                val fieldColors =
                    OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.borderFocused,
                        unfocusedBorderColor = AppColors.border,
                        disabledBorderColor = AppColors.border,
                        errorBorderColor = AppColors.error,
                    )
                // Weights of 1 and 3 give the code field a quarter of the row width and the number
                // field three quarters. For example, from 400px the code field gets 100px, before
                // the number field's start padding. Any IME action moves focus to the next field.
                OutlinedTextField(
                    value = countryCode.value,
                    onValueChange = { countryCode.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = AppTypography.body.copy(fontSize = 16.sp),
                    visualTransformation = CountryCodeTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onAny = { focusManager.moveFocus(FocusDirection.Next) }),
                    maxLines = 1,
                    shape = RoundedCornerShape(8.dp),
                    colors = fieldColors,
                )
                // Any IME action in the number field clears focus, which lets the keyboard be
                // hidden.
                OutlinedTextField(
                    value = phoneNumber.value,
                    onValueChange = { phoneNumber.value = it },
                    modifier = Modifier.weight(3f).padding(start = topSpacing),
                    textStyle = AppTypography.body.copy(fontSize = 16.sp),
                    placeholder = PhoneNumberPlaceholder,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onAny = { focusManager.clearFocus() }),
                    maxLines = 1,
                    shape = RoundedCornerShape(8.dp),
                    colors =
                        OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = AppColors.borderFocused,
                            unfocusedBorderColor = AppColors.border,
                            disabledBorderColor = AppColors.border,
                            errorBorderColor = AppColors.error,
                        ),
                )
            }
            // The submit button exists only while both fields are non-empty. Clearing either field
            // removes the button.
            if (countryCode.value.isNotEmpty() && phoneNumber.value.isNotEmpty()) {
                // Reports the current code and number first, and only then dismisses the sheet.
                AppButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = horizontalPadding),
                    text = stringResource(2132017543),
                    onClick = {
                        onSubmit(countryCode.value, phoneNumber.value)
                        onDismiss()
                    },
                )
            }
        }
    }

    /**
     * Avatar editor with a live preview, driven by three caller-owned int states.
     */
    @Composable
    private fun AvatarCard() {
        val onDismiss = onAction as () -> Unit
        val onSave = subject as Function1<Any?, Unit>
        val first = state as MutableIntState
        val second = extra as MutableIntState
        val third = payload as MutableIntState
        // The close icon is placed at the top end of the box, over the column of controls.
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Image(
                painter = painterResource(2131231860),
                contentDescription = stringResource(2132019428),
                modifier =
                    Modifier
                        .padding(dimensionResource(2131166320))
                        .align(Alignment.TopEnd)
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onDismiss() }
                        },
            )
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(dimensionResource(2131166322)),
            ) {
                Text(
                    text = stringResource(2132019517),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTypography.cardTitle.copy(color = AppColors.brand, textAlign = TextAlign.Center),
                )
                Spacer(Modifier.size(dimensionResource(2131166322)))
                // The preview config is rebuilt from the three states on each recomposition, so
                // every picker change shows immediately. Tapping the preview does nothing.
                AvatarPreview(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    config = AvatarConfig(first.intValue, second.intValue, third.intValue),
                    size = 64.dp,
                    onClick = {},
                )
                Spacer(Modifier.size(dimensionResource(2131166322)))
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(2131166323)),
                ) {
                    AvatarSectionTitle(2132019518)
                    Spacer(Modifier.size(dimensionResource(2131166320)))
                    // The picker receives first, third and second in that order, and it writes
                    // back only `second`.
                    AvatarColorPicker(first.intValue, third.intValue, second.intValue) { second.intValue = it }
                    Spacer(Modifier.size(dimensionResource(2131166322)))
                    AvatarSectionTitle(2132019515)
                    Spacer(Modifier.size(dimensionResource(2131166320)))
                    // A style choice updates `first` and `third` together in one callback.
                    AvatarStylePicker(first.intValue) { style, color ->
                        first.intValue = style
                        third.intValue = color
                    }
                }
                Spacer(Modifier.size(dimensionResource(2131166322)))
                // Saves a config built from the current three values and then dismisses, in that
                // order.
                Button(
                    onClick = {
                        onSave(AvatarConfig(first.intValue, second.intValue, third.intValue))
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.brand),
                    contentPadding = ButtonDefaults.ContentPadding,
                    content = AvatarSaveButtonContent,
                )
            }
        }
    }

    /**
     * Loyalty promotion card whose gradient centre follows its own measured size.
     */
    @Composable
    private fun LoyaltyCard() {
        val width = subject as MutableIntState
        val height = state as MutableIntState
        val onCardClick = extra as Function1<Any?, Unit>
        val details = payload as LoyaltyCardDetails?
        val onClose = onAction as () -> Unit
        Box {
            // A solid background is drawn first and the radial gradient over it. The gradient is
            // centred at 35% of the width and 70% of the height: a 400×200px card gives a centre
            // of (140, 140). The size comes from `onGloballyPositioned` below, so the first frame
            // uses the states' prior values.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppColors.cardBackground, RectangleShape)
                        .background(
                            Brush.radialGradient(
                                colors = listOf(AppColors.gradientStart, AppColors.gradientEnd),
                                center = Offset((width.intValue * 0.35).toFloat(), (height.intValue * 0.7).toFloat()),
                            ),
                        ).composed {
                            // A tap anywhere on the card reports `details`, which may be null,
                            // with no ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onCardClick(details) }
                        }.onGloballyPositioned {
                            // Storing the measured size triggers a recomposition that recentres
                            // the gradient. Once the size is stable, the stored values stop
                            // changing.
                            width.intValue = it.size.width
                            height.intValue = it.size.height
                        },
            ) {
                val medium = Dimens.spacingMedium
                val large = Dimens.spacingLarge
                Column(modifier = Modifier.fillMaxWidth().padding(medium, medium, medium, large)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CardHeader(Modifier, stringResource(2132017987), stringResource(2132017988))
                        Spacer(Modifier.weight(1f))
                        // The close icon has a button role and the default click indication, and
                        // it calls only `onClose`.
                        Image(
                            painter = painterResource(2131231315),
                            contentDescription = stringResource(2132017982),
                            modifier = Modifier.size(24.dp).clickable(role = Role.Button) { onClose() },
                        )
                    }
                    Spacer(Modifier.height(Dimens.spacingXSmall))
                    // Screen readers get a separate description string instead of the visible
                    // title text.
                    val titleDescription = stringResource(2132017986)
                    Text(
                        text = stringResource(2132017985),
                        modifier = Modifier.semantics { contentDescription = titleDescription },
                        color = AppColors.textPrimary,
                        style = AppTypography.heading,
                    )
                    Spacer(Modifier.height(Dimens.spacingSmall))
                    // Both strings are formatted with the same max points and formatted voucher
                    // value. When `details` is null, both arguments come from null.
                    val pointsDescription =
                        String.format(
                            stringResource(2132017984),
                            details?.maxPoints,
                            formatPrice(details?.voucherValue),
                        )
                    Text(
                        text =
                            String.format(
                                stringResource(2132017983),
                                details?.maxPoints,
                                formatPrice(details?.voucherValue),
                            ),
                        modifier = Modifier.semantics { contentDescription = pointsDescription },
                        color = AppColors.textPrimary,
                        style = AppTypography.body,
                    )
                }
                Image(
                    painter = painterResource(2131231168),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().align(Alignment.Start).padding(end = medium),
                )
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(end = large, bottom = large),
                ) {
                    // The arrow icon is rotated 180° and tinted with the accent colour, in the
                    // bottom-end corner inside the padding.
                    Image(
                        painter = painterResource(2131231282),
                        contentDescription = null,
                        modifier = Modifier.size(25.dp).rotate(180f).align(Alignment.BottomEnd),
                        colorFilter = ColorFilter.tint(AppColors.accent),
                    )
                }
            }
        }
    }
}
