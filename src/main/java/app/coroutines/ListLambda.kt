/*
 * Bundles three unrelated callbacks into one single-argument function, whose behaviour is chosen
 * by kind; the seven untyped fields are reinterpreted per kind. Kind 0 handles a page switch: it
 * reports the page, saves the list's scroll position into the slot pair for the page being left,
 * and then records the new page. Kind 1 fills a lazy list with a header, an intro, and two titled
 * sections of grouped days split by availability. Kind 2 builds the content transform for a
 * navigation transition, keeping a z-index per route in zIndices.
 */
package app.coroutines

import animation.ContentChange
import animation.EnterSpec
import animation.ExitSpec
import animation.SizeSpec
import animation.TransitionScope
import androidx.compose.runtime.State as ComposeState
import androidx.compose.runtime.MutableIntState as IntStateHolder
import androidx.compose.runtime.MutableState
import charity.DayGrouping
import charity.DayItem
import charity.DayKeys
import charity.HeaderItem
import charity.IntroItem
import charity.ScreenActions
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import composables.ComposableBody
import lazy.LazyListBuilder
import lazy.ListState
import maps.FloatMap
import navigation.NavigatorState
import routes.Destination
import sections.SectionTitle
import tasks.TaskScope
import widgets.MessageHostState

class ListLambda : (Any?) -> Any? {
    val kind: Int
    val holder: Any?
    val control: Any?
    val callback: Any?
    val firstState: Any?
    val secondState: Any?
    val thirdState: Any?
    val fourthState: Any?

    constructor(
        zIndices: FloatMap?,
        navigator: NavigatorState?,
        enterFor: Function1<*, *>?,
        exitFor: Function1<*, *>?,
        sizeFor: Function1<*, *>?,
        visibleEntries: ComposeState<*>?,
        popping: MutableState<*>?
    ) {
        // This typed constructor always produces kind 2 and stores its arguments in the same field
        // slots that kind 2 casts them back from.
        kind = 2
        holder = zIndices
        control = navigator
        callback = enterFor
        firstState = exitFor
        secondState = sizeFor
        thirdState = visibleEntries
        fourthState = popping
    }

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val onPageChange = callback as Function1<Any?, Any?>
                val listState = holder as ListState
                val mode = control as IntStateHolder
                val firstIndex = firstState as IntStateHolder
                val firstOffset = secondState as IntStateHolder
                val secondIndex = thirdState as IntStateHolder
                val secondOffset = fourthState as IntStateHolder
                val page = o as Int
                // The page is reported before any position is saved or mode changes.
                onPageChange(page)
                // Remembers the scroll position of the page being left
                val current = mode.getIntValue()
                // Mode 0 saves into the first index and offset pair, and mode 1 into the second;
                // any other mode saves nothing. For example, with mode 0, the list at index 5
                // offset 120 and page 1, the first pair becomes 5 and 120, and mode becomes 1.
                if (current != 0) {
                    if (current == 1) {
                        secondIndex.setIntValue(listState.position.index.getIntValue())
                        secondOffset.setIntValue(listState.position.offset.getIntValue())
                    }
                } else {
                    firstIndex.setIntValue(listState.position.index.getIntValue())
                    firstOffset.setIntValue(listState.position.offset.getIntValue())
                }
                mode.setIntValue(page)
                return Unit
            }
            1 -> {
                val actions = callback as ScreenActions
                val screenState = holder as ComposeState<*>
                val selection = control as MutableState<*>
                val days = firstState as ComposeState<*>
                val scope = secondState as TaskScope
                val title = thirdState as String
                val hostState = fourthState as MessageHostState
                val builder = o as LazyListBuilder
                val header = HeaderItem(actions, screenState, 0)
                org.bouncycastle.jcajce.provider.digest.a_2.a(builder, null, ComposableBody(header, true, 413075885), 3)
                val intro = IntroItem(0, actions, selection)
                org.bouncycastle.jcajce.provider.digest.a_2.a(builder, null, ComposableBody(intro, true, 1590297124), 3)
                val unavailable = ArrayList<LocalDivergenceDay>()
                // The two passes split days by isAvailable without reordering. For example, [A
                // available, B not, C available] gives unavailable [B] and available [A, C].
                for (day in days.value as List<LocalDivergenceDay>) {
                    var entry: LocalDivergenceDay? = day
                    if (day.isAvailable) {
                        entry = null
                    }
                    if (entry != null) {
                        unavailable.add(entry)
                    }
                }
                val available = ArrayList<LocalDivergenceDay>()
                for (day in days.value as List<LocalDivergenceDay>) {
                    var entry: LocalDivergenceDay? = day
                    if (!day.isAvailable) {
                        entry = null
                    }
                    if (entry != null) {
                        available.add(entry)
                    }
                }
                // The unavailable section is emitted before the available one, each as a title
                // followed by one item per group. The trailing 0 or 1 given to DayKeys and DayItem
                // is the only thing that tells the two sections apart.
                val unavailableTitle = SectionTitle(1, unavailable)
                org.bouncycastle.jcajce.provider.digest.a_2.a(builder, null, ComposableBody(unavailableTitle, true, 1692774117), 3)
                val unavailableGroups = DayGrouping.group(unavailable)
                // The item count is the number of groups, not the number of days.
                val unavailableCount = unavailableGroups.size
                val unavailableKeys = DayKeys(unavailableGroups, 0)
                val unavailableItem = DayItem(unavailableGroups, actions, scope, title, unavailable, hostState, 0)
                builder.items(unavailableCount, null, unavailableKeys, ComposableBody(unavailableItem, true, 2039820996))
                val availableTitle = SectionTitle(2, available)
                org.bouncycastle.jcajce.provider.digest.a_2.a(builder, null, ComposableBody(availableTitle, true, 1795251110), 3)
                val availableGroups = DayGrouping.group(available)
                val availableCount = availableGroups.size
                val availableKeys = DayKeys(availableGroups, 1)
                val availableItem = DayItem(availableGroups, actions, scope, title, available, hostState, 1)
                builder.items(availableCount, null, availableKeys, ComposableBody(availableItem, true, 2039820996))
                return Unit
            }
            else -> {
                val zIndices = holder as FloatMap
                val navigator = control as NavigatorState
                val enterFor = callback as Function1<Any?, Any?>
                val exitFor = firstState as Function1<Any?, Any?>
                val sizeFor = secondState as Function1<Any?, Any?>
                val visibleEntries = thirdState as ComposeState<*>
                val popping: ComposeState<*> = fourthState as MutableState<*>
                val scope = o as TransitionScope
                val transform: ContentChange
                // A transition whose initial entry is not among the visible entries gets no enter
                // or exit animation.
                if ((visibleEntries.value as List<*>).contains(scope.getInitialState())) {
                    val initialRoute = (scope.getInitialState() as Destination).route
                    val index = zIndices.indexOf(initialRoute)
                    var zIndex: Float
                    // A route seen for the first time is recorded at z-index 0.
                    if (index >= 0) {
                        zIndex = zIndices.floatValues[index]
                    } else {
                        zIndices.put(initialRoute, 0.0f)
                        zIndex = 0.0f
                    }
                    // Forward navigation stacks the new screen above, going back below
                    if ((scope.getTargetState() as Destination).route != (scope.getInitialState() as Destination).route) {
                        if (!(navigator.isPopping.value as Boolean) && !(popping.value as Boolean)) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // Storing the target's z-index lets the next transition start from it.
                    zIndices.put((scope.getTargetState() as Destination).route, zIndex)
                    transform = ContentChange(
                        enterFor(scope) as EnterSpec,
                        exitFor(scope) as ExitSpec,
                        zIndex,
                        sizeFor(scope) as SizeSpec
                    )
                } else {
                    transform = androidx.compose.animation.a_2.c(EnterSpec.NONE, ExitSpec.NONE)
                }
                return transform
            }
        }
    }

    constructor(
        callback: Any?,
        holder: Any?,
        control: MutableState<*>?,
        firstState: ComposeState<*>?,
        secondState: Any?,
        thirdState: Any?,
        fourthState: Any?,
        kind: Int
    ) {
        // The general constructor takes kind directly, and the caller must fill each slot with the
        // type that kind casts it to. Kind 0, for instance, needs a function, a ListState and five
        // int states.
        this.kind = kind
        this.callback = callback
        this.holder = holder
        this.control = control
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }
}
