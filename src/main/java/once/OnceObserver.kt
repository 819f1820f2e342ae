package once

import androidx.lifecycle.Observer

/**
 * An Observer for one-off values (a message, an error): each value reaches the function once, so a
 * value that the LiveData delivers again to this observer is not shown twice; null is skipped.
 */
class OnceObserver(private val function: Function1<*, *>) : Observer<Any?> {
    private var last: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (value == null || value === last) return
        last = value
        (function as (Any?) -> Any?)(value)
    }
}
