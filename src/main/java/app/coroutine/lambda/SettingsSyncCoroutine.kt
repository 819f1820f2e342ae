/*
 * Runs one of two resumable coroutine bodies, picked by variant. Variant 3 sets calendar alerts in
 * the push-notification settings to flag. If the repository's current value differs, it collects
 * the flow returned by updateSettings. Variant 4 first writes flag into an item view model's
 * enabledState, then enables or disables the item in that model's store. invoke builds a fresh
 * instance through create and runs invokeSuspend with a Unit result. label records where a resumed
 * run goes on, and subject carries a value across that resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.lambda

import androidx.lifecycle.ViewModel
import app.itemview.ItemViewModel
import app.push.PushSettingsCollector
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.push.PushSettingsViewModel
import com.app.tgtg.model.remote.PushNotificationsSettings

// Several suspend lambdas merged into one class; [variant] selects which body runs. The bodies that the
// tree does not start stand in SettingsSyncCoroutineKinds.
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
class SettingsSyncCoroutine : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?> {
    /**
     * 0 means not yet started. 1 means past the first step. 2 means waiting on the suspending
     * call, so the next resume ends the run. Any other value throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * The constructors accept any number, but create and invokeSuspend handle only 3 and 4. Any
     * other value throws IllegalArgumentException there.
     */
    @JvmField
    val variant: Int

    /**
     * For variant 3 this is cast to PushSettingsViewModel. For variant 4 it is cast to ItemId, so
     * a wrong type fails with ClassCastException when it is first used.
     */
    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    /**
     * Variant 3 stores the edited settings here and clears them before suspending. Variant 4 keeps
     * its ItemViewModel here for the whole run, because each resume reads it again.
     */
    @JvmField
    var subject: Any? = null

    /**
     * Used for variant 3. subject stays null until the body fills it.
     */
    constructor(viewModel: ViewModel, flag: Boolean, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = viewModel
        this.flag = flag
    }

    /**
     * Used for variant 4, where subject carries the ItemViewModel and target carries the ItemId.
     */
    constructor(subject: Any?, flag: Boolean, target: Any?, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.subject = subject
        this.flag = flag
        this.target = target
    }

    /**
     * Copies the captured fields into a new instance, so each run keeps its own label.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        // The value argument (the scope) is not used. Only the captured fields and the new
        // completion carry over.
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        val created = when (variant) {
            3 -> SettingsSyncCoroutine(target as ViewModel, flag, continuation, 3)
            4 -> SettingsSyncCoroutine(subject, flag, target, continuation, 4)
            else -> throw IllegalArgumentException("SettingsSyncCoroutine has no variant $variant")
        }
        return created as kotlin.coroutines.Continuation<Unit>
    }

    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Any?>): Any? {
        // Because the run happens on a new instance, this instance's label stays 0, and each
        // invoke starts from the first step.
        return (create(scope, completion) as SettingsSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A return of this marker tells the caller that the work goes on later through a resume
        // into invokeSuspend. Any other return is the final result, always Unit here.
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (variant) {
            3 -> {
                val settings = (target as PushSettingsViewModel).notificationRepository
                val userSettings2: PushNotificationsSettings
                when (label) {
                    // Step 0 does not suspend. It sets the wanted flag on the settings object,
                    // saves that object in subject, and goes straight on to the comparison below.
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        userSettings2 = settings.currentSettings()
                        userSettings2.calendarAlerts = flag
                        subject = userSettings2
                        label = 1
                    }
                    1 -> {
                        userSettings2 = subject as PushNotificationsSettings
                        app.encoding.ValueEncoder.throwOnFailure(result)
                    }
                    // A resume after the update flow has run ends the coroutine. Any failure
                    // carried in result is swallowed, so the run completes with Unit.
                    2 -> {
                        try {
                            app.encoding.ValueEncoder.throwOnFailure(result)
                        } catch (e: Throwable) {
                            // failures are ignored here
                        }
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Example: flag true and a current value of false starts the update. When the
                // values already match, the run returns Unit without calling updateSettings.
                if (settings.currentSettings().calendarAlerts != userSettings2.calendarAlerts) {
                    try {
                        val flow = settings.updateSettings(userSettings2)
                        val collector2 = PushSettingsCollector.INSTANCE
                        // label is set to 2 before starting, so a later resume lands in the branch
                        // that only finishes.
                        subject = null
                        label = 2
                        // The collect block runs with this instance as its continuation. If it
                        // suspends, the marker passes upward. If it finishes at once, control
                        // falls through to return Unit.
                        if (suspend { flow.collect(collector2 as kotlinx.coroutines.flow.FlowCollector<PushNotificationsSettings>) }.startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    } catch (e: Throwable) {
                        // failures are ignored here
                    }
                }
                return Unit
            }
            4 -> {
                val basket = subject as ItemViewModel
                when (label) {
                    // Step 0 writes the UI state before touching the store. No suspension lies
                    // between setting label to 1 and that write.
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        val bucketedBasketStore = basket.enabledState
                        label = 1
                        bucketedBasketStore.value = flag
                    }
                    1 -> app.encoding.ValueEncoder.throwOnFailure(result)
                    2 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Both step 0 and a label-1 resume reach this point.
                val itemBufferedStore = basket.itemStore
                val itemId = (target as com.app.tgtg.model.remote.ItemId).value
                // label is set to 2 before the call, so that when the store call resumes this
                // coroutine it goes straight to the finishing branch.
                label = 2
                val itemBuffer = itemBufferedStore
                // Example: flag false calls disable(itemId, this). The store call receives this
                // instance as its continuation.
                val outcome = if (flag) {
                    itemBuffer.enable(itemId, this)
                } else {
                    itemBuffer.disable(itemId, this)
                }
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SettingsSyncCoroutine has no variant $variant")
        }
    }
}
