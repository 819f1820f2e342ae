/*
 * Writes an order held in memory back to its table as a parameterised SQLite UPDATE keyed on
 * orderId, for use by Room's adapter machinery. The variant picks both the SQL text in createQuery
 * and the branch of bind, so the two must stay in step. Variant 0 fills 26 placeholders from a
 * BriefOrder, and any other value fills 114 placeholders from an Order. Most fields take one slot
 * each, while nested groups such as store info, prices, addresses and images spread over runs of
 * consecutive slots that are still covered when the group is absent. Booleans become 0 or 1, enums
 * become their constant names, some typed values go through BriefOrderConverters, and the order
 * item list becomes JSON text.
 */
package app.database.orders

import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderItem
import app.helpers.AppHelpers
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter

// Variant 0 updates a BriefOrder row, any other variant an Order row.
class OrderUpdateAdapter(
    val converter: Any,
    val variant: Int,
) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Builds the SQL for the chosen variant. The order of the SET columns fixes the placeholder
     * numbers that bind uses, so adding, removing or reordering a column here means renumbering
     * every later slot in the matching bind branch. The BriefOrder text has 25 SET placeholders
     * plus the WHERE key, 26 in all. The orders text has 113 SET placeholders plus the key, 114 in
     * all.
     */
    override fun createQuery(): String = when (variant) {
        // With OR REPLACE, SQLite goes ahead with the update when the new values clash with a
        // uniqueness constraint held by another row: it deletes that other row first. An orderId
        // that matches no row changes nothing, and nothing is inserted.
        0 -> "UPDATE OR REPLACE `BriefOrder` SET `userId` = ?,`orderId` = ?,`orderState` = ?,`orderType` = ?,`lastUpdatedAtUtc` = ?,`timeOfPurchase` = ?,`invitationId` = ?,`isMultiItem` = ?,`changeState` = ?,`isRateable` = ?,`overallRating` = ?,`storeId` = ?,`storeDisplayName` = ?,`countryIsoCode` = ?,`storeLogoUrl` = ?,`storeTimezone` = ?,`itemId` = ?,`itemName` = ?,`itemLogoUrl` = ?,`briefPaymentState` = ?,`cancellingUserType` = ?,`cancelledOrRefundedAtUtc` = ?,`expectedBankProcessingDays` = ?,`intervalStart` = ?,`intervalEnd` = ? WHERE `orderId` = ?"
        else -> "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`quantity` = ?,`overallRating` = ?,`orderId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`paymentMethodDisplayName` = ?,`cancelledOrRefundedAtUtc` = ?,`redeemedAtUtc` = ?,`supportReqCreatedAtUtc` = ?,`expectedBankDays` = ?,`paymentState` = ?,`cancellingEntity` = ?,`isSupportAvailable` = ?,`isExcludedFromExpenseRating` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`calendarEventId` = ?,`hasDynamicPrice` = ?,`invitationId` = ?,`redeemingUserId` = ?,`isDonation` = ?,`isEligibleForReward` = ?,`hasMultiplePayments` = ?,`itemCategory` = ?,`isFavorite` = ?,`isMultiItem` = ?,`orderItems` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`total_price_currency` = ?,`total_price_decimals` = ?,`total_price_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ?,`additional_order_details_trackAndTraceUrls` = ?,`additional_order_details_estimatedDelivery` = ?,`additional_order_details_deliveryMethod` = ?,`additional_order_details_hasProducts` = ?,`additional_order_details_orderDeliveryMethod` = ?,`additional_order_details_deliveryOptionTitle` = ?,`additional_order_details_deliveryOptionAddress` = ?,`additional_order_details_expectedDeliveryUtc` = ?,`additional_order_details__user_address_name` = ?,`additional_order_details__user_address_email` = ?,`additional_order_details__user_address_phoneCountryCode` = ?,`additional_order_details__user_address_phone` = ?,`additional_order_details__user_address_address1` = ?,`additional_order_details__user_address_address2` = ?,`additional_order_details__user_address_city` = ?,`additional_order_details__user_address_state` = ?,`additional_order_details__user_address_postalCode` = ?,`additional_order_details__user_address_country` = ?,`additional_order_details__user_address_streetName` = ?,`additional_order_details__user_address_houseNumber` = ?,`additional_order_details__user_address_houseNumberAddition` = ?,`additional_order_details__user_address_userAddressType` = ?,`additional_order_details__user_address_userAddressId` = ?,`additional_order_details__user_address_deliveryAccessCode` = ?,`additional_order_details__user_address_noDeliveryAccessCode` = ?,`additional_order_details__user_address_deliveryInstructions` = ?,`external_total_price_currency` = ?,`external_total_price_decimals` = ?,`external_total_price_minorUnits` = ?,`voucher_total_price_currency` = ?,`voucher_total_price_decimals` = ?,`voucher_total_price_minorUnits` = ?,`delivery_total_price_currency` = ?,`delivery_total_price_decimals` = ?,`delivery_total_price_minorUnits` = ? WHERE `orderId` = ?"
    }

    /**
     * Fills every placeholder of the query from createQuery for one entity, using SQLite's 1-based
     * slot indices. Each value the code checks for null is written with bindNull when it is
     * absent, so a Kotlin null becomes SQL NULL rather than leaving a gap. The entity's type has
     * to match the variant this adapter was built with.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                // For variant 0 the entity must be a BriefOrder and the converter a
                // BriefOrderConverters. A mismatch throws ClassCastException here, before any slot
                // is bound.
                val order = entity as BriefOrder
                val converters = converter as BriefOrderConverters
                // userId is a wrapper that holds its text in value. A null wrapper writes NULL to
                // slot 1; otherwise slot 1 gets the wrapped text.
                var userIdTmp = order.userId
                if (userIdTmp == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, userIdTmp.value)
                }
                // orderId is not checked for null, and it is written twice: here as the value for
                // the orderId column, and again at slot 26 for the WHERE clause. Because both
                // slots read the same order.orderId, the key column is rewritten with its current
                // value. For example, an id whose text is "42" binds "42" to both slot 2 and slot
                // 26.
                statement.bindText(2, order.orderId.value)
                val orderStateTmp = order.orderState
                // The enum is stored by its constant name, so renaming a constant changes what is
                // written for existing states. A null state gives a null name, and that writes
                // NULL to slot 3.
                val orderStateTmp_1 = orderStateTmp?.name
                if (orderStateTmp_1 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, orderStateTmp_1)
                }
                // orderType goes through the converter only when it is present. A null never
                // reaches orderTypeToString; slot 4 gets NULL instead.
                val _tmpOrderType = order.orderType
                if (_tmpOrderType == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, converters.orderTypeToString(_tmpOrderType))
                }
                // Both timestamps are bound as the text they already hold, with no parsing or
                // reformatting, so their format in the table is whatever the entity carries.
                val lastUpdatedAtUtc = order.lastUpdatedAtUtc
                if (lastUpdatedAtUtc == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, lastUpdatedAtUtc)
                }
                val timeOfPurchase = order.timeOfPurchase
                if (timeOfPurchase == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, timeOfPurchase)
                }
                // invitationId is plain optional text for slot 7.
                val invitationId = order.invitationId
                if (invitationId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, invitationId)
                }
                // SQLite has no boolean type, so the flag is stored as an integer: true gives 1
                // and false gives 0. A null flag skips the mapping and writes NULL, so slot 8 can
                // hold three distinct states.
                val isMultiItem = order.isMultiItem
                val _tmpIsMultiItem = isMultiItem?.let {
                    if (it) {
                        1L
                    } else {
                        0L
                    }
                }
                if (_tmpIsMultiItem == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpIsMultiItem)
                }
                // changeState is passed to the converter with no null check, so slot 9 always
                // receives whatever text changeStateToString returns.
                statement.bindText(9, converters.changeStateToString(order.changeState))
                // Each nested group flattens into consecutive slots. When briefRatingInfo is
                // present, each of its fields is bound on its own; when it is absent, slots 10 and
                // 11 both get NULL. A present group whose fields are all null therefore gives the
                // same row as a missing group.
                val briefRatingInfo = order.briefRatingInfo
                if (briefRatingInfo != null) {
                    val isRateable = briefRatingInfo.isRateable
                    val _tmpIsRateable = isRateable?.let {
                        if (it) {
                            1L
                        } else {
                            0L
                        }
                    }
                    if (_tmpIsRateable == null) {
                        statement.bindNull(10)
                    } else {
                        statement.bindLong(10, _tmpIsRateable)
                    }
                    // The rating is widened with toLong because bindLong takes a Long. For
                    // example, a rating of 4 is stored as the integer 4.
                    val overallRating = briefRatingInfo.overallRating
                    if (overallRating == null) {
                        statement.bindNull(11)
                    } else {
                        statement.bindLong(11, overallRating.toLong())
                    }
                } else {
                    statement.bindNull(10)
                    statement.bindNull(11)
                }
                // Store info covers slots 12 to 16. storeId is another wrapper, unwrapped through
                // value, and the other store fields are plain text, each bound or set to NULL on
                // its own.
                val briefStoreInfo = order.briefStoreInfo
                if (briefStoreInfo != null) {
                    var storeIdTmp = briefStoreInfo.storeId
                    if (storeIdTmp == null) {
                        statement.bindNull(12)
                    } else {
                        statement.bindText(12, storeIdTmp.value)
                    }
                    // The display name, country code, logo URL and timezone go to slots 13 to 16
                    // as the text they hold.
                    val storeDisplayName = briefStoreInfo.storeDisplayName
                    if (storeDisplayName == null) {
                        statement.bindNull(13)
                    } else {
                        statement.bindText(13, storeDisplayName)
                    }
                    val countryIsoCode = briefStoreInfo.countryIsoCode
                    if (countryIsoCode == null) {
                        statement.bindNull(14)
                    } else {
                        statement.bindText(14, countryIsoCode)
                    }
                    val storeLogoUrl = briefStoreInfo.storeLogoUrl
                    if (storeLogoUrl == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, storeLogoUrl)
                    }
                    val storeTimezone = briefStoreInfo.storeTimezone
                    if (storeTimezone == null) {
                        statement.bindNull(16)
                    } else {
                        statement.bindText(16, storeTimezone)
                    }
                } else {
                    // With no store info, all five store slots are still addressed. Indices 12 to
                    // 15 are handed to AppHelpers.writeFourInts and 16 is set to NULL here, so the
                    // range 12 to 16 is covered without a gap.
                    AppHelpers.writeFourInts(statement, 12, 13, 14, 15)
                    statement.bindNull(16)
                }
                // Item info covers slots 17 to 19, with itemId unwrapped through value. When the
                // group is missing, all three slots are set to NULL.
                val briefItemInfo = order.briefItemInfo
                if (briefItemInfo != null) {
                    var itemIdTmp = briefItemInfo.itemId
                    if (itemIdTmp == null) {
                        statement.bindNull(17)
                    } else {
                        statement.bindText(17, itemIdTmp.value)
                    }
                    val itemName = briefItemInfo.itemName
                    if (itemName == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, itemName)
                    }
                    val itemLogoUrl = briefItemInfo.itemLogoUrl
                    if (itemLogoUrl == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, itemLogoUrl)
                    }
                } else {
                    statement.bindNull(17)
                    statement.bindNull(18)
                    statement.bindNull(19)
                }
                // The refund group's enum fields are written by constant name, like orderState. A
                // null enum and a null name both end as NULL.
                val briefRefundOrCancelInfo = order.briefRefundOrCancelInfo
                if (briefRefundOrCancelInfo != null) {
                    val briefPaymentState = briefRefundOrCancelInfo.briefPaymentState
                    val briefPaymentState_name = briefPaymentState?.name
                    if (briefPaymentState_name == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, briefPaymentState_name)
                    }
                    val cancellingUserType = briefRefundOrCancelInfo.cancellingUserType
                    val cancellingUserType_name = cancellingUserType?.name
                    if (cancellingUserType_name == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, cancellingUserType_name)
                    }
                    // The cancellation timestamp is stored as its text. The processing-day count
                    // is widened to Long for bindLong, so 5 days is stored as 5.
                    val cancelledOrRefundedAtUtc = briefRefundOrCancelInfo.cancelledOrRefundedAtUtc
                    if (cancelledOrRefundedAtUtc == null) {
                        statement.bindNull(22)
                    } else {
                        statement.bindText(22, cancelledOrRefundedAtUtc)
                    }
                    val expectedBankProcessingDays = briefRefundOrCancelInfo.expectedBankProcessingDays
                    if (expectedBankProcessingDays == null) {
                        statement.bindNull(23)
                    } else {
                        statement.bindLong(23, expectedBankProcessingDays.toLong())
                    }
                } else {
                    // Slots 20 to 23 are exactly the four columns of the refund group, so this
                    // single writeFourInts call stands for the whole absent group.
                    AppHelpers.writeFourInts(statement, 20, 21, 22, 23)
                }
                // The time interval fills the last two SET columns, intervalStart and intervalEnd,
                // with the text it holds. When the interval is absent, both get NULL.
                val timeInterval = order.timeInterval
                if (timeInterval != null) {
                    val intervalStart = timeInterval.intervalStart
                    if (intervalStart == null) {
                        statement.bindNull(24)
                    } else {
                        statement.bindText(24, intervalStart)
                    }
                    val intervalEnd = timeInterval.intervalEnd
                    if (intervalEnd == null) {
                        statement.bindNull(25)
                    } else {
                        statement.bindText(25, intervalEnd)
                    }
                } else {
                    statement.bindNull(24)
                    statement.bindNull(25)
                }
                // Slot 26 is the WHERE placeholder. It reads the same order.orderId as slot 2,
                // which keeps the lookup key and the written key equal.
                statement.bindText(26, order.orderId.value)
            }
            else -> {
                // Any variant other than 0 needs an Order entity and a BriefOrderConverters as converter,
                // or these casts throw.
                val order = entity as Order
                // The converter, reached here through the local name dao, turns orderType,
                // itemCategory, both delivery methods and userAddressType into text. Every other
                // field is bound directly.
                val dao = converter as BriefOrderConverters
                // The first four columns are optional text, each bound as it is or set to NULL.
                val cancelUntil = order.cancelUntil
                if (cancelUntil == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, cancelUntil)
                }
                val confirmationEmail = order.confirmationEmail
                if (confirmationEmail == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, confirmationEmail)
                }
                val foodHandlingInstruction = order.foodHandlingInstruction
                if (foodHandlingInstruction == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, foodHandlingInstruction)
                }
                val buffetHandlingInstruction = order.buffetHandlingInstruction
                if (buffetHandlingInstruction == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, buffetHandlingInstruction)
                }
                // Non-null booleans such as canUserSupplyPackaging always produce 0 or 1 and never
                // NULL. This differs from the nullable flags further down, which have a third
                // state.
                val _tmp = order.canUserSupplyPackaging
                val _tmp_1 = if (_tmp) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(5, _tmp_1)
                // packagingOption is read without a null check and stored by constant name, so
                // slot 6 always holds text.
                statement.bindText(6, order.packagingOption.name)
                val _tmp_2 = order.isRated
                val _tmp_3 = if (_tmp_2) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(7, _tmp_3)
                val _tmp_4 = order.canBeRated
                val _tmp_5 = if (_tmp_4) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(8, _tmp_5)
                // itemCollectionInfo is optional text for slot 9.
                val itemCollectionInfo = order.itemCollectionInfo
                if (itemCollectionInfo == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, itemCollectionInfo)
                }
                // itemId is a wrapper: slot 10 gets its value text, or NULL when the wrapper is
                // missing.
                var itemIdTmp = order.itemId
                if (itemIdTmp == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, itemIdTmp.value)
                }
                // itemName and storeTimeZone are optional text for slots 11 and 12.
                val itemName = order.itemName
                if (itemName == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, itemName)
                }
                val storeTimeZone = order.storeTimeZone
                if (storeTimeZone == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, storeTimeZone)
                }
                // quantity is always bound, widened to Long. For example, a quantity of 3 writes 3
                // to slot 13.
                statement.bindLong(13, order.quantity.toLong())
                // overallRating is optional and is widened to Long when present.
                val overallRating = order.overallRating
                if (overallRating == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, overallRating.toLong())
                }
                // orderId fills the SET value at slot 15. The same text is bound again as the
                // WHERE key at slot 114.
                statement.bindText(15, order.orderId.value)
                // state is stored by constant name with no null check.
                statement.bindText(16, order.state.name)
                val storeBranch = order.storeBranch
                if (storeBranch == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, storeBranch)
                }
                // storeId is always present and is unwrapped through value. timeOfPurchase at slot
                // 20 is also bound without a null check.
                statement.bindText(18, order.storeId.value)
                val storeName = order.storeName
                if (storeName == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, storeName)
                }
                statement.bindText(20, order.timeOfPurchase)
                // isBuffet and canShowBestBeforeExplainer are non-null flags, so slots 21 and 22
                // always hold 0 or 1.
                val _tmp_6 = order.isBuffet
                val _tmp_7 = if (_tmp_6) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(21, _tmp_7)
                val _tmp_8 = order.canShowBestBeforeExplainer
                val _tmp_9 = if (_tmp_8) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(22, _tmp_9)
                // Here orderType goes to the converter with no null check. In variant 0, by
                // contrast, a null orderType writes NULL.
                statement.bindText(23, dao.orderTypeToString(order.orderType))
                // pickupWindowChanged is non-null, so slot 24 is always 0 or 1.
                val _tmp_10 = order.pickupWindowChanged
                val _tmp_11 = if (_tmp_10) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(24, _tmp_11)
                // The payment method name and the three timestamps after it (slots 25 to 28) are
                // optional text, stored without reformatting.
                val paymentMethodDisplayName = order.paymentMethodDisplayName
                if (paymentMethodDisplayName == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, paymentMethodDisplayName)
                }
                val cancelledOrRefundedAtUtc = order.cancelledOrRefundedAtUtc
                if (cancelledOrRefundedAtUtc == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, cancelledOrRefundedAtUtc)
                }
                val redeemedAtUtc = order.redeemedAtUtc
                if (redeemedAtUtc == null) {
                    statement.bindNull(27)
                } else {
                    statement.bindText(27, redeemedAtUtc)
                }
                val supportReqCreatedAtUtc = order.supportReqCreatedAtUtc
                if (supportReqCreatedAtUtc == null) {
                    statement.bindNull(28)
                } else {
                    statement.bindText(28, supportReqCreatedAtUtc)
                }
                // expectedBankDays is always bound as an integer; this column has no NULL case.
                statement.bindLong(29, order.expectedBankDays.toLong())
                // paymentState and cancellingEntity are optional enums, written by constant name
                // or as NULL.
                val paymentState = order.paymentState
                val paymentState_name = paymentState?.name
                if (paymentState_name == null) {
                    statement.bindNull(30)
                } else {
                    statement.bindText(30, paymentState_name)
                }
                val cancellingEntity = order.cancellingEntity
                val cancellingEntity_name = cancellingEntity?.name
                if (cancellingEntity_name == null) {
                    statement.bindNull(31)
                } else {
                    statement.bindText(31, cancellingEntity_name)
                }
                // isSupportAvailable and isExcludedFromExpenseRating are non-null flags for slots
                // 32 and 33.
                val _tmp_12 = order.isSupportAvailable
                val _tmp_13 = if (_tmp_12) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(32, _tmp_13)
                val _tmp_14 = order.isExcludedFromExpenseRating
                val _tmp_15 = if (_tmp_14) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(33, _tmp_15)
                // needsSync is nullable, so slot 34 can be NULL, 0 or 1, and a reader has to
                // handle all three.
                val needsSync = order.needsSync
                val _tmpNeedsSync = needsSync?.let {
                    if (it) {
                        1L
                    } else {
                        0L
                    }
                }
                if (_tmpNeedsSync == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindLong(34, _tmpNeedsSync)
                }
                // Both collection-change flags are non-null and always write 0 or 1 to slots 35
                // and 36.
                val _tmp_16 = order.hasCollectionTimeChanged
                val _tmp_17 = if (_tmp_16) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(35, _tmp_17)
                val _tmp_18 = order.hasCollectionStateChanged
                val _tmp_19 = if (_tmp_18) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(36, _tmp_19)
                // calendarEventId is always written as an integer after toLong; there is no NULL
                // path.
                statement.bindLong(37, order.calendarEventId.toLong())
                // hasDynamicPrice is nullable, so slot 38 holds NULL, 0 or 1.
                val hasDynamicPrice = order.hasDynamicPrice
                val _tmpHasDynamicPrice = hasDynamicPrice?.let {
                    if (it) {
                        1L
                    } else {
                        0L
                    }
                }
                if (_tmpHasDynamicPrice == null) {
                    statement.bindNull(38)
                } else {
                    statement.bindLong(38, _tmpHasDynamicPrice)
                }
                // invitationId is optional text for slot 39.
                val invitationId = order.invitationId
                if (invitationId == null) {
                    statement.bindNull(39)
                } else {
                    statement.bindText(39, invitationId)
                }
                // redeemingUserId is bound as plain text, unlike the id wrappers elsewhere that
                // are unwrapped through value.
                var redeemingUserId = order.redeemingUserId
                if (redeemingUserId == null) {
                    statement.bindNull(40)
                } else {
                    statement.bindText(40, redeemingUserId)
                }
                // isDonation, isEligibleForReward and hasMultiplePayments are non-null, so slots
                // 41 to 43 always hold 0 or 1.
                val _tmp_20 = order.isDonation
                val _tmp_21 = if (_tmp_20) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(41, _tmp_21)
                val _tmp_22 = order.isEligibleForReward
                val _tmp_23 = if (_tmp_22) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(42, _tmp_23)
                val _tmp_24 = order.hasMultiplePayments
                val _tmp_25 = if (_tmp_24) {
                    1L
                } else {
                    0L
                }
                statement.bindLong(43, _tmp_25)
                // itemCategory goes through its converter only when present; otherwise slot 44 is
                // NULL.
                val itemCategory = order.itemCategory
                if (itemCategory == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindText(44, dao.itemCategoryToString(itemCategory))
                }
                // isFavorite and isMultiItem are nullable, so slots 45 and 46 each hold NULL, 0 or
                // 1.
                val isFavorite = order.isFavorite
                val _tmpIsFavorite = isFavorite?.let {
                    if (it) {
                        1L
                    } else {
                        0L
                    }
                }
                if (_tmpIsFavorite == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindLong(45, _tmpIsFavorite)
                }
                val isMultiItem_1 = order.isMultiItem
                val _tmpIsMultiItem_1 = isMultiItem_1?.let {
                    if (it) {
                        1L
                    } else {
                        0L
                    }
                }
                if (_tmpIsMultiItem_1 == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindLong(46, _tmpIsMultiItem_1)
                }
                // The item list is stored as one JSON text column, encoded with Json.Default and a
                // list serializer over OrderItem. Under that configuration, properties still at
                // their declared defaults are left out of the text. A null list writes NULL, while
                // an empty list writes the text "[]", so the two cases stay distinguishable.
                val orderItems = order.orderItems
                val _tmpOrderItems = orderItems?.let {
                    val _json = Json.Default
                    _json.encodeToString(ListSerializer(OrderItem.serializer()), it)
                }
                if (_tmpOrderItems == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmpOrderItems)
                }
                // The cover image and the item logo each take two slots, currentUrl and then
                // pictureId. A missing image writes NULL to both.
                val itemCoverImage = order.itemCoverImage
                if (itemCoverImage != null) {
                    val itemCoverImage_currentUrl = itemCoverImage.currentUrl
                    if (itemCoverImage_currentUrl == null) {
                        statement.bindNull(48)
                    } else {
                        statement.bindText(48, itemCoverImage_currentUrl)
                    }
                    val pictureId = itemCoverImage.pictureId
                    if (pictureId == null) {
                        statement.bindNull(49)
                    } else {
                        statement.bindText(49, pictureId)
                    }
                } else {
                    statement.bindNull(48)
                    statement.bindNull(49)
                }
                // The item logo follows the same two-slot pattern at 50 and 51.
                val itemLogo = order.itemLogo
                if (itemLogo != null) {
                    val itemLogo_currentUrl = itemLogo.currentUrl
                    if (itemLogo_currentUrl == null) {
                        statement.bindNull(50)
                    } else {
                        statement.bindText(50, itemLogo_currentUrl)
                    }
                    val _pictureId = itemLogo.pictureId
                    if (_pictureId == null) {
                        statement.bindNull(51)
                    } else {
                        statement.bindText(51, _pictureId)
                    }
                } else {
                    statement.bindNull(50)
                    statement.bindNull(51)
                }
                // The pickup interval fills slots 52 and 53 with its start and end text, or NULL
                // in both when it is absent.
                val pickupInterval = order.pickupInterval
                if (pickupInterval != null) {
                    val intervalStart = pickupInterval.intervalStart
                    if (intervalStart == null) {
                        statement.bindNull(52)
                    } else {
                        statement.bindText(52, intervalStart)
                    }
                    val intervalEnd = pickupInterval.intervalEnd
                    if (intervalEnd == null) {
                        statement.bindNull(53)
                    } else {
                        statement.bindText(53, intervalEnd)
                    }
                } else {
                    statement.bindNull(52)
                    statement.bindNull(53)
                }
                // pickupLocation spans slots 54 to 63: information, five address lines, the
                // country's iso code and name, then latitude and longitude. Once the location is
                // present, address is read without a null check, so only its individual fields can
                // be NULL.
                val pickupLocation = order.pickupLocation
                if (pickupLocation != null) {
                    val information = pickupLocation.information
                    if (information == null) {
                        statement.bindNull(54)
                    } else {
                        statement.bindText(54, information)
                    }
                    val _tmpAddress = pickupLocation.address
                    val _tmpStreetAddress = _tmpAddress.streetAddress
                    when (_tmpStreetAddress) {
                        null -> statement.bindNull(55)
                        else -> statement.bindText(55, _tmpStreetAddress)
                    }
                    // City, county, postal code and state or province take slots 56 to 59 as the
                    // text they hold.
                    val _tmpCity = _tmpAddress.city
                    when (_tmpCity) {
                        null -> statement.bindNull(56)
                        else -> statement.bindText(56, _tmpCity)
                    }
                    val _tmpCounty = _tmpAddress.county
                    when (_tmpCounty) {
                        null -> statement.bindNull(57)
                        else -> statement.bindText(57, _tmpCounty)
                    }
                    val _tmpPostalCode = _tmpAddress.postalCode
                    when (_tmpPostalCode) {
                        null -> statement.bindNull(58)
                        else -> statement.bindText(58, _tmpPostalCode)
                    }
                    val _tmpStateOrProvince = _tmpAddress.stateOrProvince
                    when (_tmpStateOrProvince) {
                        null -> statement.bindNull(59)
                        else -> statement.bindText(59, _tmpStateOrProvince)
                    }
                    // The country is a group nested inside the address. When it is absent, slots
                    // 60 and 61 both get NULL.
                    val _tmpPickupCountry = _tmpAddress.pickupCountry_
                    if (_tmpPickupCountry != null) {
                        val _tmpPickupCountry_isoCode = _tmpPickupCountry.isoCode
                        when (_tmpPickupCountry_isoCode) {
                            null -> statement.bindNull(60)
                            else -> statement.bindText(60, _tmpPickupCountry_isoCode)
                        }
                        val _tmpPickupCountry_countryName = _tmpPickupCountry.countryName
                        when (_tmpPickupCountry_countryName) {
                            null -> statement.bindNull(61)
                            else -> statement.bindText(61, _tmpPickupCountry_countryName)
                        }
                    } else {
                        statement.bindNull(60)
                        statement.bindNull(61)
                    }
                    // Coordinates are bound as doubles, and only as a pair: either both slots get
                    // numbers or both get NULL.
                    val _tmpLatLngInfo = pickupLocation.latLngInfo
                    if (_tmpLatLngInfo != null) {
                        statement.bindDouble(62, _tmpLatLngInfo.latitude)
                        statement.bindDouble(63, _tmpLatLngInfo.longitude)
                    } else {
                        statement.bindNull(62)
                        statement.bindNull(63)
                    }
                } else {
                    // With no pickup location, slots 54 to 61 go through two writeFourInts calls
                    // and 62 and 63 are set to NULL, which covers the whole range 54 to 63.
                    AppHelpers.writeFourInts(statement, 54, 55, 56, 57)
                    AppHelpers.writeFourInts(statement, 58, 59, 60, 61)
                    statement.bindNull(62)
                    statement.bindNull(63)
                }
                // Each money group takes three slots: currency text, then decimals and minorUnits
                // as integers. For example, currency "EUR" with decimals 2 and minorUnits 350
                // binds "EUR" to 64, 2 to 65 and 350 to 66. With no price, all three slots are
                // NULL.
                val price = order.price
                if (price != null) {
                    statement.bindText(64, price.currency)
                    statement.bindLong(65, price.decimals.toLong())
                    statement.bindLong(66, price.minorUnits.toLong())
                } else {
                    statement.bindNull(64)
                    statement.bindNull(65)
                    statement.bindNull(66)
                }
                // totalPrice is read without a null check and always fills slots 67 to 69; there
                // is no NULL path.
                val totalPrice = order.totalPrice
                statement.bindText(67, totalPrice.currency)
                statement.bindLong(68, totalPrice.decimals.toLong())
                statement.bindLong(69, totalPrice.minorUnits.toLong())
                // The redeem interval fills slots 70 and 71, with NULL in both when it is missing.
                val redeemInterval = order.redeemInterval
                if (redeemInterval != null) {
                    val intervalStart_1 = redeemInterval.intervalStart
                    if (intervalStart_1 == null) {
                        statement.bindNull(70)
                    } else {
                        statement.bindText(70, intervalStart_1)
                    }
                    val _intervalEnd = redeemInterval.intervalEnd
                    if (_intervalEnd == null) {
                        statement.bindNull(71)
                    } else {
                        statement.bindText(71, _intervalEnd)
                    }
                } else {
                    statement.bindNull(70)
                    statement.bindNull(71)
                }
                // The store logo fills slots 72 and 73 with currentUrl and pictureId, or NULL in
                // both when absent.
                val storeLogo = order.storeLogo
                if (storeLogo != null) {
                    val storeLogo_currentUrl = storeLogo.currentUrl
                    if (storeLogo_currentUrl == null) {
                        statement.bindNull(72)
                    } else {
                        statement.bindText(72, storeLogo_currentUrl)
                    }
                    val _pictureId_1 = storeLogo.pictureId
                    if (_pictureId_1 == null) {
                        statement.bindNull(73)
                    } else {
                        statement.bindText(73, _pictureId_1)
                    }
                } else {
                    statement.bindNull(72)
                    statement.bindNull(73)
                }
                // additionalOrderInformation spans slots 74 to 104, including the nested user
                // address at 87 to 104. When it is absent, the else branch below covers that
                // entire range.
                val additionalOrderInformation = order.additionalOrderInformation
                if (additionalOrderInformation != null) {
                    val charityItemDescription = additionalOrderInformation.charityItemDescription
                    if (charityItemDescription == null) {
                        statement.bindNull(74)
                    } else {
                        statement.bindText(74, charityItemDescription)
                    }
                    // manifestUrl and nameOfRedeemer are optional text for slots 75 and 76.
                    val manifestUrl = additionalOrderInformation.manifestUrl
                    if (manifestUrl == null) {
                        statement.bindNull(75)
                    } else {
                        statement.bindText(75, manifestUrl)
                    }
                    val nameOfRedeemer = additionalOrderInformation.nameOfRedeemer
                    if (nameOfRedeemer == null) {
                        statement.bindNull(76)
                    } else {
                        statement.bindText(76, nameOfRedeemer)
                    }
                    // pickupDocumentHasBeenGenerated is nullable, so slot 77 holds NULL, 0 or 1.
                    val pickupDocumentHasBeenGenerated = additionalOrderInformation.pickupDocumentHasBeenGenerated
                    val _tmpPickupDocumentHasBeenGenerated = pickupDocumentHasBeenGenerated?.let {
                        if (it) {
                            1L
                        } else {
                            0L
                        }
                    }
                    if (_tmpPickupDocumentHasBeenGenerated == null) {
                        statement.bindNull(77)
                    } else {
                        statement.bindLong(77, _tmpPickupDocumentHasBeenGenerated)
                    }
                    // redeemedAt is stored as its text, or as NULL.
                    val redeemedAt = additionalOrderInformation.redeemedAt
                    if (redeemedAt == null) {
                        statement.bindNull(78)
                    } else {
                        statement.bindText(78, redeemedAt)
                    }
                    // The track-and-trace URLs are turned into one text by
                    // BriefOrderConverters.urlsToString, called on the type rather than on the
                    // converter instance. If it returns null, slot 79 gets NULL.
                    val _tmpTrackAndTraceUrls = additionalOrderInformation.trackAndTraceUrls
                    val _tmpTrackAndTraceUrls_1 = BriefOrderConverters.urlsToString(_tmpTrackAndTraceUrls)
                    if (_tmpTrackAndTraceUrls_1 == null) {
                        statement.bindNull(79)
                    } else {
                        statement.bindText(79, _tmpTrackAndTraceUrls_1)
                    }
                    // estimatedDelivery is optional text for slot 80.
                    val estimatedDelivery = additionalOrderInformation.estimatedDelivery
                    if (estimatedDelivery == null) {
                        statement.bindNull(80)
                    } else {
                        statement.bindText(80, estimatedDelivery)
                    }
                    // deliveryMethod and orderDeliveryMethod are each converted by their own
                    // converter method, and only when present.
                    val deliveryMethod = additionalOrderInformation.deliveryMethod
                    if (deliveryMethod == null) {
                        statement.bindNull(81)
                    } else {
                        statement.bindText(81, dao.deliveryMethodToString(deliveryMethod))
                    }
                    // hasProducts is non-null, so whenever the group exists, slot 82 holds 0 or 1.
                    val _tmpHasProducts = additionalOrderInformation.hasProducts
                    val _tmpHasProducts_1 = if (_tmpHasProducts) {
                        1L
                    } else {
                        0L
                    }
                    statement.bindLong(82, _tmpHasProducts_1)
                    val orderDeliveryMethod = additionalOrderInformation.orderDeliveryMethod
                    if (orderDeliveryMethod == null) {
                        statement.bindNull(83)
                    } else {
                        statement.bindText(83, dao.deliveryOptionMethodToString(orderDeliveryMethod))
                    }
                    // The delivery option title, address and expected delivery time fill slots 84
                    // to 86 as text, or NULL.
                    val deliveryOptionTitle = additionalOrderInformation.deliveryOptionTitle
                    if (deliveryOptionTitle == null) {
                        statement.bindNull(84)
                    } else {
                        statement.bindText(84, deliveryOptionTitle)
                    }
                    val deliveryOptionAddress = additionalOrderInformation.deliveryOptionAddress
                    if (deliveryOptionAddress == null) {
                        statement.bindNull(85)
                    } else {
                        statement.bindText(85, deliveryOptionAddress)
                    }
                    val expectedDeliveryUtc = additionalOrderInformation.expectedDeliveryUtc
                    if (expectedDeliveryUtc == null) {
                        statement.bindNull(86)
                    } else {
                        statement.bindText(86, expectedDeliveryUtc)
                    }
                    // userAddress is nested inside the additional info and covers slots 87 to 104.
                    // Its fields are bound one by one as text, except userAddressType, which goes
                    // through the converter, and noDeliveryAccessCode, which is stored as 0 or 1.
                    val _tmpUserAddress = additionalOrderInformation.userAddress
                    if (_tmpUserAddress != null) {
                        val _tmpUserAddress_name = _tmpUserAddress.name
                        when (_tmpUserAddress_name) {
                            null -> statement.bindNull(87)
                            else -> statement.bindText(87, _tmpUserAddress_name)
                        }
                        val _tmpUserAddress_email = _tmpUserAddress.email
                        when (_tmpUserAddress_email) {
                            null -> statement.bindNull(88)
                            else -> statement.bindText(88, _tmpUserAddress_email)
                        }
                        val _tmpUserAddress_phoneCountryCode = _tmpUserAddress.phoneCountryCode
                        when (_tmpUserAddress_phoneCountryCode) {
                            null -> statement.bindNull(89)
                            else -> statement.bindText(89, _tmpUserAddress_phoneCountryCode)
                        }
                        val _tmpUserAddress_phone = _tmpUserAddress.phone
                        when (_tmpUserAddress_phone) {
                            null -> statement.bindNull(90)
                            else -> statement.bindText(90, _tmpUserAddress_phone)
                        }
                        // The address lines, city, state, postal code and country take slots 91 to
                        // 96, each as text or NULL.
                        val _tmpUserAddress_address1 = _tmpUserAddress.address1
                        when (_tmpUserAddress_address1) {
                            null -> statement.bindNull(91)
                            else -> statement.bindText(91, _tmpUserAddress_address1)
                        }
                        val _tmpUserAddress_address2 = _tmpUserAddress.address2
                        when (_tmpUserAddress_address2) {
                            null -> statement.bindNull(92)
                            else -> statement.bindText(92, _tmpUserAddress_address2)
                        }
                        val _tmpUserAddress_city = _tmpUserAddress.city
                        when (_tmpUserAddress_city) {
                            null -> statement.bindNull(93)
                            else -> statement.bindText(93, _tmpUserAddress_city)
                        }
                        val _tmpUserAddress_state = _tmpUserAddress.state
                        when (_tmpUserAddress_state) {
                            null -> statement.bindNull(94)
                            else -> statement.bindText(94, _tmpUserAddress_state)
                        }
                        val _tmpUserAddress_postalCode = _tmpUserAddress.postalCode
                        when (_tmpUserAddress_postalCode) {
                            null -> statement.bindNull(95)
                            else -> statement.bindText(95, _tmpUserAddress_postalCode)
                        }
                        val _tmpUserAddress_country = _tmpUserAddress.country
                        when (_tmpUserAddress_country) {
                            null -> statement.bindNull(96)
                            else -> statement.bindText(96, _tmpUserAddress_country)
                        }
                        // streetName, houseNumber and houseNumberAddition take slots 97 to 99.
                        val _tmpUserAddress_streetName = _tmpUserAddress.streetName
                        when (_tmpUserAddress_streetName) {
                            null -> statement.bindNull(97)
                            else -> statement.bindText(97, _tmpUserAddress_streetName)
                        }
                        val _tmpUserAddress_houseNumber = _tmpUserAddress.houseNumber
                        when (_tmpUserAddress_houseNumber) {
                            null -> statement.bindNull(98)
                            else -> statement.bindText(98, _tmpUserAddress_houseNumber)
                        }
                        val _tmpUserAddress_houseNumberAddition = _tmpUserAddress.houseNumberAddition
                        when (_tmpUserAddress_houseNumberAddition) {
                            null -> statement.bindNull(99)
                            else -> statement.bindText(99, _tmpUserAddress_houseNumberAddition)
                        }
                        // userAddressType goes through the converter only when present; otherwise
                        // slot 100 is NULL.
                        val _tmpUserAddress_userAddressType = _tmpUserAddress.userAddressType
                        if (_tmpUserAddress_userAddressType == null) {
                            statement.bindNull(100)
                        } else {
                            statement.bindText(100, dao.userAddressTypeToString(_tmpUserAddress_userAddressType))
                        }
                        // userAddressId and deliveryAccessCode are optional text for slots 101 and
                        // 102.
                        val _tmpUserAddress_userAddressId = _tmpUserAddress.userAddressId
                        when (_tmpUserAddress_userAddressId) {
                            null -> statement.bindNull(101)
                            else -> statement.bindText(101, _tmpUserAddress_userAddressId)
                        }
                        val _tmpUserAddress_deliveryAccessCode = _tmpUserAddress.deliveryAccessCode
                        when (_tmpUserAddress_deliveryAccessCode) {
                            null -> statement.bindNull(102)
                            else -> statement.bindText(102, _tmpUserAddress_deliveryAccessCode)
                        }
                        // noDeliveryAccessCode is non-null, so slot 103 is always 0 or 1 when the
                        // address exists.
                        val _tmpNoDeliveryAccessCode = _tmpUserAddress.noDeliveryAccessCode
                        val _tmpNoDeliveryAccessCode_1 = if (_tmpNoDeliveryAccessCode) {
                            1L
                        } else {
                            0L
                        }
                        statement.bindLong(103, _tmpNoDeliveryAccessCode_1)
                        // The delivery instructions fill slot 104, the last user address column.
                        val _tmpUserAddress_deliveryInstructions = _tmpUserAddress.deliveryInstructions
                        when (_tmpUserAddress_deliveryInstructions) {
                            null -> statement.bindNull(104)
                            else -> statement.bindText(104, _tmpUserAddress_deliveryInstructions)
                        }
                    } else {
                        // With no user address, four writeFourInts calls handle slots 87 to 102,
                        // and the remaining two, 103 and 104, are set to NULL here.
                        AppHelpers.writeFourInts(statement, 87, 88, 89, 90)
                        AppHelpers.writeFourInts(statement, 91, 92, 93, 94)
                        AppHelpers.writeFourInts(statement, 95, 96, 97, 98)
                        AppHelpers.writeFourInts(statement, 99, 100, 101, 102)
                        statement.bindNull(103)
                        statement.bindNull(104)
                    }
                } else {
                    // With no additional info at all, seven writeFourInts calls handle slots 74 to
                    // 101 in runs of four, and 102 to 104 are set to NULL. This also covers the
                    // user address slots, because that group is only read through its parent.
                    AppHelpers.writeFourInts(statement, 74, 75, 76, 77)
                    AppHelpers.writeFourInts(statement, 78, 79, 80, 81)
                    AppHelpers.writeFourInts(statement, 82, 83, 84, 85)
                    AppHelpers.writeFourInts(statement, 86, 87, 88, 89)
                    AppHelpers.writeFourInts(statement, 90, 91, 92, 93)
                    AppHelpers.writeFourInts(statement, 94, 95, 96, 97)
                    AppHelpers.writeFourInts(statement, 98, 99, 100, 101)
                    statement.bindNull(102)
                    statement.bindNull(103)
                    statement.bindNull(104)
                }
                // The three optional money groups (external provider, voucher and delivery) fill
                // slots 105 to 113 as currency, decimals and minorUnits triples. Each absent group
                // writes NULL to all three of its slots.
                val totalPricePaidWithExternalProvider = order.totalPricePaidWithExternalProvider
                if (totalPricePaidWithExternalProvider != null) {
                    statement.bindText(105, totalPricePaidWithExternalProvider.currency)
                    statement.bindLong(106, totalPricePaidWithExternalProvider.decimals.toLong())
                    statement.bindLong(107, totalPricePaidWithExternalProvider.minorUnits.toLong())
                } else {
                    statement.bindNull(105)
                    statement.bindNull(106)
                    statement.bindNull(107)
                }
                // The voucher total takes slots 108 to 110.
                val totalPricePaidWithVoucher = order.totalPricePaidWithVoucher
                if (totalPricePaidWithVoucher != null) {
                    statement.bindText(108, totalPricePaidWithVoucher.currency)
                    statement.bindLong(109, totalPricePaidWithVoucher.decimals.toLong())
                    statement.bindLong(110, totalPricePaidWithVoucher.minorUnits.toLong())
                } else {
                    statement.bindNull(108)
                    statement.bindNull(109)
                    statement.bindNull(110)
                }
                // The delivery total takes slots 111 to 113, the last SET columns before the key.
                val totalPricePaidForDelivery = order.totalPricePaidForDelivery
                if (totalPricePaidForDelivery != null) {
                    statement.bindText(111, totalPricePaidForDelivery.currency)
                    statement.bindLong(112, totalPricePaidForDelivery.decimals.toLong())
                    statement.bindLong(113, totalPricePaidForDelivery.minorUnits.toLong())
                } else {
                    statement.bindNull(111)
                    statement.bindNull(112)
                    statement.bindNull(113)
                }
                // Slot 114 is the WHERE key. It reads the same orderId text as slot 15, so the row
                // that is found is the row being written.
                statement.bindText(114, order.orderId.value)
            }
        }
    }

}
