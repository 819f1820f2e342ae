/*
 * Implements one Function1 whose invoke runs the branch chosen by kind, with first and second as
 * captured values and p1 as the call's argument. View factories build and return a View from a
 * Context, actions update a fragment, view model or tracker and return Unit, and registrations
 * attach an observer, listener or child state and return a DisposableHandle holding the same two
 * objects. Kinds 7 and 1 work as a pair on BasketFragment: 7 saves the feed and scroll position
 * before showing an action's results, and 1 restores them or reloads. An argument of the wrong
 * type fails its cast with an exception.
 */
package app.viewcallbacks

import actions.ItemActionBinder
import app.ui.widgets.AlertDialogBuilder
import alerts.DialogActionLambda
import alerts.SettingsDialogFragment
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import binding.ViewBinding
import callbacks.CallbackLambda
import checkout.CheckoutSheet
import tasks.CollectorLambda
import theme.AppColors
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.main.fragments.discover.herocomponent.DiscoverSheetView
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.HeroComponentResponse
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.item.response.ModularFeedAction
import composeutil.StateUtils
import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import coroutines.CoroutineStart
import app.ui.binding.BasketBinding
import app.ui.binding.DeliveryFeedBinding
import app.ui.binding.QuizItemBinding
import app.delivery.feed.BasketFragment
import app.delivery.feed.FeedDelegate
import dialogs.InfoDialog
import app.coroutine3.Disposable
import drawing.ContentDrawScope
import drawutil.DrawHelpers
import effects.DisposableHandle
import tracking.TrackingEvent
import kotlin.Function3 as TriFunction
import graphics.ColorConverter
import graphics.PaintBrush
import graphics.PathOutline
import graphics.ShapePath
import handlers.ClickHandler
import content.links.InfoPageType
import app.events.GoToItem
import listing.ListingRenderer
import listing.ListingState
import listing.LiveDataObserver
import listing.StateListener
import listing.StateObserver
import app.manufacturer.BasketActionCallback
import app.manufacturer.BasketButtonBinder
import privacy.consent.MapUtils
import app.misc.ItemsRef
import app.misc.UriList
import app.di.DetailsDataMule
import app.di.Navigator
import notifications.NotificationSettingsViewModel
import observers.EventObserver
import app.basket.ui.BasketBannerController
import app.basket.ui.ImpressionElement
import app.basket.ui.ParcelFeedImpressionTracker
import quiz.QuizFragment
import app.recipe.model.ItemFooter
import app.feature.recipegenerator.DateSelectionHandler
import androidx.compose.runtime.MutableState
import analytics.screens.TrackingScreen
import app.ui.compose6.SurfaceHolderCallback
import app.window.SystemUiCompat
import analytics.screens.AnalyticsValue
import tracking.RecipeTab
import analytics.screens.TrackingKey
import app.item.ui2.EventSink
import video.VideoPlayback
import waiters.ErrorHandler
import waiters.ErrorInfo

// Single Function1 whose behaviour is selected by [kind]; [first] and [second] are the captured values.
/**
 * DispatchLambda's kinds that the tree does not start: copies of libraries' own lambdas (Compose
 * drawing and effects, video surfaces) under renamed members, over classes that no file declares,
 * and kinds of screens not yet written. Left out of the build (build/excluded.txt): DispatchLambda
 * holds the kinds that the tree starts.
 */
internal class DispatchLambdaKinds(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * p1 is read only by the branches whose callers pass an argument. The others ignore it, so any
     * value, null included, works for them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 14, 18 and 19 have no branch and, like any number outside 0 to 28, reach else.
        // That branch expects a DiscoverSheetView, a HeroComponentResponse and a BasicItem.
        return when (kind) {
            0 -> {
                val fragment = first as Fragment?
                val inflate = second as TriFunction<LayoutInflater, FrameLayout, Boolean, Any?>
                val context = p1 as Context
                // Falls back to an inflater built from the context when no fragment is captured.
                val layoutInflater = fragment?.layoutInflater ?: LayoutInflater.from(context)
                // The new FrameLayout serves only as the parent for resolving the root's layout
                // params. Passing false keeps the root unattached, so it can be returned and
                // placed by the caller.
                val binding = inflate.invoke(layoutInflater, FrameLayout(context), false) as ViewBinding
                val root = binding.root
                // The binding is stored on its root under a fixed tag key, so code holding only
                // the view can fetch it back with getTag.
                root.setTag(2131361979, binding)
                root
            }
            1 -> {
                val _self = first as BasketFragment
                val _binding = second as DeliveryFeedBinding
                // Search is left first; only outside search does the branch restore or reload the
                // feed.
                if (_self.isSearching) {
                    _self.exitSearch()
                } else {
                    // originalResponse is the feed that kind 7 saved before showing an action's
                    // results. When present, it is shown again instead of fetched.
                    val savedList = _self.originalResponse
                    if (savedList != null) {
                        _self.showingActionResults = false
                        _self.viewModel.searchQuery = ""
                        // The adapter is created if needed, so the clearing below can reach it.
                        // items!! throws if the adapter has no list.
                        if (_self.feedAdapter == null) {
                            _self.setupAdapter()
                        }
                        _self.feedAdapter?.let { adapter ->
                            adapter.items!!.clear()
                            adapter.notifyDataSetChanged()
                        }
                        _self.viewModel
                            .applyFilter()
                        _self.showResponse(savedList)
                        val scrollState = _self.savedScrollState
                        if (scrollState != null) {
                            // The scroll position that kind 7 saved is restored only after the
                            // saved feed is shown, so it applies to the restored rows.
                            _binding.recyclerView.layoutManager?.onRestoreInstanceState(scrollState)
                        }
                    } else {
                        _self.lastFetchTime = 0L
                        _self.viewModel
                            .applyFilter()
                        _self.loadItems()
                    }
                }
                Unit
            }
            2 -> {
                val _s = first as ItemsRef
                val _fn = second as ClickHandler
                DisposableHandle(3, _s, _fn)
            }
            3 -> {
                val onRecipeScanned = first as Function0<*>
                val file = second as UriList
                val uri = p1 as Uri
                // The callback runs before the list changes. Then only the first entry equal to
                // the uri is set to null, and a uri not in the list leaves the list as is.
                onRecipeScanned.invoke()
                val index = file.indexOf(uri)
                if (index != -1) {
                    file.set(index, null)
                }
                Unit
            }
            4 -> {
                val _self = first as DateSelectionHandler
                val _item = second as ItemFooter
                val _pos = p1 as Int
                // Position 0 maps to the ingredients tab and 1 to the instructions tab. Any other
                // position, such as 2 or -1, is tracked as NONE.
                val screen = when (_pos) {
                    0 -> RecipeTab.INGREDIENTS
                    1 -> RecipeTab.INSTRUCTIONS
                    else -> RecipeTab.NONE
                }
                _self.track(
                    TrackingEvent.ACTION_TAP_RECIPE_TAB,
                    MapUtils.mapOfPairs(
                        TrackingKey.TAB to AnalyticsValue(screen.value),
                        TrackingKey.TITLE to AnalyticsValue(_item.title)
                    )
                )

                Unit
            }
            5 -> {
                val _self = first as Uri
                val _cleanup = second as Function0<*>
                val _target = p1 as TextureView
                val currentSource = _target.getTag(-1412567294) as? Uri
                // The TextureView's tag holds the uri it last took, so repeat calls with the same
                // uri do nothing. A new uri is recorded at once but played only when the surface
                // texture already exists.
                if (currentSource != _self) {
                    _target.setTag(-1412567294, _self)
                    if (_target.surfaceTexture != null) {
                        VideoPlayback.play(_target, _self, _cleanup)
                    }
                }
                Unit
            }

            6 -> {
                val _action = first as ClickHandler
                val _sheet = second as BasicItem
                // The click becomes a GoToItem event carrying the item's id, sent to the handler's
                // target, which must be an EventSink.
                val itemId = _sheet.information.itemId
                (_action.target as EventSink).send(GoToItem(itemId))
                Unit
            }
            7 -> {
                val _self = first as ItemActionBinder
                val _data = second as ModularFeedAction
                val delegate = _self.delegate as FeedDelegate
                val actionData = _data.actionData
                val fragment = delegate as BasketFragment
                if (actionData != null) {
                    // The current feed is saved only when none is saved yet, so after several
                    // actions kind 1 still returns to the feed shown before the first one. A null
                    // actionData makes the whole branch a no-op.
                    if (fragment.originalResponse == null) {
                        fragment.originalResponse = fragment.currentResponse
                    }
                    val binding = fragment.binding!!
                    // binding!! throws if the fragment's view is gone. The saved scroll state is
                    // the one kind 1 restores.
                    fragment.savedScrollState = binding.recyclerView.layoutManager?.onSaveInstanceState()
                    fragment.showingActionResults = true
                    fragment.openedFromAction = true
                    fragment.performAction(actionData)
                }
                Unit
            }
            8 -> {
                // Attach the observer to the owner's lifecycle
                val _self = first as LifecycleOwner
                val _block = second as Function2<*, *, *>
                // The observer wraps the block, is added to the owner's lifecycle, and both go
                // into the returned handle.
                val observer = EventObserver(_block, 6)
                _self.lifecycle.addObserver(observer)
                DisposableHandle(5, _self, observer)
            }
            9 -> {
                val _self = first as ListingRenderer
                val _observer = second as LiveDataObserver
                // The observer is registered on source before active is set to true, and the
                // handle keeps the renderer and observer together.
                _self.source.register(_observer)
                _self.active.value = true
                DisposableHandle(6, _self, _observer)
            }

            10 -> {
                val _self = first as CoroutineScope
                val _state = second as ListingState

                // The collector for the captured state is launched in the captured scope with
                // CoroutineStart.UNDISPATCHED.
                CoroutineLauncher.launch(
                    _self,
                    null,
                    CoroutineStart.UNDISPATCHED,
                    CollectorLambda(_state, null),
                    1
                )
                Disposable(1)
            }
            11 -> {
                val _self = first as ListingState
                val _onFailure = second as StateObserver
                // Unlike kinds 12 and 13, this branch adds nothing to the state and only builds
                // the handle.
                DisposableHandle(8, _self, _onFailure)
            }
            12 -> {
                val _self = first as ListingState
                val _child = second as ListingState
                _self.childStates.add(_child)
                DisposableHandle(7, _self, _child)
            }
            13 -> {
                val _self = first as ListingState
                val _onEmit = second as StateListener
                _self.listeners.add(_onEmit)
                DisposableHandle(9, _self, _onEmit)
            }
            15 -> {
                val _self = first as ParcelFeedImpressionTracker
                val _element = second as ImpressionElement
                val _isPartial = p1 as Boolean
                if (_isPartial) {
                    // Only partial impressions are recorded. The key is the horizontal position as
                    // text, so position 3 writes key "3". A later element at the same position
                    // overwrites it, and a missing impression object or id stores an empty string.
                    _self.seenCarouselElements[_element.horizontalPosition.toString()] =
                        _element.impressionObject?.itemId ?: ""
                }
                Unit
            }
            16 -> {
                val _checkCondition = first as Function0<*>
                val _onPositive = second as Function1<Any?, *>
                // onPositive gets true only when the condition returns true. A condition that
                // returns anything but a Boolean fails the cast.
                if (_checkCondition.invoke() as Boolean) {
                    _onPositive.invoke(true)
                }
                Unit
            }
            17 -> {
                val _self = first as NotificationSettingsViewModel
                val _hasUnsavedChanges = second as MutableState<Boolean?>
                val _value = p1 as DailyReminder
                // The reminder is stored first, then the count is recomputed from its seven day
                // flags. With Monday and Friday on, the count is 2. A null reminder leaves the
                // previous count.
                _self.state.dailyReminder = _value
                val dailyReminder = _self.state.dailyReminder
                if (dailyReminder != null) {
                    val days = listOf(
                        dailyReminder.monday,
                        dailyReminder.tuesday,
                        dailyReminder.wednesday,
                        dailyReminder.thursday,
                        dailyReminder.friday,
                        dailyReminder.saturday,
                        dailyReminder.sunday
                    )
                    _self.daysSelectedCount = days.count { it }
                }
                // hasUnsavedChanges is read after both updates above and written into the captured
                // MutableState.
                StateUtils.setValue(_hasUnsavedChanges, _self.hasUnsavedChanges())
                Unit
            }
            20 -> {
                val _self = first as ManufacturerItemDetailsActivity
                val _title = second as String
                // Opens the manufacturer FAQ info page at a fixed address, titled with the
                // captured string.
                Navigator.openInfoPage(
                    _self,
                    InfoPageType.FAQ_ITEM_MANUFACTURER,
                    "https://www.findsmiley.dk/1248444",
                    null,
                    true,
                    _title
                )
                Unit
            }
            21 -> {
                val _surfaceSetup = first as Function1<Any?, *>
                val _callback = second as SurfaceHolderCallback
                val _context = p1 as Context

                val surfaceView = SurfaceView(_context)
                // The setup function receives the callback before the callback is added to the new
                // view's holder; the SurfaceView is then returned.
                _surfaceSetup.invoke(_callback)
                surfaceView.holder.addCallback(_callback)
                surfaceView
            }
            22 -> {
                val _borderSpec = first as ShapePath
                val _borderSpecColor = second as PaintBrush
                val _self = p1 as ContentDrawScope

                // Content is drawn first, so the border path is painted over it.
                _self.drawContent()

                DrawHelpers.drawPath(_self, _borderSpec, _borderSpecColor, 0.0f, null, 60)
                Unit
            }
            23 -> {
                val _borderSpec = first as PathOutline
                val _borderSpecColor = second as PaintBrush
                val _self = p1 as ContentDrawScope
                _self.drawContent()
                // Same as kind 22, with the path taken from the outline.
                DrawHelpers.drawPath(_self, _borderSpec.path, _borderSpecColor, 0.0f, null, 60)
                Unit
            }
            24 -> {
                val _function = first as ErrorHandler
                val _paramInfo = second as ErrorInfo
                _function.handle(_paramInfo)
                Unit
            }
            25 -> {
                val _view = first as AlertDialogBuilder
                val _anchor = second as PopupWindow
                // closeBtnAction is optional; the popup is dismissed whether or not it is set.
                _view.closeBtnAction?.invoke()
                _anchor.dismiss()
                Unit
            }
            26 -> {
                val _self: Fragment = first as SettingsDialogFragment
                val _basketName = second as String
                val message: String
                // When the arguments hold a name, it is read as a string resource id and inserted
                // into the message's format. Otherwise the format string is shown as it is.
                if (_self.requireArguments().containsKey("name")) {
                    val name = _self.requireContext()
                        .getString(_self.requireArguments().getInt("name"))
                    message = String.format(_self.getString(2132020044), name)
                } else {
                    message = _self.getString(2132020044)
                }
                // requireActivity, requireView and requireArguments throw IllegalStateException
                // when the fragment is detached or lacks a view or arguments, so this branch must
                // run while the fragment is shown.
                AlertDialogBuilder(_self.requireActivity()).apply {
                    setAnchor(_self.requireView())
                    closeable = true
                    setTitle(2132020047)
                    this.message = message
                    setPositiveText(2132020046)
                    positiveBtnAction = DialogActionLambda(0)
                    setNegativeText(2132020045)
                    // The negative button carries the fragment and the basket name, while the
                    // positive button's action captures nothing.
                    negativeBtnAction = CallbackLambda(18, _self, _basketName)
                    show()
                }
                Unit
            }
            27 -> {
                // Dismissing the intro hides its container, moves to the first page and records
                // introDismissed in the quiz state.
                val _binding = first as QuizItemBinding
                val _self = second as QuizFragment
                (_binding.container as ConstraintLayout).visibility = View.GONE
                _self.selectPage(0)
                _self.viewModel.quizState.introDismissed = true
                Unit
            }

            28 -> {
                val _self: Fragment = first as QuizFragment
                val _color = second as String
                val it = p1 as Boolean
                // true restores the default status bar colour. false parses the captured string,
                // such as "#FF0000", and Color.parseColor throws IllegalArgumentException for a
                // format it does not know.
                if (it) {
                    SystemUiCompat.setStatusBarColor(_self.requireActivity(), AppColors.statusBarDefault)
                } else {
                    SystemUiCompat.setStatusBarColor(
                        _self.requireActivity(),
                        ColorConverter.fromArgb(Color.parseColor(_color))
                    )
                }

                Unit
            }

            else -> {
                val _self = first as DiscoverSheetView
                val _items = second as HeroComponentResponse
                val _value = p1 as BasicItem
                // A null displayType reaches onItemClick as an empty string.
                val type = _items.displayType ?: ""
                _self.onItemClick.invoke(_value, type)
                Unit
            }
        }
    }
}
