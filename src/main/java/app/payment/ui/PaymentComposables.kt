/*
 * Builds the checkout screen's pieces as Compose UI: the chosen payment method row, a price
 * breakdown, a pickup interval card, a quantity stepper, a voucher switch, the reserve or pay
 * button row, and a bottom sheet for picking a payment method. A PaymentMethods value reaches
 * CurrentPaymentMethods or PaymentMethodRow, and both draw it through PaymentMethodIcon and
 * resolveDisplayValue. Composables keep little state of their own; changes go back to the caller
 * through callbacks. Layout information goes back through MutableState holders the caller owns:
 * coordinates of the payment row and voucher switch, and whether the reserve button has a visible
 * height.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import buttons.ActionButton
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.PriceSpecification
import app.experiment.formatPrice
import dates.format
import dates.formatRange
import dates.isToday
import dates.isTomorrow
import images.ImageFromUrl
import images.ImageFromUrlWithPlaceholder
import insets.Margins
import theme.Accent
import theme.Body
import theme.BodyBold
import theme.BodySmall
import theme.ButtonBackground
import theme.ButtonSize
import theme.Disabled
import theme.DividerColor
import theme.GradientTop
import theme.Heading
import theme.IconDisabled
import theme.Label
import theme.NoteBackground
import theme.Primary
import theme.Secondary
import theme.SectionTitle
import theme.SheetBackground
import theme.SpacingL
import theme.SpacingM
import theme.SpacingS
import theme.SpacingXs
import theme.Subtitle
import theme.SurfaceLight
import theme.SwitchBorder

/**
 * Shows a section heading above a clickable row. The row shows the current method when
 * paymentMethods is non-null, otherwise an icon and a prompt text. After every layout pass the
 * row's coordinates are written into the caller's holder; a null holder skips this.
 */
@Composable
fun PaymentMethodsSection(
    paymentMethods: PaymentMethods?,
    choosePaymentMethod: () -> Unit,
    isPlatformPaymentVisible: Boolean,
    coordinates: MutableState<LayoutCoordinates?>?
) {
    // This 24 dp spacer goes into the caller's layout ahead of the padded column, so the gap it
    // makes depends on how the caller stacks its children.
    Spacer(Modifier.size(24.dp))
    Column(modifier = Modifier.padding(horizontal = SpacingM)) {
        Text(
            text = stringResource(2132017676),
            color = Primary,
            style = SectionTitle
        )
        Spacer(Modifier.size(8.dp))
        Row(
            modifier = Modifier
                .clickable(enabled = !isPlatformPaymentVisible, role = Role.Button) { choosePaymentMethod() }
                .onGloballyPositioned { coordinates?.value = it },
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (paymentMethods != null) {
                CurrentPaymentMethods(paymentMethods, isPlatformPaymentVisible)
            } else {
                Image(
                    painter = painterResource(2131231500),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(Accent)
                )
                Spacer(Modifier.size(8.dp))
                Text(
                    text = stringResource(2132017686),
                    modifier = Modifier.weight(1f),
                    color = if (isPlatformPaymentVisible) Secondary else Accent,
                    style = BodyBold
                )
            }
        }
    }
}

/**
 * Draws the selected method inside a bordered box, with its icon on the left and its text taking
 * the remaining width.
 */
@Composable
fun CurrentPaymentMethods(
    currentMethods: PaymentMethods,
    isPlatformPaymentVisible: Boolean,
) {
    Box(
        modifier = Modifier
            .border(1.dp, DividerColor, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(SpacingS, SpacingS)
    ) {
        // AnimatedContent runs its transition when currentMethods changes to a value that is not
        // equal to the previous one; an equal value keeps the shown content.
        AnimatedContent(targetState = currentMethods, label = "") { methods ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                PaymentMethodIcon(methods)
                Spacer(Modifier.size(8.dp))
                // A null result from resolveDisplayValue becomes empty text, so the row keeps its
                // layout.
                Text(
                    text = resolveDisplayValue(methods) ?: "",
                    modifier = Modifier.weight(1f),
                    color = if (isPlatformPaymentVisible) Secondary else Primary,
                    style = Body
                )
            }
        }
    }
}

/**
 * Both branches draw at 60 by 36 dp. FAKE_DOOR methods load the first small icon from its URL and
 * draw nothing if icons, smallIcons or the url is null. Other methods use the type's bundled icon,
 * or a fixed drawable when paymentType is null.
 */
@Composable
fun PaymentMethodIcon(paymentMethods: PaymentMethods) {
    val paymentType = paymentMethods.paymentType
    if (paymentType == PaymentType.FAKE_DOOR) {
        paymentMethods.icons?.smallIcons?.get(0)?.url?.let {
            ImageFromUrl(
                url = it,
                contentDescription = null,
                modifier = Modifier.size(60.dp, 36.dp)
            )
        }
    } else {
        Image(
            painter = painterResource(paymentMethods.paymentType?.iconResId ?: 2131231516),
            contentDescription = null,
            modifier = Modifier.size(60.dp, 36.dp),
        )
    }
}

/**
 * Renders nothing at all, not even the top spacer, when priceSpecification is null.
 * animateContentSize animates height changes when the set of lines changes.
 */
@Composable
fun PriceBreakdown(
    priceSpecification: PriceSpecification?
) {
    if (priceSpecification == null) {
        return
    }

    Column(modifier = Modifier.padding(horizontal = SpacingM).animateContentSize()) {
        Spacer(Modifier.size(24.dp))
        Box(
            modifier = Modifier
                .background(SurfaceLight, RoundedCornerShape(8.dp))
                .padding(SpacingS)
        ) {
            Column {
                // Lines without a displayValue are skipped entirely. For example, with two lines
                // where one lacks a label, one price row plus the total row are shown.
                for (specificationLine in priceSpecification.specificationLines) {
                    specificationLine.displayValue?.let {
                        PriceRow(it, formatPrice(specificationLine.amount))
                        Spacer(Modifier.size(8.dp))
                    }
                }
                // The total row always appears and uses Subtitle in Primary instead of PriceRow's
                // default small secondary style.
                PriceRow(
                    stringResource(2132017718),
                    formatPrice(priceSpecification.total),
                    Subtitle.copy(color = Primary)
                )
            }
        }
    }
}

/**
 * Splits the row into two equal-weight halves, title aligned to the start and value to the end.
 * Each text can only use half the width, so long titles wrap rather than push the value aside.
 */
@Composable
fun PriceRow(
    title: String,
    value: String,
    style: TextStyle = BodySmall.copy(color = Secondary)
) {
    Row {
        Text(title, modifier = Modifier.weight(1f), textAlign = TextAlign.Start, style = style)
        Text(value, modifier = Modifier.weight(1f), textAlign = TextAlign.End, style = style)
    }
}

/**
 * Shows the store logo, the title, a date chip and the pickup time range, with a close icon that
 * calls onDismiss when tapped.
 */
@Composable
fun PickupIntervalCard(
    latestPickupTime: PickupInterval?,
    itemLogoUrl: String,
    title: String?,
    isVisible: Boolean,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The Box lets the close icon sit over the column's top-left corner. The column's 32 dp top
    // padding keeps the logo below the icon's 16 dp offset.
    Box {
        Image(
            painter = painterResource(2131231282),
            contentDescription = stringResource(2132019983),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 16.dp)
                .clickable(role = Role.Button) { onDismiss() }
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The same drawable resource is passed for both trailing painter arguments.
            ImageFromUrlWithPlaceholder(
                itemLogoUrl,
                null,
                Modifier.size(48.dp).clip(CircleShape),
                painterResource(2131231230),
                painterResource(2131231230)
            )
            Spacer(Modifier.size(24.dp))
            Text(
                text = title ?: "",
                color = Primary,
                textAlign = TextAlign.Center,
                style = Heading
            )
            Spacer(Modifier.size(24.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Today is checked before tomorrow, and any other day falls through to the
                // formatted start date. All three branches read intervalStart from the possibly
                // null interval.
                val pickupDate = when {
                    isToday(latestPickupTime?.intervalStart) -> context.getString(2132018203)
                    isTomorrow(latestPickupTime?.intervalStart) -> context.getString(2132018204)
                    else -> format(LocalContext.current, latestPickupTime?.intervalStart)
                }
                Text(
                    text = pickupDate,
                    modifier = Modifier
                        .background(SurfaceLight, RoundedCornerShape(46.dp))
                        .padding(8.dp, 4.dp, 8.dp, 4.dp),
                    color = Primary,
                    style = Label
                )
                Spacer(Modifier.size(8.dp))
                // With no interval there is no range to format, so the time text stays empty while
                // the date chip still renders.
                val pickupTime = if (latestPickupTime != null) formatRange(context, latestPickupTime) else null
                Text(
                    text = pickupTime ?: "",
                    color = Primary,
                    style = Body
                )
            }
            Spacer(Modifier.size(24.dp))
            HorizontalDivider(Modifier.fillMaxWidth(), thickness = 1.dp, color = DividerColor)
        }
    }
}

/**
 * On the first composition the stored size is zero, so endY is 0. Once layout reports the real
 * size, the state change recomposes the header and the gradient then covers the header's full
 * height.
 */
@Composable
fun GradientHeader() {
    val size = remember { mutableStateOf(IntSize.Zero) }
    // The gradient spans the measured height of the header
    val brush = Brush.verticalGradient(
        listOf(GradientTop, SheetBackground),
        endY = size.value.height.toFloat()
    )
    Column(
        modifier = Modifier
            .background(brush)
            .onGloballyPositioned { size.value = it.size }
    ) {
        Spacer(Modifier.size(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132017707),
                color = Accent,
                style = Subtitle
            )
            Image(painter = painterResource(2131231091), contentDescription = null)
        }
        Spacer(Modifier.size(24.dp))
    }
}

/**
 * Only reports taps through the callbacks and never changes quantity itself. The caller must pass
 * the updated quantity back for the number and the enabled states to change.
 */
@Composable
fun QuantityStepper(
        addQuantity: () -> Unit,
        removeQuantity: () -> Unit,
        quantity: Int,
        maxQuantity: Int,
) {
    Row(
        modifier = Modifier
            .background(SurfaceLight, RoundedCornerShape(44.dp))
            .height(48.dp)
            .padding(start = SpacingXs, end = SpacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One is the floor: with quantity 1 the minus icon is disabled and tinted IconDisabled.
        val canRemove = quantity > 1
        Image(
            painter = painterResource(2131231751),
            contentDescription = stringResource(2132019995),
            modifier = Modifier.clickable(enabled = canRemove, role = Role.Button) { removeQuantity() },
            colorFilter = ColorFilter.tint(if (canRemove) Primary else IconDisabled)
        )
        Text(
            text = quantity.toString(),
            modifier = Modifier.padding(horizontal = SpacingS),
            color = Primary,
            textAlign = TextAlign.Left,
            style = BodyBold.copy(textAlign = TextAlign.Left)
        )
        // With quantity 3 and maxQuantity 3, plus is disabled. If maxQuantity is at or below
        // quantity, adding stays off.
        val canAdd = quantity < maxQuantity
        Image(
            painter = painterResource(2131231750),
            contentDescription = stringResource(2132019996),
            modifier = Modifier.clickable(enabled = canAdd, role = Role.Button) { addQuantity() },
            colorFilter = ColorFilter.tint(if (!canAdd) IconDisabled else Primary)
        )
    }
}

// Reports whether the element is laid out with a visible height
fun Modifier.trackPosition(isVisible: MutableState<Boolean>?): Modifier = composed {
    // boundsInWindow is clipped to the window, so an element laid out but scrolled fully off
    // screen reports height 0 and sets the flag to false. A null holder makes this a no-op.
    onGloballyPositioned { coordinates ->
        isVisible?.value = coordinates.boundsInWindow().height > 0f
    }
}

/**
 * The switch state is seeded from isVoucherApplied only on the first composition, because remember
 * has no key. Later changes to isVoucherApplied do not move the switch unless the voucher is
 * disabled.
 */
@Composable
fun VoucherPrice(
    price: String,
    useVoucher: (Boolean) -> Unit,
    isVoucherApplied: Boolean,
    isVoucherDisabled: Boolean,
    coordinates: MutableState<LayoutCoordinates?>,
    onInfoClick: () -> Unit
) {
    val isChecked = remember { mutableStateOf(isVoucherApplied) }
    // A disabled voucher is always switched off
    if (isVoucherDisabled) {
        // This runs in the composition body, so useVoucher(false) fires on every recomposition
        // while isVoucherDisabled holds, not just once.
        isChecked.value = false
        useVoucher(false)
    }
    Row(
        modifier = Modifier.padding(horizontal = 16.dp).height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(2132017714),
            color = if (isVoucherDisabled) Disabled else Primary,
            style = BodyBold
        )
        Spacer(Modifier.size(8.dp))
        Text(
            text = price,
            modifier = Modifier
                .background(SurfaceLight, RoundedCornerShape(12.dp))
                .padding(8.dp, 4.dp, 8.dp, 4.dp),
            color = if (isVoucherDisabled) Disabled else Primary,
            style = Label
        )
        Spacer(Modifier.weight(1f))
        // Toggling updates the local state first, then tells the caller. The switch's coordinates
        // go to the caller's holder. The colors are passed by position, so their meaning follows
        // the parameter order of SwitchDefaults.colors.
        Switch(
            checked = isChecked.value,
            onCheckedChange = { checked ->
                isChecked.value = checked
                useVoucher(checked)
            },
            modifier = Modifier.onGloballyPositioned { coordinates.value = it },
            enabled = !isVoucherDisabled,
            colors = SwitchDefaults.colors(
                SheetBackground,
                Accent,
                Accent,
                SwitchBorder,
                SurfaceLight,
                SurfaceLight,
                SwitchBorder,
                DividerColor,
                DividerColor
            )
        )

        // The info icon appears only in the disabled state and is the only control left that
        // responds to taps.
        if (isVoucherDisabled) {
            Spacer(Modifier.size(8.dp))
            Image(
                painter = painterResource(2131231387),
                contentDescription = null,
                modifier = Modifier.clickable(role = Role.Button) { onInfoClick() },
                colorFilter = ColorFilter.tint(Primary)
            )
        }
    }
}

/**
 * The stepper is left out when isQuantityHidden is true. showPayButton picks which button is
 * shown. Both buttons are enabled by the negation of isReserveDisabled and report their visibility
 * into isReserveBtnVisible through trackPosition.
 */
@Composable
fun QuantityAndReserveRow(
        addQuantity: () -> Unit,
        removeQuantity: () -> Unit,
        onReserveClick: () -> Unit,
        quantity: Int,
        maxQuantity: Int,
        isReserveDisabled: Boolean,
        itemType: ItemType,
        isReserveBtnVisible: MutableState<Boolean>,
        isQuantityHidden: Boolean,
        showPayButton: Boolean,
) {
    Row(
        modifier = Modifier.padding(SpacingM, SpacingL, SpacingM, SpacingL),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!isQuantityHidden) {
            QuantityStepper(addQuantity, removeQuantity, quantity, maxQuantity)
            Spacer(Modifier.size(SpacingM))
        }
        if (showPayButton) {
            // Only this button gets an explicit 48 dp height, matching the stepper. The other
            // button's height comes from ActionButton with ButtonSize.LARGE.
            PrimaryButton(
                Modifier.height(48.dp).weight(1f).trackPosition(isReserveBtnVisible),
                !isReserveDisabled,
                onReserveClick
            )
        } else {
            ItemTypeButton(
                Modifier.weight(1f).trackPosition(isReserveBtnVisible),
                !isReserveDisabled,
                itemType,
                onReserveClick
            )
        }
    }
}

/**
 * The selected flag is used only as the enabled state. MANUFACTURER items get their own label and
 * every other item type shares one.
 */
@Composable
fun ItemTypeButton(
        modifier: Modifier,
        selected: Boolean,
        itemType: ItemType,
        onClick: () -> Unit
) {
    ActionButton(
            modifier = modifier,
            text = stringResource(if (itemType == ItemType.MANUFACTURER) 2132018831 else 2132017706),
            size = ButtonSize.LARGE,
            enabled = selected,
            onClick = onClick
    )
}

/**
 * A 100 dp corner radius is larger than half the 48 dp height set by the caller, so the ends are
 * fully round. The label is the same string the non-manufacturer ItemTypeButton uses.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier,
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    Button(
            onClick = onClick,
            modifier = modifier,
            enabled = isEnabled,
            shape = RoundedCornerShape(100.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ButtonBackground)
    ) {
        Text(text = stringResource(2132017706))
    }
}

/**
 * Lists saved methods first, then available ones, with identical rows and no drag handle. Picking
 * any row reports the method and then dismisses the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentMethodsSheet(
    sheetState: SheetState,
    savedMethods: ArrayList<PaymentMethods>,
    availableMethods: ArrayList<PaymentMethods>,
    selectedMethod: (PaymentMethods) -> Unit,
    onDismiss: () -> Unit,
    margins: Margins,
) {
    val density = LocalDensity.current
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = SheetBackground,
        dragHandle = null
    ) {
        // margins.bottom is treated as pixels and converted to dp with the current density, so the
        // last row stays clear of that bottom inset.
        Column(modifier = Modifier.padding(bottom = with(density) { margins.bottom.toDp() })) {
            savedMethods.forEach {
                // Selection is reported before onDismiss, so the caller already has the new method
                // when the dismiss request arrives.
                PaymentMethodRow(it) { method ->
                    selectedMethod(method)
                    onDismiss()
                }
            }

            availableMethods.forEach {
                PaymentMethodRow(it) { method ->
                    selectedMethod(method)
                    onDismiss()
                }
            }
        }
    }
}

/**
 * Because padding is applied before background, the light rounded box sits 16 dp inside each
 * horizontal edge instead of running to the edges.
 */
@Composable
fun showNoticeText() {
    Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(SurfaceLight, RoundedCornerShape(4.dp))
    ) {
        Text(
                text = stringResource(2132017716),
                modifier = Modifier.padding(16.dp, 12.dp, 16.dp, 12.dp),
                color = Primary,
                style = BodySmall
        )
    }
}

/**
 * Same layout as showNoticeText, but with NoteBackground and 8 dp vertical padding instead of 12.
 */
@Composable
fun showSubtitleText() {
    Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .background(NoteBackground, RoundedCornerShape(4.dp))
    ) {
        Text(
                text = stringResource(2132017715),
                modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 8.dp),
                color = Primary,
                style = BodySmall
        )
    }
}

/**
 * A non-empty displayValue always wins. Otherwise a voucher provider with recurringInfo gets its
 * voucher text, and any other method gets its type's title, or null when it has no type. For
 * example, a card with an empty displayValue shows its type's title. The function is composable
 * because it reads stringResource.
 */
@Composable
fun resolveDisplayValue(paymentMethods: PaymentMethods): String? {
    val displayValueFromType = if (paymentMethods.recurringInfo != null && paymentMethods.paymentProvider == PaymentProvider.VOUCHER) {
        paymentMethods.recurringInfo.getDisplayValueFromPaymentType(PaymentType.VOUCHER)
    } else {
        // The type-based text is computed before displayValue is checked; a non-voucher method
        // without a paymentType has no type-based text.
        paymentMethods.paymentType?.let { stringResource(it.titleResId) }
    }

    // An empty displayValue counts the same as a missing one.
    return if (paymentMethods.displayValue == null || paymentMethods.displayValue.isEmpty()) {
        displayValueFromType
    } else {
        paymentMethods.displayValue
    }
}

/**
 * Tapping passes the row's own method to onClick. Icon and text resolve the same way as in
 * CurrentPaymentMethods.
 */
@Composable
fun PaymentMethodRow(paymentMethod: PaymentMethods, onClick: (PaymentMethods) -> Unit) {
    Row(
        modifier = Modifier.clickable(role = Role.Button) { onClick(paymentMethod) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        PaymentMethodIcon(paymentMethod)
        Spacer(Modifier.size(8.dp))
        Text(
                text = resolveDisplayValue(paymentMethod) ?: "",
                modifier = Modifier.weight(1f),
                color = Primary,
                style = Body
        )
    }
}
