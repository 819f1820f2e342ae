package app.adapters

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alerts.ContentAlerts
import app.checkout.MultiCaseSuspendLambda
import app.context.ContextScopeHolder
import app.coroutine.CoroutineDispatchers
import app.coroutine.CoroutineJob
import coroutines.CoroutineLauncher
import app.experiment.DateFormatter
import app.item.ui.getOrCreatePickupInterval
import app.res.ColorResources
import app.ui.binding.ActivityHiddenStoresBinding
import app.ui.binding.IncludedTagsBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/**
 * Each holder owns at most one countdown job, tracked in job, which runs on the holder's own
 * scope.
 */
class SeltaRiaViewHolder(
    val adapter: MultiViewAdapter,
    val binding: ActivityHiddenStoresBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val scope: ContextScopeHolder = CoroutineLauncher.createScope(CoroutineDispatchers.defaultDispatcher)

    var job: CoroutineJob? = null

    companion object {
        fun bindSeltaRia(holder: SeltaRiaViewHolder, item: SeltaRiaItem, enabled: Boolean) {
            holder.binding.let { viewBinding ->
                val seltaRiaLayout = viewBinding.seltaRia as IncludedTagsBinding
                val root = viewBinding.root as ConstraintLayout
                val priceText = viewBinding.priceText as TextView
                val flashDisabled = seltaRiaLayout.ivFlashDisabled
                // Visibility values follow View: 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE. A
                // disabled card keeps the timer's space by making it INVISIBLE instead of removing
                // it.
                flashDisabled.visibility = if (enabled) 8 else 0
                val rimDisabled = (viewBinding.seltaRia as IncludedTagsBinding).ivSeltaRiaRimDisabled
                rimDisabled.visibility = if (enabled) 8 else 0
                (viewBinding.timerText as TextView).visibility = if (enabled) 0 else 4
                val context = root.context
                val color = if (enabled) 2131100704 else 2131100676
                priceText.setTextColor(ColorResources.getColor(context, color))

                if (enabled) {
                    // A missing or unparseable interval end returns early. In that case no timer
                    // starts and any running job is left as it is.
                    val endMs = getOrCreatePickupInterval(item)
                        .intervalEnd
                        ?.let(DateFormatter::parseMillis)
                        ?: return
                    val now = System.currentTimeMillis()

                    // This is the time left until the interval ends. It is negative when the end
                    // has already passed.
                    val durationMs = endMs.toLong() - now
                    // An active job from an earlier bind is cancelled first, so a reused holder
                    // never runs two countdowns.
                    holder.job?.let { existing ->
                        if (existing.isActive()) {
                            existing.cancel(null)
                            holder.job = null
                        }
                    }
                    // when the countdown ends the card is rebound as disabled
                    holder.job = ContentAlerts.startTimer(
                        holder.scope, durationMs,
                        DispatchingFunction0(0, holder, item),
                        MultiCaseSuspendLambda(viewBinding, null, 22),
                        2
                    )
                } else {
                    priceText.text = root.context.getString(2132018147)
                }
            }
        }
    }
}
