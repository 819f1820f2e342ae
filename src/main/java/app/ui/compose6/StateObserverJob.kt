/*
 * MyState is a two-argument suspend lambda written out as a state machine. create copies it with
 * the incoming pointer scope stored in source, and invoke starts that copy at label 0. Across
 * suspensions, label names the resume point, while source and lastState keep the pointer scope and
 * the pass. Mode 0 waits for a first change and checks its type. It then awaits a second result,
 * launches GestureTask(owner, null, 2), and consumes every change of one more event. Mode 1 loops
 * over events in the Main pass and reacts to event.e with a task launch or owner.setActive(false).
 */
package app.ui.compose6

import kotlinx.coroutines.launch
import tasks.GestureTask

class MyState : Di.h_2, Function2<Any?, Any?, Any?> {
    var lastState: x1.m_2? = null
    var label: Int = 0
    var source: Any? = null
    val mode: Int
    val coroutineScope: kotlinx.coroutines.CoroutineScope
    val owner: GestureOwner

    /**
     * Arity 2 is passed to the base class, matching the (scope, continuation) shape that invoke
     * unpacks.
     */
    constructor(coroutineScope: kotlinx.coroutines.CoroutineScope, owner: GestureOwner, completion: kotlin.coroutines.Continuation?, mode: Int) : super(2, completion) {
        this.mode = mode
        this.coroutineScope = coroutineScope
        this.owner = owner
    }

    /**
     * Each call builds a fresh instance with label 0, so every invocation keeps its own resume
     * state; the only difference between the branches is the mode passed on.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation): kotlin.coroutines.Continuation {
        when (mode) {
            0 -> {
                val job = MyState(coroutineScope, owner, completion, 0)
                job.source = value
                return job
            }
            else -> {
                val job = MyState(coroutineScope, owner, completion, 1)
                job.source = value
                return job
            }
        }
    }

    /**
     * p1 must be an x1.E_2 and p2 a Continuation, or the casts throw; the new copy starts at label
     * 0 with Unit as its input.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as x1.E_2, p2 as kotlin.coroutines.Continuation) as MyState).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        when (mode) {
            0 -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val step = label
                var value = o
                lateinit var pass: x1.m_2
                lateinit var pointerScope: x1.E_2
                // Labels 0 to 3 are valid. Because step is read once and the blocks below test
                // step <= n, a resume skips straight to its own block; for example, resuming at
                // step 2 skips the first two blocks and treats value as the result of l0.b1_2.h.
                if (step < 0 || step > 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only resumes at labels 1 and 2 need the saved locals; label 3 uses nothing but
                // value, since both fields are cleared before that wait.
                if (step == 1 || step == 2) {
                    pass = lastState as x1.m_2
                    pointerScope = source as x1.E_2
                }
                app.encoding.ValueEncoder.throwOnFailure(value)

                if (step == 0) {
                    pointerScope = source as x1.E_2
                    pass = x1.m_2.Initial
                    source = pointerScope
                    lastState = pass
                    label = 1
                    // If this call returns a result at once rather than suspending, control falls
                    // through into the next block with that result in value.
                    value = l0.b1_2.c(pointerScope, pass, this, 1)
                    if (value === suspended) {
                        return suspended
                    }
                }

                if (step <= 1) {
                    val type = (value as x1.s_2).i
                    // Only change types 1 and 3 go on; a change with i == 2, for example, ends the
                    // lambda with Unit and no task launched.
                    if (type != 1 && type != 3) {
                        return Unit
                    }
                    source = pointerScope
                    lastState = pass
                    label = 2
                    value = l0.b1_2.h(pointerScope, pass, this)
                    if (value === suspended) {
                        return suspended
                    }
                }

                if (step <= 2) {
                    // Any other result ends the lambda without launching GestureTask.
                    if (value !is l0.k0_2) {
                        return Unit
                    }
                    coroutines.CoroutineLauncher.launch(coroutineScope, null, null, GestureTask(owner, null, 2), 3)
                    // The saved locals are cleared before the last wait because the final block
                    // reads only the returned event.
                    source = null
                    lastState = null
                    label = 3
                    value = pointerScope.b(pass, this)
                    if (value === suspended) {
                        return suspended
                    }
                }

                // Consume every change of the final event.
                val changes = (value as x1.l_2).a
                val size = changes.size
                // Calls a() on each change of the last event, by index over a list whose size is
                // read once.
                for (i in 0 until size) {
                    (changes[i] as x1.s_2).a()
                }
                return Unit
            }
            else -> {
                val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                var value = o
                val pass: x1.m_2
                val pointerScope: x1.E_2
                // Only labels 0 and 1 are valid here; label 1 is the single wait inside the loop.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    pass = lastState as x1.m_2
                    pointerScope = source as x1.E_2
                    app.encoding.ValueEncoder.throwOnFailure(value)
                } else {
                    app.encoding.ValueEncoder.throwOnFailure(value)
                    pointerScope = source as x1.E_2
                    pass = x1.m_2.Main
                    source = pointerScope
                    lastState = pass
                    label = 1
                    value = pointerScope.b(pass, this)
                    if (value === suspended) {
                        return suspended
                    }
                }

                // Reacts to each event until the wait suspends.
                do {
                    // Only the first change of each event is checked. When its i is 2, e == 4
                    // launches GestureTask(owner, null, 3) and e == 5 calls
                    // owner.setActive(false); any other e is ignored.
                    val event = value as x1.l_2
                    if ((event.a[0] as x1.s_2).i == 2) {
                        val type = event.e
                        val owner = this.owner
                        if (type == 4) {
                            coroutines.CoroutineLauncher.launch(coroutineScope, null, null, GestureTask(owner, null, 3), 3)
                        } else if (type == 5) {
                            owner.setActive(false)
                        }
                    }
                    source = pointerScope
                    lastState = pass
                    label = 1
                    value = pointerScope.b(pass, this)
                } while (value !== suspended)
                // The loop exits only when the wait suspends, so this mode returns nothing but the
                // suspension marker and never returns Unit itself.
                return suspended
            }
        }
    }
}
