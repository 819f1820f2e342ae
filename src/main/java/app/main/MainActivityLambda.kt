/*
 * Serves as one of two lambdas on a MainActivity, picked by kind. Kind 0 forwards a tracking event
 * and its optional properties to analytics. Kind 1 is a composable body: it remembers a card state
 * that starts out null and launches a MainActivityEffect meant to fill it. Once a card is present,
 * it remembers a size state and launches a second effect. When the size passes the a2.j_2.b check,
 * it renders q0_2.b with two ProfileClickAction callbacks and launches an ActivityModule effect.
 * Remembered values are read by position, so the order of the rememberedValue calls must stay the
 * same between recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.main

import Q0.V_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.datastore.preferences.protobuf.q0_2
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import tracking.TrackingEvent

class MainActivityLambda(
    @JvmField val activity: MainActivity,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The meaning of o and o1 depends on kind: an event and properties for kind 0, and a composer
     * and change flags for all other kinds.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val activity = this.activity
        when (kind) {
            0 -> {
                val event = o as TrackingEvent
                // A null properties map is passed on as it is.
                val properties = o1 as Map<*, *>?
                activity.analytics().track(event, properties)
                return Unit
            }
            else -> {
                val composer = o as androidx.compose.runtime.Composer
                // Only the low two bits are tested. For example, changed = 2 gives (2 and 3) == 2,
                // so false is passed as the first argument, while changed = 0 or 1 passes true.
                val changed = o1 as Int
                // When N returns false the whole body is skipped and only composer.skipToGroupEnd() runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Values remembered across recompositions are kept in the composer's slots
                    var cachedCard = composer.rememberedValue()
                    // The Empty sentinel marks a slot that nothing has been stored in yet. Each
                    // remember block below compares against it by identity.
                    val empty: V_2 = androidx.compose.runtime.Composer.Empty
                    if (cachedCard === empty) {
                        // The card starts as null, so the first composition takes the empty group
                        // at 1409395149 until a card is stored in this state.
                        cachedCard = app.compose.snapshot.ComposeUtils.mutableStateOf(null)
                        composer.updateRememberedValue(cachedCard)
                    }
                    val cardState = cachedCard as Z_2<Any?>
                    // The same constant key is given to all three launchedEffect calls in this
                    // body.
                    val key = Unit
                    val activityChanged = composer.changed(activity)
                    var loadEffect = composer.rememberedValue()
                    // The effect is rebuilt only when composer.changed(activity) returns true or nothing
                    // was stored yet. Otherwise the instance stored on an earlier pass is passed
                    // again.
                    if (activityChanged || loadEffect === empty) {
                        loadEffect = MainActivityEffect(activity, cardState, null, 0)
                        composer.updateRememberedValue(loadEffect)
                    }
                    app.compose.snapshot.ComposeUtils.launchedEffect(composer, key, loadEffect as Function2<*, *, *>)
                    // The two branches open replace groups with different keys, which keeps their
                    // slot contents apart. Both are closed by the endReplaceGroup call below.
                    if (cardState.value as LoyaltyCardDetails? == null) {
                        composer.startReplaceGroup(1409395149)
                    } else {
                        composer.startReplaceGroup(1409395150)
                        var cachedSize = composer.rememberedValue()
                        if (cachedSize === empty) {
                            // The size starts at a2.j_2(0L), so the inner check first takes the
                            // empty group until the size effect changes this state.
                            cachedSize = app.compose.snapshot.ComposeUtils.mutableStateOf(a2.j_2(0L))
                            composer.updateRememberedValue(cachedSize)
                        }
                        val sizeState = cachedSize as Z_2<Any?>
                        val activityChangedForSize = composer.changed(activity)
                        var sizeEffect = composer.rememberedValue()
                        if (activityChangedForSize || sizeEffect === empty) {
                            // Kind 1 makes the effect post a LoyaltyCardList runnable that
                            // receives this size state.
                            sizeEffect = MainActivityEffect(activity, sizeState, null, 1)
                            composer.updateRememberedValue(sizeEffect)
                        }
                        app.compose.snapshot.ComposeUtils.launchedEffect(composer, key, sizeEffect as Function2<*, *, *>)
                        // The rendering group runs only when a2.j_2.b returns false for the stored
                        // value and 0L.
                        if (!a2.j_2.b((sizeState.value as a2.j_2).a, 0L)) {
                            composer.startReplaceGroup(-1546738643)
                            val card = cardState.value as LoyaltyCardDetails?
                            val size = (sizeState.value as a2.j_2).a
                            val activityChangedForFirst = composer.changed(activity)
                            var firstAction = composer.rememberedValue()
                            if (activityChangedForFirst || firstAction === empty) {
                                // Both callbacks capture cardState and differ only in kind, 0 or
                                // 1. Each is rebuilt only when the activity changes.
                                firstAction = ProfileClickAction(activity, cardState, 0)
                                composer.updateRememberedValue(firstAction)
                            }
                            val function = firstAction as Function0<*>
                            val activityChangedForSecond = composer.changed(activity)
                            var secondAction = composer.rememberedValue()
                            if (activityChangedForSecond || secondAction === empty) {
                                secondAction = ProfileClickAction(activity, cardState, 1)
                                composer.updateRememberedValue(secondAction)
                            }
                            // Receives the size, the possibly null card, both callbacks, the
                            // composer and the constant 6.
                            q0_2.b(size, card, function, secondAction as Function0<*>, composer, 6)
                            val activityChangedForModule = composer.changed(activity)
                            var moduleEffect = composer.rememberedValue()
                            if (activityChangedForModule || moduleEffect === empty) {
                                // A null continuation and kind 0 are passed. This effect exists
                                // only while the inner rendering branch is active.
                                moduleEffect = ActivityModule(activity, null, 0)
                                composer.updateRememberedValue(moduleEffect)
                            }
                            app.compose.snapshot.ComposeUtils.launchedEffect(composer, key, moduleEffect as Function2<*, *, *>)
                        } else {
                            composer.startReplaceGroup(-1579096505)
                        }
                        // Closes whichever inner group was opened, for either outcome of the size
                        // check.
                        composer.endReplaceGroup()
                    }
                    // Closes the outer group opened on either side of the card null check.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
