/*
 * Builds two Compose checkout screens: a scrolling item-information sheet and a scrolling order
 * summary. They share a few helpers: SectionTitle, LinkText, IconMessage and AllergensSection.
 * ItemInfoSheet shows a headline and a title chosen from the allergen data or the item type. Below
 * that come the allergen section, optional pickup-date and packaging messages, and then the accept
 * and dismiss controls. OrderSummary shows one address or pickup block chosen by item type and
 * delivery flags, then payment, voucher, notices, price breakdown, footer and the quantity/reserve
 * row. All data and actions arrive as parameters; the only state created here is remembered scroll
 * state and remembered click wrappers.
 */
package app.checkout2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import actionlambdas.ActionLambda
import addressforms.CheckoutAddressForm
import app.address.form.PickupOptionRenderer
import addressforms.UserAddressContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import checkoutpayment.CheckoutFooter
import app.payment.ui.PaymentMethodsSection
import app.payment.ui.PickupIntervalCard
import app.payment.ui.PriceBreakdown
import app.payment.ui.QuantityAndReserveRow
import app.payment.ui.VoucherPrice
import app.payment.ui.showNoticeText
import app.payment.ui.showSubtitleText
import com.app.tgtg.R
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceSpecification
import com.app.tgtg.model.remote.user.requests.UserAddress
import app.experiment.formatPrice
import composition.ComposableContentLambda
import composition.composableAs
import app.address.validation.CountryCode
import app.experiment.DateFormatter
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.item.ui.ItemUiUtilsKt
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import app.ui.wrappers.TextComposable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import sheetlambdas.ComposableLambdaFactory
import androidx.compose.runtime.MutableState
import textlambdas.LinkTextLambda
import androidx.compose.ui.text.style.TextDecoration
import theme.AppColors
import theme.AppTypography

/**
 * Lays out the item sheet top to bottom. A null item or null info is allowed: each lookup is
 * null-safe and then falls through to a default string or skips its block.
 */
@Composable
fun ItemInfoSheet(
    ctaAccept: () -> Unit,
    onDismiss: () -> Unit,
    item: BasicItem?,
    info: AllergensInfo?,
    function: ((String) -> Unit)?
) {
    val scrollState = rememberScrollState()
    // Every modifier chain below starts again from the bare Modifier, so padding or sizing set on
    // one child never carries over to the next.
    val companion = androidx.compose.ui.Modifier
    Column(companion.verticalScroll(scrollState, true)) {
        Spacer(companion.size(compose.dp(40.0f)))
        TextComposable.text(
            text = stringResource(2132017190),
            modifier = companion.fillMaxWidth(1.0f),
            color = AppColors.textColor,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            style = AppTypography.headline
        )
        Spacer(companion.size(compose.dp(24.0f)))
        // The allergen title wins only when shownOnCheckout is true and title is non-null.
        // Otherwise catering items get one resource and all other cases, a null item included, get
        // another. For example, info with shownOnCheckout false and a title, on a catering item,
        // yields the catering resource.
        val title = when {
            info?.shownOnCheckout == true && info.title != null -> info.title
            item?.itemType == ItemType.CATERING -> stringResource(2132017395)
            else -> stringResource(2132017197)
        }
        TextComposable.text(
            text = title,
            modifier = companion.padding(horizontal = compose.dp(40.0f)),
            color = AppColors.textColor,
            textAlign = androidx.compose.ui.text.style.TextAlign.Start,
            style = AppTypography.titleStyle
        )
        Spacer(companion.size(compose.dp(8.0f)))
        // The item type becomes null when item is null, so AllergensSection can then only pick an
        // info-driven branch or its generic fallback.
        AllergensSection(info, item?.itemType, function)
        Spacer(companion.size(compose.dp(20.0f)))
        val pickupInterval = item?.let { ItemUiUtilsKt.getOrCreatePickupInterval(it) }?.intervalStart
        // The pickup block appears only when DateFormatter reports a start value and the item is
        // not catering.
        if (!DateFormatter.isMissing(pickupInterval) && item?.itemType != ItemType.CATERING) {
            val intervalStart = item?.let { ItemUiUtilsKt.getOrCreatePickupInterval(it) }?.intervalStart
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            // intervalStart must be a zoned ISO date-time string. ZonedDateTime.parse throws
            // DateTimeParseException otherwise. The date part is then rendered as ISO_LOCAL_DATE.
            val date: String = ZonedDateTime.parse(intervalStart).format(formatter)
            val startTime = item?.let { ItemUiUtilsKt.getOrCreatePickupInterval(it) }?.intervalStart
            // The same start value is parsed again through DateFormatter to produce the time text,
            // with the false flag passed as given.
            val date2 = DateFormatter.formatTime(DateFormatter.parse(startTime), false).toString()
            // date fills the first format argument of the description and date2 the second, in
            // that order.
            IconMessage(
                R.drawable.gc_clock,
                R.string.pick_up_on,
                R.string.pick_up_on_pickup_from_to,
                arrayOf<Any?>(date, date2)
            )
        }
        val packagingOption = item?.information?.packagingOption
        // Only FIRST, SECOND and THIRD add a message; a null or any other packaging option adds
        // nothing. SECOND and THIRD share the same icon and differ only in their strings.
        when (packagingOption) {
            PackagingOptions.FIRST -> IconMessage(
                R.drawable.info,
                R.string.pickup_minimum_one_item_info_title,
                R.string.pickup_minimum_one_item_info_description,
                emptyArray()
            )
            PackagingOptions.SECOND -> IconMessage(
                R.drawable.vegetarian_food,
                R.string.checkout_bottom_sheet_vegetarian_month_title,
                R.string.checkout_bottom_sheet_vegetarian_month_description,
                emptyArray()
            )
            PackagingOptions.THIRD -> IconMessage(
                R.drawable.vegetarian_food,
                R.string.checkout_bottom_sheet_vegan_month_title,
                R.string.checkout_bottom_sheet_vegan_month_description,
                emptyArray()
            )
            else -> {
            }
        }

        // Padding comes first in the chain, so the 44dp minimum height and full width apply inside
        // the 16dp side insets.
        var modifier = companion.padding(horizontal = compose.dp(16.0f))
        modifier = modifier.defaultMinSize(compose.dp(0.0f), compose.dp(44.0f))
        modifier = modifier.fillMaxWidth(1.0f)
        // The button label comes from the shared top-level placeholderContent rather than from
        // anything built in this function.
        Button(
            onClick = ctaAccept,
            modifier = modifier,
            shape = RoundedCornerShape(compose.dp(20.0f)),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonColor),
            content = composableAs(placeholderContent)
        )
        Spacer(companion.size(compose.dp(16.0f)))

        // The bottom padding is applied before background, so the background colour and the click
        // area sit inside the 16dp gap, not under it.
        val dismissBackground = 
            companion.padding(bottom = compose.dp(16.0f)).defaultMinSize(compose.dp(0.0f), compose.dp(44.0f)).fillMaxWidth(1.0f).background(
            AppColors.background,
            RectangleShape
        )
        // The wrapper is remembered with onDismiss as key, so it is rebuilt only when the caller
        // passes a different callback.
        val onDismissClick = remember(onDismiss) { ActionLambda(24, onDismiss) }
        val dismissModifier = dismissBackground.clickable(enabled = true, onClick = (onDismissClick) as () -> Unit)
        // align here is the Column scope version and centres the box horizontally. Inside the box,
        // the text is centred with the Box scope align.
        Box(dismissModifier.align(androidx.compose.ui.Alignment.CenterHorizontally)) {
            TextComposable.text(
                text = stringResource(2132019236),
                modifier = companion.align(androidx.compose.ui.Alignment.Center),
                color = AppColors.secondaryTextColor
            )
        }
    }
}

/**
 * Renders the checkout summary from flat inputs. The MutableState parameters belong to the caller
 * and are only handed on to child sections, which can read or write them.
 */
@Composable
fun OrderSummary(
    specification: PriceSpecification?,
    quantity: Int,
    price: Price?,
    pickupInterval: PickupInterval?,
    pickupTitle: String?,
    pickupSubtitle: String?,
    footerText: String?,
    dismiss: () -> Unit,
    maxQuantity: Int,
    addQuantity: () -> Unit,
    removeQuantity: () -> Unit,
    onLinkClick: (String) -> Unit,
    openPaymentOptionsSheet: () -> Unit,
    onReserveClick: () -> Unit,
    onAddAddressClick: () -> Unit,
    onEditAddressClick: () -> Unit,
    paymentMethods: PaymentMethods?,
    useVoucher: (Boolean) -> Unit,
    isVoucherChecked: Boolean,
    isAddressLoading: Boolean,
    itemType: ItemType,
    manufacturerName: String?,
    countryCode: String?,
    contactDetails: String?,
    address: UserAddress?,
    isDeliverySelected: Boolean,
    isAddressInvalid: Boolean,
    response: BasketResponse?,
    deliveryOptions: DeliveryOptionsLocal?,
    selectedDeliveryOptionId: ParcelDeliveryOptionId?,
    addressNote: String?,
    showUpperNotice: Boolean,
    showLowerNotice: Boolean,
    paymentError: Boolean,
    parcelName: String,
    conflictingVouchersCoordinates: MutableState<LayoutCoordinates?>,
    selectPaymentCoordinates: MutableState<LayoutCoordinates?>,
    isReserveBtnVisible: MutableState<Boolean>,
    showTooltip: () -> Unit,
    hasDeliveryOptions: Boolean,
    pickupPointId: ParcelDeliveryOptionId?,
    onShowPickupList: () -> Unit,
    onSelectPickupId: (String, Int) -> Unit
) {
    val scrollState = rememberScrollState()
    // True while the address, or a required delivery option, is still missing
    val addButtonVisible = when (itemType) {
        // Example: a manufacturer item with a valid address and delivery options but no selected
        // option gives true. Selecting an option makes it false. Without delivery options, a valid
        // address alone gives false.
        ItemType.MANUFACTURER ->
            !(address != null && !isAddressInvalid && (!hasDeliveryOptions || selectedDeliveryOptionId != null))
        // For catering only the presence of an address matters; isAddressInvalid and the delivery
        // options are ignored.
        ItemType.CATERING -> address == null
        else -> false
    }
    Column(androidx.compose.ui.Modifier.fillMaxWidth().verticalScroll(scrollState, true)) {
        val catering = ItemType.CATERING
        // Branch order matters. A selected delivery always uses the checkout address form.
        // Otherwise a manufacturer with delivery options gets the pickup-option renderer, and
        // every remaining case gets the user-address content.
        if (listOf(ItemType.MANUFACTURER, catering).contains(itemType)) {
            when {
                isDeliverySelected -> {
                    val selectedCountry = CountryCode.parse(countryCode)
                    CheckoutAddressForm.render(
                        selectedCountry,
                        address,
                        deliveryOptions,
                        selectedDeliveryOptionId,
                        pickupPointId,
                        dismiss,
                        onEditAddressClick,
                        onAddAddressClick,
                        onShowPickupList,
                        onSelectPickupId,
                        isAddressLoading,
                        response
                    )
                }
                // Catering is excluded here, so a catering item with delivery options but no
                // delivery selected falls to UserAddressContent.
                hasDeliveryOptions && itemType != catering -> {
                    val selectedCountry = CountryCode.parse(countryCode)
                    PickupOptionRenderer.render(
                        manufacturerName,
                        parcelName,
                        selectedCountry,
                        address,
                        isDeliverySelected,
                        deliveryOptions,
                        selectedDeliveryOptionId,
                        pickupPointId,
                        dismiss,
                        onEditAddressClick,
                        onAddAddressClick,
                        onShowPickupList,
                        onSelectPickupId,
                        isAddressLoading
                    )
                }
                else -> {
                    val selectedCountry = CountryCode.parse(countryCode)
                    UserAddressContent.render(
                        manufacturerName,
                        parcelName,
                        itemType,
                        selectedCountry,
                        contactDetails,
                        address,
                        addressNote,
                        dismiss,
                        onEditAddressClick,
                        onAddAddressClick
                    )
                }
            }
        } else {
            // Items that are neither manufacturer nor catering skip the address blocks and show
            // only the pickup card. A null title is shown as an empty string.
            PickupIntervalCard(pickupInterval, pickupTitle ?: "", pickupSubtitle, false, dismiss)
        }
        PaymentMethodsSection(
            paymentMethods,
            openPaymentOptionsSheet,
            paymentError,
            selectPaymentCoordinates
        )
        val companion = androidx.compose.ui.Modifier
        // The voucher row appears only for a non-null price whose value is not exactly 0.0. Its
        // voucher flag is true only when the chosen payment type is VOUCHER.
        if (price != null) {
            if (price.value != 0.0) {
                val rewardAmount = formatPrice(price)
                Spacer(companion.size(compose.dp(16.0f)))
                VoucherPrice(
                    rewardAmount,
                    useVoucher,
                    isVoucherChecked,
                    paymentMethods?.paymentType == PaymentType.VOUCHER,
                    conflictingVouchersCoordinates,
                    showTooltip
                )
            }
        }
        // The two notices are independent, so both, either or neither may appear, each preceded by
        // its own 16dp gap.
        if (showUpperNotice) {
            Spacer(companion.size(compose.dp(16.0f)))
            showNoticeText()
        }
        if (showLowerNotice) {
            Spacer(companion.size(compose.dp(16.0f)))
            showSubtitleText()
        }
        PriceBreakdown(specification)
        CheckoutFooter.render(footerText, itemType, onLinkClick)
        // The Google Pay flag is true only for the GOOGLEPAY payment type with no payment error;
        // any error turns it off.
        val googlePayVisible = paymentMethods?.paymentType == PaymentType.GOOGLEPAY && !paymentError
        // Both quantity wrappers are remembered with their callbacks as keys, so the row receives
        // stable lambdas across recompositions.
        val onAdd = remember(addQuantity) { ActionLambda(25, addQuantity) }
        val onRemove = remember(removeQuantity) { ActionLambda(26, removeQuantity) }
        // addButtonVisible reaches the row here, so a missing address or delivery option changes
        // what the row offers.
        QuantityAndReserveRow(
            onAdd,
            onRemove,
            onReserveClick,
            quantity,
            maxQuantity,
            addButtonVisible,
            itemType,
            isReserveBtnVisible,
            isDeliverySelected,
            googlePayVisible
        )
    }
}

/**
 * Shows body-style text with the same 40dp side inset as the other sheet texts.
 */
@Composable
fun SectionTitle(text: String) {
    TextComposable.text(
        text = text,
        modifier = androidx.compose.ui.Modifier.padding(horizontal = compose.dp(40.0f)),
        color = AppColors.textColor,
        textAlign = androidx.compose.ui.text.style.TextAlign.Start,
        style = AppTypography.bodyStyle
    )
}

/**
 * Builds a sentence whose embedded "view more" phrase is styled as a link and tagged with the URL.
 */
@Composable
fun LinkText(
    url: String,
    consumer: ((String) -> Unit)?
) {
    val annotatedStringBuilder = AnnotatedString.Builder()
    val string = stringResource(R.string.view_more)
    val string2 = stringResource(R.string.see_allergens_information, string)
    // The span starts at the first occurrence of the phrase and is as long as the phrase. For
    // example, "Allergens: View more" with phrase "View more" gives start 11 and end 20.
    val startIndex = string2.indexOf(string)
    val endIndex = string.length + startIndex
    annotatedStringBuilder.append(string2)
    annotatedStringBuilder.addStyle(
        SpanStyle(color = AppColors.linkColor, textDecoration = TextDecoration.Underline),
        startIndex,
        endIndex
    )
    // The "URL" annotation covers exactly the same range as the style, so the tagged text and the
    // underlined text match.
    annotatedStringBuilder.addStringAnnotation("URL", url, startIndex, endIndex)
    val annotatedString = annotatedStringBuilder.toAnnotatedString()
    val modifier = androidx.compose.ui.Modifier.padding(horizontal = compose.dp(40.0f)).fillMaxWidth(1.0f)
    val textStyle = AppTypography.bodyStyle.copy(color = AppColors.textColor)
    // The click handler is remembered with both the text and the consumer as keys, and is rebuilt
    // when either changes.
    val onClick = remember(annotatedString, consumer) { LinkTextLambda(annotatedString, consumer, 3) }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = onClick
    )
}

/**
 * Draws a divider, a row with a tinted 24dp icon and a title taken from the icon2 resource, and a
 * body text from the label resource, all inside 40dp side padding.
 */
@Composable
fun IconMessage(
    icon: Int,
    icon2: Int,
    label: Int,
    rs: Array<Any?>
) {
    val companion = androidx.compose.ui.Modifier
    Column(companion.padding(horizontal = compose.dp(40.0f))) {
        HorizontalDivider(thickness = compose.dp(1.0f), color = AppColors.dividerColor)
        Spacer(companion.size(compose.dp(20.0f)))
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            val color = AppColors.textColor
            // The icon is tinted with the text colour, so drawables of any colour match the title
            // next to them.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = companion.size(compose.dp(24.0f)),
                colorFilter = ColorFilter.tint(color)
            )
            Spacer(companion.size(compose.dp(8.0f)))
            TextComposable.text(
                text = stringResource(icon2),
                color = color,
                style = AppTypography.titleStyle
            )
        }
        Spacer(companion.size(compose.dp(8.0f)))
        // An empty argument array uses the plain resource. Otherwise the arguments are spread into
        // it, and requireNoNulls throws IllegalArgumentException if any element is null.
        val message = if (rs.isEmpty()) {
            stringResource(label)
        } else {
            stringResource(label, *rs.requireNoNulls())
        }
        TextComposable.text(
            text = message,
            color = AppColors.textColor,
            style = AppTypography.bodyStyle
        )
        Spacer(companion.size(compose.dp(20.0f)))
    }
}

/**
 * Picks exactly one line for the allergen area. Both info-driven branches require shownOnCheckout
 * to be true, and a description beats a URL.
 */
@Composable
fun AllergensSection(
    allergensInfo: AllergensInfo?,
    itemType: ItemType?,
    consumer: ((String) -> Unit)?
) {
    when {
        allergensInfo?.shownOnCheckout == true && allergensInfo.description != null -> {
            SectionTitle(allergensInfo.description)
        }
        // Reached only when the description is null, for example with shownOnCheckout true, no
        // description and a URL set, which renders LinkText.
        allergensInfo?.shownOnCheckout == true && allergensInfo.url != null -> {
            LinkText(allergensInfo.url, consumer)
        }
        // Without usable info, catering items get the allergens title, and every other type, null
        // included, gets the ingredients hint.
        itemType == ItemType.CATERING -> {
            SectionTitle(stringResource(R.string.section_allergens_title))
        }
        else -> {
            SectionTitle(stringResource(R.string.check_ingredients))
        }
    }
}

/**
 * A top-level value built once and reused as the accept button's content on every composition of
 * ItemInfoSheet.
 */
val placeholderContent = ComposableContentLambda(ComposableLambdaFactory(4), false, -1224805296)
