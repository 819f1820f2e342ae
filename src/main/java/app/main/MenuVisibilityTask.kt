/*
 * Serves as a Runnable with two modes, chosen by which constructor built it. Mode 0 applies a menu
 * item's visibility to both the item and its MainActivity, then refreshes and redraws the
 * activity. It resets the analytics session start time only when resetSession is true. Mode 1
 * writes an optional debug log and then hands the event, report.a and the flag to the worker's b
 * member.
 */
package app.main

import android.util.Log
import android.view.MenuItem
import com.app.tgtg.feature.main.MainActivity
import app.util.K0

/**
 * The fields are shared by both modes, and what each one holds depends on kind.
 */
class MenuVisibilityTask : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val flag: Boolean
    @JvmField val owner: Any?
    @JvmField val extra: Any?

    constructor(menuItem: MenuItem, visible: Boolean, activity: MainActivity, resetSession: Boolean?) {
        kind = 0
        target = menuItem
        flag = visible
        owner = activity
        extra = resetSession
    }

    override fun run() {
        when (kind) {
            0 -> {
                val menuItem = target as MenuItem
                val activity = owner as MainActivity
                val resetSession = extra as Boolean?
                val visible = flag
                menuItem.setVisible(visible)
                activity.menuItemVisible = visible
                // Only a change to visible refreshes the menu helper. Hiding the item skips the
                // refresh.
                if (visible) {
                    activity.menuHelper().refresh()
                }
                activity.invalidateState()
                activity.updateViews()
                // A null or false value leaves the session start time unchanged.
                if (resetSession == true) {
                    activity.analytics().session.startTime = 0L
                }
                return
            }
            else -> {
                // Persists a non-fatal event on the disk worker
                val worker = target as ih.b_2
                val event = owner as K0
                val report = extra as eh.c_2
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }
                (worker.b as ih.a_2).d(event, report.a, flag)
                return
            }
        }
    }

    /**
     * Sets kind to 1, so run takes the worker branch.
     */
    constructor(worker: ih.b_2, event: K0, report: eh.c_2, flag: Boolean) {
        kind = 1
        target = worker
        owner = event
        extra = report
        this.flag = flag
    }
}
