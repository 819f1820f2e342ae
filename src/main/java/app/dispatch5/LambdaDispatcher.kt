package app.dispatch5

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.viewModelScope
import app.charity.ui2.CoroutineTaskRunner
import app.charity.ui3.CharityViewModel
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey

/**
 * One function object whose behaviour is picked by selector. The types of firstArg, secondArg and
 * p1 depend on the selector, and a value of the wrong type fails with ClassCastException at its
 * cast. This holds even where the cast value is never used. The selectors that the tree starts are
 * here; the others are in LambdaDispatcherKinds.kt, which is not built.
 */
class LambdaDispatcher(val selector: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (selector) {
            16 -> {
                val popUpWindow = firstArg as PopupWindow
                val context = secondArg as EmailCodeAccessActivity
                @Suppress("UNUSED_VARIABLE") val v = p1 as View
                // The popup is dismissed before back handling is dispatched.
                popUpWindow.dismiss()
                val dispatcher = context.onBackPressedDispatcher
                dispatcher.onBackPressed()
                return Unit
            }
            else -> {
                val charityViewModel = firstArg as CharityViewModel
                val conflicts = secondArg as androidx.compose.runtime.State<*>
                val toCancelIds = p1 as List<*>
                // An empty list launches no coroutine and posts the result at once.
                if (!toCancelIds.isEmpty()) {
                    coroutines.CoroutineLauncher.launch(charityViewModel.viewModelScope, null, null, CoroutineTaskRunner(charityViewModel, toCancelIds, null), 3)
                } else {
                    charityViewModel.cancelResult.post(emptyList())
                }
                val size = (conflicts.value as List<*>).size
                // Kept conflicts are all conflicts minus those chosen for cancelling. For example,
                // 5 conflicts with 2 cancelled gives 3 kept.
                val size2 = (conflicts.value as List<*>).size - toCancelIds.size
                charityViewModel.trackEvent(TrackingEvent.ACTION_CUSTOM_COLLECTION_DAYS_CONFIRM, mapOf(Pair(TrackingKey.NUMBER_OF_CONFLICTS, AnalyticsValue(size)), Pair(TrackingKey.NUMBER_OF_KEPT_CONFLICTS, AnalyticsValue(size2))))
                return Unit
            }
        }
    }
}
