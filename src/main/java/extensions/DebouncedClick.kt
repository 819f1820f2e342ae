package extensions

import android.os.SystemClock
import android.view.View

/** A click listener that takes one click and ignores those that follow it within [intervalMillis]. */
fun View.setDebouncedClickListener(intervalMillis: Long = 600, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMillis) {
            last = now
            onClick(it)
        }
    }
}
