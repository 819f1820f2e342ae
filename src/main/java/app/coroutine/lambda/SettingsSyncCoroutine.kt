@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.lambda

import androidx.lifecycle.ViewModel
import app.favorites2.FavoritesRepository
import app.itemview.ItemViewModel
import app.profile.ui.DetailScreen
import app.push.PushSettingsCollector
import app.push.PushSettingsViewModel
import app.store.StoreFlow
import app.checkout.SuspendTaskRunner
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.PushNotificationsSettings

// Several suspend lambdas merged into one class; [variant] selects which body runs. The bodies that the
// tree does not start stand in SettingsSyncCoroutineKinds.
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
class SettingsSyncCoroutine : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?> {
    /**
     * Resume point of the running body. Each body sets it just before a call that may suspend, and
     * an unknown value throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    val variant: Int

    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    /**
     * Holds either a per-variant input or a value that must survive a suspension. Variants 1 and 3
     * clear it before their last suspension.
     */
    @JvmField
    var subject: Any? = null

    constructor(viewModel: ViewModel, flag: Boolean, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = viewModel
        this.flag = flag
    }

    constructor(activity: MainActivity, screen: DetailScreen, flag: Boolean, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        this.variant = 6
        this.subject = activity
        this.target = screen
        this.flag = flag
    }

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
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        val created = when (variant) {
            3 -> SettingsSyncCoroutine(target as ViewModel, flag, continuation, 3)
            4 -> SettingsSyncCoroutine(subject, flag, target, continuation, 4)
            6 -> SettingsSyncCoroutine(subject as MainActivity, target as DetailScreen, flag, continuation)
            else -> throw IllegalArgumentException("SettingsSyncCoroutine has no variant $variant")
        }
        return created as kotlin.coroutines.Continuation<Unit>
    }

    /**
     * Always runs a fresh copy made by create, never this instance, so repeated invocations don't
     * share state.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Any?>): Any? {
        return (create(scope, completion) as SettingsSyncCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (variant) {
            3 -> {
                val settings = (target as PushSettingsViewModel).settingsRepository
                val userSettings2: PushNotificationsSettings
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        // Same flow as variant 1, except that failures are dropped without logging
                        // and PushSettingsCollector is the collector.
                        userSettings2 = settings.currentSettings()
                        userSettings2.calendarAlerts = flag
                        subject = userSettings2
                        label = 1
                        settings.settingsFlow.h(userSettings2)
                    }
                    1 -> {
                        userSettings2 = subject as PushNotificationsSettings
                        app.encoding.ValueEncoder.throwOnFailure(result)
                    }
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
                // The store write runs only when the repository value differs from the requested
                // flag.
                if (settings.currentSettings().calendarAlerts != userSettings2.calendarAlerts) {
                    try {
                        val flow = StoreFlow(SuspendTaskRunner(settings, userSettings2, null, 25))
                        val collector2 = PushSettingsCollector
                        subject = null
                        label = 2
                        if (flow.collect(collector2, this) === coroutineSuspended) {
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
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        val bucketedBasketStore = basket.enabledState
                        label = 1
                        // Called before enabling or disabling the item, without a suspension
                        // check, so execution falls through to the next step.
                        bucketedBasketStore.i(null, flag)
                    }
                    1 -> app.encoding.ValueEncoder.throwOnFailure(result)
                    2 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val itemBufferedStore = basket.itemStore
                val itemId = target as String
                // Set before the call, so a resume after enable or disable simply returns.
                label = 2
                val itemBuffer = itemBufferedStore.itemService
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
            6 -> {
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        // Nothing is sent when the activity or its eventFlow is null, and the body
                        // ends at once.
                        val ctx = subject as MainActivity?
                        if (ctx != null) {
                            val s = ctx.eventFlow
                            if (s != null) {
                                val item = FavoritesRepository.Item(target as DetailScreen, flag, null)
                                label = 1
                                if (Zi.t_2.i(s, item, this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                        }
                    }
                    1 -> app.encoding.ValueEncoder.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SettingsSyncCoroutine has no variant $variant")
        }
    }
}
