/*
 * A suspend lambda that runs a hand-written state machine: variant picks one of several bodies,
 * and label records where a resumed call picks up inside that body. Each constructor fills target,
 * subject and flag in its own way. create copies those fields into a fresh SettingsSyncCoroutine,
 * and invoke starts that copy rather than this instance. Each body sets label before a call that
 * may suspend and returns COROUTINE_SUSPENDED if the call suspends. A body returns Unit once it
 * finishes, and a label that the body does not know throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.lambda

import androidx.core.util.Consumer
import androidx.lifecycle.j0_2
import app.discover.ActivityRefresher
import app.favorites2.FavoritesRepository
import app.itemview.ItemViewModel
import app.location.GeoPoint
import app.profile.ui.DetailScreen
import app.profile.ui.NavigationState
import app.push.PushSettingsCollector
import app.push.PushSettingsViewModel
import app.store.StoreFlow
import app.checkout.MultiCaseSuspendLambda
import app.checkout.SuspendTaskRunner
import app.ui.content2.OrderViewModelHolder
import discover.rows.DiscoverSection
import util.once.OneShotValue
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

// Several suspend lambdas merged into one class; [variant] selects which body runs.
// SettingsSyncCoroutine's bodies that the tree does not start: bodies over classes that no file declares and of
// screens not yet written. Left out of the build (build/excluded.txt): SettingsSyncCoroutine holds the bodies
// that the tree starts.
@Suppress("UNCHECKED_CAST")
internal class SettingsSyncCoroutineKinds : kotlin.coroutines.jvm.internal.SuspendLambda, Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?> {
    /**
     * Starts at 0. The resumed invokeSuspend reads it to skip the code that already ran: variant 0
     * uses 1 to 3, variant 1 uses 1 and 2, and the other bodies use only 1.
     */
    @JvmField
    var label: Int = 0

    /**
     * Chooses the body in invokeSuspend and the constructor in create. The activity and list-state
     * constructors fix it at 6 and 7, and the other two constructors take it from the caller. Any
     * variant without its own branch, 7 among them, runs the last body.
     */
    @JvmField
    val variant: Int

    /**
     * The object that the chosen body acts on, cast per variant: a Consumer in 0, an
     * OrderViewModelHolder in 1, a NavigationState in 5, a DetailScreen in 6 and a
     * MutableState<Boolean> in the last body.
     */
    @JvmField
    val target: Any?

    @JvmField
    val flag: Boolean

    /**
     * The body's second input, such as a LocationManagerHolder in 0 or the activity in 6. Variant
     * 1 also uses it to carry the updated settings across a suspension, and variant 5 receives the
     * scope here from create.
     */
    @JvmField
    var subject: Any? = null

    /**
     * Used by create for variants 1 and 5, which need only a target and the flag; subject stays
     * null until set.
     */
    constructor(viewModel: j0_2, flag: Boolean, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = viewModel
        this.flag = flag
    }

    /**
     * Variant 6: the activity goes in subject and the screen in target.
     */
    constructor(activity: MainActivity, screen: DetailScreen, flag: Boolean, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        this.variant = 6
        this.subject = activity
        this.target = screen
        this.flag = flag
    }

    /**
     * The general form, used by create for variants 0, 2 and 4.
     */
    constructor(subject: Any?, flag: Boolean, target: Any?, completion: kotlin.coroutines.Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.subject = subject
        this.flag = flag
        this.target = target
    }

    /**
     * Variant 7: the list state goes in subject and the visibility state in target.
     */
    constructor(flag: Boolean, listState: r0.y_2, visibility: androidx.compose.runtime.MutableState<Boolean>, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        this.variant = 7
        this.flag = flag
        this.subject = listState
        this.target = visibility
    }

    /**
     * Each call builds a new coroutine holding the same inputs, so every start begins at label 0.
     * value, the scope passed to invoke, is kept only for variant 5. Variant 3, like any variant
     * not listed, falls to the last branch and casts subject to r0.y_2.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        val created = when (variant) {
            0 -> SettingsSyncCoroutine(subject, flag, target, continuation, 0)
            1 -> SettingsSyncCoroutine(target as j0_2, flag, continuation, 1)
            2 -> SettingsSyncCoroutine(subject, flag, target, continuation, 2)
            4 -> SettingsSyncCoroutine(subject, flag, target, continuation, 4)
            5 -> {
                val coroutine = SettingsSyncCoroutine(target as j0_2, flag, continuation, 5)
                coroutine.subject = value
                coroutine
            }
            6 -> SettingsSyncCoroutine(subject as MainActivity, target as DetailScreen, flag, continuation)
            else -> SettingsSyncCoroutine(flag, subject as r0.y_2, target as androidx.compose.runtime.MutableState<Boolean>, continuation)
        }
        return created as kotlin.coroutines.Continuation<Unit>
    }

    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, completion: kotlin.coroutines.Continuation<Any?>): Any? {
        // The copy starts at once, with Unit as its first result.
        return (create(scope, completion) as SettingsSyncCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (variant) {
            // Fetches a location and hands it on from inside withContext. A throw from
            // fetchLocation, or a failure delivered on resume, turns into null, so the no-location
            // path runs instead of the error travelling up.
            0 -> {
                val location: GeoPoint?
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        location = try {
                            val locationManagerHolder = subject as LocationManagerHolder
                            // Set before the call so that a resume after suspension lands in case
                            // 1 and reads the location from result.
                            label = 1
                            val fetched = locationManagerHolder.fetchLocation(flag, this)
                            if (fetched === coroutineSuspended) {
                                return coroutineSuspended
                            }
                            fetched as GeoPoint?
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    1 -> {
                        location = try {
                            app.encoding.ValueEncoder.throwOnFailure(result)
                            result as GeoPoint?
                        } catch (e: Throwable) {
                            null
                        }
                    }
                    // Both dispatched tasks end here; nothing remains after them.
                    2, 3 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // With a location, the target consumer gets it through MultiCaseSuspendLambda
                // under label 2. Without one, CategoryMapping runs under label 3.
                if (location != null) {
                    Wi.L_2.a
                    val dispatcher = bj.o_2.a
                    val task = MultiCaseSuspendLambda(target as Consumer<*>, location, null, 1)
                    label = 2
                    if (coroutines.CoroutineLauncher.withContext(dispatcher, task, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } else {
                    Wi.L_2.a
                    val dispatcher = bj.o_2.a
                    val task = CategoryMapping(2, null, 0)
                    label = 3
                    if (coroutines.CoroutineLauncher.withContext(dispatcher, task, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                return Unit
            }
            // Sets calendarAlerts on the current settings to flag and publishes them through
            // settingsFlow. Unless the value already matched, it then collects a StoreFlow built
            // over SuspendTaskRunner into ActivityRefresher. Failures of that step go to
            // Qj.a_2.a.j and are not rethrown.
            1 -> {
                val uiState = target as OrderViewModelHolder
                val updatedSettings: PushNotificationsSettings
                // Computed only on the label-0 path. A resume at label 1 leaves it false, so the
                // store step then runs.
                var alreadySet = false
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        updatedSettings = uiState.settingsRepository.currentSettings()
                        // Read before the assignment on the next line. With calendarAlerts already
                        // true and flag true, this is true, and only the publish on settingsFlow
                        // happens.
                        alreadySet = updatedSettings.calendarAlerts == flag
                        updatedSettings.calendarAlerts = flag
                        val repository = uiState.settingsRepository
                        // Kept in subject so the label-1 path can take the same settings object
                        // back.
                        subject = updatedSettings
                        label = 1
                        repository.settingsFlow.h(updatedSettings)
                    }
                    1 -> {
                        updatedSettings = subject as PushNotificationsSettings
                        app.encoding.ValueEncoder.throwOnFailure(result)
                    }
                    // The store collection has ended; a failure it delivered is handed to
                    // Qj.a_2.a.j, and the body ends normally.
                    2 -> {
                        try {
                            app.encoding.ValueEncoder.throwOnFailure(result)
                        } catch (e: Throwable) {
                            Qj.a_2.a.j(e)
                        }
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When the repository already held the requested flag before the change, nothing is
                // written to the store.
                if (alreadySet) {
                    return Unit
                }
                try {
                    val repository = uiState.settingsRepository
                    val flow = StoreFlow(SuspendTaskRunner(repository, updatedSettings, null, 25))
                    val collector = ActivityRefresher(uiState, 7)
                    // Cleared before the last suspension, because nothing after label 2 reads the
                    // settings.
                    subject = null
                    label = 2
                    if (flow.collect(collector, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } catch (e: Throwable) {
                    Qj.a_2.a.j(e)
                }
                return Unit
            }
            // Drives subject toward 1.0f when flag is true and 0.8f otherwise, with target passed
            // alongside. For example, flag false gives 0.8f.
            2 -> {
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        val animatable = subject as h0.c_2<*, *>
                        val targetValue = if (flag) 1.0f else 0.8f
                        val spec = target as h0.j_2<*>
                        label = 1
                        if (h0.c_2.c(animatable, targetValue, spec, null, this, 12) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> app.encoding.ValueEncoder.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Sends a FavoritesRepository.Item built from the screen and flag through the
            // activity's eventFlow. A null activity or a null eventFlow ends the body with Unit
            // and no suspension.
            6 -> {
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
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
            // Loads a discover section and applies it to the NavigationState. Whatever happens,
            // isLoading is set to false and isFetching is cleared at the end on every path past
            // the label switch.
            5 -> {
                val discoverState = target as NavigationState
                val discoverRepository = discoverState.discoverRepository
                val isLoading = discoverState.isLoading
                val scope = subject
                // At most one of these ends up set: loaded on success, error when the load or its
                // resume fails.
                var loaded: Any? = null
                var error: Throwable? = null
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        try {
                            // The current items, passed through m0, are what loadSection receives
                            // along with flag.
                            val list2 = discoverState.currentItems().m0()
                            subject = scope
                            label = 1
                            loaded = discoverRepository.loadSection(flag, list2, this)
                            if (loaded === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    1 -> {
                        try {
                            app.encoding.ValueEncoder.throwOnFailure(result)
                            loaded = result
                        } catch (e: Throwable) {
                            error = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (error == null) {
                    try {
                        val resultPair = loaded as Pair<*, *>
                        // A non-null first means success. Otherwise second carries the error, and
                        // a null second is reported as Throwable("Error").
                        if (resultPair.first != null) {
                            discoverState.repositoryState.h(discoverRepository.latestState)
                            val sectionLiveData = discoverState.sectionEvent
                            val discoverSection = resultPair.first as DiscoverSection
                            discoverState.currentSection = discoverSection
                            for (row in discoverSection.rows) {
                                if (row is DiscoverBucket) {
                                    // Each match overwrites the last, so with two FAVORITES rows
                                    // the later one becomes favoritesBucket.
                                    if (row.displayType == "FAVORITES") {
                                        discoverState.favoritesBucket = row
                                    }
                                }
                            }
                            // The rows are wrapped in OneShotValue before being posted to
                            // sectionEvent, and are posted only after currentSection and
                            // favoritesBucket are set.
                            sectionLiveData.k(OneShotValue(discoverSection.rows))
                            val refreshingLiveData = discoverState.isRefreshing
                            refreshingLiveData.k(false)
                            isLoading.k(false)
                        } else {
                            val failure = resultPair.second as Throwable?
                            if (failure != null) {
                                NavigationState.handleError(discoverState, failure)
                                isLoading.k(false)
                            } else {
                                NavigationState.handleError(discoverState, Throwable("Error"))
                                isLoading.k(false)
                            }
                        }
                    } catch (e: Throwable) {
                        // A throw while applying the result moves to the error block below, so
                        // isLoading is still cleared and handleError still runs.
                        error = e
                    }
                }
                if (error != null) {
                    isLoading.k(false)
                    NavigationState.handleError(discoverState, error)
                }
                discoverState.isFetching.k(false)
                return Unit
            }
            else -> {
                // Last body (variant 7 and unlisted ones): stores flag in the state. When the
                // state is false and flag is true, it first calls listState.f(0, 0) and waits for
                // it. With the state already true, or flag false, it only assigns.
                val f = target as androidx.compose.runtime.MutableState<Boolean>
                when (label) {
                    0 -> {
                        app.encoding.ValueEncoder.throwOnFailure(result)
                        if (!f.value && flag) {
                            val listState = subject as r0.y_2
                            label = 1
                            r0.y_2.x
                            if (listState.f(0, 0, this) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                    }
                    1 -> app.encoding.ValueEncoder.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs on both labels, so the state changes only after the label-1 call has
                // finished.
                f.value = flag
                return Unit
            }
        }
    }
}
