package app.compose.snapshot

import actions.ActionCallback
import alert.DialogParams
import alerts.AnimatedDialogBuilder
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import anim.SlideTransitions
import banners.BannerPlacement
import callbacks.OrderCallback
import checkout.CheckoutSheets
import clicks.DialogClick
import collection.LruMap
import collection.ObjectMap
import collection.ObjectSet
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.itemview.legacy.modules.DescriptionModuleView
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.model.remote.brief.BriefOrder
import com.app.tgtg.model.remote.item.AverageItemRating
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.SetCustomUserAttributeStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import common.Preferences
import common.SuspendTask
import composables.ComposableLambda
import contexts.ContextUtils
import coroutines.Coroutines
import coroutines.StartMode
import databinding.CateringDetailsBinding
import databinding.DialogAlertCouponcodeBinding
import databinding.FlashSaleItemBinding
import databinding.HiddenStoresBinding
import databinding.NotificationSettingsBinding
import destinations.AnimatedRoute
import destinations.EighthRoute
import destinations.EleventhRoute
import destinations.EntryRoute
import destinations.FifthRoute
import destinations.FourthRoute
import destinations.NinthRoute
import destinations.SecondRoute
import destinations.SeventhRoute
import destinations.SixthRoute
import destinations.TenthRoute
import destinations.ThirdRoute
import destinations.ThirteenthRoute
import destinations.TwelfthRoute
import dialog.DialogBuilder
import dialogs.OrderChangeDialog
import dialogs.ViewAction
import dispatch.HandlerDispatcher
import editing.CommitTextCommand
import editing.DeleteAllCommand
import editing.DeleteSurroundingTextCommand
import editing.DeleteSurroundingTextInCodePointsCommand
import editing.EditCommand
import editing.FinishComposingTextCommand
import editing.SetComposingRegionCommand
import editing.SetComposingTextCommand
import editing.SetSelectionCommand
import errors.Exceptions
import events.EventHandler
import favorites.FavoriteListener
import font.AsyncFontListLoader
import font.AsyncTypefaceResult
import font.CachedTypeface
import font.DefaultFontFamily
import font.FontKey
import font.FontListFamily
import font.FontResolver
import font.FontWeight
import font.GenericFontFamily
import font.ImmutableTypefaceResult
import font.PlatformFontResolver
import font.ResourceFont
import font.TypefaceRequest
import font.TypefaceResult
import font.VariationSettings
import fontres.FontResources
import home.MainAction
import hostnav.HostNavigator
import hostnav.HostRouteContent
import hostnav.HostScreenContent
import itemview.ItemViewClick
import itemview.ItemViewContent
import app.itemview.ItemViewModel
import `j$`.time.LocalDate
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import jobs.SuspendJob
import lazylist.ListScope
import map.MapFragment
import markers.MarkerAdapter
import modules.ExpandStatus
import modules.ModuleListener
import navgraph.GraphBuilder
import navroutes.Destinations
import notificationui.DismissClick
import notificationui.SaveResult
import origin.Source
import ratings.Ratings
import recipemodel.Recipe
import recipemodel.RecipeActions
import recipes.RecipeViewModel
import rows.RowContent
import screens.ListState
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import settings.SettingsRepository
import storetasks.StoreTask
import strings.StringBuilders
import sync.Lock
import tasks.LayoutListener
import tasks.PendingTask
import tracking.ViewType
import updates.UpdateTask
import util.UiUtils
import app.basket.compose2.TypefaceSynthesis
import app.item.ui2.TypefaceCache
import app.item.ui2.ValueHolder
import app.compose.helpers.ViewFinder

/**
 * Controller's kinds that the tree does not start: copies of Compose's font resolution and cache
 * and of Braze's user and in-app message steps under renamed members, over classes that no file
 * declares, and kinds over the app's own views not yet written (the legacy item view's modules).
 * Left out of the build (build/excluded.txt): Controller holds the kinds that the tree starts.
 */
internal class ControllerKinds(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    private fun resolveFont(asyncArg: Any?): Any? {
        val resolver = target as FontResolver
        val request = argument as TypefaceRequest
        val onAsyncCompletion = asyncArg as Function1<*, *>
        val asyncAdapter = resolver.asyncAdapter
        val loader = resolver.loader
        val fallback = resolver.fallback

        val family = request.fontFamily
        var result: Any? = null
        if (family is FontListFamily) {
            var candidates = family.fonts as List<ResourceFont>
            val weight = request.fontWeight
            val style = request.fontStyle
            var matches: List<ResourceFont> = candidates.filter { it.weight == weight && it.style == style }
            if (matches.isEmpty()) {
                val sameStyle = candidates.filter { it.style == style }
                if (!sameStyle.isEmpty()) {
                    candidates = sameStyle
                }
                val requested = weight.weight

                // Picks the closest weight below or above the requested one, limited to the given bounds.
                fun nearest(min: FontWeight?, max: FontWeight?, preferLighter: Boolean): List<ResourceFont> {
                    var lighter: FontWeight? = null
                    var heavier: FontWeight? = null
                    for (font in candidates) {
                        val fontWeight = font.weight
                        if (min != null && fontWeight.weight < min.weight) continue
                        if (max != null && fontWeight.weight > max.weight) continue
                        val value = fontWeight.weight
                        if (value < requested) {
                            if (lighter == null || value > lighter.weight) {
                                lighter = fontWeight
                            }
                        } else if (value > requested) {
                            if (heavier == null || value < heavier.weight) {
                                heavier = fontWeight
                            }
                        } else {
                            lighter = fontWeight
                            heavier = fontWeight
                            break
                        }
                    }
                    val chosen = if (preferLighter) lighter ?: heavier else heavier ?: lighter
                    return candidates.filter { it.weight == chosen }
                }

                matches = if (weight.compareTo(FontWeight.RangeStart) < 0) {
                    nearest(null, null, true)
                } else if (weight.compareTo(FontWeight.RangeEnd) > 0) {
                    nearest(null, null, false)
                } else {
                    val withinRange = nearest(null, FontWeight.RangeEnd, false)
                    if (withinRange.isEmpty()) nearest(FontWeight.RangeEnd, null, false) else withinRange
                }
            }

            val cache = asyncAdapter.cache
            val pair: Pair<List<*>?, Any?>
            if (matches.size > 0) {
                val font = matches[0]
                val cached = synchronized(cache.lock as Lock) {
                    val key = FontKey(font)
                    (cache.resultCache as LruMap).get(key) as CachedTypeface?
                        ?: (cache.permanentCache as ObjectMap).get(key) as CachedTypeface?
                }
                val loaded: Any?
                if (cached != null) {
                    loaded = cached.value
                } else {
                    loaded = try {
                        val context = loader.context
                        if (font is ResourceFont) {
                            val typeface: Typeface = FontResources.getFont(context, font.resId)!!
                            if (Build.VERSION.SDK_INT >= 26) {
                                VariationSettings.apply(typeface, font.variationSettings, context)
                            } else {
                                typeface
                            }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    TypefaceCache.put(cache, font, loader, loaded)
                }
                val typeface = loaded ?: fallback.invoke(request)
                val synthesized = TypefaceSynthesis.synthesize(
                    request.synthesis, typeface, font, request.fontWeight, request.fontStyle
                )
                pair = Pair(null, synthesized)
            } else {
                pair = Pair(null, fallback.invoke(request))
            }

            val fontList = pair.first
            val typeface = pair.second
            if (fontList == null) {
                result = ImmutableTypefaceResult(typeface, true)
            } else {
                val listLoader = AsyncFontListLoader(fontList, typeface, request, asyncAdapter.cache, onAsyncCompletion, loader)
                Coroutines.launch(asyncAdapter.scope, null, StartMode.UNDISPATCHED, SuspendTask(listLoader, null, 29), 1)
                result = AsyncTypefaceResult(listLoader)
            }
        }

        if (result == null) {
            val platformResolver = resolver.platformLoader.resolver as PlatformFontResolver
            val fontFamily = request.fontFamily
            val style = request.fontStyle
            val weight = request.fontWeight
            val platformResult = if (fontFamily == null || fontFamily is DefaultFontFamily) {
                ImmutableTypefaceResult(platformResolver.createDefault(style, weight), true)
            } else if (fontFamily is GenericFontFamily) {
                ImmutableTypefaceResult(platformResolver.createNamed(fontFamily, weight, style), true)
            } else {
                null
            }
            result = platformResult ?: throw IllegalStateException("Could not load font")
        }
        return result
    }

    private fun updateCache(cacheArg: Any?): Any? {
        val holder = target as ValueHolder
        val request = argument as TypefaceRequest
        val result = cacheArg as TypefaceResult

        synchronized(holder.second as Lock) {
            if (result.isCacheable()) {
                (holder.third as LruMap).put(request, result)
            } else {
                (holder.third as LruMap).remove(request)
            }
        }
        return Unit
    }

    override fun invoke(invokeArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = target as RecordingScope
                val readSet = argument as ObjectSet?
                (scope as Recorder).record(invokeArg)
                readSet?.add(invokeArg)
                Unit
            }

            1 -> {
                val scheduler = target as Scheduler
                val cause = argument as Throwable?
                val exception = invokeArg as Throwable?

                synchronized(scheduler.stateLock) {
                    var closeCause: Throwable? = null
                    if (cause != null) {
                        if (exception != null) {
                            val suppressed = if (exception !is CancellationException) exception else null
                            if (suppressed != null) {
                                Exceptions.addSuppressed(cause, suppressed)
                            }
                        }
                        closeCause = cause
                    }
                    scheduler.closeCause = closeCause
                    scheduler.state.update(SchedulerState.ShutDown)
                }
                Unit
            }

            2 -> {
                val mainActivity = target as MainActivity
                val orderList = argument as List<*>
                val basicItem = invokeArg as BasicItem

                val dialogQueue = mainActivity.dialogQueue
                dialogQueue.enqueue(
                    OrderChangeDialog(
                        orderList[0] as BriefOrder,
                        MainAction(mainActivity, 0),
                        OrderCallback(3, mainActivity, orderList),
                        basicItem,
                        OrderCallback(4, basicItem, mainActivity)
                    )
                )
                dialogQueue.endPriority("end high prio // Order change", mainActivity.viewModel().priorityKey())

                val viewModel = mainActivity.viewModel()
                val order = orderList[0] as BriefOrder
                Coroutines.launch(viewModel.viewModelScope, null, null, SuspendJob(viewModel, order, null, 19), 3)
                Unit
            }

            3 -> resolveFont(invokeArg)
            4 -> updateCache(invokeArg)

            5 -> {
                val helpCenterActivity = target as HelpCenterActivity
                val navHostFragment = argument as NavHostFragment

                if (!navHostFragment.p().g()) {
                    helpCenterActivity.finish()
                }
                Unit
            }

            6 -> {
                val current = target as EditCommand
                val command = invokeArg as EditCommand

                val indent = if (current === command) " > " else "   "
                val builder = StringBuilder().append(indent)
                val description = if (command is CommitTextCommand) {
                    val text = StringBuilder("CommitTextCommand(text.length=")
                    text.append(command.text.text.length)
                    text.append(", newCursorPosition=")
                    StringBuilders.appendWithSuffix(text, command.newCursorPosition, ')')
                } else if (command is SetComposingTextCommand) {
                    val text = StringBuilder("SetComposingTextCommand(text.length=")
                    text.append(command.text.text.length)
                    text.append(", newCursorPosition=")
                    StringBuilders.appendWithSuffix(text, command.newCursorPosition, ')')
                } else if (command is SetComposingRegionCommand) {
                    command.toString()
                } else if (command is DeleteSurroundingTextCommand) {
                    command.toString()
                } else if (command is DeleteSurroundingTextInCodePointsCommand) {
                    command.toString()
                } else if (command is SetSelectionCommand) {
                    command.toString()
                } else if (command is FinishComposingTextCommand) {
                    "FinishComposingTextCommand()"
                } else if (command is DeleteAllCommand) {
                    "DeleteAllCommand()"
                } else {
                    val simpleName = command::class.simpleName
                    "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                }
                builder.append(description).toString()
            }

            7 -> {
                val binding = target as CateringDetailsBinding
                val cateringItemDetailsActivity = argument as CateringItemDetailsActivity

                binding.buyButton.isEnabled = false
                cateringItemDetailsActivity.viewModel().isEditing = false
                cateringItemDetailsActivity.updateButtons()

                val item = cateringItemDetailsActivity.viewModel().item.value as CateringItem?
                if (item != null) {
                    CheckoutSheets.newInstance(
                        item,
                        "adyencheckout://catering.example",
                        cateringItemDetailsActivity.viewModel().checkoutConfig(),
                        ActionCallback(binding, 25),
                        8
                    ).show(cateringItemDetailsActivity.supportFragmentManager, "CHECKOUT")
                }
                Unit
            }

            9 -> {
                val settings = target as SettingsRepository
                val state = argument as SnapshotState
                val currentDate = LocalDate.now().toString()

                Coroutines.runBlocking(UpdateTask(settings, currentDate, null, 6))
                state.value = null
                Unit
            }

            10 -> {
                val navigator = target as HostNavigator
                val activity = argument as Activity
                val builder = invokeArg as GraphBuilder

                Destinations.composable(
                    builder, EntryRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostScreenContent(navigator, activity, 1), true, 1262412982)
                )
                Destinations.composable(
                    builder, SecondRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 0), true, -2051161569)
                )
                Destinations.composable(
                    builder, ThirdRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 1), true, 2002108414)
                )
                Destinations.composable(
                    builder, FourthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 2), true, 1760411101)
                )
                Destinations.composable(
                    builder, FifthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 3), true, 1518713788)
                )
                Destinations.composable(
                    builder, SixthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 4), true, 1277016475)
                )
                Destinations.composable(
                    builder, SeventhRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 5), true, 1035319162)
                )
                Destinations.composable(
                    builder, EighthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 6), true, 793621849)
                )
                Destinations.composable(
                    builder, NinthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 7), true, 551924536)
                )
                Destinations.composable(
                    builder, TenthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 8), true, 310227223)
                )
                Destinations.composable(
                    builder, EleventhRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 9), true, 376602633)
                )
                Destinations.composable(
                    builder, TwelfthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 10), true, 134905320)
                )
                Destinations.composable(
                    builder, ThirteenthRoute::class, emptyMap(), emptyList(), null, null, null, null,
                    ComposableLambda(HostRouteContent(navigator, 11), true, -106791993)
                )
                Destinations.composable(
                    builder, AnimatedRoute::class, emptyMap(), emptyList(),
                    SlideTransitions.enter,
                    SlideTransitions.exit,
                    SlideTransitions.popEnter,
                    SlideTransitions.popExit,
                    ComposableLambda(HostScreenContent(navigator, activity, 0), true, -348489306)
                )
                Unit
            }

            11 -> {
                val listState = target as ListState
                val eventHandler = argument as EventHandler
                val scope = invokeArg as ListScope

                val size = listState.entries.size
                org.bouncycastle.jcajce.provider.digest.a_2.c(
                    scope,
                    size,
                    null,
                    ComposableLambda(RowContent(3, listState, eventHandler), true, -975029336),
                    6
                )
                Unit
            }

            12 -> {
                val seltaRiaItem = target as SeltaRiaItem
                val holder = argument as ValueHolder

                seltaRiaItem.favorite = !seltaRiaItem.favorite

                val favIcon = (holder.second as FlashSaleItemBinding).favIcon
                favIcon.setIsFavorite(seltaRiaItem.favorite, true)
                (holder.third as FavoriteListener).onFavoriteChanged(seltaRiaItem)
                Unit
            }

            13 -> {
                val mapFragment = target as MapFragment
                val location = argument as LatLngInfo
                val bitmap = invokeArg as Bitmap?

                if (bitmap != null && mapFragment.markers.containsKey(location)) {
                    (mapFragment.mapAdapter as MarkerAdapter).setMarkerIcon(location, bitmap, mapFragment.requireContext())
                }
                Unit
            }

            14 -> {
                val dispatcher = target as HandlerDispatcher
                val task = argument as PendingTask

                dispatcher.handler.removeCallbacks(task)
                Unit
            }

            15 -> {
                val navigator = target as HostNavigator
                val file = argument as Uri?

                if (invokeArg as Boolean) {
                    navigator.openUri(file!!)
                }
                Unit
            }

            16 -> {
                val state = target as ObservedState
                val viewModel = argument as RecipeViewModel
                val recipe = invokeArg as Recipe

                val index = (state.value as List<*>).indexOf(recipe)
                if (index >= 0) {
                    viewModel.onEvent(index, RecipeActions.action)
                }
                Unit
            }

            17 -> {
                val hiddenStoresActivity = target as HiddenStoresActivity
                val binding = argument as HiddenStoresBinding

                val code = (binding.codeInput as EditText).text.toString().trim()
                if (code.length > 0) {
                    (hiddenStoresActivity.binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                    val viewModel = hiddenStoresActivity.viewModel()
                    Coroutines.launch(viewModel.viewModelScope, null, null, StoreTask(viewModel, code, null, 14), 3)
                } else {
                    hiddenStoresActivity.showEmptyCodeError()
                }

                UiUtils.hideKeyboard(hiddenStoresActivity)
                Unit
            }

            18 -> {
                val itemViewActivityLegacy = target as ItemViewActivityLegacy
                val basicItem = argument as BasicItem
                val checked = invokeArg as Boolean

                if (itemViewActivityLegacy.viewModel().bannerFeature.isEnabled()) {
                    itemViewActivityLegacy.openBanner(basicItem, checked, BannerPlacement.ITEM_PAGE_BANNER)
                } else {
                    itemViewActivityLegacy.binding.bannerComposeView.setContent(
                        ComposableLambda(ItemViewContent(itemViewActivityLegacy, 4, 0.toByte()), true, 1185490556)
                    )
                }
                Unit
            }

            22 -> {
                val descriptionModuleView = target as DescriptionModuleView
                val basicItem = argument as BasicItem
                val newStatus = invokeArg as ExpandStatus

                descriptionModuleView.statusListener.invoke(newStatus)
                descriptionModuleView.updateStatus(basicItem, newStatus)
                descriptionModuleView.updateLayout()
                Unit
            }

            23 -> {
                val listener = target as ModuleListener
                val moduleView = argument as DescriptionModuleView

                (listener as ItemViewActivityLegacy).onAllergensClicked()

                val activity = ContextUtils.findActivity(moduleView.context) as Activity?

                val allergenUrl = moduleView.item?.information?.allergensInfo?.url
                val allergenDescription = moduleView.item?.information?.allergensInfo?.description
                val allergenTitle = moduleView.item?.information?.allergensInfo?.title
                    ?: moduleView.context.getString(2132017197)

                val message: String?
                if (allergenDescription != null && allergenDescription.length != 0) {
                    message = moduleView.item?.information?.allergensInfo?.description
                } else if (allergenUrl != null && allergenUrl.length != 0) {
                    val template = moduleView.resources.getString(
                        if (moduleView.item?.itemType == ItemType.CHARITY) 2132017194 else 2132017196
                    )
                    message = String.format(template, "<a href='" + allergenUrl + "'>", "</a>")
                } else {
                    message = moduleView.resources.getString(
                        if (moduleView.item?.itemType == ItemType.CHARITY) 2132017193 else 2132017195
                    )
                }

                if (activity != null) {
                    val dialogBuilder = AnimatedDialogBuilder(activity)
                    dialogBuilder.title = allergenTitle
                    dialogBuilder.animationFile = "star.json"
                    dialogBuilder.isHtml = !(allergenUrl == null || allergenUrl.length == 0)
                    dialogBuilder.message = message
                    dialogBuilder.setPositiveButton(2132017191)
                    dialogBuilder.show()
                }
                Unit
            }

            24 -> {
                val descriptionModuleView = target as DescriptionModuleView
                val allergenUrl = argument as String

                descriptionModuleView.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(allergenUrl)))
                Unit
            }

            25 -> {
                val averageItemRating = target as AverageItemRating
                val valueText = argument as String
                val receiver = invokeArg as SemanticsReceiver

                if (!Ratings.isMissing(averageItemRating)) {
                    SemanticsProperties.setContentDescription(receiver, valueText)
                }
                Unit
            }

            26 -> UserJavascriptInterfaceBase.F(target as String, argument as Int?, invokeArg as BrazeUser)

            27 -> UserJavascriptInterfaceBase.v(target as String, argument as Array<String>, invokeArg as BrazeUser)

            28 -> SetCustomUserAttributeStep.a(target as StepData, argument, invokeArg as BrazeUser)

            else -> BrazeInAppMessageManager.s(
                target as BrazeInAppMessageManager,
                argument as String,
                invokeArg as IInAppMessage
            )
        }
    }
}
