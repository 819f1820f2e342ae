/*
 * Resumes a suspended SuspendingHandler call. invokeSuspend stores the result, marks state, and
 * re-enters owner.handle with itself, so the handler can continue from the fields saved here.
 */
package app.common.continuations

import app.helpers.SuspendingHandler
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ResultContinuation(
  val owner: SuspendingHandler,
  completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
  var offset: Long = 0

  /**
   * invokeSuspend sets the sign bit here, so state 0 becomes Int.MIN_VALUE.
   */
  var state: Int = 0

  var result: Any? = null

  var reference: FunctionReferenceImpl? = null

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    // Flags the continuation as resumed before re-entering the owner.
    this.state = this.state or Int.MIN_VALUE
    return this.owner.handle(null, null, null, this)
  }
}
