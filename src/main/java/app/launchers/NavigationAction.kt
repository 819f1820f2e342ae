/*
 * Implements one Function1 whose behaviour is picked by an integer kind fixed at construction, so
 * a single class can stand in for many unrelated callbacks. invoke switches on kind, casts its
 * untyped argument to the type that branch expects, and returns that branch's result, which may be
 * a plain value, a list of rows or Unit. The branches fall into three groups: small helpers for
 * navigation types, SQLite work that clears or reads a whole table over a SQLiteConnection, and
 * Activity actions that open screens or tabs. The only state is kind, so one instance can be
 * invoked any number of times.
 */
package app.launchers

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.basket.model.Basket
import app.database.orders.BriefOrderConverters
import app.database.orders.ResumePaymentDao
import app.di.Navigator
import app.experiment.BottomNavItem
import app.experiment.ConnectivityUtils
import app.experiment.AlertBuilder
import app.experiment.TransitionAnimations
import okhttp3.Response as HttpResponseData
import app.ui.compose2.ContextualKey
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder

// Runs one of several small actions, chosen by kind.
class NavigationAction(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The source argument is dropped and only kind is stored, so two instances built with the same
     * kind behave the same whatever source they were given.
     */
    constructor(source: Any?, kind: Int) : this(kind)

    /**
     * Each branch casts param with as, so passing the wrong type, such as a Context to a SQLite
     * kind, throws ClassCastException. The return type is Any?, so callers must cast the result to
     * what their kind produces: String, Int, Unit, a List, a serializer or a response body. Any
     * kind not listed below reaches the else branch and opens the profile tab. That includes 1,
     * any negative value and anything from 29 up.
     */
    override fun invoke(param: Any?): Any? = when (kind) {
        // Only the first element is used. If it is not a String, or is null, the cast throws. For
        // example, Pair("home", 3) gives "home".
        0 -> (param as Pair<*, *>).first as String
        // Kind 1 is in NavigationActionKinds.kt, which is not built.
        2 -> (param as ProductCategory).label
        // createSavedStateHandle reads the owner entries from the CreationExtras and throws if the
        // required owners are absent. The resulting handle is then wrapped as a ContextualKey.
        3 -> ContextualKey((param as CreationExtras).createSavedStateHandle())
        // Returns the destination's integer id.
        4 -> (param as NavDestination).id
        // Mutates the builder and returns Unit. This suits a navigate options block whose only job
        // is to ask for saved state to be restored.
        5 -> { (param as NavOptionsBuilder).restoreState = true; Unit }
        // A root graph has no parent, so it always yields null here. For example, destination id 7
        // whose parent has start id 7 yields that parent. If the start id were 4, the result would
        // be null.
        6, 7 -> {
            val dest = param as NavDestination
            // Kinds 6 and 7 behave the same. The result is the parent graph only when the
            // destination is its start destination; otherwise it is null.
            dest.parent?.takeIf { it.startDestinationId == dest.id }
        }
        // A no-op that returns Unit, like kind 25.
        8 -> Unit
        // A statement without a WHERE clause removes every row. One step() call runs the DELETE.
        // use closes the statement even if step throws.
        9 -> (param as SQLiteConnection).run {
            // Nothing is returned about how many rows were removed, so callers learn only that the
            // call did not throw.
            prepare("DELETE FROM biodata").use { it.step() }
            Unit
        }
        // Reads every brieforder row into a new list. With no ORDER BY, the list follows whatever
        // order SQLite returns. An empty table gives an empty list.
        10 -> (param as SQLiteConnection).run {
            // use closes the statement after the loop, or when any column lookup or conversion
            // throws. A throw discards the rows built so far.
            prepare("SELECT * FROM brieforder").use { statement ->
                buildList<BriefOrder> {
                    // Column indices are resolved once by name before stepping.
                    // getColumnIndexOrThrow fails immediately if the table lacks a column, instead
                    // of failing part-way through the rows.
                    val cUserId         = getColumnIndexOrThrow(statement, "userId")
                    val cOrderId        = getColumnIndexOrThrow(statement, "orderId")
                    val cOrderState     = getColumnIndexOrThrow(statement, "orderState")
                    val cOrderType      = getColumnIndexOrThrow(statement, "orderType")
                    val cLastUpdated    = getColumnIndexOrThrow(statement, "lastUpdatedAtUtc")
                    val cTimeOfPurchase = getColumnIndexOrThrow(statement, "timeOfPurchase")
                    val cInvitationId   = getColumnIndexOrThrow(statement, "invitationId")
                    val cIsMultiItem    = getColumnIndexOrThrow(statement, "isMultiItem")
                    val cChangeState    = getColumnIndexOrThrow(statement, "changeState")
                    val cIsRateable     = getColumnIndexOrThrow(statement, "isRateable")
                    val cOverallRating  = getColumnIndexOrThrow(statement, "overallRating")
                    val cStoreId        = getColumnIndexOrThrow(statement, "storeId")
                    val cStoreDisplay   = getColumnIndexOrThrow(statement, "storeDisplayName")
                    val cCountryIso     = getColumnIndexOrThrow(statement, "countryIsoCode")
                    val cStoreLogoUrl   = getColumnIndexOrThrow(statement, "storeLogoUrl")
                    val cStoreTimezone  = getColumnIndexOrThrow(statement, "storeTimezone")
                    val cItemId         = getColumnIndexOrThrow(statement, "itemId")
                    val cItemName       = getColumnIndexOrThrow(statement, "itemName")
                    val cItemLogoUrl    = getColumnIndexOrThrow(statement, "itemLogoUrl")
                    val cPaymentState   = getColumnIndexOrThrow(statement, "briefPaymentState")
                    val cCancellingUser = getColumnIndexOrThrow(statement, "cancellingUserType")
                    val cCancelledAt    = getColumnIndexOrThrow(statement, "cancelledOrRefundedAtUtc")
                    val cExpectedDays   = getColumnIndexOrThrow(statement, "expectedBankProcessingDays")
                    val cIntervalStart  = getColumnIndexOrThrow(statement, "intervalStart")
                    val cIntervalEnd    = getColumnIndexOrThrow(statement, "intervalEnd")

                    // Each step() advances to the next row and returns false after the last one,
                    // which ends the loop. Within a row, nullable columns are checked with isNull
                    // before being read. Integer flags become true for any non-zero value, so 1
                    // and 2 both give true. Each nested info object is null only when all of its
                    // columns are NULL. If isRateable is 1 and overallRating is NULL, the result
                    // is BriefRatingInfo(true, null). If both are NULL, briefRatingInfo is null.
                    // orderId and changeState are read with no isNull check and go straight to
                    // their converters. In the refund group, payment state and cancelling user are
                    // passed to their converters even when NULL, rather than being skipped.
                    while (statement.step()) {
                        add(
                            BriefOrder(
                                userId = if (statement.isNull(cUserId)) null
                                         else UserId(statement.getText(cUserId)),
                                orderId = ModelConverters.toOrderId(statement.getText(cOrderId)),
                                orderState = if (statement.isNull(cOrderState)) null
                                             else ModelConverters.toOrderState(statement.getText(cOrderState)),
                                orderType = if (statement.isNull(cOrderType)) null
                                            else BriefOrderConverters.toOrderType(statement.getText(cOrderType)),
                                lastUpdatedAtUtc = if (statement.isNull(cLastUpdated)) null
                                                   else statement.getText(cLastUpdated),
                                timeOfPurchase = if (statement.isNull(cTimeOfPurchase)) null
                                                 else statement.getText(cTimeOfPurchase),
                                invitationId = if (statement.isNull(cInvitationId)) null
                                               else statement.getText(cInvitationId),
                                isMultiItem = if (statement.isNull(cIsMultiItem)) null
                                              else statement.getLong(cIsMultiItem).toInt() != 0,
                                changeState = BriefOrderConverters.toChangeState(statement.getText(cChangeState)),
                                briefRatingInfo = if (statement.isNull(cIsRateable) && statement.isNull(cOverallRating)) null
                                             else BriefRatingInfo(
                                                 isRateable = if (statement.isNull(cIsRateable)) null
                                                              else statement.getLong(cIsRateable).toInt() != 0,
                                                 overallRating = if (statement.isNull(cOverallRating)) null
                                                                 else statement.getLong(cOverallRating).toInt()
                                             ),
                                briefStoreInfo = if (statement.isNull(cStoreId) && statement.isNull(cStoreDisplay)
                                                && statement.isNull(cCountryIso) && statement.isNull(cStoreLogoUrl)
                                                && statement.isNull(cStoreTimezone)) null
                                            else BriefStoreInfo(
                                                storeId = if (statement.isNull(cStoreId)) null
                                                          else StoreId(statement.getText(cStoreId)),
                                                storeDisplayName = if (statement.isNull(cStoreDisplay)) null
                                                              else statement.getText(cStoreDisplay),
                                                countryIsoCode = if (statement.isNull(cCountryIso)) null
                                                                 else statement.getText(cCountryIso),
                                                storeLogoUrl = if (statement.isNull(cStoreLogoUrl)) null
                                                               else statement.getText(cStoreLogoUrl),
                                                storeTimezone = if (statement.isNull(cStoreTimezone)) null
                                                           else statement.getText(cStoreTimezone)
                                            ),
                                briefItemInfo = if (statement.isNull(cItemId) && statement.isNull(cItemName)
                                               && statement.isNull(cItemLogoUrl)) null
                                           else BriefItemInfo(
                                               itemId = if (statement.isNull(cItemId)) null
                                                        else ItemId(statement.getText(cItemId)),
                                               itemName = if (statement.isNull(cItemName)) null
                                                             else statement.getText(cItemName),
                                               itemLogoUrl = if (statement.isNull(cItemLogoUrl)) null
                                                             else statement.getText(cItemLogoUrl)
                                           ),
                                briefRefundOrCancelInfo = if (statement.isNull(cPaymentState) && statement.isNull(cCancellingUser)
                                                         && statement.isNull(cCancelledAt) && statement.isNull(cExpectedDays)) null
                                                     else BriefRefundOrCancelInfo(
                                                         briefPaymentState = ModelConverters.toPaymentState(
                                                             if (statement.isNull(cPaymentState)) null
                                                             else statement.getText(cPaymentState)
                                                         ),
                                                         cancellingUserType = ModelConverters.toCancellingEntity(
                                                             if (statement.isNull(cCancellingUser)) null
                                                             else statement.getText(cCancellingUser)
                                                         ),
                                                         cancelledOrRefundedAtUtc = if (statement.isNull(cCancelledAt)) null
                                                                                    else statement.getText(cCancelledAt),
                                                         expectedBankProcessingDays = if (statement.isNull(cExpectedDays)) null
                                                                                      else statement.getLong(cExpectedDays).toInt()
                                                     ),
                                timeInterval = if (statement.isNull(cIntervalStart) && statement.isNull(cIntervalEnd)) null
                                                 else PickupInterval(
                                                     intervalStart = if (statement.isNull(cIntervalStart)) null
                                                             else statement.getText(cIntervalStart),
                                                     intervalEnd = if (statement.isNull(cIntervalEnd)) null
                                                           else statement.getText(cIntervalEnd)
                                                 )
                            )
                        )
                    }
                }
            }
        }
        // Clears the brieforder table that kind 10 reads. The step-and-close pattern is the same
        // as kind 9.
        11 -> (param as SQLiteConnection).run {
            prepare("DELETE FROM brieforder").use { it.step() }
            Unit
        }
        // Removes every row of impressions in one statement and returns Unit.
        12 -> (param as SQLiteConnection).run {
            prepare("DELETE FROM impressions").use { it.step() }
            Unit
        }
        // Removes every row of orders in one statement and returns Unit.
        13 -> (param as SQLiteConnection).run {
            prepare("DELETE FROM orders").use { it.step() }
            Unit
        }
        // Clears the ResumePaymentData table that kind 15 reads. A read after this returns an
        // empty list.
        14 -> (param as SQLiteConnection).run {
            prepare("DELETE FROM ResumePaymentData").use { it.step() }
            Unit
        }
        // Rebuilds every ResumePaymentData row from its flattened columns. Unlike kind 10, several
        // columns are read with no isNull check: orderCreatedAt, isMultiItem, returnUrl,
        // listOfPayments and the boolean flags. A single row that fails to convert aborts the
        // whole read, and use still closes the statement.
        15 -> (param as SQLiteConnection).run {
            prepare("SELECT * FROM ResumePaymentData").use { statement ->
                buildList<ResumePaymentData> {
                    // The columns are grouped as the top-level order fields, then the payment
                    // method fields, then the recurring, icon and basket groups.
                    val cOrderCreatedAt         = getColumnIndexOrThrow(statement, "orderCreatedAt")
                    val cOrderId                = getColumnIndexOrThrow(statement, "orderId")
                    val cPaymentId              = getColumnIndexOrThrow(statement, "paymentId")
                    val cItemId                 = getColumnIndexOrThrow(statement, "itemId")
                    val cIsMultiItem            = getColumnIndexOrThrow(statement, "isMultiItem")
                    val cReturnUrl              = getColumnIndexOrThrow(statement, "returnUrl")
                    // listOfPayments holds a JSON array. Below, it is decoded with kotlinx Json,
                    // and malformed text throws a serialization exception.
                    val cListOfPayments         = getColumnIndexOrThrow(statement, "listOfPayments")

                    val cPaymentProviderType    = getColumnIndexOrThrow(statement, "providerType")
                    val cPaymentProvider        = getColumnIndexOrThrow(statement, "paymentProvider")
                    val cPaymentType            = getColumnIndexOrThrow(statement, "paymentType")
                    val cCardIdentifier         = getColumnIndexOrThrow(statement, "cardIdentifier")
                    val cDisplayValue           = getColumnIndexOrThrow(statement, "displayValue")
                    val cHasVouchersEnabled     = getColumnIndexOrThrow(statement, "hasVouchersEnabled")
                    val cAdyenPayload           = getColumnIndexOrThrow(statement, "adyenPayload")
                    val cSaveCard               = getColumnIndexOrThrow(statement, "saveCard")
                    val cCardStatus             = getColumnIndexOrThrow(statement, "cardStatus")
                    val cShowZipcode            = getColumnIndexOrThrow(statement, "showZipcode")
                    val cIsPreferred            = getColumnIndexOrThrow(statement, "isPreferred")

                    // These names carry a recurringInfo_ prefix, unlike the other groups, and are
                    // looked up exactly as spelled.
                    val cRecurringDisplayValue  = getColumnIndexOrThrow(statement, "recurringInfo_displayValue")
                    val cRecurringId            = getColumnIndexOrThrow(statement, "recurringInfo_recurringId")
                    val cRecurringItemsLeft     = getColumnIndexOrThrow(statement, "recurringInfo_itemsLeft")

                    val cSmallIcons             = getColumnIndexOrThrow(statement, "smallIcons")
                    val cLargeIcons             = getColumnIndexOrThrow(statement, "largeIcons")

                    // The basket is stored as three columns: the items as JSON text, plus the
                    // country and id as plain text.
                    val cBasketBriefItems       = getColumnIndexOrThrow(statement, "basketBriefItems")
                    val cBasketCountry          = getColumnIndexOrThrow(statement, "basketCountry")
                    val cBasketId               = getColumnIndexOrThrow(statement, "basketId")

                    // methods is always built, even when every payment column is NULL. That gives
                    // a PaymentMethods whose nullable fields are all null and whose flags come
                    // from getLong. recurringInfo, icons and basket are null only when all of
                    // their columns are NULL. Once any one is present, the rest are read as the
                    // constructor requires.
                    while (statement.step()) {
                        add(
                            ResumePaymentData(
                                orderCreatedAt = statement.getLong(cOrderCreatedAt),
                                orderId = ModelConverters.toOrderId(statement.getText(cOrderId)),
                                paymentId = if (statement.isNull(cPaymentId)) null
                                            else PaymentId(statement.getText(cPaymentId)),
                                itemId = if (statement.isNull(cItemId)) null
                                         else ItemId(statement.getText(cItemId)),
                                isMultiItem = (statement.getLong(cIsMultiItem).toInt() != 0),
                                returnUrl = statement.getText(cReturnUrl),
                                listOfPayments = Json.decodeFromString(ListSerializer(Payments.serializer()), statement.getText(cListOfPayments)),

                                methods = PaymentMethods(
                                    providerType   = if (statement.isNull(cPaymentProviderType)) null
                                                     else ResumePaymentDao.toProviderType(statement.getText(cPaymentProviderType)),
                                    paymentProvider = if (statement.isNull(cPaymentProvider)) null
                                                      else ResumePaymentDao.toPaymentProvider(statement.getText(cPaymentProvider)),
                                    paymentType    = if (statement.isNull(cPaymentType)) null
                                                     else ResumePaymentDao.toPaymentType(statement.getText(cPaymentType)),
                                    cardIdentifier = if (statement.isNull(cCardIdentifier)) null
                                                     else statement.getText(cCardIdentifier),
                                    displayValue   = if (statement.isNull(cDisplayValue)) null
                                                     else statement.getText(cDisplayValue),
                                    hasVouchersEnabled = statement.getLong(cHasVouchersEnabled).toInt() != 0,
                                    adyenPayload   = if (statement.isNull(cAdyenPayload)) null
                                                     else statement.getText(cAdyenPayload),
                                    saveCard       = statement.getLong(cSaveCard).toInt() != 0,
                                    cardStatus     = run {
                                        // The text must match an enum name exactly, including
                                        // case. For example, "ACTIVE" maps to ACTIVE, while
                                        // "active" or an unknown value throws
                                        // IllegalArgumentException with that value in the message.
                                        val v = statement.getText(cCardStatus)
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
                                                                        else statement.getText(cRecurringDisplayValue),
                                                         recurringId  = if (statement.isNull(cRecurringId)) null
                                                                        else statement.getText(cRecurringId),
                                                         itemsLeft    = statement.getLong(cRecurringItemsLeft).toInt()
                                                     ),
                                    icons          = if (statement.isNull(cSmallIcons) && statement.isNull(cLargeIcons)) null
                                                     else PaymentIcons(
                                                         smallIcons = ModelConverters.toIconList(
                                                             if (statement.isNull(cSmallIcons)) null
                                                             else statement.getText(cSmallIcons)
                                                         ) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.app.tgtg.model.remote.payment.Icon>', but it was NULL."),
                                                         largeIcons = ModelConverters.toIconList(
                                                             if (statement.isNull(cLargeIcons)) null
                                                             else statement.getText(cLargeIcons)
                                                         ) ?: throw IllegalStateException("Expected NON-NULL 'kotlin.collections.List<com.app.tgtg.model.remote.payment.Icon>', but it was NULL.")
                                                     )
                                ),

                                basket = if (statement.isNull(cBasketBriefItems) &&
                                             statement.isNull(cBasketCountry) &&
                                             statement.isNull(cBasketId)) null
                                         else Basket(
                                             items = Json.decodeFromString(
                                                 ListSerializer(BasketBriefItem.serializer()),
                                                 statement.getText(cBasketBriefItems)
                                             ),
                                             countryCode = statement.getText(cBasketCountry),
                                             basketId = statement.getText(cBasketId)
                                         )
                            )
                        )
                    }
                }
            }
        }
        // Returns the constant Int -40 and ignores param.
        16 -> -40
        // Returns the generated kotlinx serializer for Item and ignores param.
        17 -> Item.serializer()
        // Reads the body property of the OkHttp response and returns it as is.
        18 -> (param as HttpResponseData).body
        // Starts the account details screen with the default transition options built for this
        // activity. startActivity returns Unit, which becomes the result.
        19 -> (param as Activity).run {
            startActivity(Intent(this, AccountDetailsActivity::class.java), TransitionAnimations.defaultAnimationOptions(this))
        }
        20 -> (param as Activity).run {
            // Checks connectivity first. Online, it opens the blog info page in the web view with
            // the given title value. Offline, it shows a short toast instead of opening a page
            // that cannot load.
            if (ConnectivityUtils.isOnline(this)) {
                Navigator.openWebViewDefaults(this, InfoPageType.BLOG, title = 2132020050)
            } else {
                Toast.makeText(this, 2132018209, Toast.LENGTH_SHORT).show()
            }
            // Returns Unit explicitly so both paths of the if give the same result.
            Unit
        }
        // Like kind 19, but for the invite friends screen, with the same default transition
        // options.
        21 -> (param as Activity).run {
            startActivity(Intent(this, InviteFriendsActivity::class.java), TransitionAnimations.defaultAnimationOptions(this))
        }
        // No options bundle is passed, so this screen opens with the platform's default transition
        // rather than the custom one used by kinds 19 and 21.
        22 -> (param as Activity).run {
            startActivity(Intent(this, Co2eSavedActivity::class.java))
        }
        // Kinds 23, 24, 26 and the else branch differ only in the tab they select. All of them
        // mark the origin as a deep link.
        23 -> (param as Activity).navigateToTab(BottomNavItem.MANUFACTURER, DiscoverOrigin.DEEP_LINK)
        24 -> (param as Activity).navigateToTab(BottomNavItem.DISCOVER, DiscoverOrigin.DEEP_LINK)
        // A no-op that returns Unit, like kind 8.
        25 -> Unit
        26 -> (param as Activity).navigateToTab(BottomNavItem.FAVORITES, DiscoverOrigin.DEEP_LINK)
        // Passes a null item, so setTab is skipped and the launcher keeps its own default tab.
        27 -> (param as Activity).navigateToTab(navItem = null, discoverOrigin = DiscoverOrigin.DEEP_LINK)
        // Delegated to a helper because this kind builds an intent, animation options and a
        // request code rather than a single call.
        28 -> startLocationPicker(param)
        else -> (param as Activity).navigateToTab(BottomNavItem.PROFILE, DiscoverOrigin.DEEP_LINK)
    }

    // Opens the main screen, optionally on the given tab.
    private fun Activity.navigateToTab(navItem: BottomNavItem?, discoverOrigin: DiscoverOrigin) {
        // setTab is called only for a non-null item. With null, AlertBuilder keeps whatever tab it
        // chooses by default. The origin is always set, and launch comes last so both settings are
        // in place before the screen starts.
        val launcher = AlertBuilder(this)
        if (navItem != null) launcher.setTab(navItem)
        launcher.setOrigin(discoverOrigin)
        launcher.launch()
    }

    /**
     * Opens the location picker for a result. The activity passed in later receives the chosen
     * location through its result callback, matched by the request code below. The origin is
     * always a deep link here, and param must be an Activity or the cast throws.
     */
    private fun startLocationPicker(param: Any?) {
        val activity = param as Activity
        val discoverOrigin = DiscoverOrigin.DEEP_LINK

        val intent = Intent(activity, LocationPickerActivity::class.java)
        // The picker reads its origin from this extra key, so the key string must match what the
        // picker expects.
        intent.putExtra("ORIGIN", discoverOrigin)

        // These two values are passed unchanged as the enter and exit animations to
        // customAnimationOptions.
        val enterAnim = 2130772024
        val exitAnim = 2130772036
        val activityOptions = TransitionAnimations.customAnimationOptions(activity, enterAnim, exitAnim)
        // 1212 is the request code for the location result
        activity.startActivityForResult(intent, 1212, activityOptions)
    }
}
