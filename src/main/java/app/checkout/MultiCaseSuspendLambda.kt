/*
 * Runs one of several numbered blocks as a two-argument suspend function. A call to invoke goes
 * through create, which builds a fresh instance bound to the given continuation, and then runs
 * that instance's invokeSuspend at once with a Unit result. Each block either calls a consumer,
 * posts to a view model, sets text on a binding or passes a raw connection to a function. Any case
 * index without a block throws IllegalArgumentException.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.RawConnectionAccessor
import app.consent.ConsentState
import app.logging.ErrorLogger
import android.location.Location as GeoPoint
import app.startup.ui.StartupViewModel
import bindings.MultiLayoutBinding
import com.app.tgtg.model.remote.item.LatLngInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * One suspend lambda class serves many unrelated blocks, and caseIndex picks the block that
 * invokeSuspend runs. Each block reads its argument from input and its enclosed value from
 * captured, casting both to the types that block expects. The blocks that the tree does not start
 * stand in MultiCaseSuspendLambdaKinds.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class MultiCaseSuspendLambda private constructor(
  val caseIndex: kotlin.Int,
  completion: Continuation<Any?>?,
  var input: Any?,
  val captured: Any?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  constructor(caseIndex: kotlin.Int, completion: Continuation<Any?>?, function: Function1<*, *>) :
      this(caseIndex, completion, null, function)

  constructor(captured: Any?, completion: Continuation<Any?>?, caseIndex: kotlin.Int) :
      this(caseIndex, completion, null, captured)

  constructor(input: Any?, captured: Any?, completion: Continuation<Any?>?, caseIndex: kotlin.Int) :
      this(caseIndex, completion, input, captured)

  /**
   * This constructor always uses case 19, with no input.
   */
  constructor(function: Function2<*, *, *>, completion: Continuation<Any?>?) :
      this(19, completion, null, function)

  /**
   * Builds the instance that invoke runs, so the receiver's own fields are never changed by a
   * call.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = completion as Continuation<Any?>
    // Some cases keep their current input, the others take the new value as input
    val created = when (caseIndex) {
      // For these cases the new value is dropped and the receiver's current input is copied over.
      0, 1, 5, 7, 12, 13, 15, 17, 18, 20, 21, 23, 24, 28 -> MultiCaseSuspendLambda(input, captured, continuation, caseIndex)
      19 -> MultiCaseSuspendLambda(captured as Function2<*, *, *>, continuation).also { it.input = value }
      26, 27 -> MultiCaseSuspendLambda(caseIndex, continuation, captured as Function1<*, *>).also { it.input = value }
      else -> MultiCaseSuspendLambda(captured, continuation, caseIndex).also { it.input = value }
    }
    return created as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? =
      (create(p1, p2 as Continuation<*>) as MultiCaseSuspendLambda).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // A failed result is rethrown here before any case reads its fields.
    result.getOrThrow()
    when (caseIndex) {
      1 -> {
        // A null consumer makes this case do nothing and still return Unit.
        val consumer = input as Consumer<LatLngInfo>?
        if (consumer != null) {
          val item = captured as GeoPoint
          consumer.accept(LatLngInfo(item.latitude, item.longitude))
        }
        return Unit
      }
      4 -> {
        // The consent state arrives as input, and the view model is the captured value.
        val value = input as ConsentState
        (captured as StartupViewModel).consentState.postValue(value)
        return Unit
      }
      22 -> {
        val text = input as String
        val activity = captured as MultiLayoutBinding
        // The resource string is formatted with the input text as its single format argument.
        activity.extraText.setText(activity.root.getContext().getString(2132018151, text))
        return Unit
      }
      26 -> {
        val it = input as RawConnectionAccessor
        // Unlike the other cases, this returns the captured function's own result instead of Unit.
        return (captured as Function1<Any?, Any?>).invoke(it.rawConnection)
      }
      else -> throw IllegalArgumentException("MultiCaseSuspendLambda has no case $caseIndex")
    }
  }
}

