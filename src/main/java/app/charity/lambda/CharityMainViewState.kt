/*
 * Carries an order, a counter, a purchase-enabled flag, an optional allergens callback and several
 * Compose MutableState holders that can be changed in place without copying this object.
 */
package app.charity.lambda

import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.order.Order

data class CharityMainViewState(
    val order: Order,
    val counter: Long,
    val isCollectBtnVisible: MutableState<Boolean>,
    val showCancelPopup: MutableState<Boolean>,
    val openRemindMeToCollectBottomSheet: MutableState<Boolean>,
    val collectionReminderCoordinates: MutableState<String?>,
    val onAllergensUrlClicked: (() -> Unit)?,
    val isPurchaseBtnEnabled: Boolean
)
