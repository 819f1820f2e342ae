/*
 * Routes one incoming event to the flow that handles it, acting as a three-argument suspending
 * lambda over a flow collector, an event value and a continuation. A stored actionId picks one of
 * 26 handlers. invoke builds a fresh instance that carries the collector and the event, then runs
 * invokeSuspend. invokeSuspend casts the event to the handler's type, wraps a handler object in
 * StoreFlow and passes the collector, that flow and this instance to Zi.t_2.l. The label field
 * makes invokeSuspend resumable: 0 does the work once, and 1 only finishes after a suspension. The
 * Suppress annotation lets the class extend SuspendLambda, which the standard library keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine2

import app.compose.snapshot.BranchingSuspendLambda
import app.coroutine.SuspendTaskLambda
import app.events.AddressCopied
import app.events.CreateCustomReminderClicked
import app.events.DeleteCustomReminderClicked
import app.events.DynamicPriceClicked
import app.events.FavoriteClicked
import app.events.FilterAction
import app.events.FoodSafetyClicked
import app.events.GetFavoriteReminderClicked
import app.events.GoToItem
import app.events.GoToMap
import app.events.GoToNotificationSettingsClick
import app.events.GoToStore
import app.events.IngredientClicked
import app.events.IngredientsCarouselViewed
import app.events.InitialSetup
import app.events.ItemDetailsEvent
import app.events.LoadItem
import app.events.PageSectionsViewed
import app.events.ResizeAction
import app.events.TagInfoWrapper
import app.experiment.ItemTrackingSuspend
import app.flow.StoreFlow
import app.item.ui2.Repository

/**
 * Emits, into the given collector, the flow that handles one event; [actionId] selects the handler.
 */
class ActionSuspendLambda(
    val actionId: Int,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val repository: Repository
) : kotlin.coroutines.jvm.internal.SuspendLambda(3, completion), kotlin.Function3<kotlinx.coroutines.flow.FlowCollector<Any?>, Any?, kotlin.coroutines.Continuation<Any?>?, Any?> {

    /**
     * Resume point for invokeSuspend. 0 means the handler flow has not yet been handed on, and 1
     * means it has, so the next resume only completes. It is set to 1 before the call that may
     * suspend, so a resume enters the finishing branch instead of repeating the work. Any other
     * value ends in IllegalStateException.
     */
    var label: Int = 0
    /**
     * Set by invoke on the fresh instance and read once, in label 0. It is nulled before the call
     * that may suspend, so a suspended instance no longer holds the collector.
     */
    var collector: kotlinx.coroutines.flow.FlowCollector<Any?>? = null
    /**
     * Event value for this run. Most handlers cast it to their own event type, so a value of
     * another type makes that cast throw. The handlers for actionIds 2, 3, 5, 6, 14 and 18 never
     * read it. It is cleared together with collector.
     */
    var argument: Any? = null

    /**
     * Never runs the handler on the receiver itself. It builds a new instance with the same
     * actionId and repository and p3 as its completion, stores p1 and p2 in it, and starts it with
     * invokeSuspend(Unit). The receiver's label, collector and argument stay untouched, so one
     * instance can be invoked repeatedly and each run gets its own state. The return value is
     * whatever invokeSuspend returns: COROUTINE_SUSPENDED if the run paused, Unit if it finished.
     */
    override fun invoke(p1: kotlinx.coroutines.flow.FlowCollector<Any?>, p2: Any?, p3: kotlin.coroutines.Continuation<Any?>?): Any? {
        // The branches differ only in the id they copy into the new instance. For example,
        // actionId 7 produces an instance with id 7, whose run casts the event to GoToItem.
        return when (actionId) {
            // The apply block must fill collector and argument before invokeSuspend starts,
            // because label 0 reads both fields straight away.
            0 -> ActionSuspendLambda(0, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            1 -> ActionSuspendLambda(1, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            // Id 2's run ignores p2 apart from clearing it, but the value is stored here the same
            // way as for the event-driven ids.
            2 -> ActionSuspendLambda(2, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            3 -> ActionSuspendLambda(3, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            4 -> ActionSuspendLambda(4, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            5 -> ActionSuspendLambda(5, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            6 -> ActionSuspendLambda(6, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            7 -> ActionSuspendLambda(7, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            8 -> ActionSuspendLambda(8, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            9 -> ActionSuspendLambda(9, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            10 -> ActionSuspendLambda(10, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            11 -> ActionSuspendLambda(11, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            12 -> ActionSuspendLambda(12, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            13 -> ActionSuspendLambda(13, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            14 -> ActionSuspendLambda(14, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            15 -> ActionSuspendLambda(15, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            16 -> ActionSuspendLambda(16, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            17 -> ActionSuspendLambda(17, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            18 -> ActionSuspendLambda(18, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            19 -> ActionSuspendLambda(19, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            20 -> ActionSuspendLambda(20, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            21 -> ActionSuspendLambda(21, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            22 -> ActionSuspendLambda(22, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            23 -> ActionSuspendLambda(23, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            24 -> ActionSuspendLambda(24, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
            else -> ActionSuspendLambda(25, p3, repository).apply {
                collector = p1
                argument = p2
            }.invokeSuspend(Unit)
        }
    }

    /**
     * Runs or resumes the handler chosen by actionId; all 26 branches share one shape. In label 0
     * it checks the incoming result, keeps the collector in a local and builds the handler flow
     * from repository and the cast argument. It then clears both fields, sets label to 1 and calls
     * Zi.t_2.l with the collector, the flow and this instance as continuation. A
     * COROUTINE_SUSPENDED return is handed back so the caller waits. A later resume comes back
     * with label 1, which checks the result and returns Unit.
     */
    override fun invokeSuspend(result: Any?): Any? = when (actionId) {
        // AddressCopied handler. The event goes to app.catering.listeners.ActionSuspendLambda, a
        // different class with the same simple name as this one, so that package qualifier must
        // stay written out.
        0 -> when (label) {
            0 -> {
                // When the run starts from invoke, the result passed here is Unit. The check comes
                // before any field is read or cleared.
                app.encoding.ValueEncoder.throwOnFailure(result)
                // Copied to a local because the field is nulled below, before the call that still
                // needs the collector.
                val currentCollector = collector
                // Built before argument is cleared, because the cast reads that field. Moving the
                // clearing above this would make the cast see null and throw.
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as AddressCopied,
                        null,
                        8
                    )
                )
                // Clearing both fields drops the collector and the event from this instance while
                // it may sit suspended.
                collector = null
                argument = null
                // Set before the call, so a later resume lands in branch 1 and neither rebuilds
                // nor re-sends the flow.
                label = 1
                // This instance serves as the continuation. A COROUTINE_SUSPENDED return is passed
                // straight up; any other return means the call completed without pausing, and the
                // run ends with Unit.
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            // Reached only when the call above suspended and this instance is resumed; the
            // delivered result is checked and the run ends.
            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // CreateCustomReminderClicked handler. Here the event is the first constructor argument of
        // BranchingSuspendLambda and repository the second, the reverse of the order used in
        // branches 4, 20, 23 and 25.
        1 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        argument as CreateCustomReminderClicked,
                        repository,
                        null,
                        14
                    )
                )
                // Same order as branch 0: the flow is built first, the fields are nulled after it,
                // and the label is set last before the call.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            // Finishing branch for the reminder-creation run. Returning Unit here completes the
            // instance and delivers that to the completion passed in through invoke.
            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Handler that takes no event: SuspendTaskLambda receives only repository, a null and a
        // number.
        2 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                // The event value never enters this flow, so this branch accepts an argument of
                // any type, including null.
                val flow = StoreFlow(SuspendTaskLambda(repository, null, 8))
                // Still cleared even though it was never read, so a suspended run keeps no
                // reference to the event.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // PageLoader branch with first constructor value 0. Branches 5, 6 and 18 build the same
        // class with 1, 2 and 3, and none of the four reads argument.
        3 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                // Unlike the listener-based branches, PageLoader takes repository last, after the
                // number and the null.
                val flow = StoreFlow(
                    PageLoader(0, null, repository)
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // GetFavoriteReminderClicked handler, built on BranchingSuspendLambda with repository
        // first and the cast event second.
        4 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        repository,
                        argument as GetFavoriteReminderClicked,
                        null,
                        15
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            // After a suspension this branch does no further work for the favorite-reminder run;
            // the flow was already handed on in label 0.
            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // PageLoader branch with first value 1 and no event input.
        5 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    PageLoader(1, null, repository)
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // PageLoader branch with first value 2. Apart from that value it matches branches 3, 5 and
        // 18 line for line.
        6 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    PageLoader(2, null, repository)
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // GoToItem handler. The cast event goes to the catering listener class with repository
        // first, as in most listener branches.
        7 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as GoToItem,
                        null,
                        9
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // GoToNotificationSettingsClick handler, routed through the catering listener class.
        8 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as GoToNotificationSettingsClick,
                        null,
                        10
                    )
                )
                // As in the other branches, the fields are cleared only after the flow holding the
                // cast event exists.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // GoToStore handler. A non-GoToStore argument makes the cast below throw before label
        // changes, so the run stays at label 0.
        9 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as GoToStore,
                        null,
                        11
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // FoodSafetyClicked handler, routed through the catering listener class.
        10 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as FoodSafetyClicked,
                        null,
                        12
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // LoadItem handler, built on ItemTrackingSuspend. This is one of two branches whose
        // handler takes no trailing number; CacheWriter in branch 24 is the other.
        11 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    ItemTrackingSuspend(
                        repository,
                        argument as LoadItem,
                        null
                    )
                )
                collector = null
                argument = null
                label = 1
                // If this call returns normally rather than COROUTINE_SUSPENDED, label is already
                // 1 but invokeSuspend is not re-entered; Unit is returned at once.
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // IngredientClicked handler, routed through the catering listener class.
        12 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as IngredientClicked,
                        null,
                        14
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // FilterAction handler, routed through the catering listener class.
        13 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as FilterAction,
                        null,
                        15
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Branch with no event: BranchingSuspendLambda gets only repository, a null and a number,
        // and argument is never cast.
        14 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        repository,
                        null,
                        16
                    )
                )
                // Nulling argument here only drops the reference; this branch did not use the
                // value.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // ItemDetailsEvent handler. Any value typed as ItemDetailsEvent passes the cast below.
        15 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as ItemDetailsEvent,
                        null,
                        16
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // DynamicPriceClicked handler. It is the only catering-listener branch that passes the
        // event first and repository second.
        16 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        argument as DynamicPriceClicked,
                        repository,
                        null,
                        17
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // GoToMap handler, routed through the catering listener class.
        17 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as GoToMap,
                        null,
                        18
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // PageLoader branch with first value 3, the highest value used by the four PageLoader
        // branches.
        18 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    PageLoader(3, null, repository)
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // TagInfoWrapper handler, routed through the catering listener class.
        19 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as TagInfoWrapper,
                        null,
                        19
                    )
                )
                // Clearing happens after the TagInfoWrapper cast, so a failed cast leaves
                // collector and argument as invoke set them.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // InitialSetup handler, built on BranchingSuspendLambda with repository first and the cast
        // event second.
        20 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        repository,
                        argument as InitialSetup,
                        null,
                        17
                    )
                )
                collector = null
                argument = null
                label = 1
                // The continuation passed is this instance, whose completion is the p3 given to
                // invoke, so a suspended setup run reports back there when it ends.
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // IngredientsCarouselViewed handler, routed through the catering listener class.
        21 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as IngredientsCarouselViewed,
                        null,
                        20
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // PageSectionsViewed handler, routed through the catering listener class.
        22 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    app.catering.listeners.ActionSuspendLambda(
                        repository,
                        argument as PageSectionsViewed,
                        null,
                        21
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // ResizeAction handler, built on BranchingSuspendLambda with repository first and the cast
        // event second.
        23 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        repository,
                        argument as ResizeAction,
                        null,
                        18
                    )
                )
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // FavoriteClicked handler, built on CacheWriter from repository, the cast event and a
        // null.
        24 -> when (label) {
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    CacheWriter(
                        repository,
                        argument as FavoriteClicked,
                        null
                    )
                )
                // Same clearing and label step as in every other branch, done once the CacheWriter
                // flow exists.
                collector = null
                argument = null
                label = 1
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            // Reached after a suspended favorite run is resumed; it ends the instance with Unit.
            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        else -> when (label) {
            // Covers actionId 25, which invoke also assigns to every id outside 0..24. The event
            // is cast to DeleteCustomReminderClicked.
            0 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                val currentCollector = collector
                val flow = StoreFlow(
                    BranchingSuspendLambda(
                        repository,
                        argument as DeleteCustomReminderClicked,
                        null,
                        19
                    )
                )
                // The DeleteCustomReminderClicked event now lives only inside the flow; these
                // fields no longer hold it.
                collector = null
                argument = null
                label = 1
                // As in the other branches, the result of this call decides whether the run pauses
                // or ends with Unit right away.
                if (Zi.t_2.l(currentCollector, flow, this) === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                } else {
                    Unit
                }
            }

            // Final completion point for the catch-all handler after a suspension. A label other
            // than 0 or 1 falls through to the IllegalStateException below.
            1 -> {
                app.encoding.ValueEncoder.throwOnFailure(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
