/*
 * Runs one action, chosen by caseId, on a receiver and an argument that are both fixed at
 * construction. invoke() casts them to the types that case expects and returns its result, or Unit
 * where the case acts only by side effect. Many cases forward straight to Braze request, model,
 * storage and push helpers. Others log a tracking event before running a passed callback, update a
 * Compose value state, start a camera capture or launch a coroutine. Case 1 searches a
 * composition's slot table for the argument and collects values from where it is found. Any caseId
 * without its own branch, including 3 and 4, reaches the final RecipeHost branch.
 */
package app.dispatch4

import imagecapture.ImageOutputOptions

import runtime.ValueHolder
import runtime.ValueState
import runtime.groupSlotStart

import coroutines.CoroutineLauncher
import concurrency.LaunchScope

import app.events.FoodSafetyClicked

import app.recipe.model.SelectableRecipeItem

import android.content.Intent
import android.net.Uri

import app.misc.UriList

import inspection.SlotInspector
import inspection.SlotLocation
import inspection.collectSlotValues

import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.braze.models.IPropertiesObject
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.models.response.m_2
import com.braze.push.BrazePushReceiver
import com.braze.storage.ContentCardsDataStoreProvider
import com.braze.storage.FeatureFlagsDataStoreProvider
import com.braze.storage.l0_2
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer

import tasks.StateUpdateTask

import java.io.File

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

import events.DiscoverOrigin

import org.json.JSONArray

import state.ComposeStateKey

import executors.ColorResources

import host.RecipeHost

import tracking.TrackingEvent

import analytics.screens.TrackingScreen

import analytics.screens.TrackingKey
import analytics.screens.AnalyticsValue

import charityconnect.CharityConnectActions
import ralvobex.RalvoBexTracker
import ralvobex.UriListLambda
import recipecamera.RecipeCamera
import capture.CaptureCallback
import itemactions.ItemActionHandler
import dispatching.EventSink
import options.OptionEntry
import hostevents.HostEvent
import hostactions.HostAction

/**
 * ClosureDispatcher's cases that the tree does not start: copies of libraries' own lambdas (Braze's
 * requests, models, storage and push receiver, Compose's slot-table inspection) under renamed members,
 * and cases over classes that no file declares (the charity log-in's trackers, the recipe generator's
 * camera and host, the item page's action handler). Left out of the build (build/excluded.txt):
 * ClosureDispatcher holds the cases that the tree starts.
 */
internal class ClosureDispatcherKinds(
    private val caseId: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function0<Any?> {
    /**
     * This object holds no changing state, so invoking it twice repeats the action, for example
     * sending a second tracking event or starting a second capture.
     */
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                com.braze.requests.d_2.a(receiver as com.braze.requests.d_2, argument as m_2)
            }
            1 -> {
                val group = (receiver as SlotInspector).composition
                val slots = group.slotTable
                // When the composition is not inspectable, the case returns an empty list before
                // any reader is opened.
                if (!group.isInspectable) {
                    return emptyList<Any?>()
                }
                // Finds the first group key or slot that holds the argument, directly or wrapped
                var firstFrameWalkResult: SlotLocation? = null
                val reader = slots.openReader()
                try {
                    var groupSlotIndex = 0
                    // Groups are scanned in index order, with a group's key checked before its
                    // slots, and the search stops at the first match. Matching is by identity,
                    // against the value itself or the value inside a ValueHolder.
                    outer@ while (groupSlotIndex < slots.groupsSize) {
                        if (reader.hasObjectKey(groupSlotIndex)) {
                            val groupKey = reader.groupObjectKey(groupSlotIndex)
                            if (groupKey === argument || (groupKey as? ValueHolder)?.value === argument) {
                                // A key match records a null slot index; a slot match below
                                // records the slot.
                                firstFrameWalkResult = SlotLocation(groupSlotIndex, null)
                                break@outer
                            }
                        }
                        val groups = reader.groups
                        val firstSlot = groupSlotStart(groupSlotIndex, groups)
                        val nextGroup = groupSlotIndex + 1
                        // The slot count is the next group's start, read from its five-int record
                        // at nextGroup * 5 + 4 (or slotsSize for the last group), minus this
                        // group's first slot. For example, starts of 10 and 14 give four slots.
                        val slotCount = (if (nextGroup < reader.groupsSize) groups[nextGroup * 5 + 4] else reader.slotsSize) - firstSlot
                        for (slot in 0 until slotCount) {
                            val rememberedValue = reader.groupGet(groupSlotIndex, slot)
                            if (rememberedValue === argument || (rememberedValue as? ValueHolder)?.value === argument) {
                                firstFrameWalkResult = SlotLocation(groupSlotIndex, slot)
                                break@outer
                            }
                        }
                        groupSlotIndex++
                    }
                } finally {
                    // The reader is closed in finally, so a throw during the scan still releases
                    // it before a second reader is opened below.
                    reader.close()
                }
                if (firstFrameWalkResult != null) {
                    val composables: Collection<Any?> = if (!group.isInspectable) {
                        emptyList()
                    } else {
                        val slotReader = slots.openReader()
                        try {
                            collectSlotValues(
                                slotReader,
                                firstFrameWalkResult.group,
                                firstFrameWalkResult.index
                            )
                        } finally {
                            slotReader.close()
                        }
                    }
                    // The result is the composition's root values followed by the values collected
                    // from the found location; when nothing matches, the case returns an empty
                    // list.
                    return group.rootValues() + composables
                }
                emptyList<Any?>()
            }
            // The tracking event is logged before the passed callback runs.
            2 -> {
                (receiver as CharityConnectActions).tracker.logEvent(
                    TrackingEvent.CHARITY_LOGIN_CONNECT_TO_CHARITY
                )
                (argument as Function0<*>).invoke()
                Unit
            }
            5 -> {
                com.braze.models.r_2.i(
                    receiver as String, argument as IPropertiesObject
                )
            }
            6 -> {
                com.braze.models.h_2.a(
                    receiver, argument as JSONArray
                )
            }
            7 -> {
                BrazePushReceiver.Companion.y(
                    receiver as String, argument as Intent
                )
            }
            8 -> {
                StepData.e(
                    receiver as IntRange, argument as StepData
                )
            }
            9 -> {
                BackgroundInAppMessagePreparer.a(
                    receiver as IInAppMessageZippedAssetHtml, argument as String
                )
            }
            // Sends the go-back event, with the provide-charity-id screen as its section value,
            // and then runs the callback.
            10 -> {
                (receiver as RalvoBexTracker).sendEvent(
                    TrackingEvent.CHARITY_LOGIN_GO_BACK_WINDOW,
                    mapOf(TrackingKey.CHARITY_LOGIN_SECTION to AnalyticsValue(TrackingScreen.PROVIDE_CHARITY_ID.getValue()))
                )
                (argument as Function0<*>).invoke()
                Unit
            }
            // The flag state is set to true only after the event has been sent.
            11 -> {
                (receiver as RalvoBexTracker).sendEvent(TrackingEvent.CHARITY_LOGIN_NO_CHARITY_ID, null)
                (argument as ValueState<Boolean>).value = true
                Unit
            }
            12 -> {
                com.braze.requests.framework.queue.c_2.a(
                    receiver as com.braze.requests.f_2,
                    argument as com.braze.requests.framework.h_2
                )
            }
            13 -> {
                (receiver as MutableSet<String>).add(argument as String)
                Unit
            }
            14 -> {
                // The photo goes to a new temporary file whose name starts with recipe_generator_
                // and the current milliseconds, with a .jpg suffix, in the cache directory.
                // createTempFile adds its own unique part to the name and throws IOException if
                // the file cannot be made, before any capture starts.
                val camera = receiver as RecipeCamera
                val uriList = argument as UriList
                val onCapture = UriListLambda(uriList, 1)
                val context = camera.context
                // The captured photo is written to a fresh temporary file in the cache directory
                val file = File.createTempFile(
                    "recipe_generator_${System.currentTimeMillis()}",
                    ".jpg",
                    context.cacheDir
                )
                // The capture result is delivered on the main executor to a CaptureCallback that
                // wraps the uri list through UriListLambda.
                camera.imageCapture.takePicture(
                    ImageOutputOptions(file),
                    ColorResources.mainExecutor(context),
                    CaptureCallback(onCapture)
                )
                Unit
            }
            15 -> {
                (receiver as Function1<Any?, *>).invoke(
                    (argument as UriList).toList()
                )
                Unit
            }
            16 -> {
                (receiver as Function1<Any?, *>).invoke(
                    (argument as SelectableRecipeItem).recipe.id
                )
                Unit
            }
            17 -> {
                val uri = receiver as Uri
                val callback = argument as ValueState<Uri?>

                // The case works as a toggle: picking the uri already held clears the state to
                // null, while any other uri replaces it. Selecting A twice therefore leaves null.
                val different = callback.value != uri

                callback.value = if (different) uri else null
                Unit
            }
            18 -> {
                val handler = receiver as ItemActionHandler
                val url = argument as String

                (handler.eventSink as EventSink).send(
                    FoodSafetyClicked(url)
                )
                Unit
            }
            19 -> {
                (receiver as Function1<Any?, *>)
                    .invoke((argument as Ref.BooleanRef).element)
                Unit
            }
            20 -> {
                val scope = receiver as LaunchScope
                val stateKey = argument as ComposeStateKey

                // The update work itself runs inside StateUpdateTask for this key, launched in the
                // passed scope; this case does not wait for it.
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    StateUpdateTask(stateKey, null),
                    3
                )
                Unit
            }
            21 -> {
                (receiver as ItemActionHandler)
                    .onItemClicked(
                        argument as BasicItem
                    )
                Unit
            }
            22 -> {
                (receiver as Function1<Any?, *>)
                    .invoke((argument as OptionEntry).getData())
                Unit
            }
            23 -> {
                ContentCardsDataStoreProvider.c(
                    receiver as ContentCardsDataStoreProvider,
                    argument as String
                )
            }
            24 -> {
                // The argument string goes first and the receiver Boolean second, the reverse of
                // the constructor's order.
                FeatureFlagsDataStoreProvider.Companion.g(
                    argument as String,
                    receiver as Boolean
                )
            }
            // Cases 25 to 28 reach overloads chosen by argument types: 25 and 26 share j_2.a, and
            // 27 and 28 share l0_2.a.
            25 -> {
                com.braze.storage.j_2.a(
                    receiver as Ref.ObjectRef<*>,
                    argument as com.braze.storage.j_2
                )
            }
            26 -> {
                com.braze.storage.j_2.a(
                    receiver as Set<*>,
                    argument as Set<*>
                )
            }
            27 -> {
                l0_2.a(
                    receiver as l0_2,
                    argument as com.braze.models.k
                )
            }
            28 -> {
                l0_2.a(
                    receiver as l0_2,
                    argument as Set<*>
                )
            }
            else -> {
                // Every caseId without a branch of its own also lands here. The host handles the
                // event together with a new HostAction built over the host itself.
                val host = receiver as RecipeHost
                val uiEvent = argument as HostEvent

                host.handle(
                    uiEvent,
                    HostAction(host, 3)
                )
                Unit
            }
        }
    }
}
