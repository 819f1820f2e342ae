package app.launchers

import androidx.lifecycle.Observer

/** An Observer that hands each value to a function. */
class ObserverWrapper(private val function: Function1<*, *>) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?)(value)
    }
}
