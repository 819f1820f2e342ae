/*
 * One-argument handlers for BucketListRouter chosen by kind. Kind 0 stores a nullable Boolean as
 * isOrderEnabled, and kind 1 tracks and applies a voucher toggle. Any other kind ignores its
 * argument and calls hideSheetOnBack.
 */
package app.checkout.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.item.ui.getItemTypeName
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.AnalyticsValue as Value
import viewmodels.ToggleVoucherCoroutine

class OrderToggleHandler(val screen: BucketListRouter, val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        val b = screen

        when (kind) {
            0 -> {
                b.itemViewModel().isOrderEnabled = obj as Boolean?
            }

            1 -> {
                // A non-null Boolean is required here, so a null argument throws on the cast. The
                // event records ON or OFF, plus the item type or an empty string when there is no
                // current item.
                val enabled = obj as Boolean
                b.itemViewModel().apply {
                    with(if (enabled) "ON" else "OFF") {
                        trackEvent(

                            TrackingEvent.TEMP_USE_VOUCHER_TOGGLE,

                            mapOf(
                                TrackingKey.SWITCH_TO_STATE to Value(this),

                                TrackingKey.ITEM_TYPE to Value((currentItem()?.let {
                                    getItemTypeName(
                                        it
                                    )
                                }) ?: "")
                            )
                        )
                    }


                    // Tracking is requested before ToggleVoucherCoroutine is launched with the new
                    // state in the ViewModel's scope.
                    coroutines.CoroutineLauncher.launch(viewModelScope, null, null, ToggleVoucherCoroutine(this, enabled, null, 0), 3)


                }
            }

            else -> {
                b.hideSheetOnBack()
            }
        }
    }
}
