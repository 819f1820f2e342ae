/*
 * Implements many unrelated callback and helper interfaces in one class, where each instance
 * serves only the methods whose casts match what its constructor stored in target. Every method
 * casts target to the type it needs, so calling a method on an instance built for another purpose
 * throws ClassCastException. variant is read only by the one-argument constructor, which picks the
 * backing collection, and by calculatePosition, which picks between two placement rules. Variant
 * 25 builds the map used by removeAllFor, remove and tokenFor, and 26 builds the stack used by
 * checkCompleted, currentScope and checkScope. The menu, crash-settings, remote, insets and rating
 * methods each forward to objects held in target.
 */
package app.ui.internal

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.O
import androidx.camera.core.impl.e_2
import androidx.camera.core.impl.f_2
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.x_2
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.m0_2
import api.StateHolder
import api.StatusListener
import app.basket.ui2.TaskContinuation
import app.checkout.ui.CaptureState
import app.coroutine.lambda.LocationManager
import app.coroutine3.PopupPositionProvider
import app.dispatch.MultiCallback
import app.logging.AppLog
import app.nps.NpsItem
import app.nps.RatingCallback
import app.ui.lambdas2.LayoutCoordinates
import app.ui.wrappers.StringFormatter
import clients.ServiceClient
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.google.android.gms.internal.measurement.y_2
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import content.ContentBinding
import content.ContentItem
import coroutinecore.CancellableContinuation
import crash.CrashController
import crash.ReportingCore
import crashsettings.CrashSettings
import crashsettings.SettingsTransform
import dimension.DimensionUtils
import identity.IdentifiedHolder
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayDeque
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import listeners.ListenerNotifier
import location.AvailabilityListener
import menu.MenuCallback
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import org.json.JSONException
import org.json.JSONObject
import remote.CompletionSource
import remote.RemoteInvocation
import remoteapi.ParcelSender
import remoteapi.ParcelWriter
import remoteapi.RemoteApi
import remoteapi.RemoteClient
import remoteapi.ResultBinder
import settingsjson.DefaultSettingsTransform
import settingsjson.VersionThreeSettingsTransform
import text.TextViewHelper
import timing.TimeSource
import unit.IntOffset
import unit.IntRect
import unit.LayoutDirection
import v2.ColorResources
import app.item.ui2.MultiTypeHolder
import app.item.ui2.SystemIdInfoId
import widgets.ViewUtils
import widgets.ViewUtilsApi29
import widgets.WidgetCallback
import worktokens.WorkToken

/**
 * Shared implementation of several callbacks: [target] is the object they work on and
 * [variant] selects the behaviour where it differs.
 */
class ActivityModule : PopupPositionProvider,
    TaskContinuation,
    x_2,
    CaptureState,
    RemoteInvocation,
    RatingCallback,
    ContentBinding,
    ListenerNotifier,
    WidgetCallback,
    StateHolder,
    PresenterCallback,
    MenuCallback,
    StatusListener {

    /**
     * Fixed at construction; apart from the constructors, only calculatePosition branches on it.
     */
    @JvmField
    val variant: Int

    /**
     * Left null by the (variant, flag) constructor. get, onItemSelected and onItemRated accept
     * null here, but every other method needs a value of its own expected type.
     */
    @JvmField
    var target: Any? = null

    /**
     * flag is not read, and target stays null.
     */
    constructor(variant: Int, flag: Boolean) {
        this.variant = variant
    }

    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    /**
     * Stores holder for accept, which writes it into the outgoing parcel; api is not kept.
     */
    constructor(api: RemoteApi?, holder: IdentifiedHolder?) {
        variant = 19
        target = holder
    }

    /**
     * 25 and 26 create the empty LinkedHashMap and ArrayDeque (initial capacity 16) that the
     * work-token and scope methods mutate. Every other variant wraps a new plain Any in f_2.
     */
    constructor(variant: Int) {
        this.variant = variant
        target = when (variant) {
            25 -> LinkedHashMap<Any?, Any?>()
            26 -> ArrayDeque<Any?>(16)
            else -> f_2(Any())
        }
    }

    /**
     * Wraps the TextView in a TextViewHelper under variant 13.
     */
    constructor(textView: TextView) {
        variant = 13
        target = TextViewHelper(textView)
    }

    /**
     * Keeps the controller for then(), which reads its core; name is not stored.
     */
    constructor(controller: CrashController?, name: String?) {
        variant = 7
        target = controller
    }

    /**
     * Returns true only when the toolbar's O is set and also reports the item as handled. With no
     * callback, the selection is left unhandled.
     */
    override fun onMenuItemSelected(menu: MenuModel?, menuItem: MenuItem?): Boolean {
        val callback = (target as Toolbar).O
        return callback != null && callback.onMenuItemSelected(menu, menuItem)
    }

    /**
     * Runs once crash settings are available. With settings, it starts both the pending-report
     * send and the session-log flush on the core's worker executor, then combines them through
     * Tasks.e. Without settings, nothing is sent.
     */
    override fun then(value: Any?): Task<*> {
        val settings = value as CrashSettings?
        val core = (target as CrashController).core
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return Tasks.d(null)
        }
        return Tasks.e(
            Arrays.asList(
                ReportingCore.sendPendingReports(core),
                core.sessionLogger.flush(core.workers.executor, null)
            )
        )
    }

    override fun onRefresh() {
        (target as ParcelBasketActivity).basketViewModel().loadBasket(true)
    }

    /**
     * Menu providers are told of the change only when the presenter is absent or its m() returns
     * false. The toolbar's O is told in every case, after the providers.
     */
    override fun onMenuModeChange(menu: MenuModel?) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a_3.t
        if (presenter == null || !presenter.m()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a provider that adds or
            // removes providers inside d does not break the loop.
            for (menuProvider in toolbar.G.b as CopyOnWriteArrayList<MenuProvider>) {
                menuProvider.d(menu)
            }
        }
        val callback = toolbar.O
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun P(callback: MultiCallback?) {
        StringFormatter.find(this, callback)
    }

    /**
     * Returns false without recording anything when the menu is the presenter's own c menu.
     * Otherwise the submenu item id is stored in y before the callback runs, even when no callback
     * is set.
     */
    override fun onOpenSubMenu(menu: MenuModel?): Boolean {
        val presenter = target as androidx.appcompat.widget.a_2
        if (menu === presenter.c) {
            return false
        }
        // Any other menu passed here must be a SubMenuModel, or this cast throws
        // ClassCastException.
        presenter.y = (menu as SubMenuModel).item.id
        val callback = presenter.e
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    @Throws(JSONException::class)
    fun parseSettings(jSONObject: JSONObject): CrashSettings {
        val version = jSONObject.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = VersionThreeSettingsTransform()
        }
        return transform.parse(target as TimeSource, jSONObject)
    }

    /**
     * Returns the removed tokens in the map's insertion order, or an empty list when none match.
     * Matches are copied into a second map first and removed afterwards, because removing from map
     * while iterating it would throw ConcurrentModificationException.
     */
    fun removeAllFor(workSpecId: String): List<WorkToken> {
        val map = target as LinkedHashMap<SystemIdInfoId, WorkToken>
        val linkedHashMap = LinkedHashMap<SystemIdInfoId, WorkToken>()

        for ((key, value) in map) {
            if (key.workSpecId == workSpecId) {
                linkedHashMap[key] = value
            }
        }
        linkedHashMap.keys.forEach(map::remove)
        return linkedHashMap.values.toList()
    }

    /**
     * X, Y, b, f, m, o and y all delegate to StringFormatter, passing this instance as the first
     * argument.
     */
    override fun X(option: e_2?): N_2? {
        return StringFormatter.priorityOf(this, option)
    }

    override fun Y(option: e_2?, defaultValue: Any?): Any? {
        return StringFormatter.retrieveOrDefault(this, option, defaultValue)
    }

    /**
     * Returns null when the id has no token.
     */
    fun remove(id: SystemIdInfoId): WorkToken? {
        return (target as LinkedHashMap<SystemIdInfoId, WorkToken>).remove(id)
    }

    /**
     * Packs the result with x in the high 32 bits and y in the low 32 bits, the same layout used
     * to read windowSize, popupContentSize and the offset.
     */
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        return when (variant) {
            // Centres the popup horizontally: a window width of 1081 and a content width of 401
            // give 540 - 200 = 340 under integer division. y is the low half of localToWindow,
            // read back as float bits, plus the element's height minus 8 dp. This places the
            // popup's top 8 dp above the element's bottom edge.
            0 -> {
                val coordinates = target as LayoutCoordinates
                if (coordinates.isAttached()) {
                    (((windowSize shr 32).toInt() / 2 - (popupContentSize shr 32).toInt() / 2).toLong() shl 32) or
                        ((Float.fromBits((coordinates.localToWindow(0L) and 0xffffffffL).toInt()).toInt() +
                            (coordinates.getSize() and 0xffffffffL).toInt() - DimensionUtils.dpToPx(8)).toLong() and 0xffffffffL)
                } else {
                    // A detached element yields 0L, so both coordinates are 0.
                    0L
                }
            }
            else -> {
                // The lambda's offset shifts the anchor's left and top before each axis goes
                // through AppLog.alignCoordinate with that axis's content and window sizes. Only
                // the x axis passes the layout direction; the y axis always passes true. The y
                // result is masked to 32 bits so a negative value cannot overwrite x.
                val offset = ((target as Function0<*>).invoke() as IntOffset).packedValue
                (AppLog.alignCoordinate(
                    anchorBounds.left + (offset shr 32).toInt(),
                    (popupContentSize shr 32).toInt(),
                    (windowSize shr 32).toInt(),
                    layoutDirection == LayoutDirection.Ltr
                ).toLong() shl 32) or
                    (AppLog.alignCoordinate(
                        anchorBounds.top + (offset and 0xffffffffL).toInt(),
                        (popupContentSize and 0xffffffffL).toInt(),
                        (windowSize and 0xffffffffL).toInt(),
                        true
                    ).toLong() and 0xffffffffL)
            }
        }
    }

    /**
     * Creates the token on first request and returns that same instance for the id until remove or
     * removeAllFor drops it.
     */
    fun tokenFor(id: SystemIdInfoId): WorkToken {
        return (target as MutableMap<SystemIdInfoId, WorkToken>).getOrPut(id) { WorkToken(id) }
    }

    @Throws(RemoteException::class)
    override fun accept(t: Any?, u: Any?) {
        // t must be the client and u the completion source. The parcel carries the ResultBinder
        // wrapping completion first, then holder, and goes out through f with code 2. Parcel data
        // is read back in the order it was written, so these two writes cannot swap.
        val client: ServiceClient = t as RemoteClient
        val completion = u as CompletionSource
        val binder = ResultBinder(0, completion)
        val service: y_2 = client.getService() as ParcelWriter
        val holder = target as IdentifiedHolder
        val parcel: Parcel = service.c()
        parcel.writeStrongBinder(binder)
        ParcelSender.writeParcelable(parcel, holder)
        service.f(parcel, 2)
    }

    override fun b(option: e_2?): Boolean {
        return StringFormatter.contains(this, option)
    }

    @Throws(IOException::class)
    fun checkCompleted() {
        val stack = target as ArrayDeque<*>
        if (!stack.isEmpty()) {
            throw IOException("data item not completed, stackSize: " + stack.size + " scope: " + currentScope())
        }
    }

    /**
     * Closing a submenu closes its parent's whole root menu, passing false, before the presenter's
     * e callback, if set, is told.
     */
    override fun onCloseMenu(menu: MenuModel?, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as androidx.appcompat.widget.a_2).e
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing)
        }
    }

    @Throws(IOException::class)
    fun checkScope(expected: Long) {
        var scope = currentScope()
        if (scope != expected) {
            if (scope != -1L) {
                if (scope != -2L) {
                    return
                }
                scope = -2L
            }
            throw IOException(
                m0_2.t("expected non-string scope or scope ", " but found ", expected).append(scope).toString()
            )
        }
    }

    /**
     * Reads the deque's first element without removing it. An empty stack reports 0, which
     * checkScope then compares like any other scope.
     */
    fun currentScope(): Long {
        val stack = target as ArrayDeque<Long>
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek()
    }

    /**
     * Acts only when the listener's state has a pending request. When availability.d is 1000 or
     * more, the holder's location session is stopped and its continuation resumed with null; below
     * 1000, nothing changes.
     */
    override fun notifyListener(listener: Any?) {
        val availabilityListener = listener as AvailabilityListener
        val availability = target as LocationAvailability
        val holder = availabilityListener.state.pendingRequest as MultiTypeHolder?
        if (holder != null) {
            val available = availability.d < 1000
            val continuation = holder.continuation as CancellableContinuation<Any?>
            if (!available) {
                (holder.source as LocationManager).session.stop()
                // The isActive check keeps a continuation that has already finished or been
                // cancelled from being resumed again.
                if (continuation.isActive()) {
                    continuation.resumeWith(null)
                }
            }
        }
    }

    override fun f(option: e_2?, priority: N_2?): Any? {
        return StringFormatter.retrieveWithPriority(this, option, priority)
    }

    /**
     * index is ignored; every position yields the single item held in target, which may be null.
     */
    override fun get(index: Int): ContentItem? {
        return target as ContentItem?
    }

    override fun i(): O {
        return g0_2.c
    }

    /**
     * Throws ClassCastException whenever Y on the result of i() returns a non-null value for
     * x_2.g0.
     */
    fun checkNoOption() {
        if ((i() as g0_2).Y(x_2.g0, null) != null) {
            throw ClassCastException()
        }
    }

    override fun m(option: e_2?): Any? {
        return StringFormatter.retrieve(this, option)
    }

    override fun o(): Set<*>? {
        return StringFormatter.listOptions(this)
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insetTop = windowInsetsCompat.l()
        val delegate = target as androidx.appcompat.app.a_2
        val context: Context = delegate.k
        var newTop = windowInsetsCompat.l()
        val showStatusGuard: Boolean
        val actionModeView = delegate.v
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.v.layoutParams as ViewGroup.MarginLayoutParams
            var marginsChanged = true
            if (delegate.v.isShown) {
                // The two rects are allocated on first need and reused on later inset passes.
                if (delegate.g1 == null) {
                    delegate.g1 = Rect()
                    delegate.h1 = Rect()
                }
                val insetsRect = delegate.g1
                val localRect = delegate.h1
                // Rect.set takes left, top, right and bottom in that order; the fit pass below may
                // then adjust these values in place.
                insetsRect.set(
                    windowInsetsCompat.j(),
                    windowInsetsCompat.l(),
                    windowInsetsCompat.k(),
                    windowInsetsCompat.i()
                )
                val subDecor = delegate.B
                // API 29 and up use the helper; older versions reach View.computeFitSystemWindows
                // by reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtilsApi29.computeFitSystemWindows(subDecor, insetsRect, localRect)
                } else {
                    // initialized is set before the lookup, so the reflective search runs at most
                    // once even when the method is absent. In that case
                    // computeFitSystemWindowsMethod stays null and the invocation is skipped.
                    if (!ViewUtils.initialized) {
                        ViewUtils.initialized = true
                        try {
                            val declared = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows",
                                Rect::class.java,
                                Rect::class.java
                            )
                            ViewUtils.computeFitSystemWindowsMethod = declared
                            if (!declared.isAccessible) {
                                ViewUtils.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewUtils.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            // A failure is only logged, and insetsRect keeps the values set above.
                            method.invoke(subDecor, insetsRect, localRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                // The guard's side margins come from subDecor's root insets, or 0 when it has
                // none.
                val rootInsets = ViewCompat.x(delegate.B)
                val guardLeft = if (rootInsets == null) 0 else rootInsets.j()
                val guardRight = if (rootInsets == null) 0 else rootInsets.k()
                val marginsUpdated: Boolean
                // The layout params are reassigned later only if a margin actually changed,
                // because assigning them requests a new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left &&
                    layoutParams.rightMargin == right
                ) {
                    marginsUpdated = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsUpdated = true
                }
                // A guard is created only when there is a top margin. It starts GONE (visibility
                // 8), spans the full width (-1), is as tall as the top margin and is appended last
                // to subDecor.
                if (top > 0 && delegate.D == null) {
                    val newGuard = View(context)
                    delegate.D = newGuard
                    newGuard.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.B.addView(delegate.D, -1, params)
                } else {
                    // An existing guard is resized whenever its height or side margins drift; it
                    // is not removed when the top margin falls to 0.
                    val existingGuard = delegate.D
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft ||
                            guardParams.rightMargin != guardRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.D.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.D
                // The colour is applied only while the guard is not VISIBLE (0), choosing between
                // two colour resources.
                if (guard != null && guard.visibility != 0) {
                    val guardView = delegate.D
                    // 0x2000: light status bar flag
                    guardView.setBackgroundColor(
                        if ((ViewCompat.B(guardView) and 0x2000) != 0) ColorResources.getColor(context, 2131099654)
                        else ColorResources.getColor(context, 2131099653)
                    )
                }
                if (!delegate.I && guard != null) {
                    newTop = 0
                }
                showStatusGuard = guard != null
                marginsChanged = marginsUpdated
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = false
            } else {
                showStatusGuard = false
                marginsChanged = false
            }
            if (marginsChanged) {
                delegate.v.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = false
        }
        // The guard becomes VISIBLE (0) only when the action-mode view was shown and a guard
        // exists; otherwise it becomes GONE (8).
        val statusGuard = delegate.D
        if (statusGuard != null) {
            statusGuard.visibility = if (showStatusGuard) 0 else 8
        }
        // The insets are rebuilt only when the top changed, keeping the other three values.
        return ViewCompat.N(
            view,
            if (insetTop != newTop) {
                windowInsetsCompat.s(
                    windowInsetsCompat.j(),
                    newTop,
                    windowInsetsCompat.k(),
                    windowInsetsCompat.i()
                )
            } else {
                windowInsetsCompat
            }
        )
    }

    /**
     * Forwards to the RatingCallback held in target; a null target drops the event, as onItemRated
     * does too.
     */
    override fun onItemSelected(position: Int) {
        val callback = target as RatingCallback?
        if (callback != null) {
            callback.onItemSelected(position)
        }
    }

    override fun onItemRated(npsItem: NpsItem, position: Int) {
        val callback = target as RatingCallback?
        if (callback != null) {
            callback.onItemRated(npsItem, position)
        }
    }

    override fun y(option: e_2?): Set<*>? {
        return StringFormatter.prioritiesOf(this, option)
    }
}
