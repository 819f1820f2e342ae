/*
 * Runs one side effect or lookup on an untyped target, chosen by an integer action type. Each
 * branch casts the target to the one type its kind expects, then acts on it. Most branches return
 * Unit. Kinds 6, 7, 8, 12 and the forwarding kinds return a value, so all kinds share the result
 * type Any?. A target of the wrong type for its kind fails the cast with ClassCastException. Kinds
 * with no branch (such as 3, 20 and anything above 28) reach the final branch, which casts the
 * target to s0_2.
 */
package app.favorites.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.ui.AccountDetailsViewModel
import app.badges.ui.BadgeViewModel
import androidx.compose.runtime.MutableIntState as IntStateHolder
import app.compose.snapshot.RecomposerState
import app.compose.snapshot.ScopeOwner
import app.db.DatabaseFactory
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.TransitionAnimations
import wallet.client.WalletClientHolder
import app.preferences.AppPreferences
import app.savedstate.SavedStateObserver
import app.savedstate.SavedStateOwner
import tracking.TrackingEvent
import app.ui.binding.AnimationViewBinding
import app.ui.lambda.ComposeElement
import app.ui.lambda.ComposeUtils
import app.ui.progress.ProgressProvider
import app.ui.wrappers.AccessibilityAnnouncer
import app.ui.wrappers.ConfigValue
import app.ui.wrappers.WrapperHolder
import app.wallet.WalletClient
import app.wallet.WalletEvent
import com.app.tgtg.feature.login.LoginActivity
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity
import com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity
import com.braze.managers.a0_2
import com.braze.managers.f0_2
import com.braze.managers.m0_2
import com.braze.managers.s0_2
import com.braze.managers.t_2
import com.braze.managers.w0_2
import com.braze.storage.t0_2
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

/**
 * DeferredAction's kinds that no file of the tree starts: copies of the Braze SDK's own lambdas, which call its
 * private, renamed members, and kinds over classes that no file declares or builds yet. Left out of the build
 * (build/excluded.txt): DeferredAction holds the kinds that the tree starts.
 */
internal fun deferredActionKind(target: Any, actionType: Int): Any? {
        return when (actionType) {
            0 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this kind only works while the favourites fragment is
                // attached.
                val builder = AlertBuilder((target as FavoritesFragment).requireActivity())
                builder.withItem(BottomNavItem.DISCOVER)
                builder.shouldAnimate = false
                builder.show()
                Unit
            }

            1 -> {
                // Logging out runs in a fixed order: the logout event is tracked, the view model
                // logs out, LoginActivity starts, and the settings activity finishes.
                val activity = target as SettingsActivity
                activity.viewModel.trackEvent(TrackingEvent.ACTION_LOG_OUT)
                activity.viewModel.logOut()
                val intent = Intent(activity, LoginActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK starts the login screen in a fresh task and
                // clears the existing one, so Back cannot return to the signed-in screens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, TransitionAnimations.createOptions(activity, 2130772020, 2130772021))
                activity.finish()
                Unit
            }

            2 -> {
                ComposeUtils.update(target as ComposeElement)
                Unit
            }

            4 -> {
                (target as FavoritesViewModel).retry()
                Unit
            }

            5 -> {
                (target as WrapperHolder).callback.invoke()
                Unit
            }

            // Returns the holder's current value instead of Unit.
            6 -> (target as ConfigValue).value

            7 -> {
                (target as AccessibilityAnnouncer).announce()
                // Reports true once the announcement has been requested.
                true
            }

            8 -> (target as DatabaseFactory).open(":memory:")

            9 -> {
                (target as BadgeViewModel).trackEvent(TrackingEvent.SCREEN_BADGE)
                Unit
            }

            10 -> {
                (target as IntStateHolder).setValue(-1)
                Unit
            }

            11 -> {
                val binding = target as AnimationViewBinding
                // Step 1 is hidden before step 2 is shown and started, so the two animation views
                // are never visible together.
                binding.animationViewStep1.visibility = View.GONE
                val animationView = binding.animationViewStep2
                animationView.visibility = View.VISIBLE
                animationView.setAnimation("order_collection_confirmed.json")
                // Playback is limited to progress 0.6 through 1.0, so only the last 40% of the
                // animation runs.
                animationView.setMinAndMaxProgress(0.6f, 1.0f)
                animationView.playAnimation()
                Unit
            }

            // Maps the provider's value to one of two levels. For example, 1.0 or 1.2 gives 1.0,
            // while 0.5 or 0.99 gives 0.3.
            12 -> if ((target as ProgressProvider).invoke() >= 1.0f) 1.0f else 0.3f

            13 -> com.braze.dispatch.g_2.a(target as t0_2)

            14 -> {
                val owner = target as ScopeOwner
                // Under owner.lock, the pending frame awaiter is taken and the state is checked.
                // At or below ShuttingDown, a CancellationException is thrown with the owner's
                // close cause attached.
                val awaiter =
                    synchronized(owner.lock) {
                        val continuation = owner.takeFrameAwaiter()
                        if (owner.state.value <= RecomposerState.ShuttingDown) {
                            throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                                .also { it.initCause(owner.closeCause) }
                        }
                        continuation
                    }
                // The awaiter is resumed after the lock is released, so its continuation never
                // runs while owner.lock is held. A null awaiter means nothing was waiting.
                awaiter?.resume(Unit)
                Unit
            }

            15 -> com.braze.events.a_2.a(target as com.braze.events.e_2)

            16 -> {
                val owner = target as SavedStateOwner
                // The observer receives the same owner whose lifecycle it watches.
                owner.lifecycle.addObserver(SavedStateObserver(owner))
                Unit
            }

            17 -> {
                val viewModel = target as AccountDetailsViewModel
                // refresh runs in viewModelScope, so the work is cancelled if the view model is
                // cleared before it finishes.
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
                Unit
            }

            18 -> {
                ((target as WalletClientHolder).client as WalletClient).onEvent(WalletEvent.CLOSED)
                Unit
            }

            19 -> {
                val fragment = target as AddPhoneNumberFragment
                // The skipped flag is set to false before the view model's skip runs.
                AppPreferences.setPhoneNumberSkipped(false)
                fragment.viewModel.skip()
                Unit
            }

            21 -> {
                val activity = (target as SpecialRewardCelebrationFragment).activity as PostPurchaseActivity
                val bundle = Bundle()
                // The sharing value is copied from the activity's saved state into the navigation
                // arguments. It is null when the saved state has no such key.
                bundle.putString("SHARING_URL", activity.viewModel.savedStateHandle.get<String>("SHARING_URL"))
                activity.navController.navigate(2131363584, bundle)
                Unit
            }

            // From here on, each kind passes the target, cast to its expected type, to one static
            // helper and returns that helper's result.
            22 -> a0_2.b(target as com.braze.models.dust.e_2)

            23 -> a0_2.a(target as com.braze.models.dust.d_2)

            24 -> com.braze.managers.b_2.a(target as com.braze.managers.b_2)

            25 -> f0_2.a(target as Task<*>)

            26 -> com.braze.managers.g_2.a(target as com.braze.managers.g_2)

            27 -> m0_2.a(target as com.braze.models.push.a_2)

            28 -> t_2.a(target as t_2)

            else -> w0_2.a(target as s0_2)
        }
}
