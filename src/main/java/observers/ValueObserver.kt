package observers

import androidx.lifecycle.Observer

/** An Observer that hands each value to a function; [kind] names the call site's value type and changes nothing. */
class ValueObserver(val kind: Int, private val function: Function1<*, *>) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (function as (Any?) -> Any?)(value)
    }
}
