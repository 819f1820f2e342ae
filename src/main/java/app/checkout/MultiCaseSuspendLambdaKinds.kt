/*
 * Runs one of many unrelated blocks, chosen by caseIndex, inside a single two-argument suspend
 * lambda. invoke passes its first argument to create, which builds a MultiCaseSuspendLambda with
 * the same caseIndex, and then runs that object's invokeSuspend at once with a successful Unit
 * result. invokeSuspend casts input and captured to whatever the chosen case expects, so every
 * caller must pair a caseIndex with values of exactly those types, or a ClassCastException
 * follows. Most cases post or assign a value and return Unit. Cases 10, 19 and 27 return a
 * computed value instead.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.RawConnectionAccessor
import app.activity.InsetsSnapshot
import app.auth.AuthState
import app.checkout.MultiStepCoroutine2
import app.bucketlist.event.BucketListViewModel
import app.bucketlist.event.UiState
import app.bucketlist.viewmodel.FillerViewModel
import app.charity.lambda.CharityOrderViewModel
import app.charity.lambda.OrderRatingCoroutine
import app.compose.widgets.AppUiHelpers
import app.consent.ConsentPresenter
import app.consent.ConsentState
import app.coroutine.lambda.Analytics
import app.checkout.CoroutineBlock
import app.download.MyStoreFragment
import app.logging.ErrorLogger
import app.favorites.ui.FavoritesFragment
import invitation.ui.InvitationViewModel
import app.jobs.SingleJobRunner
import app.listeners.OrderItemHolder
import app.map.GeoPoint
import app.navigation.Navigation
import app.navigation.RecipeHost
import app.rating.RatingViewModel
import app.selection.ClickSource
import app.startup.ui.StartupViewModel
import app.tracking.ClickTracker
import app.ui.binding.ActivityEditDataBinding
import app.ui.binding.ActivityHiddenStoresBinding
import app.ui.callbacks2.MultiCallback
import app.ui.compose4.CountryScreen
import app.ui.compose4.EnterEmailScreen
import app.ui.compose4.VerifyEmailScreen
import app.oblarel.events.OblaRelEvent
import app.oblarel.events.OblaRelEvent.Show
import app.oblarel.events.OblaRelEvent.Verify
import app.ui.wrappers.ItemRow
import app.ui.wrappers.ItemRowState
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.order.Changes
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * One suspend lambda class serves many unrelated blocks, and caseIndex picks the block that
 * invokeSuspend runs. Each block reads its argument from input and its enclosed value from
 * captured, casting both to the types that block expects.
 *
 * MultiCaseSuspendLambda's blocks that the tree does not start: blocks over classes that no file declares and
 * of screens not yet written. Left out of the build (build/excluded.txt): MultiCaseSuspendLambda holds the
 * blocks that the tree starts.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
internal class MultiCaseSuspendLambdaKinds private constructor(
  val caseIndex: kotlin.Int,
  completion: Continuation<Any?>?,
  var input: Any?,
  val captured: Any?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  /**
   * Keeps the function as captured and leaves input null; input is a var, so it can be set later.
   */
  constructor(caseIndex: kotlin.Int, completion: Continuation<Any?>?, function: Function1<*, *>) :
      this(caseIndex, completion, null, function)

  /**
   * Form for cases that only need their captured value; input starts out null.
   */
  constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: kotlin.Int) :
      this(caseIndex, completion, null, captured)

  /**
   * Full form with both values, in the argument order that create uses for cases that keep their
   * input.
   */
  constructor(input: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: kotlin.Int) :
      this(caseIndex, completion, input, captured)

  /**
   * Fixes caseIndex to 19, the case that runs the captured two-argument function on another
   * coroutine and blocks until it ends.
   */
  constructor(function: Function2<*, *, *>, completion: Continuation<Any?>?) :
      this(19, completion, null, function)

  /**
   * Each call returns a fresh MultiCaseSuspendLambda with the same caseIndex, and never assigns
   * this object's own input. Any value that a case needs from the first argument travels to the
   * new object.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = completion as Continuation<Any?>
    // Some cases keep their current input, the others take the new value as input
    val created = when (caseIndex) {
      // For example, case 0 passes its stored DeliveryOptionsViewModel and the captured id string
      // through unchanged, and the value argument is dropped.
      0, 1, 5, 7, 12, 13, 15, 17, 18, 20, 21, 23, 24, 28 -> MultiCaseSuspendLambda(input, captured, continuation, caseIndex)
      // Case 19 is rebuilt through the Function2 form, which sets its index, so captured must
      // really be a Function2.
      19 -> MultiCaseSuspendLambda(captured as Function2<*, *, *>, continuation).also { it.input = value }
      26, 27 -> MultiCaseSuspendLambda(caseIndex, continuation, captured as Function1<*, *>).also { it.input = value }
      else -> MultiCaseSuspendLambda(captured, continuation, caseIndex).also { it.input = value }
    }
    return created as Continuation<Unit>
  }

  /**
   * Runs the block synchronously in the calling frame. The second argument must be the
   * continuation, and whatever invokeSuspend returns is handed back unchanged.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // A failed result rethrows its exception before any case runs.
    result.getOrThrow()
    when (caseIndex) {
      0 -> {
        val viewModel = input as DeliveryOptionsViewModel
        // Wraps the captured string as a ParcelDeliveryOptionId and pushes it as the view model's
        // selected delivery option.
        viewModel.selectedItemLiveData.update(ParcelDeliveryOptionId(captured as String))
        return Unit
      }
      2 -> {
        val state = input as AuthState
        (captured as MultiStepCoroutine2).authState.post(state)
        return Unit
      }
      3 -> {
        val state = input as ConsentState
        (captured as ConsentPresenter).consentState.post(state)
        return Unit
      }
      5 -> {
        val state = captured as MutableState<Boolean>
        val current = input as MutableState<Boolean>
        // Copies a one-shot flag into captured and then clears the source. If input holds true,
        // captured becomes true and input false, so a second run copies false.
        state.value = current.value
        if (current.value) {
          current.value = false
        }
        return Unit
      }
      6 -> {
        val value = input as AuthState
        val viewModel = captured as InvitationViewModel
        val logger = ErrorLogger.tree
        // The tag is set on the logger before the state line is written, so the line is logged
        // under Authentication.
        logger.tag("Authentication")
        logger.log("State: $value")
        viewModel.authState.post(value)
        return Unit
      }
      7 -> {
        val logger = ErrorLogger.logger
        logger.tag("Authentication")
        logger.log((input as Throwable?).toString())
        val viewModel = captured as InvitationViewModel
        // After logging the failure, starts a CoroutineBlock over the view model in its scope,
        // without waiting for it.
        viewModel.viewModelScope.launch(block = CoroutineBlock(viewModel, null, 4) as suspend CoroutineScope.() -> Unit)
        return Unit
      }
      8 -> {
        val insets = input as InsetsSnapshot
        val fragment = captured as MyStoreFragment
        // Both insets go to the same web view: top first, then bottom.
        AppUiHelpers.applyTopInset(insets.top, fragment.webView())
        AppUiHelpers.applyBottomInset(insets.bottom, fragment.webView())
        return Unit
      }
      9 -> {
        val data = input as String
        (captured as OrderItemHolder).view.binding.timeLabel.setText(data)
        return Unit
      }
      10 -> {
        val scope = input as CoroutineScope
        val runner = captured as SingleJobRunner
        // Takes out any registered job and leaves the slot empty. The previous job is handed to
        // the new job's block.
        val previous = runner.currentJob.getAndSet(null) as Job?
        val jobRef = runner.currentJob
        val job = scope.launch(block = SuspendLambdaAdapter(previous, runner, null, 13) as suspend CoroutineScope.() -> Unit)
        // Only one job may be registered; another one that got in first wins
        var started = true
        // Retries only while the slot is still empty and the swap fails. For example, with an
        // empty slot the swap succeeds and true is returned. If another caller has already stored
        // a job, the new job is cancelled and false is returned.
        while (!jobRef.compareAndSet(null, job)) {
          if (jobRef.get() != null) {
            job.cancel()
            started = false
            break
          }
        }
        return started
      }
      11 -> {
        input as CoroutineScope
        throw NullPointerException()
      }
      12 -> {
        val host = captured as RecipeHost
        val navigation = input as OblaRelEvent
        // Each event type maps to its own screen. Show opens email entry with the email, Verify
        // opens verification with the email and token, and Country opens the country screen. Any
        // other event navigates nowhere.
        if (navigation is Show) {
          Navigation.navigate(host, EnterEmailScreen(navigation.email))
        } else {
          if (navigation is Verify) {
            Navigation.navigate(host, VerifyEmailScreen(navigation.email, navigation.token))
          } else {
            if (navigation is OblaRelEvent.Country) {
              Navigation.navigate(host, CountryScreen(navigation.country))
            }
          }
        }
        return Unit
      }
      13 -> {
        val viewModel = input as CharityOrderViewModel
        val changes = captured as Changes
        val orderId = viewModel.orderId()
        if (orderId != null) {
          val dismissed = Analytics.dismissedOrderChanges()
          // The new entry is the order id, timestamp and type joined with no separator. It is
          // appended after a comma to an existing list, or stands alone when the list is empty;
          // for order 7 with no earlier entries, the entry is "7" followed by the timestamp and
          // the type.
          val dismissedOrderChanges = if (!dismissed.isEmpty()) {
            dismissed.joinToString(",") + "," + orderId + changes.timestamp + changes.type
          } else {
            orderId.toString() + changes.timestamp + changes.type
          }
          val editor = Analytics.preferences().edit()
          val userId = Analytics.userId()
          editor.putString((userId ?: null) + "_dismissedOrderChanges", dismissedOrderChanges).apply()
          // The dismissal is stored in preferences before the view model drops the changes. With
          // no order id, nothing is stored or dismissed.
          viewModel.dismissOrderChanges(orderId)
        }
        return Unit
      }
      14 -> {
        if (input != null) throw ClassCastException()
        return Unit
      }
      15 -> {
        // A null value leaves the state as it was.
        val value = input as Int?
        if (value != null) {
          (captured as MutableState<Int>).value = value
        }
        return Unit
      }
      16 -> {
        val current = input as InsetsSnapshot
        val viewModel = (captured as FavoritesFragment).viewModel
        // The favourites view model and the insets go to SuspendLambdaAdapter case 27 in the view
        // model's scope, which is not awaited.
        viewModel.viewModelScope.launch(block = SuspendLambdaAdapter(viewModel, current, null, 27) as suspend CoroutineScope.() -> Unit)
        return Unit
      }
      17 -> {
        val state = captured as MutableState<Boolean>
        // Opens the system notification settings only while the captured flag is true.
        if (state.value) {
          val context = input as Context
          val intent = Intent()
          intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
          // Above API 25 the package name goes in the android.provider extra. On 25 and below, the
          // app_package and app_uid extras are used.
          if (Build.VERSION.SDK_INT > 25) {
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
          } else {
            intent.putExtra("app_package", context.getPackageName())
            intent.putExtra("app_uid", context.getApplicationInfo().uid)
          }
          context.startActivity(intent)
        }
        return Unit
      }
      18 -> {
        val row = input as ItemRow
        val current = row.dragState.currentValue.value
        // Only a row that is not resting in Settled reports its target value to the callback.
        if (current != ItemRowState.Settled) {
          val field = captured as Function1<Any?, Any?>
          field.invoke(row.targetValue())
        }
        return Unit
      }
      19 -> {
        val data = input as CoroutineScope
        // The caller's context must contain an interceptor; if it does not, !! throws before
        // anything is launched.
        val interceptor = data.coroutineContext[ContinuationInterceptor]!!
        val deferred = CompletableDeferred<Any?>()
        val block = SharedStateBase(deferred, captured as Function2<*, *, *>, null)
        // The block starts undispatched on that interceptor, so it runs in this thread until it
        // first suspends. It holds the deferred that the loop below waits on.
        GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED, block as suspend CoroutineScope.() -> Unit)
        // Blocks until the result is there; interruptions are retried
        while (!deferred.isCompleted) {
          try {
            // Waits on the same interceptor through CoroutineBlock kind 20 over the deferred, and
            // returns that wait's result directly. An interruption only repeats the loop if the
            // deferred is still not complete.
            return runBlocking(interceptor, CoroutineBlock(deferred, null, 20) as suspend CoroutineScope.() -> Any?)
          } catch (e: InterruptedException) {
            // Ignore
          }
        }
        // Reached only when the deferred completed before or between waits. getCompleted returns
        // its value, or rethrows its failure.
        return deferred.getCompleted()
      }
      20 -> {
        val value = input as MultiCallback<String>
        val context = captured as Context
        // The callback receives the text of a string resource from the captured context.
        value.invoke(context.getString(2132018659))
        return Unit
      }
      21 -> {
        val holder = captured as MutableIntState
        // With the holder at -1, nothing is launched. Any other value, such as 4, is passed to
        // OrderRatingCoroutine in the view model's scope.
        if (holder.intValue != -1) {
          val viewModel = input as RatingViewModel
          val rating = holder.intValue
          viewModel.viewModelScope.launch(block = OrderRatingCoroutine(viewModel, rating, null, 1) as suspend CoroutineScope.() -> Unit)
        }
        return Unit
      }
      23 -> {
        val value = input as Int?
        if (value != null) {
          (captured as MutableIntState).intValue = value
        }
        return Unit
      }
      24 -> {
        val binding = captured as ActivityEditDataBinding
        val activity = input as EditDataActivity
        // Both paths make the progress view visible (0) and then show the countries. The try path
        // uses the sorted list, and any failure there falls back to the unsorted list. A missing
        // list is replaced with an empty one.
        try {
          val settings = activity.viewModel.appSettingsRepository.appSettings
          val sortedCountries = settings?.getSortedCountries()
          binding.phoneProgress.setVisibility(0)
          val countryCode = activity.viewModel.userRepository.countryCode()
          EditDataActivity.showCountries(activity, sortedCountries ?: ArrayList(), countryCode ?: "")
        } catch (e: Throwable) {
          binding.phoneProgress.setVisibility(0)
          val settings = activity.viewModel.appSettingsRepository.appSettings
          val countries = settings?.countries
          val countryCode = activity.viewModel.userRepository.countryCode()
          EditDataActivity.showCountries(activity, countries ?: ArrayList(), countryCode ?: "")
        }
        return Unit
      }
      25 -> {
        val state = input as UiState
        val viewModel = captured as BucketListViewModel
        viewModel.uiState.post(state)
        return Unit
      }
      27 -> {
        val it = input as RawConnectionAccessor
        // Runs the captured function on the accessor's raw connection and returns its result as
        // the case result.
        return (captured as Function1<Any?, Any?>).invoke(it.rawConnection)
      }
      28 -> {
        val source = input as ClickSource
        val tracker = captured as ClickTracker
        // Clicks on the target are enabled only while the tracker is not blocked.
        source.target.clickable = !tracker.isBlocked()
        return Unit
      }
      else -> {
        // Indexes not matched above, such as 1, 4 and 22, land here and need a UiState input and a
        // FillerViewModel as captured.
        val value = input as UiState
        (captured as FillerViewModel).uiState.post(value)
        return Unit
      }
    }
  }
}
