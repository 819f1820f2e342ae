/*
 * Binds a list row for a SeltaRia item in an enabled or a disabled look, and while enabled runs a
 * countdown until the item's pickup interval ends. The holder's job field is the state shared
 * between binds. Every bind cancels the previous job before anything else. When the countdown
 * finishes, DispatchingFunction0 with arity 0 calls bindSeltaRia again with enabled false, which
 * turns the card to its disabled look.
 */
package app.adapters

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.alerts.ContentAlerts
import app.checkout.MultiCaseSuspendLambda
import app.experiment.DateFormatter
import app.item.ui.getOrCreatePickupInterval
import bindings.MultiLayoutBinding
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SeltaRiaViewHolder(
    val adapter: MultiViewAdapter,
    val binding: MultiLayoutBinding
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    // The countdown sets the row's views, so it runs on the main thread.
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Holds the countdown from the latest enabled bind, or null when no countdown runs, so a
     * recycled holder can stop the timer of the item it showed before.
     */
    var job: Job? = null

    companion object {
        fun bindSeltaRia(holder: SeltaRiaViewHolder, item: SeltaRiaItem, enabled: Boolean) {
            holder.binding.let { viewBinding ->
                val seltaRiaLayout = viewBinding.logoBinding
                val root = viewBinding.root as ConstraintLayout
                val priceText = viewBinding.countText
                val flashDisabled = seltaRiaLayout.ivFlashDisabled
                // 8 is View.GONE and 0 is View.VISIBLE, so the disabled overlays show only on a
                // disabled card. extraText uses 4 (INVISIBLE), which hides it but keeps its space
                // in the layout.
                flashDisabled.visibility = if (enabled) 8 else 0
                val rimDisabled = viewBinding.logoBinding.ivSeltaRiaRimDisabled
                rimDisabled.visibility = if (enabled) 8 else 0
                viewBinding.extraText.visibility = if (enabled) 0 else 4
                val context = root.context
                val color = if (enabled) 2131100704 else 2131100676
                priceText.setTextColor(ContextCompat.getColor(context, color))

                // This runs on both branches, so a card rebound as disabled also stops the old
                // timer.
                holder.job?.cancel(null)
                holder.job = null
                if (enabled) {
                    // A missing or unparseable interval end returns early. In that case no timer
                    // starts and the job from any earlier bind has already been cancelled.
                    val endMs = item.getOrCreatePickupInterval()
                        .intervalEnd
                        ?.let(DateFormatter::parseMillis)
                        ?: return
                    val now = System.currentTimeMillis()

                    // For example, an end at 10:00:00 and a current time of 09:58:00 give 120000
                    // ms.
                    val durationMs = endMs.toLong() - now
                    holder.job?.let { existing ->
                        if (existing.isActive) {
                            existing.cancel(null)
                            holder.job = null
                        }
                    }
                    // when the countdown ends the card is rebound as disabled
                    holder.job = ContentAlerts.startCountdown(
                        holder.scope, durationMs,
                        DispatchingFunction0(0, holder, item),
                        MultiCaseSuspendLambda(viewBinding, null, 22),
                        2
                    )
                } else {
                    // A disabled card shows a fixed string resource in place of the countdown
                    // text.
                    priceText.text = root.context.getString(2132018147)
                }
            }
        }
    }
}
