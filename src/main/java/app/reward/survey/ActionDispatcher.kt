/*
 * Runs one screen action chosen by an integer kind. The target is cast to whatever class that kind
 * expects. Kinds 0, 2 and 3 act on an activity and return Unit, while kind 16 returns a fragment's
 * factory, and any other kind throws.
 */
package app.reward.survey

import android.content.Intent
import app.experiment.TransitionAnimations
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import access.AccessNavigation
import androidx.work.WorkManager
import storelogin.ui.bindings.StoreLoginFragmentBase

/**
 * The target must be an instance of the class its kind casts to, or invoke throws
 * ClassCastException.
 */
class ActionDispatcher(@JvmField val target: Any, @JvmField val type: Int): () -> Any? {
  override fun invoke(): Any? {
    when (type) {
      0 -> {
        val activity = target as com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity
        with(activity) {
          this.startActivity(Intent(this, LoginActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the task, so login becomes its root and back cannot
            // return to the survey.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          }, TransitionAnimations.slideOptions(
            this, R.anim.anim_from_right_in, R.anim.no_animation
          ))
          this.finish()
        }
        return Unit
      }
      2 -> {
        val activity = target as com.app.tgtg.feature.login.email.EmailAccessActivity
        (activity.binding!!.loadingView as TGTGLoadingView).setVisibility(8)
        return Unit
      }
      3 -> {
        val activity = target as com.app.tgtg.feature.login.email.EmailCodeAccessActivity
        with(activity) {
          // The unique work name must match the one used when the polling work was enqueued.
          WorkManager.getInstance(activity).cancelUniqueWork("UserPolling2")
          val step = "email"
          if (step == "email") {
            viewModel().navigation.postValue(AccessNavigation(EmailAccessActivity::class.java))
          } else {
            // the landing step leads nowhere from here
            step == "landing"
          }
        }
        return Unit
      }
      16 -> {
        // This kind returns a value instead of Unit, which is why invoke returns Any?.
        return (target as StoreLoginFragmentBase).defaultViewModelProviderFactory
      }
      // The other kinds are in ActionDispatcherKinds.kt, which is not built.
      else -> throw IllegalArgumentException("ActionDispatcher has no kind $type")
    }
  }
}
