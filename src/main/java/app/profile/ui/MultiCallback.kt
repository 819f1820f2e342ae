package app.profile.ui

import android.os.Build
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type as WindowInsetsTypes
import app.activity.BaseActivity
import app.activity.InsetsSnapshot
import com.google.android.gms.tasks.OnSuccessListener as ResultCallbackHolder

// Shared callback object; [kind] selects which behaviour each callback method runs. The kinds that the tree
// starts are here; the others are in MultiCallbackKinds.kt, which is not built.
class MultiCallback(
    val target: Any,
    val kind: Int,
) : ResultCallbackHolder<Any?>, InsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val baseActivity = this.target as BaseActivity
        if (windowInsetsCompat.getInsets(WindowInsetsTypes.statusBars()).top != 0 || windowInsetsCompat.getInsets(WindowInsetsTypes.navigationBars()).bottom != 0) {
            val snapshot = InsetsSnapshot(
                    if (Build.VERSION.SDK_INT < 35) windowInsetsCompat.getInsets(WindowInsetsTypes.systemBars()).top else 0,
                    windowInsetsCompat.getInsets(WindowInsetsTypes.systemBars()).bottom, baseActivity.insets)
            // The stored snapshot and state are replaced only when a delta is positive. Insets
            // that shrink or stay equal leave them unchanged.
            if (snapshot.topDelta > 0 || snapshot.bottomDelta > 0) {
                baseActivity.insets = snapshot
                val insetsState = baseActivity.insetsState
                insetsState.value = snapshot
            }
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onSuccess(result: Any?) {
        // Kind 7 hands the result to a callback function.
        when (kind) {
            7 -> {
                (target as (Any?) -> Unit).invoke(result)
            }
            else -> throw IllegalArgumentException("MultiCallback has no kind $kind")
        }
    }
}
