package app.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * A deferred action; [arity] selects which action runs on [first] and [second]. The arities that
 * the tree starts are here; the others are in DispatchingFunction0Kinds.kt, which is not built.
 */
class DispatchingFunction0(
    val arity: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * Side-effect branches return Unit and the others return whatever the called function returns.
     * A wrong runtime type for first or second throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (arity) {
            0 -> {
                // Passing false rebinds the card as disabled, which is why this runs as the
                // countdown's completion action.
                SeltaRiaViewHolder.bindSeltaRia(first as SeltaRiaViewHolder, second as SeltaRiaItem, false)
                return Unit
            }

            27 -> {
                val context: Context = first as ItemViewActivityLegacy
                val visible = second as MutableState<Boolean>
                visible.value = false
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                // API 26 and later take the package through the standard settings extra. Older
                // releases read the app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT > 25) {
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                // The context is the activity itself, so the intent needs no new-task flag.
                context.startActivity(intent)
                return Unit
            }

            // The other arities are in DispatchingFunction0Kinds.kt, which is not built.
            else -> throw IllegalArgumentException("DispatchingFunction0 has no arity $arity")
        }
    }
}
