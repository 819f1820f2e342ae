package app.experiment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import com.app.tgtg.feature.main.MainActivity
import events.DiscoverOrigin

/**
 * Opens the main screen on a tab: the tab, where the user came from and the purchase-flow step go
 * with it as the extras "DESTINATION", "ORIGIN" and "ACTION". The callers name its settings and its
 * start in several ways.
 */
class AlertBuilder(private val context: Activity) {
    private var destination: BottomNavItem? = null
    private var origin: DiscoverOrigin? = null

    @set:JvmName("assignAction")
    var action: PurchaseFlowEvent? = null

    var animate = true

    var finishCurrent = false

    /** Starts the main screen in a new task, with nothing left behind it. */
    @JvmField
    var clearStack = false

    var clearBackStack: Boolean
        get() = clearStack
        set(value) {
            clearStack = value
        }

    var clearTask: Boolean
        get() = clearStack
        set(value) {
            clearStack = value
        }

    var clearTasks: Boolean
        get() = clearStack
        set(value) {
            clearStack = value
        }

    var shouldAnimate: Boolean
        get() = animate
        set(value) {
            animate = value
        }

    /** Closes the screen that opens the main screen (the discover bucket's "see all"). */
    var replaceCurrent: Boolean
        get() = finishCurrent
        set(value) {
            finishCurrent = value
        }

    /** The main screen's enter and exit animations, once both are set (0 for none); else [animate] decides. */
    var enterAnim: Int? = null
    var exitAnim: Int? = null

    fun setTab(item: BottomNavItem) {
        destination = item
    }

    fun selectTab(item: BottomNavItem) = setTab(item)
    fun setNavItem(item: BottomNavItem) = setTab(item)
    fun setSelectedItem(item: BottomNavItem) = setTab(item)
    fun setDestination(item: BottomNavItem) = setTab(item)
    fun withItem(item: BottomNavItem) = setTab(item)
    fun setItem(item: BottomNavItem) = setTab(item)

    fun setOrigin(origin: DiscoverOrigin) {
        this.origin = origin
    }

    fun setAction(action: PurchaseFlowEvent) {
        this.action = action
    }

    fun show() {
        val intent = Intent(context, MainActivity::class.java)
        destination?.let { intent.putExtra("DESTINATION", it) }
        origin?.let { intent.putExtra("ORIGIN", it) }
        action?.let { intent.putExtra("ACTION", it) }
        if (clearStack) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val enter = enterAnim
        val exit = exitAnim
        val options = if (enter != null && exit != null) ActivityOptions.makeCustomAnimation(context, enter, exit).toBundle()
            else if (animate) null else ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle()
        context.startActivity(intent, options)
        if (finishCurrent) {
            context.finish()
        }
    }

    fun launch() = show()
    fun start() = show()
    fun navigate() = show()
}
