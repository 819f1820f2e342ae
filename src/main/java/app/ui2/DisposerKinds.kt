/*
 * Runs one cleanup chosen by the Disposer's kind: each case casts its target to the one type that
 * kind expects, then releases, closes, dismisses, resumes or clears it. Kind and target must
 * agree, since a target of another type makes the cast throw ClassCastException. Any kind not
 * listed, 8 among them, falls to the last branch, which treats the target as a click handler and
 * fires it.
 */
package app.ui2

import activity.ActivityHolder
import activity.ObserverEntry
import activity.ObserverHandle
import android.view.View
import androidx.lifecycle.k0_2
import app.coroutine3.DialogWrapper
import app.coroutine3.SheetWrapper
import app.selection.ClickHandler
import app.selection.SearchSession
import app.ui.compose.AfResultHolder
import app.ui.wrappers.OverlayListener
import app.ui.wrappers.PopupHolder
import app.ui.wrappers.UserInputLock
import kotlinx.coroutines.Job as JobElement
import holders.ViewHolderRef
import kotlin.jvm.internal.Ref
import nodes.AdapterNode
import nodes.ComposeFlags2
import nodes.ViewHolderRef2
import platform.ViewOwner
import app.ui.compose6.ReminderUpdater
import resources.LayoutHolder
import resources.ResourceHandle

/**
 * Disposer's kinds that the tree does not start, and kind 1, which only a copy of Compose's own composition locals
 * starts (app/ui/lambda/DispatchLambda2.kt, over its saveable state registry): copies of libraries' own cleanups
 * (AppCompat's action mode, Lifecycle's observers, popups and overlays) under renamed members, and kinds over classes that no file declares.
 * Left out of the build (build/excluded.txt): Disposer holds the kinds that the tree starts.
 */
internal fun Disposer.disposerKind() {
        when (kind) {
            // Kind 1 only calls the owner's callback and does nothing else with the owner.
            1 -> {
                val owner = target as ViewOwner
                owner.callback.invoke()
            }
            0 -> {
                val encoder = target as ValueEncoder
                val set = encoder.toolbar
                // The toolbar's inner session is released before the set is cleared.
                val inner = set.session
                inner?.release()
                set.clear()
                val mode = encoder.actionMode
                mode?.finish()
                // Nulling the field after finish means that a second run finds no mode and
                // finishes nothing.
                encoder.actionMode = null
            }
            2 -> {
                val holder = target as LayoutHolder
                // The state's value may be null, and then nothing is closed.
                val bottom = holder.state.value as ResourceHandle?
                bottom?.close()
            }
            3 -> {
                val v = target as View
                v.keepScreenOn = false
            }
            4 -> {
                val session = target as SearchSession
                session.close()
                // Visibility is set to false only after the session is closed.
                session.visible.value = false
            }
            5 -> {
                val listener = target as OverlayListener
                val view = listener.view
                // The global layout listener is removed only while the attached flag is set, and
                // the flag is then cleared. The attach-state listener is removed in either case.
                if (listener.attached) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    listener.attached = false
                }
                view.removeOnAttachStateChangeListener(listener)
            }
            6 -> {
                val holder = target as PopupHolder
                holder.dismiss()
                holder.dismissHandler.release()
            }
            7 -> {
                val lock = target as UserInputLock
                // A waiting continuation, if there is one, resumes with null. If there is none,
                // nothing happens.
                lock.continuation?.resume(null)
            }
            9 -> {
                val holder = target as ActivityHolder
                val requested = holder.launcher
                // An unset launcher throws IllegalStateException with this message instead of
                // being skipped.
                checkNotNull(requested) { "Launcher has not been initialized" }
                requested.unregister()
            }
            10 -> {
                val handle = target as ObserverHandle
                handle.remove()
            }
            11 -> {
                val entry = target as ObserverEntry
                entry.remove()
            }
            12 -> {
                val dialog = target as DialogWrapper
                // The dialog is dismissed before its dismiss handler is released.
                dialog.dismiss()
                dialog.dismissHandler.release()
            }
            13 -> {
                val sheet = target as SheetWrapper
                sheet.release()
                k0_2.g(sheet, null)
                // The sheet is released before removeViewImmediate takes it off the window at
                // once.
                sheet.windowManager.removeViewImmediate(sheet)
            }
            14 -> {
                val updater = target as ReminderUpdater
                // As with kind 7, a pending continuation resumes with null, and a missing one is
                // skipped.
                updater.continuation?.resume(null)
            }
            15 -> {
                val holder = target as ViewHolderRef
                holder.reference = null
            }
            16 -> {
                val holder = target as ViewHolderRef2
                holder.reference = null
            }
            17 -> {
                val node = target as AdapterNode
                val adapter = node.adapter
                if (adapter != null) {
                    // The adapter is disabled before the node drops its reference, so it stays off
                    // if something else still holds it.
                    adapter.enabled = false
                }
                node.adapter = null
            }
            18 -> {
                val flags = target as ComposeFlags2
                // Only the flag is set, and nothing else is released.
                flags.finished = true
            }
            else -> {
                val handler = target as ClickHandler
                handler.onClick()
            }
        }
}
