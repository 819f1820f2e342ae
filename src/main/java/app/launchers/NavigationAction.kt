package app.launchers

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.d0_2
import androidx.lifecycle.viewmodel.CreationExtras
import U3.a_2
import app.basket.model.Basket
import app.database.orders.BriefOrderConverters
import app.database.orders.ResumePaymentDao
import app.di.Navigator
import app.experiment.BottomNavItem
import app.experiment.ConnectivityUtils
import app.experiment.TabLauncher
import app.experiment.TransitionAnimations
import app.network.HttpResponseData
import app.ui.compose2.ContextualKey
import app.viewmodel.DefaultViewModel
import com.app.tgtg.feature.locationpicker.LocationPickerActivity
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.model.local.payment.ResumePaymentData
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.PaymentId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.brief.BriefItemInfo
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.brief.BriefRatingInfo
import com.app.tgtg.model.remote.brief.BriefRefundOrCancelInfo
import com.app.tgtg.model.remote.brief.BriefStoreInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentIcons
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.RecurringPaymentInformation
import com.app.tgtg.model.remote.user.response.charity.ProductCategory
import converters.ModelConverters
import events.DiscoverOrigin
import content.links.InfoPageType
import nj.d_2
import oj.c_2
import app.compose.helpers.j_2
import x3.D
import x3.L_2

// Runs one of several small actions, chosen by kind.
class NavigationAction(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The source argument is ignored; only kind affects behaviour.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * The kind value alone picks the branch, and param is cast to the type that branch expects.
     * Passing the wrong type throws ClassCastException. Any kind not listed, including negative
     * values, falls through to the last branch and opens the profile tab.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        // The pair's first element must be a String, or the cast throws.
        0 -> (param as Pair<*, *>).first as String
        // A new DefaultViewModel is created on every call.
        1 -> DefaultViewModel()
        2 -> (param as ProductCategory).label
        3 -> ContextualKey(d0_2.a(param as CreationExtras))
        4 -> (param as D).b.e
        // The branch returns Unit after setting the flag.
        5 -> { (param as L_2).c = true; Unit }
        6, 7 -> {
            val dest = param as D
            // Kinds 6 and 7 behave the same. The result is c only when c is non-null and its g.b
            // equals b.e; otherwise it is null.
            dest.c?.takeIf { it.g.b == dest.b.e }
        }
        // Does nothing and returns Unit.
        8 -> Unit
        9 -> (param as a_2).run {
            // Every row is removed. `use` closes the statement even if the call inside throws, and
            // the branch returns Unit rather than a row count.
            q0("DELETE FROM biodata").use { it.k0() }
            Unit
        }
        10 -> (param as a_2).run {
            // The statement is closed by `use` once the list is built, or if building it throws.
            q0("SELECT * FROM brieforder").use { statement ->
                buildList {
                    // Column positions are looked up by name once, before the loop. Rows are then
                    // read by index, so the physical column order of the table does not matter.
                    // The list is built fully in memory, and an empty table yields an empty list.
                    val cUserId         = j_2.n(statement, "userId")
                    val cOrderId        = j_2.n(statement, "orderId")
                    val cOrderState     = j_2.n(statement, "orderState")
                    val cOrderType      = j_2.n(statement, "orderType")
                    val cLastUpdated    = j_2.n(statement, "lastUpdatedAtUtc")
                    val cTimeOfPurchase = j_2.n(statement, "timeOfPurchase")
                    val cInvitationId   = j_2.n(statement, "invitationId")
                    val cIsMultiItem    = j_2.n(statement, "isMultiItem")
                    val cChangeState    = j_2.n(statement, "changeState")
                    val cIsRateable     = j_2.n(statement, "isRateable")
                    val cOverallRating  = j_2.n(statement, "overallRating")
                    val cStoreId        = j_2.n(statement, "storeId")
                    val cStoreDisplay   = j_2.n(statement, "storeDisplayName")
                    val cCountryIso     = j_2.n(statement, "countryIsoCode")
                    val cStoreLogoUrl   = j_2.n(statement, "storeLogoUrl")
                    val cStoreTimezone  = j_2.n(statement, "storeTimezone")
                    val cItemId         = j_2.n(statement, "itemId")
                    val cItemName       = j_2.n(statement, "itemName")
                    val cItemLogoUrl    = j_2.n(statement, "itemLogoUrl")
                    val cPaymentState   = j_2.n(statement, "briefPaymentState")
                    val cCancellingUser = j_2.n(statement, "cancellingUserType")
                    val cCancelledAt    = j_2.n(statement, "cancelledOrRefundedAtUtc")
                    val cExpectedDays   = j_2.n(statement, "expectedBankProcessingDays")
                    val cIntervalStart  = j_2.n(statement, "intervalStart")
                    val cIntervalEnd    = j_2.n(statement, "intervalEnd")

                    while (statement.k0()) {
                        // Each nested info object (rating, store, item, refund/cancel, pickup
                        // interval) is null only when all of its own columns are NULL. Otherwise
                        // it is built, and each NULL column becomes a null field. For example,
                        // storeId NULL with storeDisplayName "Corner Shop" gives
                        // BriefStoreInfo(storeId = null, displayName = "Corner Shop", ...). For
                        // refundOrCancelInfo, paymentState and cancellingUserType pass null into
                        // their converters rather than skipping them. Integer flags count as true
                        // for any non-zero value, so 2 reads as true.
                        add(
                            BriefOrder(
                                userId = if (statement.isNull(cUserId)) null
                                         else UserId(statement.Q(cUserId)),
                                orderId = ModelConverters.toOrderId(statement.Q(cOrderId)),
                                orderState = if (statement.isNull(cOrderState)) null
                                             else ModelConverters.toOrderState(statement.Q(cOrderState)),
                                orderType = if (statement.isNull(cOrderType)) null
                                            else BriefOrderConverters.toOrderType(statement.Q(cOrderType)),
                                lastUpdatedAtUtc = if (statement.isNull(cLastUpdated)) null
                                                   else statement.Q(cLastUpdated),
                                timeOfPurchase = if (statement.isNull(cTimeOfPurchase)) null
                                                 else statement.Q(cTimeOfPurchase),
                                invitationId = if (statement.isNull(cInvitationId)) null
                                               else statement.Q(cInvitationId),
                                isMultiItem = if (statement.isNull(cIsMultiItem)) null
                                              else statement.getLong(cIsMultiItem).toInt() != 0,
                                changeState = BriefOrderConverters.toChangeState(statement.Q(cChangeState)),
                                ratingInfo = if (statement.isNull(cIsRateable) && statement.isNull(cOverallRating)) null
                                             else BriefRatingInfo(
                                                 isRateable = if (statement.isNull(cIsRateable)) null
                                                              else statement.getLong(cIsRateable).toInt() != 0,
                                                 overallRating = if (statement.isNull(cOverallRating)) null
                                                                 else statement.getLong(cOverallRating).toInt()
                                             ),
                                storeInfo = if (statement.isNull(cStoreId) && statement.isNull(cStoreDisplay)
                                                && statement.isNull(cCountryIso) && statement.isNull(cStoreLogoUrl)
                                                && statement.isNull(cStoreTimezone)) null
                                            else BriefStoreInfo(
                                                storeId = if (statement.isNull(cStoreId)) null
                                                          else StoreId(statement.Q(cStoreId)),
                                                displayName = if (statement.isNull(cStoreDisplay)) null
                                                              else statement.Q(cStoreDisplay),
                                                countryIsoCode = if (statement.isNull(cCountryIso)) null
                                                                 else statement.Q(cCountryIso),
                                                storeLogoUrl = if (statement.isNull(cStoreLogoUrl)) null
                                                               else statement.Q(cStoreLogoUrl),
                                                timezone = if (statement.isNull(cStoreTimezone)) null
                                                           else statement.Q(cStoreTimezone)
                                            ),
                                itemInfo = if (statement.isNull(cItemId) && statement.isNull(cItemName)
                                               && statement.isNull(cItemLogoUrl)) null
                                           else BriefItemInfo(
                                               itemId = if (statement.isNull(cItemId)) null
                                                        else ItemId(statement.Q(cItemId)),
                                               displayName = if (statement.isNull(cItemName)) null
                                                             else statement.Q(cItemName),
                                               itemLogoUrl = if (statement.isNull(cItemLogoUrl)) null
                                                             else statement.Q(cItemLogoUrl)
                                           ),
                                refundOrCancelInfo = if (statement.isNull(cPaymentState) && statement.isNull(cCancellingUser)
                                                         && statement.isNull(cCancelledAt) && statement.isNull(cExpectedDays)) null
                                                     else BriefRefundOrCancelInfo(
                                                         paymentState = ModelConverters.toPaymentState(
                                                             if (statement.isNull(cPaymentState)) null
                                                             else statement.Q(cPaymentState)
                                                         ),
                                                         cancellingUserType = ModelConverters.toCancellingEntity(
                                                             if (statement.isNull(cCancellingUser)) null
                                                             else statement.Q(cCancellingUser)
                                                         ),
                                                         cancelledOrRefundedAtUtc = if (statement.isNull(cCancelledAt)) null
                                                                                    else statement.Q(cCancelledAt),
                                                         expectedBankProcessingDays = if (statement.isNull(cExpectedDays)) null
                                                                                      else statement.getLong(cExpectedDays).toInt()
                                                     ),
                                pickupInterval = if (statement.isNull(cIntervalStart) && statement.isNull(cIntervalEnd)) null
                                                 else PickupInterval(
                                                     start = if (statement.isNull(cIntervalStart)) null
                                                             else statement.Q(cIntervalStart),
                                                     end = if (statement.isNull(cIntervalEnd)) null
                                                           else statement.Q(cIntervalEnd)
                                                 )
                            )
                        )
                    }
                }
            }
        }
        11 -> (param as a_2).run {
            // Removes every row, closing the statement through `use` even on failure. The result
            // is Unit.
            q0("DELETE FROM brieforder").use { it.k0() }
            Unit
        }
        12 -> (param as a_2).run {
            // Removes every row, closing the statement through `use` even on failure. The result
            // is Unit.
            q0("DELETE FROM impressions").use { it.k0() }
            Unit
        }
        13 -> (param as a_2).run {
            // Removes every row, closing the statement through `use` even on failure. The result
            // is Unit.
            q0("DELETE FROM orders").use { it.k0() }
            Unit
        }
        14 -> (param as a_2).run {
            // Removes every row, closing the statement through `use` even on failure. The result
            // is Unit.
            q0("DELETE FROM ResumePaymentData").use { it.k0() }
            Unit
        }
        15 -> (param as a_2).run {
            // The statement is closed by `use` once the list is built, or if building it throws.
            q0("SELECT * FROM ResumePaymentData").use { statement ->
                buildList {
                    // As with the brieforder read, indexes are resolved by name once before
                    // iterating. The list is complete only after the last row is read, and an
                    // empty table gives an empty list.
                    val cOrderCreatedAt         = j_2.n(statement, "orderCreatedAt")
                    val cOrderId                = j_2.n(statement, "orderId")
                    val cPaymentId              = j_2.n(statement, "paymentId")
                    val cItemId                 = j_2.n(statement, "itemId")
                    val cIsMultiItem            = j_2.n(statement, "isMultiItem")
                    val cReturnUrl              = j_2.n(statement, "returnUrl")
                    val cListOfPayments         = j_2.n(statement, "listOfPayments")

                    val cPaymentProviderType    = j_2.n(statement, "providerType")
                    val cPaymentProvider        = j_2.n(statement, "paymentProvider")
                    val cPaymentType            = j_2.n(statement, "paymentType")
                    val cCardIdentifier         = j_2.n(statement, "cardIdentifier")
                    val cDisplayValue           = j_2.n(statement, "displayValue")
                    val cHasVouchersEnabled     = j_2.n(statement, "hasVouchersEnabled")
                    val cAdyenPayload           = j_2.n(statement, "adyenPayload")
                    val cSaveCard               = j_2.n(statement, "saveCard")
                    val cCardStatus             = j_2.n(statement, "cardStatus")
                    val cShowZipcode            = j_2.n(statement, "showZipcode")
                    val cIsPreferred            = j_2.n(statement, "isPreferred")

                    val cRecurringDisplayValue  = j_2.n(statement, "recurringInfo_displayValue")
                    val cRecurringId            = j_2.n(statement, "recurringInfo_recurringId")
                    val cRecurringItemsLeft     = j_2.n(statement, "recurringInfo_itemsLeft")

                    val cSmallIcons             = j_2.n(statement, "smallIcons")
                    val cLargeIcons             = j_2.n(statement, "largeIcons")

                    val cBasketBriefItems       = j_2.n(statement, "basketBriefItems")
                    val cBasketCountry          = j_2.n(statement, "basketCountry")
                    val cBasketId               = j_2.n(statement, "basketId")

                    while (statement.k0()) {
                        // Each nested object (recurringInfo, paymentIcons, basket) is null only
                        // when every one of its columns is NULL. If any one of them holds a value,
                        // the object is built and its remaining fields are read as they stand. For
                        // paymentIcons, if toIconList gives null for either list,
                        // IllegalStateException is thrown. So a row with only smallIcons set fails
                        // unless toIconList returns a non-null list for a null input. In
                        // recurringInfo, itemsLeft is read with getLong and no null check.
                        add(
                            ResumePaymentData(
                                orderCreatedAt = statement.getLong(cOrderCreatedAt),
                                orderId = ModelConverters.toOrderId(statement.Q(cOrderId)),
                                paymentId = if (statement.isNull(cPaymentId)) null
                                            else PaymentId(statement.Q(cPaymentId)),
                                itemId = if (statement.isNull(cItemId)) null
                                         else ItemId(statement.Q(cItemId)),
                                isMultiItem = (statement.getLong(cIsMultiItem).toInt() != 0),
                                returnUrl = statement.Q(cReturnUrl),
                                listOfPayments = c_2.d.a(statement.Q(cListOfPayments), d_2(Payments.serializer(), 0)),

                                methods = PaymentMethods(
                                    providerType   = if (statement.isNull(cPaymentProviderType)) null
                                                     else ResumePaymentDao.toProviderType(statement.Q(cPaymentProviderType)),
                                    paymentProvider = if (statement.isNull(cPaymentProvider)) null
                                                      else ResumePaymentDao.toPaymentProvider(statement.Q(cPaymentProvider)),
                                    paymentType    = if (statement.isNull(cPaymentType)) null
                                                     else ResumePaymentDao.toPaymentType(statement.Q(cPaymentType)),
                                    cardIdentifier = if (statement.isNull(cCardIdentifier)) null
                                                     else statement.Q(cCardIdentifier),
                                    displayValue   = if (statement.isNull(cDisplayValue)) null
                                                     else statement.Q(cDisplayValue),
                                    hasVouchersEnabled = statement.getLong(cHasVouchersEnabled).toInt() != 0,
                                    adyenPayload   = if (statement.isNull(cAdyenPayload)) null
                                                     else statement.Q(cAdyenPayload),
                                    saveCard       = statement.getLong(cSaveCard).toInt() != 0,
                                    cardStatus     = run {
                                        // Only the exact strings "ACTIVE" and "EXPIRED" map to a
                                        // CardStatus. Any other value throws
                                        // IllegalArgumentException, including a different case
                                        // such as "active" or a NULL column read as a string. The
                                        // exception ends the whole read, so one bad row means no
                                        // list is returned at all.
                                        val v = statement.Q(cCardStatus)
                                        when (v) {
                                            "ACTIVE" -> CardStatus.ACTIVE
                                            "EXPIRED" -> CardStatus.EXPIRED
                                            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $v")
                                        }
                                    },
                                    showZipcode    = statement.getLong(cShowZipcode).toInt() != 0,
                                    isPreferred    = statement.getLong(cIsPreferred).toInt() != 0,
                                    recurringInfo  = if (statement.isNull(cRecurringDisplayValue) &&
                                                         statement.isNull(cRecurringId) &&
                                                         statement.isNull(cRecurringItemsLeft)) null
                                                     else RecurringPaymentInformation(
                                                         displayValue = if (statement.isNull(cRecurringDisplayValue)) null
                                                                        else statement.Q(cRecurringDisplayValue),
                                                         recurringId  = if (statement.isNull(cRecurringId)) null
                                                                        else statement.Q(cRecurringId),
                                                         itemsLeft    = statement.getLong(cRecurringItemsLeft).toInt()
                                                     ),
                                    paymentIcons   = if (statement.isNull(cSmallIcons) && statement.isNull(cLargeIcons)) null
                                                     else PaymentIcons(
                                                         smallIcons = ModelConverters.toIconList(
                                                             if (statement.isNull(cSmallIcons)) null
                                                             else statement.Q(cSmallIcons)
                                                         ) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.app.tgtg.model.remote.payment.Icon>', but it was NULL."),
                                                         largeIcons = ModelConverters.toIconList(
                                                             if (statement.isNull(cLargeIcons)) null
                                                             else statement.Q(cLargeIcons)
                                                         ) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.app.tgtg.model.remote.payment.Icon>', but it was NULL.")
                                                     )
                                ),

                                basket = if (statement.isNull(cBasketBriefItems) &&
                                             statement.isNull(cBasketCountry) &&
                                             statement.isNull(cBasketId)) null
                                         else Basket(
                                             brief = c_2.d.a(
                                                 statement.Q(cBasketBriefItems),
                                                 d_2(BasketBriefItem.serializer(), 0)
                                             ),
                                             country = statement.Q(cBasketCountry),
                                             id = statement.Q(cBasketId)
                                         )
                            )
                        )
                    }
                }
            }
        }
        16 -> -40
        17 -> Item.serializer()
        18 -> (param as HttpResponseData).body
        19 -> (param as Activity).run {
            // Opens account details with the default transition animations.
            startActivity(Intent(this, AccountDetailsActivity::class.java), TransitionAnimations.defaultAnimationOptions(this))
        }
        20 -> (param as Activity).run {
            // When offline, a short toast is shown instead and the web view is not opened.
            if (ConnectivityUtils.isOnline(this)) {
                Navigator.openWebViewDefaults(this, InfoPageType.BLOG, null, 2132020050, 52)
            } else {
                Toast.makeText(this, 2132018209, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        21 -> (param as Activity).run {
            // Opens the invite screen with the default transition animations.
            startActivity(Intent(this, InviteFriendsActivity::class.java), TransitionAnimations.defaultAnimationOptions(this))
        }
        22 -> (param as Activity).run {
            // Unlike the account details and invite screens, this one starts without transition
            // animation options.
            startActivity(Intent(this, Co2eSavedActivity::class.java))
        }
        // All tab branches record DEEP_LINK as the origin.
        23 -> (param as Activity).navigateToTab(BottomNavItem.MANUFACTURER, DiscoverOrigin.DEEP_LINK)
        24 -> (param as Activity).navigateToTab(BottomNavItem.DISCOVER, DiscoverOrigin.DEEP_LINK)
        // Does nothing and returns Unit.
        25 -> Unit
        26 -> (param as Activity).navigateToTab(BottomNavItem.FAVORITES, DiscoverOrigin.DEEP_LINK)
        // No tab is passed, so the main screen opens on its default tab with the deep-link origin.
        27 -> (param as Activity).navigateToTab(navItem = null, discoverOrigin = DiscoverOrigin.DEEP_LINK)
        28 -> startLocationPicker(param)
        else -> (param as Activity).navigateToTab(BottomNavItem.PROFILE, DiscoverOrigin.DEEP_LINK)
    }

    // Opens the main screen, optionally on the given tab.
    private fun Activity.navigateToTab(navItem: BottomNavItem?, discoverOrigin: DiscoverOrigin) {
        // setTab is called only for a non-null item. With null, TabLauncher keeps whatever tab it
        // chooses by default. The origin is always set, and launch comes last so both settings are
        // in place before the screen starts.
        val launcher = TabLauncher(this)
        if (navItem != null) launcher.setTab(navItem)
        launcher.setOrigin(discoverOrigin)
        launcher.launch()
    }

    private fun startLocationPicker(param: Any?) {
        val activity = param as Activity
        val discoverOrigin = DiscoverOrigin.DEEP_LINK

        val intent = Intent(activity, LocationPickerActivity::class.java)
        // The picker receives the origin under the key "ORIGIN"; the activity it starts reads that
        // key to know where it was opened from.
        intent.putExtra("ORIGIN", discoverOrigin)

        val enterAnim = 2130772024
        val exitAnim = 2130772036
        // Custom enter and exit animations are used here instead of the default options used for
        // other screens.
        val activityOptions = TransitionAnimations.customAnimationOptions(activity, enterAnim, exitAnim)
        // 1212 is the request code for the location result
        activity.startActivityForResult(intent, 1212, activityOptions)
    }
}
