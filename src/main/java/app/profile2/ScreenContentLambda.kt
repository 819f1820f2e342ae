@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.profile2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.fragment.app.Fragment
import app.charity.ui3.CharityViewModel
import app.charity.ui3.ProfileCallbacks
import app.address.form.DeliveryOptionsContent
import app.checkout2.CheckoutOptions
import app.compose.helpers.NodeHelpers
import app.compose.lambda.ComposableContent
import app.compose.layout.LayoutScopeData
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import app.events.ScreenEvent
import app.experiment.DateFormatter
import app.compose.helpers.ComposeHelpersKt
import app.item.card.ItemCardRenderer
import app.item.model.ItemData
import app.item.ui.ItemUiUtilsKt
import app.layout.lambdas.MeasuredSlots
import app.layout.lazy.LazyItemFactory
import app.layout.lazy.LazyLayoutPolicy
import app.layout.lazy.LazyLayoutScope
import app.layout.spacing.ColumnPolicies
import app.layout.spacing.MeasurePolicy
import app.layout.subcompose.SlotMeasureScope
import app.manufacturer.ActionHandler
import app.navigation.RecipeHost
import app.onboarding.OnboardingItem
import app.optin.OptInChoiceAction
import app.optin.data.OptInData
import app.order.ui2.OrderComponents
import app.payment.ui.PaymentComposablesKt
import app.profile.ProfileViewModel
import app.profile.ui2.NavHostContent
import app.rating.ProfileScreenResponse
import app.referral.ui.InviteDefaultScreen
import app.referral.ui.InviteDiscountScreen
import app.referral.ui.InviteRewardScreen
import app.screen.ScreenHost
import app.scroll.ScrollHandler
import app.selection.SearchSession
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import app.actions.ClickAction
import app.compose.widgets.AppUiHelpers
import app.ui.content.ContentState
import app.ui.errors.ErrorReporter
import app.ui.internal.DialogRenderer
import app.ui.lambda.ComposeNodeCompanion
import app.ui.lambdas2.MeasureScope
import app.ui.layout.LayoutHelpers
import app.ui.links.ClickableText
import app.ui.links.LinkTexts
import app.ui.location.LocationUiKt
import app.ui.modifier.EmptyModifier
import app.ui.modifier.ModifierFactory
import app.ui.res.SizeModifiers
import app.ui.scaffold.StateLayouts
import app.ui.screens.ScreenWrappers
import app.ui.shared.SharedComposables
import app.ui.text.GroupedStrings
import app.ui.text.style.TextAlignment
import theme.AppColors
import theme.AppTypography
import app.ui.unit.Constraints
import app.ui.unit.IntrinsicMeasurable
import app.ui.unit.LayoutDirection
import app.ui.wrapper.WrapperState
import app.ui.wrappers.StringFormatter
import app.ui.wrappers.TextComposable
import app.ui.wrappers.ZoomSessionConfig
import app.ui7.ItemCardClick
import app.ui7.ItemCardSelect
import app.ui7.ItemCardState
import app.util.AppHelpers
import voucher.VoucherComposablesKt
import app.voucher.ui.VoucherUiUtils
import com.app.tgtg.feature.login.optin.OptInActivity
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.user.response.C2CReferralType
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherUsageDetails
import kotlin.jvm.internal.Ref

/** Composition lambda wrapper. */
class ScreenContentLambda(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The flags argument is ignored, and the arguments are reordered to match the primary
     * constructor.
     */
    constructor(firstArg: Any?, secondArg: Any?, flags: Int, kind: Int) : this(kind, firstArg, secondArg)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
            val empty = androidx.compose.runtime.Composer.Empty
            when (kind) {
                0 -> {
                    val viewModel = firstArg as ProfileViewModel
                    val navigator = secondArg as Fragment
                    val c = p1 as Composer
                    p2 as Int
                    // The incoming changed mask is not used. The delegated call always gets flags
                    // built from 1.
                    ProfileScreen(viewModel, navigator, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                1 -> {
                    val order = firstArg as Order
                    val errorMap = secondArg as ProfileScreenResponse
                    val c = p1 as Composer
                    val changed = p2 as Int
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        var ratingState = c.rememberedValue()
                        if (ratingState === empty) {
                            ratingState = StringFormatter.intStateOf(order.overallRating ?: 0, c)
                        }
                        val selectedRating = ratingState as IntStateHolder
                        val r = selectedRating.intValue
                        // The rating callback is rebuilt whenever either the order or the error
                        // map changes identity. Otherwise the remembered one is reused.
                        val keysChanged = c.changedInstance(order) or c.changedInstance(errorMap)
                        var it = c.rememberedValue()
                        if (keysChanged || it === empty) {
                            it = ActionHandler(order, selectedRating, errorMap, 10)
                            c.updateRememberedValue(it)
                        }
                        DialogRenderer.ratingBar(null, r, false, 0L, 0L, it as (Int) -> Unit, null, c, 0, 93)
                    } else c.skipToGroupEnd()
                    return Unit
                }
                2 -> {
                    val startAnimation = firstArg as () -> Unit
                    val extras = secondArg as ZoomSessionConfig
                    val c = p1 as Composer
                    val changed = p2 as Int
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        val text = app.compose.ComposeResources.stringResource(2132017471, c)
                        // The click action is recreated only when the startAnimation function
                        // changes.
                        val functionChanged = c.changed(startAnimation)
                        var it = c.rememberedValue()
                        if (functionChanged || it === empty) {
                            it = ClickAction(15, startAnimation)
                            c.updateRememberedValue(it)
                        }
                        AppUiHelpers.textButton(text, null, 0L, 0L, it as () -> Unit, null, null, extras, c, 0, 110)
                    } else c.skipToGroupEnd()
                    return Unit
                }
                3 -> {
                    val animationDelay = firstArg as IntStateHolder
                    val avatarOffsetAnim = secondArg as IntStateHolder
                    val first = p1 as Int
                    val second = p2 as Int
                    animationDelay.intValue = first
                    avatarOffsetAnim.intValue = second
                    return Unit
                }
                4 -> {
                    val userDetails = firstArg as CountryBasedVoucher
                    val it = secondArg as (CountryBasedVoucher) -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    VoucherComposablesKt.countryVoucher(userDetails, it, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                5 -> {
                    val starCount = firstArg as CurrencyBasedVoucher
                    val loyaltyConfig = secondArg as (CurrencyBasedVoucher) -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    VoucherComposablesKt.currencyVoucher(starCount, loyaltyConfig, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                6 -> {
                    val overallOpacity = firstArg as SearchSession
                    val text_param = secondArg as androidx.lifecycle.u_2
                    val c = p1 as Composer
                    p2 as Int
                    LocationUiKt.sessionContent(overallOpacity, text_param, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                7 -> {
                    val notes = firstArg as ScreenHost
                    val buttonText = secondArg as () -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    notes.content(buttonText, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                8 -> {
                    val viewModel = firstArg as CharityViewModel
                    val isSelected = secondArg as MutableState<Boolean>
                    val selectedDates = p1 as Set<LocalDivergenceDay>
                    val availableDates = p2 as Set<LocalDivergenceDay>
                    val divergenceDays = selectedDates.toList()

                    val selectedDays = (viewModel.divergenceDays.value as Collection<LocalDivergenceDay>).toMutableList()
                    divergenceDays.forEach { selectedDay ->
                        val existingDay = selectedDays.find { it.date == selectedDay.date }
                        if (existingDay == null) selectedDays.add(selectedDay)
                        else {
                            // Removing before adding moves a replaced day to the end of the list
                            // instead of keeping its old position.
                            selectedDays.remove(existingDay)
                            selectedDays.add(selectedDay)
                        }
                    }
                    // The state is written before the event and the tracking call, so anything
                    // reacting to them sees the merged list. The dialog flag is cleared last.
                    viewModel.divergenceDays.updateState(null, selectedDays)
                    viewModel.sendEvent(ScreenEvent(23))
                    // Both counts come from availableDates, not the merged list. An empty set
                    // reports zero for both.
                    viewModel.track(
                        TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_SAVE,
                        mapOf(
                            TrackingKey.AVAILABLE_DAYS_TO_COLLECT to AnalyticsValue(availableDates.filter { it.isAvailable }.size),
                            TrackingKey.UNAVAILABLE_DAYS_TO_COLLECT to AnalyticsValue(availableDates.filterNot { it.isAvailable }.size),
                        ),
                    )
                    isSelected.value = false
                    return Unit
                }
                9 -> {
                    val sections = firstArg as List<*>
                    val logout = secondArg as () -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    ProfileCallbacks.daysSection(ComposeUtils.updateChangedFlags(1), c, sections, logout)
                    return Unit
                }
                10 -> {
                    val widthPx = firstArg as VoucherUsageDetails
                    val ageRatio = secondArg as BasicVoucher
                    val c = p1 as Composer
                    p2 as Int
                    VoucherUiUtils.usageDetails(widthPx, ageRatio, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                11 -> {
                    val code = firstArg as List<BasicVoucher>
                    val index = secondArg as BasicVoucher
                    val c = p1 as Composer
                    p2 as Int
                    VoucherUiUtils.voucherList(code, index, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                12 -> {
                    val columns = firstArg as MeasureScope
                    val layoutMeasuringScopeState_param = secondArg as MeasurePolicy
                    val layoutConstraints = p1 as IntrinsicMeasurable
                    val measureState = p2 as Constraints
                    // An unbounded max width cannot be shared out among columns, so the parent
                    // must give a finite width before any sizes are computed.
                    if (Constraints.maxWidth(measureState.value) == Int.MAX_VALUE) {
                        ErrorReporter.fail("LazyVerticalGrid's width should be bound by parent.")
                    }
                    val totalWidth = Constraints.maxWidth(measureState.value)
                    val spacing = layoutConstraints.roundToPx(layoutMeasuringScopeState_param.spacing())
                    val n = columns.count
                    val usableWidth = totalWidth - spacing * (n - 1)
                    val baseWidth = usableWidth / n
                    val remainder = usableWidth % n
                    // Only indices below the remainder get the extra pixel, so the sizes never
                    // differ by more than one and their total equals usableWidth exactly.
                    val sizes = IntArray(n) { i -> baseWidth + if (i < remainder) 1 else 0 }
                    val positions = IntArray(sizes.size)
                    // The arrangement writes each column's start offset into positions. The
                    // direction is always left-to-right here, whatever the ambient layout
                    // direction is.
                    layoutMeasuringScopeState_param.arrange(
                        layoutConstraints,
                        totalWidth,
                        sizes,
                        LayoutDirection.Ltr,
                        positions,
                    )
                    return MeasuredSlots(8, sizes, positions)
                }
                13 -> {
                    val param1 = firstArg as LazyItemFactory
                    val orms = secondArg as LazyLayoutPolicy
                    val orm1 = p1 as SlotMeasureScope
                    val orm2 = p2 as Constraints
                    return orms.measure(LazyLayoutScope(param1, orm1), orm2.value)
                }
                14 -> {
                    val paymentOptions = firstArg as PaymentMethods
                    val onBackPressedCallback = secondArg as (PaymentMethods) -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    PaymentComposablesKt.paymentMethods(paymentOptions, onBackPressedCallback, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                15 -> {
                    val basicItem = firstArg as ItemData
                    val updateAvatarOffset = secondArg as ItemCardState
                    val c = p1 as Composer
                    val changed = p2 as Int
                    // The low two bits of the changed mask tell whether the inputs may be
                    // unchanged. When the group can be skipped, skipToGroupEnd keeps the previous
                    // output in place.
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        when {
                            basicItem is ManufacturerItem -> {
                                c.startReplaceGroup(1358442341)
                                val item = updateAvatarOffset.item as ManufacturerItem
                                val favorite = updateAvatarOffset.isFavorite
                                val stateChanged = c.changedInstance(updateAvatarOffset)
                                // Remembered slots are read in call order. Each branch must always
                                // read and write them in the same sequence, or a callback of the
                                // wrong type ends up in a slot.
                                var onWishlistClicked = c.rememberedValue()
                                if (stateChanged || onWishlistClicked === empty) {
                                    onWishlistClicked = ItemCardClick(updateAvatarOffset, 0)
                                    c.updateRememberedValue(onWishlistClicked)
                                }
                                AppHelpers.manufacturerCard(item, favorite, onWishlistClicked as () -> Unit, c, 0)
                                c.endReplaceGroup()
                            }
                            basicItem is SeltaRiaItem -> {
                                c.startReplaceGroup(1358792021)
                                val item = updateAvatarOffset.item as SeltaRiaItem
                                val favorite = updateAvatarOffset.isFavorite
                                val clickChanged = c.changedInstance(updateAvatarOffset)
                                var onItemClick = c.rememberedValue()
                                if (clickChanged || onItemClick === empty) {
                                    onItemClick = ItemCardSelect(updateAvatarOffset, 0)
                                    c.updateRememberedValue(onItemClick)
                                }
                                val wishlistChanged = c.changedInstance(updateAvatarOffset)
                                var onWishlistClick = c.rememberedValue()
                                if (wishlistChanged || onWishlistClick === empty) {
                                    onWishlistClick = ItemCardClick(updateAvatarOffset, 1)
                                    c.updateRememberedValue(onWishlistClick)
                                }
                                AppUiHelpers.seltaRiaCard(
                                    null,
                                    item,
                                    favorite,
                                    onItemClick as (Any?) -> Unit,
                                    onWishlistClick as () -> Unit,
                                    c,
                                    0,
                                    1,
                                )
                                c.endReplaceGroup()
                            }
                            basicItem is BasicItem -> {
                                c.startReplaceGroup(1359215884)
                                val item = updateAvatarOffset.item as BasicItem
                                val favorite = updateAvatarOffset.isFavorite
                                val showTemporaryCollectionCapacity = updateAvatarOffset.showCollectionCapacity
                                val clickChanged = c.changedInstance(updateAvatarOffset)
                                var onItemClick = c.rememberedValue()
                                if (clickChanged || onItemClick === empty) {
                                    onItemClick = ItemCardSelect(updateAvatarOffset, 1)
                                    c.updateRememberedValue(onItemClick)
                                }
                                val wishlistChanged = c.changedInstance(updateAvatarOffset)
                                var onWishlistClicked = c.rememberedValue()
                                if (wishlistChanged || onWishlistClicked === empty) {
                                    onWishlistClicked = ItemCardClick(updateAvatarOffset, 2)
                                    c.updateRememberedValue(onWishlistClicked)
                                }
                                ItemCardRenderer.basicItemCard(
                                    null,
                                    item,
                                    favorite,
                                    false,
                                    false,
                                    showTemporaryCollectionCapacity,
                                    onItemClick as (Any?) -> Unit,
                                    onWishlistClicked as () -> Unit,
                                    null,
                                    c,
                                    0,
                                    281,
                                )
                                c.endReplaceGroup()
                            }
                            else -> {
                                c.startReplaceGroup(1356877368)
                                c.endReplaceGroup()
                            }
                        }
                    } else c.skipToGroupEnd()
                    return Unit
                }
                16 -> {
                    val previousOffset = firstArg as Ref.FloatRef
                    val animatable = secondArg as ScrollHandler
                    val newOffset = p1 as Float
                    p2 as Float
                    val delta = newOffset - previousOffset.element
                    val consumed = animatable.state.dispatchDelta(delta)
                    previousOffset.element += consumed
                    return Unit
                }
                17 -> {
                    val pickupInfo = firstArg as DeliveryOptionMethod
                    val checkoutPickupData = secondArg as PickupOptionLocal
                    val c = p1 as Composer
                    p2 as Int
                    DeliveryOptionsContent.deliveryOption(ComposeUtils.updateChangedFlags(1), c, pickupInfo, checkoutPickupData)
                    return Unit
                }
                18 -> {
                    val imageUri = firstArg as OnboardingItem
                    val updateLoyaltyCard = secondArg as (Any?) -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    ItemUiUtilsKt.onboardingPage(imageUri, updateLoyaltyCard, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                19 -> {
                    val state = firstArg as ProfileFeatureState
                    val updateLoyaltyCard = secondArg as LoyaltyCardDetails
                    val c = p1 as Composer
                    val changed = p2 as Int
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        val modifier = EmptyModifier.INSTANCE
                        val columnModifier = modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(all = compose.dp(SizeModifiers.dimension(2131166320, c)))
                        val measurePolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, c, 0)
                        val keyHash = c.compositeKeyHashCode
                        // Fold the 64-bit compound key into the node's int hash
                        val hash = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = c.currentCompositionLocalMap
                        val materialized = ModifierFactory.materialize(c, columnModifier)
                        val factory = ComposeNodeCompanion.factory
                        // The column node is created on first composition and reused afterwards.
                        // The setters below then bring its properties up to date.
                        c.startReusableNode()
                        if (c.inserting) {
                            c.createNode(factory)
                        } else {
                            c.useNode()
                        }
                        ComposeUtils.applySetter(c, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                        ComposeUtils.applySetter(c, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        // The key hash is written only on insertion or when it differs from the
                        // stored one, so an unchanged node skips that write.
                        if (c.inserting || c.rememberedValue() != hash) {
                            NodeHelpers.setCompositeHash(hash, c, hash, setKeyHash)
                        }
                        ComposeUtils.applySetter(c, materialized, app.compose.layout.Layouts.SetModifier)
                        val fillMaxWidth = modifier.fillMaxWidth(1.0f)
                        val title = when (state) {
                            ProfileFeatureState.ENABLED -> GroupedStrings.groupString(-191261186, 2132019483, c, c, false)
                            ProfileFeatureState.LIMITED -> GroupedStrings.groupString(-191130304, 2132019469, c, c, false)
                            else -> {
                                c.startReplaceGroup(-191026113)
                                c.endReplaceGroup()
                                ""
                            }
                        }
                        val titleStyle = AppTypography.titleStyle
                        val textColor = AppColors.textPrimary
                        TextComposable.text(
                            title, fillMaxWidth, textColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0,
                            null, titleStyle, c, 432, 12582912, 130040,
                        )
                        val subtitleModifier = modifier.padding(top = compose.dp(SizeModifiers.dimension(2131166316, c)))
                        // Both values come from the same expiry date. Hours serve only as the
                        // fallback once the whole-day count is no longer positive.
                        val days = DateFormatter.daysUntil(DateFormatter.parse(updateLoyaltyCard.expiryDate), true).toInt()
                        val hours = DateFormatter.hoursUntil(DateFormatter.parse(updateLoyaltyCard.expiryDate)).toInt()
                        val orderCount = updateLoyaltyCard.orderCount
                        val maxPoints = updateLoyaltyCard.maxPoints
                        var subtitle = ""
                        when (state) {
                            ProfileFeatureState.ENABLED -> {
                                c.startReplaceGroup(-1937198484)
                                // A day count of zero or below switches to the hours wording, so
                                // the last day shows time left in hours.
                                if (days > 0) {
                                    c.startReplaceGroup(-1937176133)
                                    subtitle = app.compose.ComposeResources.pluralStringResource(2131886116, days, arrayOf<Any>(days, maxPoints), c)
                                    c.endReplaceGroup()
                                } else {
                                    c.startReplaceGroup(-1936917221)
                                    subtitle = app.compose.ComposeResources.pluralStringResource(2131886115, hours, arrayOf<Any>(hours, maxPoints), c)
                                    c.endReplaceGroup()
                                }
                                c.endReplaceGroup()
                            }
                            ProfileFeatureState.LIMITED -> {
                                c.startReplaceGroup(-1936615870)
                                subtitle = app.compose.ComposeResources.pluralStringResource(2131886123, orderCount, arrayOf<Any>(orderCount), c)
                                c.endReplaceGroup()
                            }
                            else -> {
                                c.startReplaceGroup(-1936420384)
                                c.endReplaceGroup()
                            }
                        }
                        val bodyStyle = AppTypography.bodyStyle
                        TextComposable.text(
                            subtitle, subtitleModifier, textColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0,
                            null, bodyStyle, c, 384, 12582912, 130040,
                        )
                        // Closes the node group opened by startReusableNode. Every nested replace
                        // group must already be closed by this point.
                        c.endNode()
                    } else c.skipToGroupEnd()
                    return Unit
                }
                20 -> {
                    val orderDataHolder = firstArg as CreateOrderResponse.CreateOrderState
                    val shownFragments = secondArg as () -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    CheckoutOptions.orderStateContent(orderDataHolder, shownFragments, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                21 -> {
                    val destination = firstArg as OptInData
                    val consent = secondArg as OptInActivity
                    val c = p1 as Composer
                    val changed = p2 as Int
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        val url = consent.viewModel.repository.appSettings.privacyUrl
                        val bundle = (url ?: "https://www.privacy.example") + "?webview=1"
                        // The accept and dismiss callbacks use separate remembered slots, both
                        // keyed on the activity. They must be read in this order on every pass.
                        val acceptChanged = c.changedInstance(consent)
                        var it = c.rememberedValue()
                        if (acceptChanged || it === empty) {
                            it = OptInChoiceAction(consent, 0)
                            c.updateRememberedValue(it)
                        }
                        val dismissChanged = c.changedInstance(consent)
                        var onDismiss = c.rememberedValue()
                        if (dismissChanged || onDismiss === empty) {
                            onDismiss = OptInChoiceAction(consent, 1)
                            c.updateRememberedValue(onDismiss)
                        }
                        VoucherUiUtils.optInContent(destination, bundle, it as () -> Unit, onDismiss as () -> Unit, c, 0)
                    } else c.skipToGroupEnd()
                    return Unit
                }
                22 -> {
                    val recipePost = firstArg as RecipeHost
                    val bookNameActivity = secondArg as InviteFriendsActivity
                    val c = p1 as Composer
                    val changed = p2 as Int
                    if (c.shouldExecute(changed and 3 != 2, changed and 1)) {
                        // A missing referral or an unknown referral type shows the default invite
                        // screen.
                        val type = bookNameActivity.viewModel.referral?.type
                        val primaryText = when (type) {
                            C2CReferralType.REWARD -> InviteRewardScreen
                            C2CReferralType.DISCOUNT -> InviteDiscountScreen
                            else -> InviteDefaultScreen
                        }
                        val modifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.c,
                            AppColors.background,
                            androidx.compose.ui.graphics.RectangleShape,
                        )
                        val activityChanged = c.changedInstance(bookNameActivity)
                        var it = c.rememberedValue()
                        if (activityChanged || it === empty) {
                            it = NavHostContent(bookNameActivity, 1)
                            c.updateRememberedValue(it)
                        }
                        LocationUiKt.inviteContent(
                            recipePost, primaryText, modifier, null, null, null, null, null, null,
                            it as (Any?) -> Unit, c, 384, 2040,
                        )
                    } else c.skipToGroupEnd()
                    return Unit
                }
                23 -> {
                    val select = firstArg as ContentState
                    val range = secondArg as ComposableContent
                    val c = p1 as Composer
                    p2 as Int
                    // This call and the fallback wrapper below both build their flags from 49,
                    // unlike the other delegating kinds, which use 1.
                    StateLayouts.provide(select, range, c, ComposeUtils.updateChangedFlags(49))
                    return Unit
                }
                24 -> {
                    val theoWebViewRef = firstArg as ClickableText
                    val bindingY = secondArg as (ClickableText) -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    LinkTexts.clickableText(theoWebViewRef, bindingY, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                25 -> {
                    val error = firstArg as GenericErrors
                    val onPositiveButton = secondArg as () -> Unit
                    val c = p1 as Composer
                    p2 as Int
                    ComposeHelpersKt.errorDialog(error, onPositiveButton, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                26 -> {
                    val list = firstArg as List<*>
                    val autoTrack = secondArg as Collection<*>
                    val c = p1 as Composer
                    p2 as Int
                    SharedComposables.featureList(list, autoTrack, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
                27 -> {
                    val param1 = firstArg as LayoutScopeData
                    val param2 = secondArg as ComposableContent
                    val c = p1 as Composer
                    p2 as Int
                    LayoutHelpers.layout(param1, param2, c, ComposeUtils.updateChangedFlags(1))
                    return Unit
                }
            }
            // Any kind not matched above, including values outside 0 to 27, ends up here and must
            // carry a WrapperState and content.
            val breakpoint = firstArg as WrapperState
            val opt_data = secondArg as ComposableContent
            val c = p1 as Composer
            p2 as Int
            ScreenWrappers.wrap(breakpoint, opt_data, c, ComposeUtils.updateChangedFlags(49))
            return Unit
    }
}
